/*
 * Exposes two streams of network results to the screens that observe this view model: a list of
 * recommended-video items and a string status from meeting updates. Each loader method asks a
 * repository singleton for a LiveData and wires it into a lazily built MediatorLiveData, whose
 * observer re-posts every Resource it receives. The loaders use the mediators directly, so init
 * must run before any list loader and initUpdateMeetingViewModel before updateMeetingStatus. All
 * five list loaders share one list mediator. The status mediator tracks only one source at a time
 * through the data field, which the removeObserver overloads detach and clear.
 */
package com.calrilin.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.ExploreFragment;
import com.calrilin.NewUiApiFragmnet;
import com.calrilin.NewUiFragment;
import com.calrilin.home.HomeContentListFragment;
import com.calrilin.home.HomeFragmentNewUi;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.myhistory.repository.MyHistoryRepository;
import com.calrilin.network.Resource;
import com.calrilin.utils.LogManager;

import java.util.List;

public class RecommendedVideoViewModel extends AndroidViewModel {


    /**
     * Current meeting-status source feeding mUpdateMeetingStatus; updateMeetingStatus swaps it,
     * and each removeObserver overload detaches it and sets it back to null, so a non-null value
     * means a source is still attached.
     */
    private LiveData<Resource<String>> data;

    public RecommendedVideoViewModel(Application application) {
        super(application);
    }


    /**
     * One mediator receives results from the recommended, process, Medipedia, history and
     * watch-later loaders, so an observer sees whichever source posted last; it stays null until
     * init runs.
     */
    private MediatorLiveData<Resource<List<RecomendedVideoResponse>>> mRecomendedVideo;

    /**
     * Adds the repository's LiveData as a new source without removing earlier ones, so every
     * source added by any list loader keeps forwarding into the same mediator.
     */
    public void getRecommendeVideo(String token, String type, boolean isScormOpen, boolean isPeriodicApiCallRequired) {

        LiveData<Resource<List<RecomendedVideoResponse>>> liveData = RecommendedVideoRepository.getInstance().getRecommendedVideo(token, type, isScormOpen, isPeriodicApiCallRequired);
        mRecomendedVideo.addSource(liveData, new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> listResource) {
                // postValue hands the value to the main thread; if several values are posted
                // before that runs, observers receive only the last one.
                mRecomendedVideo.postValue(listResource);
            }
        });
    }

    public void getCourseByProcessId(String token, String route, String processId, String categoryId) {

        LiveData<Resource<List<RecomendedVideoResponse>>> liveData = RecommendedVideoRepository.getInstance().getCourseByProcessId(token, route, processId, categoryId);
        mRecomendedVideo.addSource(liveData, new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> listResource) {
                mRecomendedVideo.postValue(listResource);
            }
        });
    }

    public void getCourseForMedipedia(String token, String type, String processId, String categoryId) {

        LiveData<Resource<List<RecomendedVideoResponse>>> liveData = RecommendedVideoRepository.getInstance().getCourseForMedipedia(token, type, processId, categoryId);
        mRecomendedVideo.addSource(liveData, new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> listResource) {
                mRecomendedVideo.postValue(listResource);
            }
        });
    }

    public void getMyHistoryDetail(String token, String route) {

        LiveData<Resource<List<RecomendedVideoResponse>>> liveData = MyHistoryRepository.getInstance().getMyHistoryDetail(token, route);
        mRecomendedVideo.addSource(liveData, new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> listResource) {
                mRecomendedVideo.postValue(listResource);
            }
        });
    }

    public void getWatchLaterList(String token, String route) {

        LiveData<Resource<List<RecomendedVideoResponse>>> liveData = RecommendedVideoRepository.getInstance().getWatchLaterList(token, route);
        mRecomendedVideo.addSource(liveData, new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> listResource) {
                mRecomendedVideo.postValue(listResource);
            }
        });
    }


    /**
     * Creates the mediator on first use and returns that same instance on every later call, so
     * repeated calls share one stream.
     */
    public MediatorLiveData<Resource<List<RecomendedVideoResponse>>> init() {
        if (mRecomendedVideo == null) {
            mRecomendedVideo = new MediatorLiveData<>();
        }
        return mRecomendedVideo;
    }

    private MediatorLiveData<Resource<String>> mUpdateMeetingStatus;


    /**
     * Same lazy creation as init, but for the meeting-status stream.
     */
    public MediatorLiveData<Resource<String>> initUpdateMeetingViewModel() {
        if (mUpdateMeetingStatus == null) {
            mUpdateMeetingStatus = new MediatorLiveData<>();
        }
        return mUpdateMeetingStatus;
    }

    /**
     * Detaches the pending status source and posts null, so an observer attaching later receives
     * null rather than the previous status. It then drops every observer registered with this
     * fragment as lifecycle owner. Any exception, including a NullPointerException when the status
     * mediator was never created, is logged and swallowed.
     */
    public void removeObserver(NewUiApiFragmnet newUiApiFragmnet) {
        try {

            if (data != null) {
                mUpdateMeetingStatus.removeSource(data);
                mUpdateMeetingStatus.postValue(null);
                data = null;
            }
            mUpdateMeetingStatus.removeObservers(newUiApiFragmnet);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * The remaining overloads repeat these steps for their own fragment types.
     */
    public void removeObserver(NewUiFragment newUiFragment) {
        try {

            if (data != null) {
                mUpdateMeetingStatus.removeSource(data);
                mUpdateMeetingStatus.postValue(null);
                data = null;
            }
            mUpdateMeetingStatus.removeObservers(newUiFragment);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(HomeContentListFragment fragment) {
        try {

            if (data != null) {
                mUpdateMeetingStatus.removeSource(data);

                mUpdateMeetingStatus.postValue(null);
                data = null;
            }
            mUpdateMeetingStatus.removeObservers(fragment);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(HomeFragmentNewUi fragment) {
        try {

            if (data != null) {
                mUpdateMeetingStatus.removeSource(data);

                mUpdateMeetingStatus.postValue(null);
                data = null;
            }
            mUpdateMeetingStatus.removeObservers(fragment);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(ExploreFragment fragment) {
        try {

            if (data != null) {
                mUpdateMeetingStatus.removeSource(data);

                mUpdateMeetingStatus.postValue(null);
                data = null;
            }
            mUpdateMeetingStatus.removeObservers(fragment);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Removing the old source first means only the newest request's result reaches
     * mUpdateMeetingStatus; otherwise an earlier, slower request could post its status after a
     * newer one.
     */
    public void updateMeetingStatus(String token, String videoId, String startDate, String actionType) {

        if (data != null) {
            mUpdateMeetingStatus.removeSource(data);
        }
        // Keeps the new source in data so the next call or a removeObserver overload can detach
        // it.
        data = RecommendedVideoRepository.getInstance().updateMeetingStatus(token, videoId, startDate, actionType);
        mUpdateMeetingStatus.addSource(data, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                mUpdateMeetingStatus.postValue(stringResource);
            }
        });
    }

}
