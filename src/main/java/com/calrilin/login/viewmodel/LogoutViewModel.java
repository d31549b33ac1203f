/*
 * Handles logout and local cleanup for a screen through the LoginRepository singleton. logout
 * feeds the repository's result into a MediatorLiveData that init creates once, while clearData
 * and updateTermAndCondition act on the repository directly and return nothing.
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

public class LogoutViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<GenericResponse>> mResponse;

    public LogoutViewModel(Application application){
        super(application);
    }


    public MediatorLiveData<Resource<GenericResponse>> init(){
        if(mResponse==null){
            mResponse =new MediatorLiveData<>();
        }
        return mResponse;
    }

    /**
     * Call init first, because mResponse is used without a null check. token and userName are
     * passed to the repository in this order.
     */
    public void logout(String token, String userName){
        MutableLiveData<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().logout(token,userName);
        // Each logout call attaches a further source; its values are reposted with postValue, so
        // they reach observers on the main thread.
        mResponse.addSource(resourceLiveData, new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resource) {
                mResponse.postValue(resource);
            }
        });
    }

    public void clearData(){
        LoginRepository.getInstance().clearData();
    }



    /**
     * Passes the flag straight through to the repository; no result is reported back through
     * mResponse.
     */
    public void updateTermAndCondition(boolean acceptedTermAndCondition){
        LoginRepository.getInstance().updateTermAndCondition(acceptedTermAndCondition);
    }

}
