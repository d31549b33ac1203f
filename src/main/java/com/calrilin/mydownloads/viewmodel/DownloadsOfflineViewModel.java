package com.calrilin.mydownloads.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.mydownloads.repository.DownloadsRepository;

import java.util.List;

/**
 * The My Downloads screen: the downloads kept on the device, kept up to date as they change, and
 * deleting one.
 */
public class DownloadsOfflineViewModel extends AndroidViewModel {

    private MediatorLiveData<List<RecomendedVideoResponse>> mMediatorLiveData;
    private LiveData<List<RecomendedVideoResponse>> source;

    public DownloadsOfflineViewModel(Application application) {
        super(application);
    }

    public MediatorLiveData<List<RecomendedVideoResponse>> init() {
        if (mMediatorLiveData == null) {
            mMediatorLiveData = new MediatorLiveData<>();
        }
        return mMediatorLiveData;
    }

    /**
     * Feeds the course-list downloads into the LiveData of init; a second call keeps the first
     * source.
     */
    public void getMediaFromDatabase() {
        init();
        if (source != null) {
            return;
        }
        source = DownloadsRepository.getInstance().getLiveDownloads();
        mMediatorLiveData.addSource(source, new Observer<List<RecomendedVideoResponse>>() {
            @Override
            public void onChanged(List<RecomendedVideoResponse> list) {
                mMediatorLiveData.setValue(list);
            }
        });
    }

    /**
     * Deletes the item's files and its row.
     */
    public void deleteFileById(String id, Context context) {
        DownloadsRepository.getInstance().deleteFileById(id, context);
    }
}
