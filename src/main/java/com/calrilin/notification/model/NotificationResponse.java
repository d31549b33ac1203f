package com.calrilin.notification.model;

import com.google.gson.annotations.SerializedName;

/**
 * One notification of the list. type says what a tap opens: "Video", "Audio" or "Pdf" open the
 * content videoId; "bucket" or "page" open a menu screen described by the menu fields. isRead is
 * "read" or "unread". Two notifications are equal when their ids are.
 */
public class NotificationResponse {

    @SerializedName("notificationId")
    private String notificationId;

    @SerializedName("notificationSubject")
    private String notificationSubject;

    @SerializedName("notificationDesc")
    private String notificationDesc;

    @SerializedName("notificationDateTime")
    private String notificationDateTime;

    @SerializedName("isRead")
    private String isRead;

    @SerializedName("image")
    private String image;

    @SerializedName("subShow")
    private boolean subShow;

    @SerializedName("type")
    private String type;

    @SerializedName("videoId")
    private String videoId;

    @SerializedName("appCoreUrl")
    private String appCoreUrl;

    @SerializedName("menuName")
    private String menuName;

    @SerializedName("menuType")
    private String menuType;

    @SerializedName("messageToBeShown")
    private String messageToBeShown;

    @SerializedName("processId")
    private String processId;

    @SerializedName("subMenuName")
    private String subMenuName;

    @SerializedName("subMenuType")
    private String subMenuType;

    @SerializedName("templateCode")
    private String templateCode;

    @SerializedName("viexUrl")
    private String viexUrl;

    @SerializedName("categoryId")
    private String categoryId;

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationSubject() {
        return notificationSubject;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public String getNotificationDateTime() {
        return notificationDateTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getImage() {
        return image;
    }

    public boolean getSubShow() {
        return subShow;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAppCoreUrl() {
        return appCoreUrl;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMessageToBeShown() {
        return messageToBeShown;
    }

    public String getProcessId() {
        return processId;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public String getSubMenuType() {
        return subMenuType;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getViexUrl() {
        return viexUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationResponse)) {
            return false;
        }
        String otherId = ((NotificationResponse) o).notificationId;
        return notificationId == null ? otherId == null : notificationId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return notificationId == null ? 0 : notificationId.hashCode();
    }
}
