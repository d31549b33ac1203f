/*
 * Uploads a profile image through the LoginRepository singleton and relays its progress to a
 * MediatorLiveData that init creates once. init must run before uploadprofile, which uses the
 * field without a null check.
 */
package com.calrilin.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.login.LoginRepository;
import com.calrilin.login.model.ProfileUploadResponse;
import com.calrilin.network.Resource;

import java.util.Map;

public class ProfileUploadImageViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<ProfileUploadResponse>> muploadResponse;

    public ProfileUploadImageViewModel(Application application) {
        super(application);
    }

    public MediatorLiveData<Resource<ProfileUploadResponse>> init(){
        if(muploadResponse==null){
            muploadResponse =new MediatorLiveData<>();
        }
        return muploadResponse;
    }

    /**
     * The map goes to the repository as given, and each Resource the returned LiveData emits is
     * posted to muploadResponse; a second upload adds a second source alongside the first.
     */
    public void uploadprofile(Map<String,String> stringObjectHashMap){
       final LiveData<Resource<ProfileUploadResponse>> action = LoginRepository.getInstance().uploadprofile(stringObjectHashMap);
        muploadResponse.addSource(action, new Observer<Resource<ProfileUploadResponse>>() {
            @Override
            public void onChanged(Resource<ProfileUploadResponse> resource) {
                muploadResponse.postValue(resource);
            }
        });
    }
}
