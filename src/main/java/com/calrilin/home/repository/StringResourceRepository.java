package com.calrilin.home.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton fetching the server's UI strings (route global_dynamic_string) for the
 * user's country, channel and language. The caller saves the list (SaveStringResourceAsyncTask).
 */
public class StringResourceRepository {
	private static StringResourceRepository sInstance;
	private List<StringResourceModel> stringResources;

	private StringResourceRepository() {
	}

	public static StringResourceRepository getInstance() {
		if (sInstance == null) {
			sInstance = new StringResourceRepository();
		}
		return sInstance;
	}

	/**
	 * loadLanguage: the caller shows a loader while the strings load (the login screens), so a
	 * loading Resource comes first. The splash screen passes false: it takes any answer without
	 * data as the end of the step.
	 */
	public LiveData<Resource<List<StringResourceModel>>> getStringResource(String token, String countryCode, String channelCode, String isoCode, boolean loadLanguage) {
		final MutableLiveData<Resource<List<StringResourceModel>>> data = new MutableLiveData<>();
		if (loadLanguage) {
			data.postValue(Resource.loading(null));
		}
		Call<GenericResponse<List<StringResourceModel>>> call = ApiServiceManager.getStringResource(token, countryCode, channelCode, isoCode);
		WebServiceCallBack<GenericResponse<List<StringResourceModel>>> callBack = new WebServiceCallBack<>();
		callBack.call(call, new Callback<GenericResponse<List<StringResourceModel>>>() {
			@Override
			public void onResponse(Call<GenericResponse<List<StringResourceModel>>> call, Response<GenericResponse<List<StringResourceModel>>> response) {
				try {
					if (response.isSuccessful()) {
						GenericResponse<List<StringResourceModel>> responseHandler = response.body();
						if (responseHandler != null) {
							if ("1".equalsIgnoreCase(responseHandler.getStatus()) && responseHandler.getData() != null) {
								stringResources = responseHandler.getData();
								data.postValue(Resource.success(stringResources));
							} else {
								data.postValue(Resource.failed("", null));
							}
						} else {
							data.postValue(Resource.serverError("", null));
						}
					} else {
						data.postValue(Resource.serverError("", null));
					}
				} catch (Exception e) {
					LogManager.printStackTrace(e);
					data.postValue(Resource.serverError("", null));
				}
			}

			@Override
			public void onFailure(Call<GenericResponse<List<StringResourceModel>>> call, Throwable t) {
				data.postValue(Resource.serverError("", null));
			}
		});
		return data;
	}
}
