/*
 * Hides the on-screen keyboard for an activity, using the window of the focused view or, when
 * nothing has focus, the window's decor view.
 */
package com.calrilin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardManager {

    private KeyBoardManager() {

    }

    /**
     * Hides the soft keyboard of the activity's focused view; other contexts are ignored.
     */
    public static void dismissSoftKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies the window token, so the keyboard is
        // hidden anyway.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
