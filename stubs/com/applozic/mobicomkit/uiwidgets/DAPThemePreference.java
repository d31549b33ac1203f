/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * This class belongs to the customised copy of the SDK the app was built with; only the members
 * the app calls are here, under the shortened names it calls them by (their real names are not
 * known; what each stores follows from what the app passes).
 *
 * What it does: keeps the theme and locale the app hands over to the chat screens in the
 * stand-in's own SharedPreferences ("chat_standin_theme"). The stand-in's ConversationActivity
 * uses the stored primary colour when the opening Intent carries none.
 */
package com.applozic.mobicomkit.uiwidgets;

import android.content.Context;
import android.content.SharedPreferences;

public final class DAPThemePreference {

    private DAPThemePreference() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("chat_standin_theme", Context.MODE_PRIVATE);
    }

    /**
     * Clears what was handed over. The login screen calls it before a new session is set up;
     * its real purpose is not known, the stand-in takes it as a reset.
     */
    public static void a(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** The user's country code. */
    public static void j(Context context, String countryCode) {
        prefs(context).edit().putString("country_code", countryCode).apply();
    }

    /** The user's language (ISO code). */
    public static void n(Context context, String isoCode) {
        prefs(context).edit().putString("iso_code", isoCode).apply();
    }

    /** Path of the app's logo file. */
    public static void o(Context context, String logoPath) {
        prefs(context).edit().putString("logo_path", logoPath).apply();
    }

    /** Primary (toolbar) colour. */
    public static void p(Context context, int primaryColor) {
        prefs(context).edit().putInt("primary_color", primaryColor).apply();
    }

    /** Colour of text on the primary colour. */
    public static void q(Context context, int textColor) {
        prefs(context).edit().putInt("text_color", textColor).apply();
    }

    /** The stored primary colour, or fallback. */
    public static int getPrimaryColor(Context context, int fallback) {
        return prefs(context).getInt("primary_color", fallback);
    }

    /** The stored colour of text on the primary colour, or fallback. */
    public static int getTextColor(Context context, int fallback) {
        return prefs(context).getInt("text_color", fallback);
    }
}
