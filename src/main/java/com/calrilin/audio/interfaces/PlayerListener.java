/*
 * Callback set for player events: preparation with a start position, stop, error, audio change,
 * progress display, play/pause, notification next/previous taps and a position-based
 * next/previous.
 */
package com.calrilin.audio.interfaces;

import com.calrilin.home.model.RecomendedVideoResponse;

public interface PlayerListener {
    void onPrepared(RecomendedVideoResponse recomendedVideoResponse, int currentPosition);

    void onStop(boolean isActivityBeingDestroyed);

    void onError();

    void onAudioChange(RecomendedVideoResponse mResponse);

    void onShowProgressBar();

    void onPlayPause();

    void onNotificationNextClick();

    void onNotificationPrevClick();

    void handleNextPrev(int position);
}
