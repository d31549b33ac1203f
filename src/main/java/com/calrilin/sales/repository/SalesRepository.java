package com.calrilin.sales.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.sales.model.SalesResponse;
import com.calrilin.utils.LogManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Categories of one sales process.
 */
public class SalesRepository {

    private static SalesRepository sInstance;

    private SalesRepository() {
    }

    public static SalesRepository getInstance() {
        if (sInstance == null) {
            sInstance = new SalesRepository();
        }
        return sInstance;
    }

    /**
     * Emits loading, then success with the categories (status "1"), failed for any other status or
     * missing data, and serverError for an HTTP or transport failure.
     */
    public LiveData<Resource<List<SalesResponse>>> getSalesData(String token, String route, String processId) {
        final MutableLiveData<Resource<List<SalesResponse>>> resource = new MutableLiveData<>();
        final List<SalesResponse> salesList = new ArrayList<>();
        resource.setValue(Resource.loading(salesList));
        Call<GenericResponse<List<SalesResponse>>> call = ApiServiceManager.getSalesData(token, route, processId);
        new WebServiceCallBack<GenericResponse<List<SalesResponse>>>().call(call, new Callback<GenericResponse<List<SalesResponse>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<SalesResponse>>> call, Response<GenericResponse<List<SalesResponse>>> response) {
                try {
                    GenericResponse<List<SalesResponse>> body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        resource.setValue(Resource.serverError("", salesList));
                    } else if ("1".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                        salesList.addAll(body.getData());
                        resource.setValue(Resource.success(salesList));
                    } else {
                        resource.setValue(Resource.failed("", salesList));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", salesList));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<SalesResponse>>> call, Throwable t) {
                resource.setValue(Resource.serverError("", salesList));
            }
        });
        return resource;
    }
}
