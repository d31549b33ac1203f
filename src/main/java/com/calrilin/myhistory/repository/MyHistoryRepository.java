/*
 * Sends viewing history, course progress and click events to the server through ApiServiceManager.
 * Most calls return LiveData that is first set to a loading Resource and is then replaced by
 * success, failed or serverError when the reply arrives. Launches are queued as
 * UpdateHistoryEntity rows in AppDatabase, and each insert asks SyncAdapter for a sync.
 * updateHistoryOnServer requeues requests whenever sending fails, and when isOffLineSync is set it
 * deletes the rows it delivered. One shared instance comes from getInstance, and its string fields
 * keep the last data string returned, which later calls reuse as the payload of their loading and
 * error states.
 */
package com.calrilin.myhistory.repository;

import android.content.ContentResolver;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.UpdateHistoryEntity;
import com.calrilin.home.model.MedipediaClickStream;
import com.calrilin.home.model.NotificationClickStream;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.OnCourseComplete;
import com.calrilin.myhistory.model.UpdateHistoryRequest;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.sync.AuthenticatorService;
import com.calrilin.sync.SyncAdapter;
import com.calrilin.utils.LogManager;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.schedulers.Schedulers;

public class MyHistoryRepository {

    private static MyHistoryRepository sInstance;
    /**
     * deleteObj holds the last non-null data string from the delete-all and history-update calls,
     * updatePDFComplete the one from the downloadable-resource and course-complete calls; both
     * start empty.
     */
    private String deleteObj = "", updatePDFComplete = "";
    /**
     * Both click-stream objects are replaced by a new instance on every call that sends one.
     */
    private NotificationClickStream notificationClickStream;
    private MedipediaClickStream medipediaClickStream;
    /**
     * Last data from a click-stream reply; it is assigned even when the reply's data is null.
     */
    private String medipediaClickStreamRes ="";
    private GenericResponse bandwidthResponse;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private MyHistoryRepository() {
    }


    /**
     * Clears the stored update-history rows that were sent; a later launch stored meanwhile stays.
     */
    private void deleteSentUpdateHistoryFromDB(List<UpdateHistoryRequest> sentList) {
        // One DAO delete per sent request, matched on that request's video ID and launch time.
        for (UpdateHistoryRequest request : sentList) {
            AppDatabase.getAppDatabase().updateHistoryDao().deleteSent(request.getVideoID(), request.getLaunchTime());
        }
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the
     * history-update callback also reaches the row deletion through it.
     */
    public static MyHistoryRepository getInstance() {
        if (sInstance == null)
            sInstance = new MyHistoryRepository();
        return sInstance;
    }

    /**
     * Puts each request of an unsent batch back into the local queue, one row and one sync request
     * per item. A null or empty list does nothing, and an exception on any item is logged and
     * skips the items after it.
     */
    private void updateHistoryIfAPIFailed(List<UpdateHistoryRequest> requestList) {
        try {
            if (requestList != null && !requestList.isEmpty()) {
                for (UpdateHistoryRequest request: requestList) {
                    updateHistoryInDatbase(request.getVideoID(), request.getLaunchTime());
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * Returns LiveData already set to loading and replaces it from the callback. A status of "1"
     * gives success, and otherwise an error code of "0" gives failed. A transport failure, HTTP
     * error, null body or null data gives serverError.
     */
    public LiveData<Resource<String>> deleteAllHistoryDetail(String token,String route) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(deleteObj));
        Call<GenericResponse<String>> call = ApiServiceManager.deleteAllHistoryDetail(token,route);
        WebServiceCallBack<GenericResponse<String>> serviceCallBack = new WebServiceCallBack<>();
        serviceCallBack.call(call, new Callback<GenericResponse<String>>() {
            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                data.setValue(Resource.serverError("", deleteObj));
            }

            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.isSuccessful()) {
                    GenericResponse<String> myResponse = response.body();
                    if (myResponse != null) {
                        String responseData = myResponse.getData();
                        if (responseData != null) {
                            // Stored before the status is checked, so a non-success reply with
                            // data still changes the payload later calls start from.
                            deleteObj = responseData;
                            if (myResponse.getStatus().equalsIgnoreCase("1")) {
                                data.setValue(Resource.success(deleteObj));
                            } else if (myResponse.getError().equalsIgnoreCase("0")) {
                                data.setValue(Resource.failed("", deleteObj));
                            }
                        } else {
                            data.setValue(Resource.serverError("", deleteObj));
                        }
                    } else {
                        data.setValue(Resource.serverError("", deleteObj));
                    }
                } else {
                    data.setValue(Resource.serverError("", deleteObj));
                }
            }
        });
        return data;
    }

