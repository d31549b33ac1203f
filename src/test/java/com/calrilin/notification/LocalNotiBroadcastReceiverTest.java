/*
 * Tests the unread-notification reminder that AppUtils.scheduleNotificationReminder sets up.
 * Scheduling enables the LocalNotiBroadcastReceiver component and schedules an alarm, which the
 * tests fire by hand through Robolectric's alarm shadow. With the demo user logged in, the fired
 * alarm posts a notification with the unread count and stores that count in shared preferences.
 * With nobody logged in, the reminder removes its alarm, disables the receiver and posts nothing.
 * receiverState reads the component's enabled setting from the package manager.
 */
package com.calrilin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The reminder of unread notifications: scheduled on the alarm clock, it shows the unread count
 * until nothing is left to read.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotiBroadcastReceiverTest extends BackendTestBase {

    @Test
    public void aScheduledReminderShowsTheUnreadNotifications() {
        HomeFlow.logIn("demo", "Demo@1234");
        Application app = RuntimeEnvironment.getApplication();
        // Nothing can be posted unless POST_NOTIFICATIONS is granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        AppUtils.scheduleNotificationReminder(app);
        // Scheduling leaves the receiver component explicitly enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState(app));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no reminder was scheduled", alarm);

        alarms.fireAlarm(alarm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may appear only after the alarm is handled, so the check waits for up
        // to 15 s.
        assertTrue(LoginFlow.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 15000));
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        // 12 is the demo user's unread count on the test backend, and the same number is stored as
        // the pending reminder count.
        assertEquals("Unread notifications: 12", shadowOf(reminder).getContentText().toString());
        assertEquals(12, AppSharedPref.getPendingReminderCount(app));
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // A tap opens home, flagged as coming from a notification click.
        assertTrue(tap.getBooleanExtra("is_from_notification_click", false));
    }

    @Test
    public void aReminderWithNobodyLoggedInStopsItself() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.scheduleNotificationReminder(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The condition is always false, so this simply waits the full 200 ms for the reminder to
        // finish its work.
        LoginFlow.waitFor(() -> false, 200);

        // Afterwards no alarm is left scheduled, the receiver is disabled and no notification has
        // been posted.
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState(app));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    private static int receiverState(Context context) {
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, LocalNotiBroadcastReceiver.class));
    }
}
