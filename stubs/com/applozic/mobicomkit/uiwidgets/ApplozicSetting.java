/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: records, in the stand-in's own SharedPreferences ("chat_standin_settings"), the
 * activity class the app names for each request code (the app names its login screen for
 * USER_LOOUT, spelled as the app spells it). The stand-in never logs the user out by itself, so
 * nothing starts that activity.
 */
package com.applozic.mobicomkit.uiwidgets;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class ApplozicSetting {

    public enum RequestCode {
        USER_LOOUT
    }

    private final SharedPreferences prefs;

    private ApplozicSetting(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("chat_standin_settings", Context.MODE_PRIVATE);
    }

    public static ApplozicSetting getInstance(Context context) {
        return new ApplozicSetting(context);
    }

    /** Request code to activity class name. */
    public ApplozicSetting setActivityCallbacks(Map<RequestCode, String> activityCallbacks) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<RequestCode, String> entry : activityCallbacks.entrySet()) {
            editor.putString("activity_callback_" + entry.getKey().name(), entry.getValue());
        }
        editor.apply();
        return this;
    }
}
