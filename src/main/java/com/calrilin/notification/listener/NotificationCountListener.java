package com.calrilin.notification.listener;

import com.calrilin.notification.model.NotificationCountResponse;

/**
 * Receives the number of unread notifications asked for with
 * NotificationViewModel.getNotificationCount.
 */
public interface NotificationCountListener {

    /**
     * @param response the server's count, or null when the count could not be had (no answer,
     *                 HTTP error or a status other than "1").
     */
    void onNotificationCountReceived(NotificationCountResponse response);

}
