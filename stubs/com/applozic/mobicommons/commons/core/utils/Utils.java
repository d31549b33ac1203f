/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 */
package com.applozic.mobicommons.commons.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public final class Utils {

    private Utils() {
    }

    /**
     * The value of the application's manifest meta-data with this name, or the
     * package name when the manifest has none.
     */
    public static String getMetaDataValue(Context context, String metaDataName) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(metaDataName) != null) {
                return String.valueOf(metaData.get(metaDataName));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("Utils", "No package info", e);
        }
        return context.getPackageName();
    }

    /** Writes the message to the debug log. */
    public static void printLog(Context context, String tag, String message) {
        Log.d(tag, message);
    }

    /** True from Android 6.0 (API 23), where permissions are asked at run time. */
    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
