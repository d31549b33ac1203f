/*
 * Feeds push messages and token refreshes straight into a MyFirebaseMessagingService created
 * through Robolectric, then checks what the app does with them. appPush builds data messages of
 * the app's own type 2. The tests read posted notifications from the shadow NotificationManager
 * and follow the intent a tap would fire. They then query the test backend, for the unread count
 * through ApiServiceManager.getNotifCount or for the stored push tokens, to see the effect on the
 * server. Being logged in decides where a tap leads, and the POST_NOTIFICATIONS grant decides
 * whether anything is shown.
 */
package com.calrilin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.calrilin.chat.repository.AppLozicLoginRepository;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.home.HomeFragmentNewUi;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginActivity;
import com.calrilin.login.LoginFlow;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push messages as the device hands them to the app's messaging service.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends BackendTestBase {

    @Test
    public void anAppPushPostsANotificationWhoseTapOpensTheNotificationAtHome() {
        HomeFlow.logIn("demo", "Demo@1234");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // n05 is one of the demo user's notifications on the test backend.
        service().onMessageReceived(appPush("n05", "Sales tip", "Open with a question."));

        List<Notification> posted = shadowOf(notifications(app)).getAllNotifications();
        // Exactly one notification is posted for one push.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Sales tip", shadowOf(notification).getContentTitle().toString());
        assertEquals("Open with a question.", shadowOf(notification).getContentText().toString());
        // getSavedIntent gives the intent wrapped in the PendingIntent, which is what a tap would
        // start, without tapping.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("is_from_notification_click", false));
        // The notification id travels as key_notification_id so that home can open that
        // notification.
        assertEquals("n05", tap.getStringExtra("key_notification_id"));

        // The tap opens home on the notification list, which opens that notification once its
        // page is there (a page of courses) and marks it read.
        HomeActivity home = NotificationFlow.home(tap).get();
        // The failure message carries the current screen and the pending id, showing where home
        // stopped if n05's page never appears.
        assertTrue("current " + HomeFlow.current(home) + " id " + home.getNotificationId(), LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof HomeFragmentNewUi, 15000));
        // Once handled, the pending notification id is cleared to an empty string.
        assertEquals("", home.getNotificationId());
        LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
        String token = AppSharedPref.getString(home, "apiToken", "");
        // Opening n05 marks it read on the server, so the demo user's 12 unread become 11.
        assertTrue(LoginFlow.waitFor(() -> unread(user.getUserId(), token) == 11, 15000));
    }

    @Test
    public void aPushWhileLoggedOutOpensLoginAndNothingShowsWithoutPermission() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = service();

        // Notifications not allowed: nothing is shown.
        service.onMessageReceived(appPush("n01", "New course assigned", "Objection handling is waiting."));
        // Without the permission, the push shows nothing.
        assertTrue(shadowOf(notifications(app)).getAllNotifications().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The same push again, now that posting is allowed.
        service.onMessageReceived(appPush("n01", "New course assigned", "Objection handling is waiting."));
        Notification notification = shadowOf(notifications(app)).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // With nobody logged in, a tap leads to login instead of home, still carrying the
        // notification id.
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("n01", tap.getStringExtra("key_notification_id"));
    }

    @Test
    public void aNewTokenIsKeptAndSentToTheServerForTheUser() {
        Context app = RuntimeEnvironment.getApplication();
        // Fixes the device's ANDROID_ID so that the server's record for this device can be looked
        // up by the same value below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e2f0c7a9b1d3e48");
        HomeFlow.logIn("demo", "Demo@1234");
        // Signed in to chat, as login does.
        AppLozicLoginRepository.getInstance().loginToChat("u1001", "Demo User", "demo@example.com", "", "", app);
        // Waits for chat registration to finish before the new token arrives.
        assertTrue(LoginFlow.waitFor(() -> MobiComUserPreference.getInstance(app).isRegistered(), 15000));

        service().onNewToken("token-42");

        // The token is saved locally under firebase_device_token at once, without waiting.
        assertEquals("token-42", AppSharedPref.getString(app, "firebase_device_token", ""));
        // The server keeps it for the signed-in user, by device.
        assertTrue(LoginFlow.waitFor(() -> "token-42".equals(server.pushTokens("demo").get("5e2f0c7a9b1d3e48")), 15000));
    }

    /**
     * A fresh service with onCreate already run; NotificationFragmentTest uses it too.
     */
    static MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A data message of the app's own kind (notification_type 2), as the server sends it. */
    static RemoteMessage appPush(String id, String subject, String message) {
        // Every data value is a string, the badge count included, as in any messaging data
        // payload.
        return new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("notification_type", "2")
                .addData("notification_id", id)
                .addData("subject", subject)
                .addData("message", message)
                .addData("badge", "1")
                .build();
    }

    /**
     * Asks the server for the user's unread count synchronously; an I/O failure fails the test.
     */
    private static int unread(String userId, String token) {
        try {
            return ApiServiceManager.getNotifCount(userId, token).execute().body().getCount();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
