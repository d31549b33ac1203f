/*
 * Fetches app update information through ApiServiceManager and reports it as LiveData of Resource
 * states. A single shared instance keeps the last update data it parsed. Each request first posts
 * a loading state carrying that data, then posts success, failed or serverError when a Retrofit
 * callback runs.
 */
package com.calrilin.home.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.home.model.AppUpdateResponse;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUpdateRepository {
	private static AppUpdateRepository sInstance;
	/**
	 * Last parsed update data. It outlives each request, so later states, including errors, still
	 * carry the most recent data, or null before any success.
	 */
	private AppUpdateResponse updateParentResponse;

	private AppUpdateRepository() {
	}

	public static AppUpdateRepository getInstance() {
		if (sInstance == null) {
			sInstance = new AppUpdateRepository();
		}
		return sInstance;
	}

	public LiveData<Resource<AppUpdateResponse>> getAppUpdate() {
		final MutableLiveData<Resource<AppUpdateResponse>> data = new MutableLiveData<>();
		data.postValue(Resource.loading(updateParentResponse));
		Call<GenericResponse> call = ApiServiceManager.getAppUpdate();
		WebServiceCallBack<GenericResponse> callBack = new WebServiceCallBack<>();
		callBack.call(call, new Callback<GenericResponse>() {
			@Override
			public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
				try {
					if (response.isSuccessful()) {
						GenericResponse responseHandler = response.body();

						if (responseHandler != null) {
							AppUpdateResponse dataObject = responseHandler.getAppVersion();

							if (dataObject != null) {
								updateParentResponse = dataObject;

								// Status "1" posts success and "0" posts failed. Any other status
								// posts nothing after the loading state.
								if (responseHandler.getStatus().equalsIgnoreCase("1")) {
									data.postValue(Resource.success(updateParentResponse));
								} else if (responseHandler.getStatus().equalsIgnoreCase("0")) {
									data.postValue(Resource.failed("", updateParentResponse));
								}
							} else {
								data.postValue(Resource.failed("", updateParentResponse));
							}
						} else {
							data.postValue(Resource.serverError("", updateParentResponse));
						}

					} else {
						//error occurred
						data.postValue(Resource.serverError("", updateParentResponse));
					}
				} catch (Exception e) {
					// Any exception raised above, such as from calling equalsIgnoreCase on a null
					// status, is only logged, and no further state is posted.
					LogManager.printStackTrace(e);
				}
			}

			@Override
			public void onFailure(Call<GenericResponse> call, Throwable t) {
				data.postValue(Resource.serverError("", updateParentResponse));
			}
		});
		return data;
	}
}