    /**
     * Uses the same status handling as deleteAllHistoryDetail, but keeps its result in
     * updatePDFComplete, which updateCourseCompleteOnServer also writes.
     */
    public LiveData<Resource<String>> downloadableResourceOnServer(String token, String videoId) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(updatePDFComplete));
        Call<GenericResponse<String>> call = ApiServiceManager.downloadableResourceOnServer(token, videoId);
        WebServiceCallBack<GenericResponse<String>> serviceCallBack = new WebServiceCallBack<>();
        serviceCallBack.call(call, new Callback<GenericResponse<String>>() {
            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                data.setValue(Resource.serverError("", updatePDFComplete));
            }

            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.isSuccessful()) {
                    GenericResponse<String> myResponse = response.body();
                    if (myResponse != null) {
                        String responseData = myResponse.getData();
                        if (responseData != null) {
                            updatePDFComplete = responseData;
                            if (myResponse.getStatus().equalsIgnoreCase("1")) {
                                data.setValue(Resource.success(updatePDFComplete));
                            } else if (myResponse.getError().equalsIgnoreCase("0")) {
                                data.setValue(Resource.failed("", updatePDFComplete));
                            }
                        } else {
                            data.setValue(Resource.serverError("", updatePDFComplete));
                        }
                    } else {
                        data.setValue(Resource.serverError("", updatePDFComplete));
                    }
                } else {
                    data.setValue(Resource.serverError("", updatePDFComplete));
                }
            }
        });
        return data;
    }

    /**
     * With a non-null OnCourseComplete, results go to courseComplete or courseCompleteError
     * instead of the LiveData, which then keeps its loading value. With null, results are set on
     * the LiveData as in the other calls.
     */
    public LiveData<Resource<String>> updateCourseCompleteOnServer(String token, String mid, String videoId, String progress, String cookies, final OnCourseComplete onCourseComplete) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(updatePDFComplete));
        Call<GenericResponse<String>> call = ApiServiceManager.updateCourseCompleteOnServer(token, mid, videoId, progress, cookies);
        WebServiceCallBack<GenericResponse<String>> serviceCallBack = new WebServiceCallBack<>();
        serviceCallBack.call(call, new Callback<GenericResponse<String>>() {
            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                if (onCourseComplete != null) {
                    onCourseComplete.courseCompleteError();
                } else {
                    data.setValue(Resource.serverError("", updatePDFComplete));
                }
            }

            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.isSuccessful()) {
                    GenericResponse<String> myResponse = response.body();
                    if (myResponse != null) {
                        String responseData = myResponse.getData();
                        if (responseData != null) {
                            updatePDFComplete = responseData;
                            if (myResponse.getStatus().equalsIgnoreCase("1")) {
                                if (onCourseComplete != null) {
                                    onCourseComplete.courseComplete();
                                } else {
                                    data.setValue(Resource.success(updatePDFComplete));
                                }
                            } else if (myResponse.getError().equalsIgnoreCase("0")) {
                                if (onCourseComplete != null) {
                                    onCourseComplete.courseCompleteError();
                                } else {
                                    data.setValue(Resource.failed("", updatePDFComplete));
                                }
                            }
                        } else {
                            if (onCourseComplete != null) {
                                onCourseComplete.courseCompleteError();
                            } else {
                                data.setValue(Resource.serverError("", updatePDFComplete));
                            }
                        }
                    } else {
                        if (onCourseComplete != null) {
                            onCourseComplete.courseCompleteError();
                        } else {
                            data.setValue(Resource.serverError("", updatePDFComplete));
                        }
                    }
                } else {
                    if (onCourseComplete != null) {
                        onCourseComplete.courseCompleteError();
                    } else {
                        data.setValue(Resource.serverError("", updatePDFComplete));
                    }
                }
            }
        });
        return data;
    }

    /**
     * Returns the queued rows the DAO reports as unsynced; the list is returned directly, so the
     * query runs on the caller's thread.
     */
    public List<UpdateHistoryEntity> getAllUnSyncData() {
        return AppDatabase.getAppDatabase().updateHistoryDao().getAllUnSyncedDownloads();
    }

    public LiveData<Resource<List<RecomendedVideoResponse>>> getMyHistoryDetail(String token,String route) {
        final MutableLiveData<Resource<List<RecomendedVideoResponse>>> data = new MutableLiveData<>();
        // One list object is emitted with loading and reused for the final value. It is refilled
        // from the reply on success and emptied before each failed or serverError value, so those
        // carry no entries.
        final List<RecomendedVideoResponse> historyList = new ArrayList<>();
        data.setValue(Resource.loading(historyList));
        Call<GenericResponse<List<RecomendedVideoResponse>>> call = ApiServiceManager.getMyHistoryDetail(token,route);
        WebServiceCallBack<GenericResponse<List<RecomendedVideoResponse>>> serviceCallBack = new WebServiceCallBack<>();
        serviceCallBack.call(call, new Callback<GenericResponse<List<RecomendedVideoResponse>>>() {
            @Override
            public void onFailure(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Throwable t) {
                historyList.clear();
                data.setValue(Resource.serverError("", historyList));
            }

            @Override
            public void onResponse(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Response<GenericResponse<List<RecomendedVideoResponse>>> response) {
                if (response.isSuccessful()) {
                    GenericResponse<List<RecomendedVideoResponse>> myResponse = response.body();
                    if (myResponse != null) {
                        List<RecomendedVideoResponse> responseData = myResponse.getData();
                        if (responseData != null) {
                            historyList.clear();
                            historyList.addAll(responseData);
                            // The data is copied in before the status is checked, so a reply with
                            // data but a status other than "1" empties the list again and reports
                            // failed; null data also gives failed, not serverError.
                            if (myResponse.getStatus().equalsIgnoreCase("1")) {
                                data.setValue(Resource.success(historyList));
                            } else {
                                historyList.clear();
                                data.setValue(Resource.failed("", historyList));
                            }
                        } else {
                            historyList.clear();
                            data.setValue(Resource.failed("", historyList));
                        }
                    } else {
                        historyList.clear();
                        data.setValue(Resource.serverError("", historyList));
                    }
                } else {
                    historyList.clear();
                    data.setValue(Resource.serverError("", historyList));
                }
            }
        });
        return data;
    }

    /**
     * Builds a new NotificationClickStream from the arguments and sends it on a new thread; both
     * subscriber callbacks are empty, and the returned LiveData is created without a value.
     */
    public LiveData<Resource<String>> updateClickNotificationData(String nId, String userId, String nDateTime, String nRead, String nSubject, String nDescription, String nUrl) {

        notificationClickStream = new NotificationClickStream();
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();

        notificationClickStream.setNotificationId(nId);
        notificationClickStream.setUserid(userId);
        notificationClickStream.setNotificationDateTime(nDateTime);
        notificationClickStream.setNotificationRead(nRead);
        notificationClickStream.setNotificationSubject(nSubject);
        notificationClickStream.setNotificationDescription(nDescription);
        notificationClickStream.setNotificationUrl(nUrl);

        ApiServiceManager.updateClickStreamNotificationData(notificationClickStream)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SingleSubscriber<GenericResponse>() {
                    @Override
                    public void onSuccess(GenericResponse myResponse) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
        return data;
    }

    /**
     * Sends one click event with the fixed event code "medipediaClick"; the returned LiveData
     * starts at loading with the last stored click-stream result.
     */
    public LiveData<Resource<String>> updateClickStreamData(String userName, String videoId, String videoTitle, String url, String source) {

        medipediaClickStream = new MedipediaClickStream();
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(medipediaClickStreamRes));

        medipediaClickStream.setEventCode("medipediaClick");
        medipediaClickStream.setUsername(userName);
        medipediaClickStream.setVideoid(videoId);
        medipediaClickStream.setVideotitle(videoTitle);
        medipediaClickStream.setUrl(url);
        medipediaClickStream.setSource(source);

        // Only subscribeOn is set, so the callbacks may run on a background thread; postValue
        // hands the value to the main thread, where setValue would throw.
        ApiServiceManager.updateClickStreamData(medipediaClickStream)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SingleSubscriber<GenericResponse>() {
                    @Override
                    public void onSuccess(GenericResponse myResponse) {

                        if (myResponse != null) {
                            // The raw GenericResponse data is cast to String; a status check that
                            // throws, for example on a null status, is logged and reported as
                            // failed.
                            String responseData = (String) myResponse.getData();
                            medipediaClickStreamRes = responseData;
                            try {
                                if (myResponse.getStatus().equalsIgnoreCase("1")) {
                                    data.postValue(Resource.success(medipediaClickStreamRes));
                                } else {
                                    data.postValue(Resource.failed("", medipediaClickStreamRes));
                                }
                            } catch (Exception e) {
                                LogManager.printStackTrace(e);
                                data.postValue(Resource.failed("", medipediaClickStreamRes));
                            }
                        } else {
                            data.postValue(Resource.failed("", medipediaClickStreamRes));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        data.postValue(Resource.failed("", medipediaClickStreamRes));
                    }
                });
        return data;
    }

    /**
     * Queues one launch locally with its boolean flag false, and asks for the sync that sends it
     * later.
     */
    public void updateHistoryInDatbase(String videoId, long launchTime) {
        // Each launch becomes a new row, so repeated launches of one video are all queued; the
        // sync is requested after the insert so the row already exists when the sync runs.
        UpdateHistoryEntity historyEntity = new UpdateHistoryEntity(videoId, launchTime, false);
        AppDatabase.getAppDatabase().updateHistoryDao().insert(historyEntity);
        SyncAdapter.requestSync(DAPApplication.getInstance());
    }

    /**
     * Sends all requests as one JSON array built by Gson; isOffLineSync decides whether the rows
     * matching the sent requests are deleted after a successful reply.
     */
    public LiveData<Resource<String>> updateHistoryOnServer(String token, String route,
                                                            String userName, final List<UpdateHistoryRequest> updateHistoryRequestList, final boolean isOffLineSync) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(deleteObj));
        Call<GenericResponse<String>> call = ApiServiceManager.updateHistoryOnServer(token, route, new Gson().toJson(updateHistoryRequestList), userName);
        WebServiceCallBack<GenericResponse<String>> serviceCallBack = new WebServiceCallBack<>();
        serviceCallBack.call(call, new Callback<GenericResponse<String>>() {
            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                try {
                    // Stores every request of the failed batch again, so a later sync can retry
                    // it.
                    updateHistoryIfAPIFailed(updateHistoryRequestList);
                    // Sync for this account under the "com.calrilin.sync" authority is
                    // cancelled once the call fails. The try block ensures an error here cannot
                    // stop the result from being posted.
                    ContentResolver.cancelSync(AuthenticatorService.getAccount(), "com.calrilin.sync");
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                data.setValue(Resource.serverError("", deleteObj));

            }

            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                try {
                    // Cancels the pending sync on any reply, before the outcome is checked; the
                    // failure branches below then requeue the requests, and each requeue requests
                    // a new sync.
                    ContentResolver.cancelSync(AuthenticatorService.getAccount(), "com.calrilin.sync");
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                if (response.isSuccessful()) {
                    GenericResponse<String> myResponse = response.body();
                    if (myResponse != null) {
                        String responseData = myResponse.getData();
                        if (responseData != null) {
                            deleteObj = responseData;
                            if (myResponse.getStatus().equalsIgnoreCase("1")) {
                                // Only an offline sync clears the rows it sent after success; rows
                                // queued meanwhile, and any on a direct update, wait for a later sync.
                                if (isOffLineSync) {
                                    MyHistoryRepository.getInstance().deleteSentUpdateHistoryFromDB(updateHistoryRequestList);
                                }
                                data.setValue(Resource.success(deleteObj));
                            } else {
                                // Every non-success reply stores the requests again, just as a
                                // transport failure does; only the Resource state differs: failed
                                // for a bad status, serverError for missing data, a missing body
                                // or an HTTP error.
                                updateHistoryIfAPIFailed(updateHistoryRequestList);
                                data.setValue(Resource.failed("", deleteObj));
                            }
                        } else {
                            updateHistoryIfAPIFailed(updateHistoryRequestList);
                            data.setValue(Resource.serverError("", deleteObj));
                        }
                    } else {
                        updateHistoryIfAPIFailed(updateHistoryRequestList);
                        data.setValue(Resource.serverError("", deleteObj));
                    }
                } else {
                    updateHistoryIfAPIFailed(updateHistoryRequestList);
                    data.setValue(Resource.serverError("", deleteObj));
                }
            }
        });
        return data;
    }
}
