/*
 * Wraps three server calls made through ApiServiceManager: fetching the user's ISO code, and
 * update calls for the welcome screen and the welcome video. One shared instance keeps the last
 * result of each call in its fields. Every method returns LiveData that a Retrofit callback later
 * fills with a Resource state. The ISO code call also applies the code as the app locale, and the
 * welcome screen call stores a flag in shared preferences on success.
 */
package com.calrilin.home.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.application.DAPApplication;
import com.calrilin.home.model.IsoCodeResponse;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ISOCodeRepository {

	private static ISOCodeRepository sInstance;
	private IsoCodeResponse isoCodeObj;
	/**
	 * These start as empty strings rather than null, so the first loading state of each welcome
	 * call carries an empty value.
	 */
	private String updateWelcomeScreenObj = "";
	private String updateWelcomeVideoObj = "";

	private ISOCodeRepository() {
	}

	public static ISOCodeRepository getInstance() {
		if (sInstance == null) {
			sInstance = new ISOCodeRepository();
		}
		return sInstance;
	}

	/**
	 * No loading state is posted before this request, unlike the two welcome calls, so observers
	 * get no value until a callback runs.
	 */
	public LiveData<Resource<IsoCodeResponse>> getIsoCode(String token) {
		final MutableLiveData<Resource<IsoCodeResponse>> data = new MutableLiveData<>();

		Call<GenericResponse<IsoCodeResponse>> call = ApiServiceManager.getISOCode(token);
		WebServiceCallBack<GenericResponse<IsoCodeResponse>> callBack = new WebServiceCallBack<>();
		callBack.call(call, new Callback<GenericResponse<IsoCodeResponse>>() {
			@Override
			public void onResponse(Call<GenericResponse<IsoCodeResponse>> call, Response<GenericResponse<IsoCodeResponse>> response) {
				try {
					if (response.isSuccessful()) {
						GenericResponse<IsoCodeResponse> responseHandler = response.body();

						if (responseHandler != null) {
							IsoCodeResponse dataObject = responseHandler.getData();

							if (dataObject != null) {
								isoCodeObj = dataObject;

                                // The code is converted by AppUtils and applied as the locale
                                // before the status is checked. A response whose status is not "1"
                                // therefore still changes the locale if it carries a non-empty
                                // code that converts to a non-empty value.
                                if(isoCodeObj != null && isoCodeObj.getIsoCode() != null && !isoCodeObj.getIsoCode().isEmpty()) {
                                    String androidIsoCode = AppUtils.getAndroidSpecificISOCode(dataObject.getIsoCode());
                                    if (androidIsoCode != null && !androidIsoCode.isEmpty()) {
                                        DAPApplication.getInstance().setLocale(androidIsoCode);
                                    }
                                }

								if (responseHandler.getStatus().equalsIgnoreCase("1")) {
									data.postValue(Resource.success(isoCodeObj));
								} else if (responseHandler.getError().equalsIgnoreCase("0")) {
									data.postValue(Resource.failed("", isoCodeObj));
								}
							} else {
								// Null data posts failed here, whereas the welcome calls post
								// serverError for the same case.
								data.postValue(Resource.failed("", isoCodeObj));
							}
						} else {
							data.postValue(Resource.serverError("", isoCodeObj));
						}

					} else {
						//error occurred
						data.postValue(Resource.serverError("", isoCodeObj));
					}
				} catch (Exception e) {
					LogManager.printStackTrace(e);
				}
			}

			@Override
			public void onFailure(Call<GenericResponse<IsoCodeResponse>> call, Throwable t) {
				data.postValue(Resource.serverError("", isoCodeObj));
			}
		});
		return data;
	}
	public LiveData<Resource<String>> updateWelcomeScreen(String token, String userName) {
		final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
		data.postValue(Resource.loading(updateWelcomeScreenObj));
		Call<GenericResponse<String>> call = ApiServiceManager.updateWelcomeScreen(token, userName);
		WebServiceCallBack<GenericResponse<String>> callBack = new WebServiceCallBack<>();
		callBack.call(call, new Callback<GenericResponse<String>>() {
			@Override
			public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
				if (response.isSuccessful()) {
					GenericResponse<String> responseHandler = response.body();
					if (responseHandler != null) {
						String dataObject = responseHandler.getData();
						if (dataObject != null) {
							// For example, if the server returns data "x" with status "1", this
							// field becomes "x", and the next call's loading state carries "x".
							updateWelcomeScreenObj = dataObject;
							if (responseHandler.getStatus().equalsIgnoreCase("1")) {
								// The preference is written only on status "1" and before success
								// is posted, so an observer reacting to success can already read
								// it.
								AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_welcome_screen", "1");
								data.postValue(Resource.success(updateWelcomeScreenObj));
							} else if (responseHandler.getError().equalsIgnoreCase("0")) {
								data.postValue(Resource.failed("", updateWelcomeScreenObj));
							}
						} else {
							data.postValue(Resource.serverError("", updateWelcomeScreenObj));
						}
					} else {
						data.postValue(Resource.serverError("", updateWelcomeScreenObj));
					}
				} else {
					//error occurred
					data.postValue(Resource.serverError("", updateWelcomeScreenObj));
				}
			}

			@Override
			public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
				data.postValue(Resource.serverError("", updateWelcomeScreenObj));
			}
		});
		return data;
	}

	/**
	 * Follows the same flow as updateWelcomeScreen, except that success writes no preference and
	 * only the returned string is cached.
	 */
	public LiveData<Resource<String>> updateWelcomeVideo(String token, String userName) {
		final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
		data.postValue(Resource.loading(updateWelcomeVideoObj));
		Call<GenericResponse<String>> call = ApiServiceManager.updateWelcomeVideo(token, userName);
		WebServiceCallBack<GenericResponse<String>> callBack = new WebServiceCallBack<>();
		callBack.call(call, new Callback<GenericResponse<String>>() {
			@Override
			public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
				if (response.isSuccessful()) {
					GenericResponse<String> responseHandler = response.body();

					if (responseHandler != null) {
						String dataObject = responseHandler.getData();

						if (dataObject != null) {
							updateWelcomeVideoObj = dataObject;

							if (responseHandler.getStatus().equalsIgnoreCase("1")) {
								data.postValue(Resource.success(updateWelcomeVideoObj));
							} else if (responseHandler.getError().equalsIgnoreCase("0")) {
								data.postValue(Resource.failed("", updateWelcomeVideoObj));
							}
						} else {
							data.postValue(Resource.serverError("", updateWelcomeVideoObj));
						}


					} else {
						data.postValue(Resource.serverError("", updateWelcomeVideoObj));
					}

				} else {
					//error occurred
					data.postValue(Resource.serverError("", updateWelcomeVideoObj));
				}
			}

			@Override
			public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
				data.postValue(Resource.serverError("", updateWelcomeVideoObj));
			}
		});
		return data;
	}
}
