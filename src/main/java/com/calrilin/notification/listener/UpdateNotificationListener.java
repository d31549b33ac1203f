/*
 * Callbacks for the outcome of a notification update request.
 */
package com.calrilin.notification.listener;

public interface UpdateNotificationListener {

    void onUpdateNotificationSuccess(String responseMessage);

    void onUpdateNotificationFailed();

    void onServerError();

}
