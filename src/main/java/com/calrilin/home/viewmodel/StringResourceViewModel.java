/*
 * Loads string resources for a given country, channel and language code through a repository
 * singleton and republishes each Resource result on a lazily created MediatorLiveData. init must
 * be called before the loader, which uses that mediator directly.
 */
package com.calrilin.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.home.repository.StringResourceRepository;
import com.calrilin.network.Resource;

import java.util.List;

public class StringResourceViewModel extends AndroidViewModel {

    public StringResourceViewModel(Application application){
        super(application);
    }

    private MediatorLiveData<Resource<List<StringResourceModel>>> mMediatorLiveData;

    /**
     * Each call adds another source without removing earlier ones, so results from every request
     * reach observers of the same mediator.
     */
    public void getAllStringResourceFromAPIAndSaveToDB(String token, String countryCode, String channelCode, String isoCode, boolean loadLanguage) {

        LiveData<Resource<List<StringResourceModel>>> liveData = StringResourceRepository.getInstance().getStringResource(token, countryCode, channelCode,isoCode,loadLanguage);
        mMediatorLiveData.addSource(liveData, new Observer<Resource<List<StringResourceModel>>>() {
            @Override
            public void onChanged(Resource<List<StringResourceModel>> responseResource) {
                mMediatorLiveData.postValue(responseResource);
            }
        });
    }

    /**
     * Returns the same mediator each time, creating it on first use.
     */
    public MediatorLiveData<Resource<List<StringResourceModel>>> init(){
        if(mMediatorLiveData == null){
            mMediatorLiveData = new MediatorLiveData<>();
        }
        return mMediatorLiveData;
    }

}
