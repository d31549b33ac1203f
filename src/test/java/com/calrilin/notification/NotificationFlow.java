package com.calrilin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.login.LoginFlow;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the notification and chat tests do as the user: sign in from the launcher, open home, look
 * at the toolbar.
 */
final class NotificationFlow {

    private NotificationFlow() {
    }

    /** A new install started from the launcher and signed in: the intent of the screen after login. */
    static Intent logIn(String userName, String password) {
        Intent intent = LoginFlow.logInFromStart(userName, password);
        assertNotNull("login opened nothing", intent);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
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

    /** The screen shown in home's container. */
    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
