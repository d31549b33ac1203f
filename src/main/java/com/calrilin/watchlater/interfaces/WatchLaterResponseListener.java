package com.calrilin.watchlater.interfaces;

/**
 * Result of one watch-later toggle. isWatchLater is the value that was sent ("true" or "false").
 */
public interface WatchLaterResponseListener {

    void onWatchLaterUpdate(String videoId, String isWatchLater);

    void onError(String error);
}
