package com.calrilin.myhistory.model;

import com.google.gson.annotations.SerializedName;

/**
 * One opening of an item for the history: the item and when it was opened (epoch seconds). A
 * list of these is sent as JSON text (update_history).
 */
public class UpdateHistoryRequest {

    @SerializedName("videoID")
    private String videoID;

    @SerializedName("launchTime")
    private long launchTime;

    public UpdateHistoryRequest(String videoID, long launchTime) {
        this.videoID = videoID;
        this.launchTime = launchTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public long getLaunchTime() {
        return launchTime;
    }
}
