/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls and those the other stand-in classes use are here.
 *
 * What it does: keeps the chat registration of this device in SharedPreferences of its own
 * ("chat_standin_user"): the registered user's id, name, email, image link and the push token.
 */
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;

public class MobiComUserPreference {

    private final SharedPreferences prefs;

    private MobiComUserPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("chat_standin_user", Context.MODE_PRIVATE);
    }

    public static MobiComUserPreference getInstance(Context context) {
        return new MobiComUserPreference(context);
    }

    public boolean isRegistered() {
        return prefs.getBoolean("registered", false);
    }

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public String getDisplayName() {
        return prefs.getString("display_name", null);
    }

    /** Records the user as this device's registered chat user. */
    public void register(User user) {
        prefs.edit()
                .putBoolean("registered", true)
                .putString("user_id", user.getUserId())
                .putString("display_name", user.getDisplayName())
                .putString("email", user.getEmail())
                .putString("image_link", user.getImageLink())
                .commit();
    }

    public void setPushToken(String token) {
        prefs.edit().putString("push_token", token).commit();
    }

    /** Forgets the registration and the push token. */
    public void clear() {
        prefs.edit().clear().commit();
    }
}
