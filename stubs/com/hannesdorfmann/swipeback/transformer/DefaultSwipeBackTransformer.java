/*
 * Stand-in for the SwipeBack library (com.hannesdorfmann.swipeback), because no package registry
 * serves it. The transformer is told when a swipe has gone far enough; by default it closes the
 * swipe-back view and finishes the activity. The app's screens subclass it and override
 * onSwipeBackCompleted to run their own back handling instead.
 */
package com.hannesdorfmann.swipeback.transformer;

import android.app.Activity;

import com.hannesdorfmann.swipeback.SwipeBack;

public class DefaultSwipeBackTransformer {

    public void onSwipeBackCompleted(SwipeBack swipeBack, Activity activity) {
        swipeBack.closeSwipeBack(false);
        activity.finish();
    }
}
