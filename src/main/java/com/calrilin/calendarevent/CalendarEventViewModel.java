/*
 * Gives several screens access to calendar-event (ICS) requests and to a shared LiveData. The two
 * request methods hand their arguments and listener unchanged to the RecommendedVideoRepository
 * singleton and keep no state. Results reach the caller through that listener, not through this
 * class. Separately, initICSEvent lazily creates one MediatorLiveData that screens can observe.
 * The removeObserver overloads, one per screen type, share the same body: detach any attached
 * source from that mediator, reset its value to null, then drop the given owner's observers.
 */
package com.calrilin.calendarevent;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.calrilin.ExploreFragment;
import com.calrilin.NewUiApiFragmnet;
import com.calrilin.NewUiFragment;
import com.calrilin.home.HomeContentListFragment;
import com.calrilin.home.HomeFragmentNewUi;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.mypersonalisedplan.MyPersonalisedPlanHome;
import com.calrilin.network.Resource;
import com.calrilin.utils.LogManager;

public class CalendarEventViewModel extends AndroidViewModel {

    /**
     * Created on first initICSEvent call and then reused, so every caller observes the same
     * instance; it is null until that call.
     */
    private MediatorLiveData<Resource<CalenderEventResponse>> mICSEventData;
    /**
     * Source possibly attached to mICSEventData; each removeObserver overload detaches it only
     * when it is non-null and then nulls it.
     */
    private LiveData<Resource<CalenderEventResponse>> icsData;

    public CalendarEventViewModel(Application application) {
        super(application);
    }

    /**
     * Pure pass-through: the repository singleton gets every argument in the same order, and the
     * result arrives through onICSDataListener.
     */
    public void getICSEvent(String token, String videoId, String userName, String activityId, String plan, String clickedFrom, String isoCode, OnICSDataListener onICSDataListener) {
        RecommendedVideoRepository.getInstance().getICSEvent(token, videoId, userName, activityId, plan, clickedFrom, isoCode, onICSDataListener);
    }

    /**
     * Same pass-through pattern for a team meeting id, with a shorter argument list.
     */
    public void getScheduleMyTeamMeeting(String token, String meetingId, String userName, OnICSDataListener onICSDataListener) {
        RecommendedVideoRepository.getInstance().getScheduleMyTeamMeeting(token, meetingId, userName, onICSDataListener);
    }

    /**
     * Lazy creation keeps the instance stable across calls, so observers registered earlier stay
     * attached.
     */
    public MediatorLiveData<Resource<CalenderEventResponse>> initICSEvent() {

        if (mICSEventData == null) {
            mICSEventData = new MediatorLiveData<>();
        }
        return mICSEventData;
    }

    /**
     * removeObservers(owner) removes every observer registered with that lifecycle owner, not just
     * one.
     */
    public void removeObserver(MyPersonalisedPlanHome myPersonalisedPlan) {
        try {
            if (icsData != null) {
                // Detaching first stops the mediator from forwarding further emissions from the
                // old source.
                mICSEventData.removeSource(icsData);
                // Clearing to null keeps a later observer from receiving the previous result;
                // setValue must run on the main thread.
                mICSEventData.setValue(null);
                icsData = null;
            }
            // The raw LiveData view only feeds the null check and removeObservers call.
            LiveData vData = mICSEventData;
            if (vData != null) {
                vData.removeObservers(myPersonalisedPlan);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Same cleanup as the other overloads; only the lifecycle owner type differs.
     */
    public void removeObserver(HomeFragmentNewUi homeFragmentNewUi) {
        try {
            if (icsData != null) {
                mICSEventData.removeSource(icsData);
                mICSEventData.setValue(null);
                icsData = null;
            }
            LiveData vData = mICSEventData;
            if (vData != null) {
                vData.removeObservers(homeFragmentNewUi);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(NewUiApiFragmnet newUiApiFragmnet) {
        try {
            if (icsData != null) {
                mICSEventData.removeSource(icsData);
                mICSEventData.setValue(null);
                icsData = null;
            }
            LiveData vData = mICSEventData;
            if (vData != null) {
                vData.removeObservers(newUiApiFragmnet);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(NewUiFragment newUiFragment) {
        try {
            if (icsData != null) {
                mICSEventData.removeSource(icsData);
                mICSEventData.setValue(null);
                icsData = null;
            }
            LiveData vData = mICSEventData;
            if (vData != null) {
                vData.removeObservers(newUiFragment);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(HomeContentListFragment homeContentListFragment) {
        try {
            if (icsData != null) {
                mICSEventData.removeSource(icsData);
                mICSEventData.setValue(null);
                icsData = null;
            }
            LiveData vData = mICSEventData;
            if (vData != null) {
                vData.removeObservers(homeContentListFragment);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(ExploreFragment exploreFragment) {
        try {
            if (icsData != null) {
                mICSEventData.removeSource(icsData);
                mICSEventData.setValue(null);
                icsData = null;
            }
            LiveData vData = mICSEventData;
            if (vData != null) {
                vData.removeObservers(exploreFragment);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public void removeObserver(RewardWorkWebViewActivity rewardWorkWebViewActivity) {
        try {
            if (icsData != null) {
                mICSEventData.removeSource(icsData);
                mICSEventData.setValue(null);
                icsData = null;
            }
            LiveData vData = mICSEventData;
            if (vData != null) {
                vData.removeObservers(rewardWorkWebViewActivity);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

}
