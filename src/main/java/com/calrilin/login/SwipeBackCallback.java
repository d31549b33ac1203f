package com.calrilin.login;

import android.app.Activity;

import f.b.a.n;
import f.b.a.q.b;

class SwipeBackCallback extends b {

    final AudioVideoPlayerActivity activity;

    SwipeBackCallback(AudioVideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * A completed swipe-back goes through the player activity's own back handling.
     */
    @Override
    public void onSwipeBackCompleted(n slider, Activity activity) {
        slider.k(false);
        this.activity.onBackPressed();
    }
}
