package com.calrilin.sales.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.network.Resource;
import com.calrilin.sales.model.SalesResponse;
import com.calrilin.sales.repository.SalesRepository;

import java.util.List;

public class SalesViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<List<SalesResponse>>> mSalesData;

    public SalesViewModel(Application application) {
        super(application);
    }

    /**
     * Call before getSalesData, which adds to the mediator created here.
     */
    public MediatorLiveData<Resource<List<SalesResponse>>> init() {
        if (mSalesData == null) {
            mSalesData = new MediatorLiveData<>();
        }
        return mSalesData;
    }

    public void getSalesData(String token, String route, String processId) {
        LiveData<Resource<List<SalesResponse>>> data = SalesRepository.getInstance().getSalesData(token, route, processId);
        mSalesData.addSource(data, new Observer<Resource<List<SalesResponse>>>() {
            @Override
            public void onChanged(Resource<List<SalesResponse>> resource) {
                mSalesData.setValue(resource);
            }
        });
    }
}
