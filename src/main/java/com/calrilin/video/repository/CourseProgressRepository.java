/*
 * Asks the backend for one course's saved progress and reports to a GetCourseProgressListener. The
 * request goes through WebServiceCallBack, and the anonymous Callback turns each answer into a
 * listener call: success with JSON text, or an error string that is empty unless the request
 * itself failed.
 */
package com.calrilin.video.repository;

import com.google.gson.Gson;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;
import com.calrilin.video.interfaces.GetCourseProgressListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the progress saved for a course, which the course screen resumes from.
 */
public class CourseProgressRepository {

    /**
     * Created by getInstance on its first call and handed out from then on; the class keeps no
     * other state.
     */
    private static CourseProgressRepository sInstance;

    private CourseProgressRepository() {
    }

    public static CourseProgressRepository getInstance() {
        if (sInstance == null) {
            sInstance = new CourseProgressRepository();
        }
        return sInstance;
    }

    /**
     * On status "1" the listener gets the saved progress as JSON text: a string payload as it is,
     * any other payload serialised with Gson. Everything else goes to onGetProgressError.
     */
    public void getCourseProgress(String token, String mid, final GetCourseProgressListener listener) {
        Call<GenericResponse> call = ApiServiceManager.getCourseProgress(token, mid);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // With no listener there is nobody to tell, so the answer is dropped unread.
                if (listener == null) {
                    return;
                }
                try {
                    GenericResponse body = response.body();
                    // All four checks must pass: HTTP 200 with status "0", or status "1" with null
                    // data, each ends in onGetProgressError("").
                    if (response.isSuccessful() && body != null && "1".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                        Object data = body.getData();
                        listener.onGetProgressSuccess(data instanceof String ? (String) data : new Gson().toJson(data));
                    } else {
                        listener.onGetProgressError("");
                    }
                } catch (Exception e) {
                    // An exception thrown from the listener's onGetProgressSuccess is caught here
                    // too, so that listener then also gets onGetProgressError.
                    LogManager.printStackTrace(e);
                    listener.onGetProgressError("");
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                if (listener != null) {
                    // Only a failed request carries a message; answers that came back always
                    // report "", which lets a listener tell the two cases apart.
                    listener.onGetProgressError(t != null && t.getMessage() != null ? t.getMessage() : "");
                }
            }
        });
    }
}
