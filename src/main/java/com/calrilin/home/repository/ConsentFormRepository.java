/*
 * Loads consent form data for a user name and token through ApiServiceManager and exposes the
 * result as LiveData of Resource states. A single lazily created instance keeps the last form data
 * it received, so a new request starts by posting loading with the previous form, or with null on
 * the first call. Retrofit's callbacks then post one final state, chosen by HTTP success, presence
 * of a body and data, and the status field.
 */
package com.calrilin.home.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.home.model.ConsentFormResponse;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsentFormRepository {
    private static ConsentFormRepository sInstance;
    private ConsentFormResponse consentFormResponse;

    private ConsentFormRepository() {
    }

    /**
     * The instance is created on the first call and reused afterwards, so the cached form data is
     * shared by every caller.
     */
    public static ConsentFormRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ConsentFormRepository();
        }
        return sInstance;
    }

    /**
     * The LiveData is returned before any callback result arrives, so observers first see loading
     * and later the outcome.
     */
    public LiveData<Resource<ConsentFormResponse>> getConsentFormData(String userName, String token) {
        final MutableLiveData<Resource<ConsentFormResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(consentFormResponse));
        Call<GenericResponse<ConsentFormResponse>> call = ApiServiceManager.getConsentFormData(userName, token);
        WebServiceCallBack<GenericResponse<ConsentFormResponse>> callBack = new WebServiceCallBack<>();
        callBack.call(call, new Callback<GenericResponse<ConsentFormResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<ConsentFormResponse>> call, Response<GenericResponse<ConsentFormResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<ConsentFormResponse> responseHandler = response.body();

                        if (responseHandler != null) {
                            ConsentFormResponse dataObject = responseHandler.getData();

                            if (dataObject != null) {
                                consentFormResponse = dataObject;

                                // Both status "1" and status "0" post success with the form. Other
                                // status values post nothing beyond loading.
                                if (responseHandler.getStatus().equalsIgnoreCase("1")) {
                                    data.postValue(Resource.success(consentFormResponse));
                                } else if (responseHandler.getStatus().equalsIgnoreCase("0")) {
                                    data.postValue(Resource.success(consentFormResponse));
                                }
                            } else {
                                // A body without data posts failed with the previous form, while a
                                // missing body or a non-2xx response posts serverError.
                                data.postValue(Resource.failed("", consentFormResponse));
                            }
                        } else {
                            data.postValue(Resource.serverError("", consentFormResponse));
                        }

                    } else {
                        //error occurred
                        data.postValue(Resource.serverError("", consentFormResponse));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<ConsentFormResponse>> call, Throwable t) {
                // A network or conversion failure also posts serverError, still carrying the
                // cached form.
                data.postValue(Resource.serverError("", consentFormResponse));
            }
        });
        return data;
    }
}
