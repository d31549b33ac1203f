/*
 * Loads the watch-history list from MyHistoryRepository and republishes it through one lazily
 * created MediatorLiveData. init must be called before getMyHistoryDetail, because the mediator is
 * created only there.
 */
package com.calrilin.myhistory.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.myhistory.repository.MyHistoryRepository;
import com.calrilin.network.Resource;

import java.util.List;

public class MyHistoryViewModel extends AndroidViewModel {




    private MediatorLiveData<Resource<List<RecomendedVideoResponse>>> myHistory;


    public MyHistoryViewModel(Application application) {
        super(application);
    }


    public MediatorLiveData<Resource<List<RecomendedVideoResponse>>> init() {
        if (myHistory == null) {
            myHistory = new MediatorLiveData<>();
        }
        return myHistory;
    }

    public void getMyHistoryDetail(String token, String route) {
        LiveData<Resource<List<RecomendedVideoResponse>>> data =  MyHistoryRepository.getInstance().getMyHistoryDetail(token,route);
        // Each call attaches the repository's newly returned LiveData as a further source; a value
        // from any attached source is copied to myHistory unchanged.
        myHistory.addSource(data, new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<RecomendedVideoResponse>> result) {
                myHistory.setValue(result);
            }
        });
    }

}
