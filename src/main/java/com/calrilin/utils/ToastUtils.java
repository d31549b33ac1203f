/*
 * Shows short or long toasts. Calls with no context or no text are skipped, and any exception from
 * Toast is logged instead of reaching the caller.
 */
package com.calrilin.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {

    }

    public static void shortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void longToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Nothing is shown without a context or text.
     */
    public static void showToast(Context context, String message, int duration) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        // Any exception from building or showing the toast is logged, not thrown, so a toast can
        // be asked for from any caller without a try block.
        try {
            Toast.makeText(context, message, duration).show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
