package com.calrilin.shareexpertise.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to one file packet of a share-expertise upload (upload_expert_videos). status is one of
 * AppConstants.UploadFileStatus: "1" when the whole file has arrived, "2" (Upload.PACKET_SENT)
 * when the packet was stored and more are expected, "0" on failure. nextPacket is the number of
 * the packet the server expects next and uploadedSize the bytes it holds so far, so an upload can
 * resume where it stopped. filePath is where the whole file can be fetched once it is complete.
 */
public class UploadResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("nextPacket")
    private int nextPacket;

    @SerializedName("uploadedSize")
    private long uploadedSize;

    @SerializedName("filePath")
    private String filePath;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getNextPacket() {
        return nextPacket;
    }

    public long getUploadedSize() {
        return uploadedSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
