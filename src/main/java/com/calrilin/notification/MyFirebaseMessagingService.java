/*
 * Turns incoming Firebase messages into system notifications and passes refreshed push tokens on.
 * onMessageReceived sends data messages whose notification_type is "2" to an in-app EventBus event
 * plus a notification that opens HomeActivity, or LoginActivity when logged out; that notification
 * is built by setupChannels on Android 12+ and by a compat builder below that. Other data messages
 * go to MobiComPushReceiver when it recognises them. Separately, any message with a notification
 * payload is also shown by sendNotification on Android 7+, opening SplashActivity, so one message
 * can yield two notifications. onNewToken stores the token, updates the chat registration if
 * registered, and sends it with the device id to the app server.
 */
package com.calrilin.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.applozic.mobicomkit.api.account.register.RegisterUserClientService;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.notification.MobiComPushReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calrilin.R;
import com.calrilin.SplashActivity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.model.EventPushNotificationReceived;
import com.calrilin.login.LoginActivity;
import com.calrilin.notification.repository.NotificationRepository;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";
    public static final String INTENT_ACTION = "com.calrilin.INTENT_ACTION";
    /**
     * Shared between onMessageReceived, which assigns it on the type "2" path, and setupChannels,
     * which fetches it itself if it is still null.
     */
    private NotificationManager notificationManager;
    private static final String CHANNEL_ID = "com.calrilin.notification";
    private static final String CHANNEL_NAME = "METLIFE CHANNEL";

    /**
     * Returns the small icon for the pre-Android 12 path; on Lollipop and later it also sets the
     * builder's accent colour as a side effect, so it must be given the same builder whose icon is
     * being set.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.ic_launcher;
        } else {
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.notificationBackgroundColor));
            return R.drawable.ic_stat_hamburger;
        }
    }

    /**
     * Shows a notification payload's title and body; each call uses the same request code and
     * intent, so every such notification shares one PendingIntent to SplashActivity.
     */
    private void sendNotification(String title, String message) {
        // Create Intent to open SplashActivity when notification is clicked
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already on top of the task instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Android 12+ needs an explicit mutability flag, hence FLAG_IMMUTABLE there; older
        // versions get FLAG_ONE_SHOT, so the intent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0, // Request code (unique if you handle multiple intents)
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_ONE_SHOT
        );

        // Create the BigTextStyle for the notification
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);  // Set the body message for big text

        // Notification builder
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default_channel_id");  // Use a valid channel ID
        notificationBuilder.setSmallIcon(R.drawable.logonoti);  // Set small icon
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));  // Set background color
        notificationBuilder.setContentTitle(title);  // Set notification title
        notificationBuilder.setContentText(message);  // Set notification body message
        notificationBuilder.setStyle(bigTextStyle);  // Apply BigTextStyle to notification
        notificationBuilder.setAutoCancel(true);  // Automatically dismiss when clicked
        notificationBuilder.setContentIntent(pendingIntent);  // Set PendingIntent to open SplashActivity
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);  // Use default sound and vibration
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);  // Set priority

        // Get the NotificationManager system service to manage notifications
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Check if the device is running Android Oreo or higher, use NotificationChannel for better handling
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the ID given to the builder above; on Android 8+ a notification posted to
            // a channel that does not exist is not displayed.
            String channelId = "default_channel_id";
            String channelName = getString(R.string.app_name);  // Fetch channel name from strings
            int importance = NotificationManager.IMPORTANCE_HIGH;  // Set importance level

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("Default channel for app notifications");
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Runs on every call; creating a channel whose ID already exists does not add a second
            // channel.
            notificationManager.createNotificationChannel(channel);
        }

        // Show the notification with a unique ID (e.g., timestamp)
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    /**
     * Uses Android 8 channel and builder APIs; its only caller invokes it when the SDK is at least
     * Android 12.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void setupChannels(RemoteMessage remoteMessage, PendingIntent contentIntent) {
        // Guards against being called before onMessageReceived has assigned the shared field.
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Channel settings such as importance and sound apply only when the channel is first
        // created, which the check below limits to once.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.enableVibration(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mChannel.setSound(notificationSoundURI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        mChannel.enableVibration(true);

        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(mChannel);
        }

        // The badge count defaults to 0; a missing or empty "badge" keeps 0, "3" gives 3, and a
        // non-numeric value like "abc" is logged and also leaves 0.
        int badge = 0;
        if (remoteMessage.getData().get("badge") != null && !remoteMessage.getData().get("badge").isEmpty()) {
            try {
                badge = Integer.parseInt(remoteMessage.getData().get("badge"));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        // Title and text come from the data map's "subject" and "message" keys, not from a
        // notification payload.
        Notification.Builder mBuilder = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(remoteMessage.getData().get("subject"))
                .setContentText(remoteMessage.getData().get("message"))
                .setAutoCancel(true)
                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                .setNumber(badge)
                .setColor(getResources().getColor(R.color.notificationBackgroundColor))
                .setSound(notificationSoundURI)
                .setContentIntent(contentIntent);

        // A random ID from 0 to 59999, so separate messages usually get separate entries rather
        // than replacing each other.
        notificationManager.notify(new Random().nextInt(60000), mBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        int notificationId;
        int sdk = Build.VERSION.SDK_INT;
        // Called first, before any routing below.
        super.onMessageReceived(remoteMessage);
        Intent intent;
        PendingIntent pendingIntent;
        Uri notificationSoundURI;
        NotificationCompat.Builder mNotificationBuilder;

        // Compared as a string, so only the exact value "2" selects the app-notification path; a
        // missing key falls through to the chat check.
        if (remoteMessage.getData().get("notification_type") != null && remoteMessage.getData().get("notification_type").equals("2")) {

            LogManager.d(TAG, "Notification Id: " + remoteMessage.getData().get("notification_id"));
            LogManager.d(TAG, "App Notification Received");
            // Posted before the permission check, so in-app listeners learn of the message even
            // when system notifications are not allowed.
            EventBus.getDefault().post(new EventPushNotificationReceived(true));
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Without the grant we return before any intent or notification is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            intent = new Intent(this, HomeActivity.class);

            // A logged-out user is sent to the login screen instead of the home screen.
            if (!AppSharedPref.isLoggedIn(this)) {
                intent = new Intent(this, LoginActivity.class);
            }
            // Doubles as the PendingIntent request code below.
            notificationId = new Random().nextInt(60000);
            // NEW_TASK with CLEAR_TASK starts the chosen screen in a fresh task, dropping any
            // activities already there.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Extras mark the launch as coming from a notification tap and carry the server's
            // notification_id for that message.
            intent.putExtra("is_from_notification_click", true);
            intent.putExtra("key_notification_id", remoteMessage.getData().get("notification_id"));

            // From Android 12 (S) every PendingIntent must declare mutability. The random
            // notificationId is used as the request code, so each notification keeps its own
            // PendingIntent and its own notification_id.
            if (sdk >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }


            // Android 12+ goes through setupChannels with the channel API; older versions build
            // the notification with NotificationCompat here.
            if (sdk >= Build.VERSION_CODES.S) {
                setupChannels(remoteMessage, pendingIntent);
            } else {

                notificationId = new Random().nextInt(60000);
                notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                mNotificationBuilder = new NotificationCompat.Builder(this, "454");
                mNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                mNotificationBuilder.setContentTitle(remoteMessage.getData().get("subject"));
                mNotificationBuilder.setContentText(remoteMessage.getData().get("message"));
                mNotificationBuilder.setAutoCancel(true);
                mNotificationBuilder.setSound(notificationSoundURI);
                // Called after the other setters because getNotificationIcon also applies the
                // accent colour to this builder.
                mNotificationBuilder.setSmallIcon(getNotificationIcon(mNotificationBuilder));
                mNotificationBuilder.setContentIntent(pendingIntent);
                notificationManager.notify((int) System.currentTimeMillis(), mNotificationBuilder.build());
            }
        } else {
            // Data messages without type "2" are handed to the chat library only if it recognises
            // them; anything else is ignored here.
            if (MobiComPushReceiver.isMobiComPushNotification(remoteMessage.getData())) {
                MobiComPushReceiver.processMessageAsync(this, remoteMessage.getData());
            }
        }
        // Independent of the branches above, so any message with a notification payload reaches
        // this point unless the permission check returned early.
        if (remoteMessage.getNotification() != null) {
            // Below Android 7 a notification payload gets no notification from this method.
            if (sdk >= Build.VERSION_CODES.N) {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        LogManager.d(TAG, "refreshedToken received");
        // An empty token is only logged; nothing is stored or sent.
        if (!refreshedToken.isEmpty()) {
            // Kept locally under "firebase_device_token" whether or not the server calls below
            // succeed.
            AppSharedPref.setString(this, "firebase_device_token", refreshedToken);
            // Only a user already registered with the chat service has its push ID updated; a
            // failure is logged and does not stop the server update.
            if (MobiComUserPreference.getInstance(this).isRegistered()) {
                try {
                    RegisterUserClientService registerUserClientService = new RegisterUserClientService(this);
                    registerUserClientService.updatePushNotificationId(refreshedToken);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
            // Runs for every non-empty token, whatever the chat registration state.
            updatePushNotificationOnDAPServer(refreshedToken);
            LogManager.d(TAG, "firebase token updated");
        } else {
            LogManager.d(TAG, "firebase token not received");
        }
    }

    /**
     * Sends the push token together with the device id to the app's server.
     *
     * @param token The token used for sending notifications.
     */
    public void updatePushNotificationOnDAPServer(String token) {
        try {
            // Sends the device id with the token; any exception is logged and swallowed, so a
            // failed upload is not retried here.
            NotificationRepository.getInstance().saveFCMTokenToServer(AppUtils.getDeviceId(this), token);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
