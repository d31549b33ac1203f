/*
 * Exposes notification operations to the UI: the count, read-update and push-token calls go
 * straight to the NotificationRepository singleton, while the paged notification list is delivered
 * through one MediatorLiveData. init must run before getNotificationList, because only init
 * creates that mediator. Each list request then adds the repository's LiveData as a further
 * source, and every value it emits is copied into the mediator.
 */
package com.calrilin.notification.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.network.Resource;
import com.calrilin.notification.NotificationFragment;
import com.calrilin.notification.listener.NotificationCountListener;
import com.calrilin.notification.model.NotificationParentResponse;
import com.calrilin.notification.repository.NotificationRepository;

public class NotificationViewModel extends AndroidViewModel {
    /**
     * Created lazily by init and shared by every getNotificationList call, so observers of the
     * object init returns see values from all requested pages.
     */
    private MediatorLiveData<Resource<NotificationParentResponse>> mResponse;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public void getNotificationCount(String uuid, String apiToken,
                                     NotificationCountListener listener) {
        NotificationRepository.getInstance().getNotifCount(uuid, apiToken, listener);
    }

    public void getNotificationList(String uuid, String apiToken, String page) {
        LiveData<Resource<NotificationParentResponse>> mGetNotification = NotificationRepository.getInstance().getNotificationList(uuid, apiToken, page);

        // Each call attaches a new source, and sources from earlier calls stay attached, so a
        // later emission from any of them replaces the mediator's current value.
        mResponse.addSource(mGetNotification, new Observer<Resource<NotificationParentResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<NotificationParentResponse> resources) {
                mResponse.setValue(resources);
            }
        });
    }

    public MediatorLiveData<Resource<NotificationParentResponse>> init() {
        if (mResponse == null) {
            mResponse = new MediatorLiveData<>();
        }

        return mResponse;
    }

    public void updateNotification(String userId, String notificationId, NotificationFragment instance) {
        NotificationRepository.getInstance().updateNotification(userId, notificationId, instance);
    }

    public void saveFCMTokenToServer(String deviceId, String fcmToken) {
        NotificationRepository.getInstance().saveFCMTokenToServer(deviceId, fcmToken);
    }
}
