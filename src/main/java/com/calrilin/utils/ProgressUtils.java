package com.calrilin.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog for the whole app. It is hidden from any context (the network layer
 * hides it with the application context), and only an activity that is not finishing can show it.
 */
public class ProgressUtils {

    private static ProgressDialog mProgressDialog;

    private ProgressUtils() {

    }

    public static void showProgressDialog(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                if (mProgressDialog.getContext() == context || mProgressDialog.getOwnerActivity() == context) {
                    mProgressDialog.setMessage(message);
                    return;
                }
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setOwnerActivity((Activity) context);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public static void hideProgressDialog(Context context) {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        mProgressDialog = null;
    }
}
