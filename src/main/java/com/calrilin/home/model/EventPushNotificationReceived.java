package com.calrilin.home.model;

/**
 * EventBus event posted when an app push notification arrives, so the open screens can reload
 * the notification list and the unread count.
 */
public class EventPushNotificationReceived {

    private final boolean pushReceived;

    public EventPushNotificationReceived(boolean pushReceived) {
        this.pushReceived = pushReceived;
    }

    public boolean isPushReceived() {
        return pushReceived;
    }
}
