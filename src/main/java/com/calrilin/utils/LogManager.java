/*
 * Thin wrappers over android.util.Log. Messages pass through String.valueOf, so a null message
 * logs as "null", and throwables are logged under the fixed tag.
 */
package com.calrilin.utils;

import android.util.Log;

/**
 * App logging in one place.
 */
public class LogManager {

    private static final String TAG = "DAP";

    private LogManager() {

    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable t) {
        if (t != null) {
            // A throwable without a message falls back to its toString, which starts with the
            // class name.
            Log.e(TAG, t.getMessage() == null ? t.toString() : t.getMessage(), t);
        }
    }
}
