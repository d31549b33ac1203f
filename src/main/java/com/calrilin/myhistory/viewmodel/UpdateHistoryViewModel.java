/*
 * Sends watch-history, course-completion, downloadable-resource and click-stream updates through
 * MyHistoryRepository. Results travel through two lazily created mediators: updateHistory for
 * history uploads, and updateCourseComplete, which is shared by the downloadable-resource,
 * course-complete and click-stream calls. An observer of the shared mediator therefore cannot tell
 * from it which request produced a value. init and initCourseComplete must be called before the
 * methods that add sources to their mediator. The database update and the notification click call
 * return nothing to observe.
 */
package com.calrilin.myhistory.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.myhistory.model.UpdateHistoryRequest;
import com.calrilin.myhistory.repository.MyHistoryRepository;
import com.calrilin.network.Resource;

import java.util.List;

public class UpdateHistoryViewModel extends AndroidViewModel {




    /**
     * Receives results of updateHistoryOnServer only.
     */
    private MediatorLiveData<Resource<String>> updateHistory;
    /**
     * Fed by three different requests; their values arrive interleaved in whatever order the
     * repository sources emit them.
     */
    private MediatorLiveData<Resource<String>> updateCourseComplete;


    public UpdateHistoryViewModel(Application application) {
        super(application);
    }


    public MediatorLiveData<Resource<String>> init() {
        if (updateHistory == null) {
            updateHistory = new MediatorLiveData<>();
        }
        return updateHistory;
    }


    public MediatorLiveData<Resource<String>> initCourseComplete() {
        if (updateCourseComplete == null) {
            updateCourseComplete = new MediatorLiveData<>();
        }
        return updateCourseComplete;
    }


    public void updateHistoryOnServer(String token, String route, String userName, List<UpdateHistoryRequest> request) {
        // The trailing false is passed through as the repository's fifth argument; no method here
        // passes true.
        LiveData<Resource<String>> data =  MyHistoryRepository.getInstance().updateHistoryOnServer(token,route,userName,request,false);
        updateHistory.addSource(data, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> result) {
                updateHistory.setValue(result);
            }
        });
    }

    /**
     * Local update keyed by videoId; nothing is returned, so callers get no completion signal from
     * this method.
     */
    public void updateHistoryInDatbase(String videoId, long launchTime){
        MyHistoryRepository.getInstance().updateHistoryInDatbase(videoId, launchTime);
    }

    public void downloadableResourceOnServer(String token, String courseId) {
        LiveData<Resource<String>> data =  MyHistoryRepository.getInstance().downloadableResourceOnServer(token,courseId);
         updateCourseComplete.addSource(data, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> result) {
                updateCourseComplete.setValue(result);
            }
        });
    }

    public void updateCourseCompleteOnServer(String token, String mid, String videoId, String progress, String cookies) {
        // The last repository argument is always null when called from here.
        LiveData<Resource<String>> data =  MyHistoryRepository.getInstance().updateCourseCompleteOnServer(token,mid,videoId,progress,cookies,null);
        updateCourseComplete.addSource(data, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> result) {
                updateCourseComplete.setValue(result);
            }
        });

    }

    public void updateClickStreamData(String userName, String videoId, String videoTitle, String url, String source) {
        LiveData<Resource<String>> data =  MyHistoryRepository.getInstance().updateClickStreamData(userName,videoId,videoTitle,url,source);
        updateCourseComplete.addSource(data, new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> result) {
                updateCourseComplete.setValue(result);
            }
        });

    }

    public void updateClickNotifactionData(String nId, String userId, String nDateTime, String nRead, String nSubject,
                                      String nDescription, String nUrl) {
         // The repository call's result is not kept, so notification clicks have no observable
         // outcome in this view model.
         MyHistoryRepository.getInstance().updateClickNotificationData(nId,userId,nDateTime,nRead,nSubject,nDescription,nUrl);

    }




}
