package com.calrilin.audio.data;

import com.google.gson.annotations.SerializedName;

/**
 * Where the user stopped in a podcast last time (podcast_last_time_spent).
 */
public class AudioTimeSpentResponse {

    @SerializedName("timeSpent")
    private String timeSpent;

    public String getTimeSpent() {
        return timeSpent;
    }
}
