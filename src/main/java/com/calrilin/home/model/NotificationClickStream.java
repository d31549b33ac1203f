/*
 * Carries one notification click-stream record as seven string fields, each mapped by Gson to the
 * key in its @SerializedName annotation. The date-time, the read flag and the id stay strings
 * here, so callers decide their format, and no parsing or validation happens in this class. The
 * keys are camelCase except "userid", which is all lowercase and matches its field name.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

public class NotificationClickStream {

    @SerializedName("notificationDateTime")
    private String notificationDateTime;

    @SerializedName("notificationDescription")
    private String notificationDescription;

    @SerializedName("notificationId")
    private String notificationId;

    /**
     * The read state is a string, not a boolean, so callers compare it as text.
     */
    @SerializedName("notificationRead")
    private String notificationRead;

    @SerializedName("notificationSubject")
    private String notificationSubject;

    @SerializedName("notificationUrl")
    private String notificationUrl;

    @SerializedName("userid")
    private String userid;

    public String getNotificationDateTime() {
        return notificationDateTime;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationRead() {
        return notificationRead;
    }

    public String getNotificationSubject() {
        return notificationSubject;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getUserid() {
        return userid;
    }

    public void setNotificationDateTime(String notificationDateTime) {
        this.notificationDateTime = notificationDateTime;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationRead(String notificationRead) {
        this.notificationRead = notificationRead;
    }

    public void setNotificationSubject(String notificationSubject) {
        this.notificationSubject = notificationSubject;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
