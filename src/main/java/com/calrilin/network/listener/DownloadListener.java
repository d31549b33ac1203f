package com.calrilin.network.listener;

/**
 * Progress and result of a file download (GetFileAsync).
 */
public interface DownloadListener {

    void downloadStarted();

    /**
     * @param progress percent downloaded, 0 to 100
     */
    void publishProgress(int progress);

    /**
     * @param downloaded bytes downloaded, or a negative error code
     */
    void onDownloadComplete(long downloaded, long contentLength);

    void onDownloadError(int errorCode);

    void onDownloadCancel(long downloaded, long contentLength);
}
