/*
 * Toggles one item's watch-later flag or clears several, each as a request through
 * WebServiceCallBack whose answer becomes a listener call. Neither method reads the response data:
 * status "1" alone means done, and the listener gets back values captured from the call's own
 * arguments, which is why videoId, isWatchLater and videoIds are final. getInstance returns one
 * instance, created on its first call.
 */
package com.calrilin.watchlater.repository;

import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Watch-later toggle and clear requests. Results go to the listener passed with each call.
 */
public class WatchLaterRepository {

    /**
     * The only state; everything a request needs lives in its own callback.
     */
    private static WatchLaterRepository sInstance;

    private WatchLaterRepository() {
    }

    public static WatchLaterRepository getInstance() {
        if (sInstance == null) {
            sInstance = new WatchLaterRepository();
        }
        return sInstance;
    }

    /**
     * On status "1" the listener gets back the id and the isWatchLater value that were sent, so it
     * can set the item to "1" ("true") or "0" ("false").
     */
    public void updateWatchLater(String token, String url, final String videoId, final String isWatchLater, final WatchLaterResponseListener listener) {
        // isWatchLater goes to the server as given; nothing here checks that it is "true" or
        // "false".
        Call<GenericResponse> call = ApiServiceManager.updateWatchLater(token, url, videoId, isWatchLater);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                if (listener == null) {
                    return;
                }
                try {
                    GenericResponse body = response.body();
                    // No data check here, unlike the rating and progress requests: a body with
                    // status "1" and no data still reports the update.
                    if (response.isSuccessful() && body != null && "1".equalsIgnoreCase(body.getStatus())) {
                        listener.onWatchLaterUpdate(videoId, isWatchLater);
                    } else {
                        listener.onError("");
                    }
                } catch (Exception e) {
                    // Exceptions from onWatchLaterUpdate are caught too, so a listener that throws
                    // also receives onError("").
                    LogManager.printStackTrace(e);
                    listener.onError("");
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                if (listener != null) {
                    // A failed request passes the throwable's message when there is one; every
                    // answered request that fails passes "".
                    listener.onError(t != null && t.getMessage() != null ? t.getMessage() : "");
                }
            }
        });
    }

    /**
     * videoIds is the comma-joined selection. ApiServiceManager.clearWatchLater takes the ids
     * before the route.
     */
    public void clearWatchLater(String token, String url, final String videoIds, final WatchLaterClearListener listener) {
        Call<GenericResponse> call = ApiServiceManager.clearWatchLater(token, videoIds, url);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                if (listener == null) {
                    return;
                }
                try {
                    GenericResponse body = response.body();
                    if (response.isSuccessful() && body != null && "1".equalsIgnoreCase(body.getStatus())) {
                        // Success echoes the same comma-joined string that was sent, for example
                        // "12,15", so the listener can drop exactly those items.
                        listener.onClearWatchLater(videoIds);
                    } else {
                        listener.onError("");
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    listener.onError("");
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onError(t != null && t.getMessage() != null ? t.getMessage() : "");
                }
            }
        });
    }
}
