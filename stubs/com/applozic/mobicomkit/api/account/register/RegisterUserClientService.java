/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: updatePushNotificationId stores the device's push token with the chat
 * registration kept on the device (MobiComUserPreference); there is no chat server to send it to.
 * It fails when no chat user is registered.
 */
package com.applozic.mobicomkit.api.account.register;

import android.content.Context;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;

public class RegisterUserClientService {

    private final Context context;

    public RegisterUserClientService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void updatePushNotificationId(String pushNotificationId) throws Exception {
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        if (!preference.isRegistered()) {
            throw new IllegalStateException("No chat user is registered");
        }
        if (pushNotificationId == null || pushNotificationId.isEmpty()) {
            throw new IllegalArgumentException("Empty push token");
        }
        preference.setPushToken(pushNotificationId);
    }
}
