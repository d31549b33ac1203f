/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here. The app's MyFirebaseMessagingService hands it the
 * push messages that are not the app's own.
 *
 * What it does: a chat push is a data message with the key "chat_message" (the text), plus
 * "chat_sender" (sender's user id), optional "chat_sender_name", and for a group message
 * "chat_group_id" (a number) with optional "chat_group_name". processMessageAsync stores it, in
 * the background, as an unread received message in the chat kept on the device (ChatStore) and
 * posts a notification that opens the conversation (ConversationActivity). Pushes that arrive
 * while no chat user is registered are dropped.
 */
package com.applozic.mobicomkit.api.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.people.channel.Channel;

import java.util.HashMap;
import java.util.Map;

public final class MobiComPushReceiver {

    private static final String NOTIFICATION_CHANNEL_ID = "chat_messages";

    private MobiComPushReceiver() {
    }

    public static boolean isMobiComPushNotification(Map<String, String> data) {
        return data != null && data.get("chat_message") != null;
    }

    public static void processMessageAsync(Context context, Map<String, String> data) {
        final Context app = context.getApplicationContext();
        final Map<String, String> copy = new HashMap<>(data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                processMessage(app, copy);
            }
        }, "chat-push").start();
    }

    private static void processMessage(Context context, Map<String, String> data) {
        if (!isMobiComPushNotification(data) || !MobiComUserPreference.getInstance(context).isRegistered()) {
            return;
        }
        String text = data.get("chat_message");
        String sender = data.get("chat_sender") == null ? "unknown" : data.get("chat_sender");
        String senderName = data.get("chat_sender_name");
        Integer groupId = null;
        try {
            if (data.get("chat_group_id") != null) {
                groupId = Integer.valueOf(data.get("chat_group_id").trim());
            }
        } catch (NumberFormatException e) {
            return;
        }

        ChatStore store = ChatStore.get(context);
        store.saveContact(sender, senderName);
        String title;
        Intent intent = new Intent(context, ConversationActivity.class);
        if (groupId != null) {
            store.saveChannel(groupId, data.get("chat_group_name"));
            store.addChannelMember(groupId, sender);
            Channel channel = store.getChannel(groupId);
            title = channel.getName();
            intent.putExtra("groupId", groupId.intValue());
            intent.putExtra("groupName", title);
        } else {
            title = store.getContact(sender).getDisplayName();
            intent.putExtra("userId", sender);
        }
        store.addMessage(groupId, sender, sender, text, System.currentTimeMillis(), false);
        notify(context, groupId != null ? "group:" + groupId : "user:" + sender, title,
                groupId != null && senderName != null ? senderName + ": " + text : text, intent);
    }

    private static void notify(Context context, String conversation, String title, String text, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Chat messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = conversation.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
