/*
 * Static helpers over two private SharedPreferences files. DAPPrefs holds general typed values,
 * the reminder count and the API token. A separate user file holds the user name, the language and
 * the password, which is encrypted with Encryption before storing and decrypted on read. Every
 * method looks the file up again from the given context and stores it in the shared static field,
 * so that field only reflects the last call and nothing depends on its earlier value. Writes use
 * apply(), which updates memory at once and saves to disk in the background.
 */
package com.calrilin.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrilin.security.Encryption;

public class AppSharedPref {
    /**
     * Overwritten at the start of every method and never read before being reassigned in the same
     * call.
     */
    private static SharedPreferences sharedpreferences;
    private static final String MY_PREFERENCES = "DAPPrefs";
    /**
     * clearPreference does not touch this file, so user name, password and language remain after
     * it runs.
     */
    private static final String MY_USER_PREF = "my_user_prefrence";

    private AppSharedPref() {

    }


    /**
     * Wipes every DAPPrefs entry, including the token (so isLoggedIn turns false) and the saved
     * colours; entries in the user file are kept.
     */
    public static void clearPreference(Context context) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        sharedpreferences.edit().clear().apply();
    }

    public static int getPendingReminderCount(Context context) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        // Returns 0 when no count has been stored.
        return sharedpreferences.getInt(SharePrefConstants.KEY_NOTIFICATION_REMINDER, 0);
    }

    public static void setReminderCount(Context context, int pendingReminderCount) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(SharePrefConstants.KEY_NOTIFICATION_REMINDER, pendingReminderCount);
        editor.apply();
    }

    public static void setString(Context context, String key,
                                 String value) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setUserName(Context context, String key, String value) {
        sharedpreferences = context.getSharedPreferences(MY_USER_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setPass(Context context, String key, String value) {
        sharedpreferences = context.getSharedPreferences(MY_USER_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        try {
            // A null or empty password is stored as given because TextUtils.isEmpty skips
            // encryption; otherwise the ciphertext is stored. If encryption throws, the key is
            // removed instead, so a later getPass returns its default rather than an older
            // password.
            editor.putString(key, TextUtils.isEmpty(value) ? value : new Encryption(context).encrypt(value));
        } catch (Exception e) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void setUserLanguage(Context context, String key, String value) {
        sharedpreferences = context.getSharedPreferences(MY_USER_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getUserName(Context context, String key, String defaultValue) {
        sharedpreferences = context.getSharedPreferences(MY_USER_PREF, Context.MODE_PRIVATE);
        return sharedpreferences.getString(key, defaultValue);
    }

    public static String getPass(Context context, String key, String defaultValue) {
        sharedpreferences = context.getSharedPreferences(MY_USER_PREF, Context.MODE_PRIVATE);
        // Reading with a null default lets a missing entry and an empty one both go to
        // defaultValue instead of being passed to decrypt.
        String value = sharedpreferences.getString(key, null);
        try {
            // Any decryption failure also yields defaultValue rather than an exception.
            return TextUtils.isEmpty(value) ? defaultValue : new Encryption(context).decrypt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getUserLanguage(Context context, String key, String defaultValue) {
        sharedpreferences = context.getSharedPreferences(MY_USER_PREF, Context.MODE_PRIVATE);
        return sharedpreferences.getString(key, defaultValue);
    }


    public static String getString(Context context, String key,
                                   String defaultValue) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setLong(Context context, String key, long value) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key,
                             int defaultValue) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        // SharedPreferences.getInt throws ClassCastException when the key holds a non-int value;
        // the default only covers a missing key.
        return sharedpreferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key,
                               long defaultValue) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getLong(key, defaultValue);
    }

    public static void setBool(Context context, String key, boolean value) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(key, defaultValue);
    }


    //--------Specific method-------------

    private static String getToken(Context con) {
        String token = null;
        sharedpreferences = con.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedpreferences != null) {
            token = sharedpreferences.getString(SharePrefConstants.KEY_TOKEN, null);
            // An empty stored token is treated the same as a missing one, so both return null.
            if (!TextUtils.isEmpty(token))
                return token;
        }
        return null;
    }

    public static boolean isLoggedIn(Context con) {
        sharedpreferences = con.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedpreferences != null) {
            // Login state is only whether a non-empty token is stored; the token itself is not
            // checked here.
            return !TextUtils.isEmpty(getToken(con));
        }
        return false;
    }

}
