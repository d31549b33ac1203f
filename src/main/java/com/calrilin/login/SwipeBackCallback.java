/*
 * When the swipe-back gesture completes, closes the slider and runs the player activity's back
 * handling.
 */
package com.calrilin.login;

import android.app.Activity;

import com.hannesdorfmann.swipeback.SwipeBack;
import com.hannesdorfmann.swipeback.transformer.DefaultSwipeBackTransformer;

class SwipeBackCallback extends DefaultSwipeBackTransformer {

    final AudioVideoPlayerActivity activity;

    SwipeBackCallback(AudioVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeBackCompleted(SwipeBack slider, Activity activity) {
        slider.closeSwipeBack(false);
        // Uses the player activity given at construction, not the Activity passed in by the
        // library.
        this.activity.onBackPressed();
    }
}
