/*
 * Exposes a lazily created MediatorLiveData for content info and forwards requests to the
 * JourneyRepository singleton. Results reach the caller through the listener passed in, not
 * through this LiveData. removeObserver resets the state so the next init call builds a fresh
 * instance.
 */
package com.calrilin.journeyinduction.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.OnContentInfoAPIListener;
import com.calrilin.journeyinduction.qrcodereader.BarcodeScannerFragment;
import com.calrilin.journeyinduction.repository.JourneyRepository;
import com.calrilin.network.Resource;
import com.calrilin.utils.LogManager;

public class JourneyViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<RecomendedVideoResponse>> contentInfo;
    private LiveData<Resource<RecomendedVideoResponse>> contentInfoSource;

    public JourneyViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the existing instance on repeat calls until removeObserver clears it.
     */
    public MediatorLiveData<Resource<RecomendedVideoResponse>> init() {
        if (contentInfo == null) {
            contentInfo = new MediatorLiveData<Resource<RecomendedVideoResponse>>();
        }
        return contentInfo;
    }


    public void getContentInfo(String token, String mid, String type, String contentUrl,
                               OnContentInfoAPIListener onContentInfoResponse, String category) {
        // The repository's returned LiveData is dropped; only the listener sees the result.
        JourneyRepository.getInstance().getContentInfo(token, mid, type, contentUrl, onContentInfoResponse, category);
    }

    public void removeObserver(BarcodeScannerFragment owner) {
        try {
            if (contentInfo != null) {
                if (contentInfoSource != null) {
                    contentInfo.removeSource(contentInfoSource);
                }
                // Clearing the value before removing the owner's observers pushes null to any that
                // are still active.
                contentInfo.setValue(null);
                contentInfo.removeObservers(owner);
                // Nulling the field makes the next init create a new MediatorLiveData.
                contentInfo = null;
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
}
