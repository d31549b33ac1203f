package com.calrilin.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.calrilin.R;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.login.LoginRepository;
import com.calrilin.notification.listener.NotificationCountListener;
import com.calrilin.notification.model.NotificationCountResponse;
import com.calrilin.notification.repository.NotificationRepository;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

/**
 * Fired by the repeating alarm of AppUtils.scheduleNotificationReminder. It asks the server how
 * many notifications the user has not read yet and keeps that number as the pending reminder
 * count. While some are unread it shows (or refreshes) one reminder notification that opens the
 * notification list; when none are left, or nobody is logged in, it stops the reminder
 * (AppUtils.cancelNotificationReminder), so a later scheduleNotificationReminder starts it again.
 */
public class LocalNotiBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "LocalNotiBroadcastReceiver";
    private static final String CHANNEL_ID = "com.calrilin.reminder";
    private static final int REMINDER_NOTIFICATION_ID = 60001;

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        LoginEntity loginEntity = null;
        try {
            loginEntity = LoginRepository.getInstance().getLoggedInUser();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        String apiToken = AppSharedPref.getString(appContext, "apiToken", "");
        if (loginEntity == null || apiToken.isEmpty()) {
            stopReminder(appContext);
            return;
        }

        final PendingResult pendingResult = goAsync();
        NotificationRepository.getInstance().getNotifCount(loginEntity.getUserId(), apiToken, new NotificationCountListener() {
            @Override
            public void onNotificationCountReceived(NotificationCountResponse response) {
                try {
                    // Without an answer the reminder keeps running and tries again next time.
                    if (response != null) {
                        if (response.getCount() > 0) {
                            AppSharedPref.setReminderCount(appContext, response.getCount());
                            showReminder(appContext, response.getCount());
                        } else {
                            stopReminder(appContext);
                        }
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                } finally {
                    pendingResult.finish();
                }
            }
        });
    }

    private void stopReminder(Context context) {
        LogManager.d(TAG, "Nothing left to remind of");
        AppSharedPref.setReminderCount(context, 0);
        AppUtils.cancelNotificationReminder(context);
    }

    private void showReminder(Context context, int unreadCount) {
        // Only shown when the user allows notifications (always allowed before Android 13).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Opens the notification list, as a tap on a pushed notification does.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("is_from_notification_click", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, REMINDER_NOTIFICATION_ID, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logonoti)
                .setColor(ContextCompat.getColor(context, R.color.notificationBackgroundColor))
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_unread_notifications, unreadCount))
                .setNumber(unreadCount)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // One id, so each alarm refreshes the same reminder instead of adding another.
        notificationManager.notify(REMINDER_NOTIFICATION_ID, builder.build());
    }
}
