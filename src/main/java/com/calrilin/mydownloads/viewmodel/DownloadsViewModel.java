package com.calrilin.mydownloads.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.mydownloads.model.DownloadMedia;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.network.Resource;

/**
 * The download button of a content row: the item's download status, starting a download or
 * queueing it behind the one that runs.
 */
public class DownloadsViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<DownloadMedia>> mMediatorLiveData;

    private LiveData<Resource<DownloadMedia>> mDownloadSource;

    public DownloadsViewModel(Application application) {
        super(application);
    }

    /**
     * Creates the mediator once; downloadMedia needs it.
     */
    public MediatorLiveData<Resource<DownloadMedia>> init() {
        if (mMediatorLiveData == null) {
            mMediatorLiveData = new MediatorLiveData<>();
        }
        return mMediatorLiveData;
    }

    /**
     * 0 (idle) when the item was never downloaded.
     */
    public int getDownloadStatus(String id) {
        return DownloadsRepository.getInstance().getDownloadStatus(id);
    }

    public boolean isDownloadingMedia() {
        return DownloadsRepository.getInstance().isDownloadingMedia();
    }

    public void addToDownloadQueue(RecomendedVideoResponse media) {
        DownloadsRepository.getInstance().addToDownloadQueue(media);
    }

    /**
     * Starts the download; loading (6) is posted at once, then success, failed or internetError.
     */
    public void downloadMedia(String token, RecomendedVideoResponse media) {
        init();
        if (mDownloadSource != null) {
            mMediatorLiveData.removeSource(mDownloadSource);
        }
        final LiveData<Resource<DownloadMedia>> liveData = DownloadsRepository.getInstance().downloadMedia(token, media);
        mDownloadSource = liveData;
        mMediatorLiveData.addSource(liveData, new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(Resource<DownloadMedia> resource) {
                mMediatorLiveData.setValue(resource);
            }
        });
    }
}
