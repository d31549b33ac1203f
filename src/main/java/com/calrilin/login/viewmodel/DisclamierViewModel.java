/*
 * Sends a disclaimer answer to the server and records it locally, both through the LoginRepository
 * singleton. init creates the shared MediatorLiveData once and must run before updateDisclamier,
 * which adds the repository's LiveData as a source and reposts each value to it.
 */
package com.calrilin.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.login.LoginRepository;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;

public class DisclamierViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<GenericResponse>> mResponse;

    public DisclamierViewModel(Application application) {
        super(application);
    }

    public MediatorLiveData<Resource<GenericResponse>> init(){
        if(mResponse==null){
            mResponse =new MediatorLiveData<>();
        }
        return mResponse;
    }

    public void updateDisclamier(String module,String token,String accepted){
       MutableLiveData<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().updateDesclaimer(module,token,accepted);
        // Each call adds another source, and earlier sources stay attached, so their later updates
        // still reach mResponse.
        mResponse.addSource(resourceLiveData, new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resource) {
                mResponse.postValue(resource);
            }
        });
    }

    public void updateDisclamierInDB(boolean isDesclaimerAccepted){
        LoginRepository.getInstance().updateLoggedInUserDesclaimer(isDesclaimerAccepted);
    }
}
