/*
 * Callback for a notification item, passing the item and a page name.
 */
package com.calrilin.interfaces;

import com.calrilin.notification.model.NotificationResponse;

public interface NotificationAdapterClickListener {

    void onItemClick(NotificationResponse notificationResponse,String pageName);
}
