/*
 * Holds one MediatorLiveData that the screen gets from init and observes. Each getAppUpdate call
 * takes a LiveData from the repository singleton, adds it as a source, and relays every Resource
 * it emits into that mediator, so init must run before getAppUpdate.
 */
package com.calrilin.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.model.AppUpdateResponse;
import com.calrilin.home.repository.AppUpdateRepository;
import com.calrilin.network.Resource;

public class AppUpdateViewModel extends AndroidViewModel {

    /**
     * Null until init runs; getAppUpdate dereferences it.
     */
    private MediatorLiveData<Resource<AppUpdateResponse>> mMediatorLiveData;

    public AppUpdateViewModel(Application application) {
        super(application);
    }

    /**
     * Creates the mediator once; getAppUpdate needs it.
     */
    public MediatorLiveData<Resource<AppUpdateResponse>> init() {
        if (mMediatorLiveData == null) {
            mMediatorLiveData = new MediatorLiveData<>();
        }
        return mMediatorLiveData;
    }

    /**
     * Asks the server for the latest app version; each Resource is reposted to the mediator.
     */
    public void getAppUpdate() {
        LiveData<Resource<AppUpdateResponse>> liveData = AppUpdateRepository.getInstance().getAppUpdate();
        mMediatorLiveData.addSource(liveData, new Observer<Resource<AppUpdateResponse>>() {
            @Override
            public void onChanged(Resource<AppUpdateResponse> resource) {
                // postValue delivers on the main thread, and if several values arrive before
                // delivery only the latest reaches observers.
                mMediatorLiveData.postValue(resource);
            }
        });
    }
}
