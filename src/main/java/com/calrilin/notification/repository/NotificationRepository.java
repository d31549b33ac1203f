package com.calrilin.notification.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.notification.listener.NotificationCountListener;
import com.calrilin.notification.listener.UpdateNotificationListener;
import com.calrilin.notification.model.NotificationCountResponse;
import com.calrilin.notification.model.NotificationParentResponse;
import com.calrilin.utils.LogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * The notification calls: the paged list, the unread count, marking one read and sending the
 * push token. The list and the count are not wrapped in GenericResponse; their status "1" means
 * success.
 */
public class NotificationRepository {

    private static final String TAG = "NotificationRepository";
    private static NotificationRepository sInstance;

    private NotificationRepository() {
    }

    public static NotificationRepository getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationRepository();
        }
        return sInstance;
    }

    /**
     * One page (1-based, as a string) of the user's notifications: loading, then success with the
     * page, failed when the server refuses, or serverError when there is no usable answer.
     */
    public LiveData<Resource<NotificationParentResponse>> getNotificationList(String userId, String token, String page) {
        final MutableLiveData<Resource<NotificationParentResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        Call<NotificationParentResponse> call = ApiServiceManager.getNotificationList(userId, token, page);
        new WebServiceCallBack<NotificationParentResponse>().call(call, new Callback<NotificationParentResponse>() {
            @Override
            public void onResponse(Call<NotificationParentResponse> call, Response<NotificationParentResponse> response) {
                NotificationParentResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    data.postValue(Resource.serverError("", null));
                } else if ("1".equals(body.getStatus())) {
                    data.postValue(Resource.success(body));
                } else {
                    data.postValue(Resource.failed(body.getMessage(), body));
                }
            }

            @Override
            public void onFailure(Call<NotificationParentResponse> call, Throwable t) {
                LogManager.printStackTrace(t);
                data.postValue(Resource.serverError("", null));
            }
        });
        return data;
    }

    /**
     * The number of unread notifications, handed to the listener; null when it could not be had.
     */
    public void getNotifCount(String userId, String token, final NotificationCountListener listener) {
        Call<NotificationCountResponse> call = ApiServiceManager.getNotifCount(userId, token);
        new WebServiceCallBack<NotificationCountResponse>().call(call, new Callback<NotificationCountResponse>() {
            @Override
            public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                NotificationCountResponse body = response.body();
                if (listener != null) {
                    listener.onNotificationCountReceived(response.isSuccessful() && body != null
                            && "1".equals(body.getStatus()) ? body : null);
                }
            }

            @Override
            public void onFailure(Call<NotificationCountResponse> call, Throwable t) {
                LogManager.printStackTrace(t);
                if (listener != null) {
                    listener.onNotificationCountReceived(null);
                }
            }
        });
    }

    /**
     * Marks the notification read for the user. The listener hears onUpdateNotificationSuccess
     * with the notification's id, onUpdateNotificationFailed when the server refuses, or
     * onServerError when there is no usable answer.
     */
    public void updateNotification(String userId, final String notificationId, final UpdateNotificationListener listener) {
        Call<NotificationParentResponse> call = ApiServiceManager.updateNotification(userId, notificationId);
        new WebServiceCallBack<NotificationParentResponse>().call(call, new Callback<NotificationParentResponse>() {
            @Override
            public void onResponse(Call<NotificationParentResponse> call, Response<NotificationParentResponse> response) {
                NotificationParentResponse body = response.body();
                if (listener == null) {
                    return;
                }
                if (!response.isSuccessful() || body == null) {
                    listener.onServerError();
                } else if ("1".equals(body.getStatus())) {
                    listener.onUpdateNotificationSuccess(notificationId);
                } else {
                    listener.onUpdateNotificationFailed();
                }
            }

            @Override
            public void onFailure(Call<NotificationParentResponse> call, Throwable t) {
                LogManager.printStackTrace(t);
                if (listener != null) {
                    listener.onServerError();
                }
            }
        });
    }

    /**
     * Tells the server this device's push token (route save_notification_id). Fire and forget: the
     * answer is only logged.
     */
    public void saveFCMTokenToServer(String deviceId, String fcmToken) {
        ApiServiceManager.saveFCMTokenToServer(deviceId, fcmToken)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<GenericResponse<String>>() {
                    @Override
                    public void onSuccess(GenericResponse<String> response) {
                        LogManager.d(TAG, "Push token sent, status " + (response != null ? response.getStatus() : null));
                    }

                    @Override
                    public void onError(Throwable error) {
                        LogManager.printStackTrace(error);
                    }
                });
    }
}
