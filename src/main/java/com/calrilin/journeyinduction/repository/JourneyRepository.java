/*
 * Fetches content info for a scanned URL over Retrofit and reports the outcome through an
 * OnContentInfoAPIListener. A single lazily created instance keeps the last parsed response in
 * obj, and every later request reuses it. The loading value of that request and the data sent with
 * any error both come from this shared field.
 */
package com.calrilin.journeyinduction.repository;

import androidx.lifecycle.MutableLiveData;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.OnContentInfoAPIListener;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JourneyRepository {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static JourneyRepository sInstance;
    /**
     * Holds the last parsed data across calls, so an error reports whatever the previous request
     * left here, or null before any success.
     */
    private RecomendedVideoResponse obj = null;

    private JourneyRepository() {
    }

    public static JourneyRepository getInstance() {
        if (sInstance == null) {
            sInstance = new JourneyRepository();
        }
        return sInstance;
    }

    public MutableLiveData<Resource<RecomendedVideoResponse>> getContentInfo(String token, String mid, String type, String contentUrl,
                                                                      OnContentInfoAPIListener onContentInfoResponse, String category_type) {
        // The returned LiveData only ever holds this loading value; results arrive solely through
        // the listener.
        MutableLiveData<Resource<RecomendedVideoResponse>> contentInfoResult = new MutableLiveData<>();
        // setValue must run on the main thread, so callers must call this method from it.
        contentInfoResult.setValue(Resource.loading(obj));
        final String fVideoUrl = contentUrl;
        final OnContentInfoAPIListener fonContentInfoResponse = onContentInfoResponse;
        Call<GenericResponse<RecomendedVideoResponse>> modelCall = ApiServiceManager.getContentInfo(token, mid, contentUrl, category_type);
        WebServiceCallBack<GenericResponse<RecomendedVideoResponse>> webServiceCallBack = new WebServiceCallBack<>();
        webServiceCallBack.call(modelCall, new Callback<GenericResponse<RecomendedVideoResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<RecomendedVideoResponse>> call, Response<GenericResponse<RecomendedVideoResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<RecomendedVideoResponse> genericResponse = response.body();
                        if (genericResponse != null) {
                            obj = genericResponse.getData();
                            if (obj != null) {
                                if (fVideoUrl != null && !fVideoUrl.isEmpty()) {
                                    // Any other category takes the scanned URL as its file path,
                                    // while video and course keep the server's path. A null
                                    // category_type throws here, and the catch below turns that
                                    // into a server error.
                                    if (!category_type.equals("video") && !category_type.equals("course"))
                                        obj.setFilePath(fVideoUrl);
                                }
                            }
                            // Only status "1" counts as success: "1" with data gives success(obj),
                            // and "0" gives serverError("", obj) with the same data.
                            if (genericResponse.getStatus().equalsIgnoreCase("1")) {
                                if (fonContentInfoResponse != null)
                                    fonContentInfoResponse.onContentInfoResponse(Resource.success(obj));
                            } else {
                                if (fonContentInfoResponse != null)
                                    fonContentInfoResponse.onContentInfoResponse(Resource.serverError("", obj));
                            }
                        } else {
                            if (fonContentInfoResponse != null)
                                fonContentInfoResponse.onContentInfoResponse(Resource.serverError("", obj));
                        }

                    } else
                        if (fonContentInfoResponse != null)
                            fonContentInfoResponse.onContentInfoResponse(Resource.serverError("", obj));
                } catch (Exception e) {
                    // A parse failure, such as a null status, is reported like a server error
                    // instead of crashing the callback.
                    if (fonContentInfoResponse != null)
                        fonContentInfoResponse.onContentInfoResponse(Resource.serverError("", obj));
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<RecomendedVideoResponse>> call, Throwable t) {
                // Network failures carry no message and reuse the last stored obj.
                if (fonContentInfoResponse != null)
                    fonContentInfoResponse.onContentInfoResponse(Resource.serverError("", obj));
            }
        });
        return contentInfoResult;
    }
}
