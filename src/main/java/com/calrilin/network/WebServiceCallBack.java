/*
 * Wraps a caller's Retrofit callback so that signs of an ended session send the app back to login.
 * `call` stores the listener and enqueues the request with this object as the callback. A 403
 * failure or response triggers the login broadcast and is still passed on. A `GenericResponse`
 * body with status "4" triggers the broadcast and is not passed on.
 */
package com.calrilin.network;

import android.content.Intent;

import com.calrilin.application.DAPApplication;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WebServiceCallBack<T> implements Callback<T> {
    /**
     * Replaced on every `call`. If one instance is reused before the earlier request finishes, the
     * earlier request's results go to the newer listener.
     */
    private Callback<T> mlistener;

    public void call(Call<T> call, Callback<T> listener) {
        mlistener = listener;
        call.enqueue(this);
    }

    /**
     * Hides the progress dialog, then sends an in-app broadcast with action
     * `action_navigate_to_login`.
     */
    private static void navigateToLogin() {
        ProgressUtils.hideProgressDialog(DAPApplication.getInstance());
        // Stop execution here and force the user to go back to Login
        Intent intent = new Intent("action_navigate_to_login");
        intent.putExtra("message", "data");
        LocalBroadcastManager.getInstance(DAPApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Only an `HttpException` with code 403 causes the redirect. All failures, that one
        // included, still reach the listener.
        if (t instanceof HttpException && ((HttpException) t).code() == HttpURLConnection.HTTP_FORBIDDEN) {
            navigateToLogin();
        }
        if (mlistener != null) {
            mlistener.onFailure(call, t);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // After the 403 broadcast, the listener still receives onResponse.
        if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            navigateToLogin();
        }
        if (mlistener != null) {
            try {
                // Status "4" is compared ignoring case. For example, "4" redirects and returns
                // early, so the listener never sees the response, while "0" falls through to the
                // listener.
                if (response.body() != null && response.body() instanceof GenericResponse) {
                    final GenericResponse mResp = (GenericResponse) response.body();
                    if (mResp.getStatus() != null && mResp.getStatus().equalsIgnoreCase("4")) {
                        navigateToLogin();
                        return;
                    }
                }
            } catch (Exception e) {
                // If reading the body or its status throws, the error is logged and the response
                // is still delivered below.
                LogManager.printStackTrace(e);
            }
            mlistener.onResponse(call, response);
        }
    }

}
