/*
 * Sends one rating through WebServiceCallBack and maps the answer onto a RatingsResponseListener:
 * the RatingResponse the server returned on success, otherwise an error string. getInstance hands
 * out one instance, created on its first call.
 */
package com.calrilin.video.repository;

import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.model.RatingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests made from an item's detail actions. Results go to the listener passed with each call.
 */
public class VideoDetailRepository {

    private static VideoDetailRepository sInstance;

    private VideoDetailRepository() {
    }

    public static VideoDetailRepository getInstance() {
        if (sInstance == null) {
            sInstance = new VideoDetailRepository();
        }
        return sInstance;
    }

    /**
     * Sends the user's rating of one item. Only status "1" with the new ratings counts as saved.
     */
    public void saveRatings(String token, String rating, String id, String source, String userName, String title, final RatingsResponseListener listener) {
        Call<GenericResponse<RatingResponse>> call = ApiServiceManager.saveRating(token, rating, id, source, userName, title);
        new WebServiceCallBack<GenericResponse<RatingResponse>>().call(call, new Callback<GenericResponse<RatingResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<RatingResponse>> call, Response<GenericResponse<RatingResponse>> response) {
                // A null listener means the answer is not examined at all.
                if (listener == null) {
                    return;
                }
                try {
                    GenericResponse<RatingResponse> body = response.body();
                    // Requires HTTP success, a body, status "1" and non-null data; status "1"
                    // without data still counts as an error.
                    if (response.isSuccessful() && body != null && "1".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                        listener.onRatingsSaved(body.getData());
                    } else {
                        listener.onRatingsError("");
                    }
                } catch (Exception e) {
                    // This also catches exceptions thrown inside onRatingsSaved, after which the
                    // listener hears onRatingsError as well.
                    LogManager.printStackTrace(e);
                    listener.onRatingsError("");
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<RatingResponse>> call, Throwable t) {
                if (listener != null) {
                    // The failure's message, or "" when there is no throwable or no message;
                    // answers that arrived always give "".
                    listener.onRatingsError(t != null && t.getMessage() != null ? t.getMessage() : "");
                }
            }
        });
    }
}
