package com.calrilin.watchlater.interfaces;

/**
 * Result of clearing watch-later items. ids is the comma-joined list that was sent.
 */
public interface WatchLaterClearListener {

    void onClearWatchLater(String ids);

    void onError(String error);
}
