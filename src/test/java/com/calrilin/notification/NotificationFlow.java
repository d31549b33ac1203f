package com.calrilin.notification;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the notification and chat tests do as the user: sign in from the launcher, open home, look
 * at the toolbar.
 */
final class NotificationFlow {

    private NotificationFlow() {
    }

    /** Home started from the intent, as Android starts it (kept as a controller to pause and resume it). */
    static ActivityController<HomeActivity> home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** The unread count on the toolbar's bell. */
    static TextView badge(HomeActivity home) {
        assertNotNull("home has no bell", home.itemNotif);
        return home.itemNotif.getActionView().findViewById(R.id.notificationCount);
    }
}
