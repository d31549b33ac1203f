package com.calrilin.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.network.Resource;
import com.calrilin.utils.LogManager;

/**
 * Certificate of one course. The screens register an observer for each tap and remove it again
 * once a result arrived.
 */
public class DownloadCertificateViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<DownloadCertificateResponse>> mCertificateData;
    private LiveData<Resource<DownloadCertificateResponse>> data;

    public DownloadCertificateViewModel(Application application) {
        super(application);
    }

    /**
     * Call before getCertificateData, which adds to the mediator created here.
     */
    public MediatorLiveData<Resource<DownloadCertificateResponse>> init() {
        if (mCertificateData == null) {
            mCertificateData = new MediatorLiveData<>();
        }
        return mCertificateData;
    }

    public void getCertificateData(String token, String videoId, String isoCode) {
        if (data != null) {
            mCertificateData.removeSource(data);
        }
        data = RecommendedVideoRepository.getInstance().getCertificateData(token, videoId, isoCode);
        mCertificateData.addSource(data, new Observer<Resource<DownloadCertificateResponse>>() {
            @Override
            public void onChanged(Resource<DownloadCertificateResponse> resource) {
                mCertificateData.setValue(resource);
            }
        });
    }

    /**
     * Detaches the pending request and clears the held value, so the next tap's observer does not
     * get this certificate again, then removes the owner's observers.
     */
    public void removeObserver(LifecycleOwner owner) {
        try {
            if (data != null) {
                mCertificateData.removeSource(data);
                mCertificateData.setValue(null);
                data = null;
            }
            if (mCertificateData != null) {
                mCertificateData.removeObservers(owner);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
