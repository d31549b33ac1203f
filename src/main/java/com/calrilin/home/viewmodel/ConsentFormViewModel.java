/*
 * Keeps one MediatorLiveData for the consent check. init creates or returns it, and each
 * getConsentFormData call fetches a LiveData from the repository singleton for the given user name
 * and token and relays every Resource it emits into that mediator.
 */
package com.calrilin.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.model.ConsentFormResponse;
import com.calrilin.home.repository.ConsentFormRepository;
import com.calrilin.network.Resource;

public class ConsentFormViewModel extends AndroidViewModel {

    /**
     * Null until init; getConsentFormData dereferences it, so calling that first throws a
     * NullPointerException.
     */
    private MediatorLiveData<Resource<ConsentFormResponse>> mConsentFormData;

    public ConsentFormViewModel(Application application) {
        super(application);
    }

    /**
     * Repeated calls return the same mediator, so observers attached earlier keep receiving
     * results.
     */
    public MediatorLiveData<Resource<ConsentFormResponse>> init() {
        if (mConsentFormData == null) {
            mConsentFormData = new MediatorLiveData<>();
        }
        return mConsentFormData;
    }

    /**
     * Call init first. Asks the server whether the consent form must be shown to userName.
     */
    public void getConsentFormData(String userName, String token) {
        LiveData<Resource<ConsentFormResponse>> consentFormData = ConsentFormRepository.getInstance().getConsentFormData(userName, token);
        mConsentFormData.addSource(consentFormData, new Observer<Resource<ConsentFormResponse>>() {
            @Override
            public void onChanged(Resource<ConsentFormResponse> consentFormResponseResource) {
                // postValue delivers on the main thread, and if several values arrive before
                // delivery only the latest reaches observers.
                mConsentFormData.postValue(consentFormResponseResource);
            }
        });
    }
}
