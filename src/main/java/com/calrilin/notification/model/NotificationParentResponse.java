package com.calrilin.notification.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's notifications (notifications), also the reply to marking one read
 * (update_notification). nextPage is the page to ask for next, 0 when there is none.
 */
public class NotificationParentResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("nextPage")
    private int nextPage;

    @SerializedName("output")
    private List<NotificationResponse> output;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<NotificationResponse> getOutput() {
        return output;
    }
}
