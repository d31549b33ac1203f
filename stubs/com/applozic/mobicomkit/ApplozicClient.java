/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: the app turns on two client settings after start (context-based chat and dial
 * handling); the stand-in records them in its own SharedPreferences
 * ("chat_standin_settings"). Nothing in the stand-in behaves differently because of them.
 */
package com.applozic.mobicomkit;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplozicClient {

    private final SharedPreferences prefs;

    private ApplozicClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("chat_standin_settings", Context.MODE_PRIVATE);
    }

    public static ApplozicClient getInstance(Context context) {
        return new ApplozicClient(context);
    }

    public ApplozicClient setContextBasedChat(boolean enable) {
        prefs.edit().putBoolean("context_based_chat", enable).apply();
        return this;
    }

    public ApplozicClient setHandleDial(boolean enable) {
        prefs.edit().putBoolean("handle_dial", enable).apply();
        return this;
    }
}
