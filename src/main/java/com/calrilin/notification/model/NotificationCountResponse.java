package com.calrilin.notification.model;

import com.google.gson.annotations.SerializedName;

/**
 * Number of unread notifications of the user (notification_count).
 */
public class NotificationCountResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("count")
    private int count;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
