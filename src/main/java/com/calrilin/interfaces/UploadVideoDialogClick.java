package com.calrilin.interfaces;

/**
 * The rows of the record/upload chooser shown by AppUtils.showDialog.
 */
public interface UploadVideoDialogClick {

    void onVideoRecordClick();

    void onVideoUploadClick();

    void onAudioUploadClick();

    void onCancel();
}
