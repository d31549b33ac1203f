package com.calrilin.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.network.Resource;
import com.calrilin.utils.LogManager;

/**
 * Chat group of one item, used to open its conversation.
 */
public class GroupConversationInfoViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<ConversationGroupInfo>> mGroupInfo;
    private LiveData<Resource<ConversationGroupInfo>> data;

    public GroupConversationInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Call before getGroupConversationInfo, which adds to the mediator created here.
     */
    public MediatorLiveData<Resource<ConversationGroupInfo>> init() {
        if (mGroupInfo == null) {
            mGroupInfo = new MediatorLiveData<>();
        }
        return mGroupInfo;
    }

    public void getGroupConversationInfo(String token, String videoId, RecomendedVideoResponse item) {
        if (data != null) {
            mGroupInfo.removeSource(data);
        }
        data = RecommendedVideoRepository.getInstance().getGroupInfo(token, videoId, item);
        mGroupInfo.addSource(data, new Observer<Resource<ConversationGroupInfo>>() {
            @Override
            public void onChanged(Resource<ConversationGroupInfo> resource) {
                mGroupInfo.setValue(resource);
            }
        });
    }

    /**
     * Detaches the pending request and clears the held value, so a later observer does not open
     * the previous group again, then removes the owner's observers.
     */
    public void removeObserver(LifecycleOwner owner) {
        try {
            if (data != null) {
                mGroupInfo.removeSource(data);
                mGroupInfo.setValue(null);
                data = null;
            }
            if (mGroupInfo != null) {
                mGroupInfo.removeObservers(owner);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
