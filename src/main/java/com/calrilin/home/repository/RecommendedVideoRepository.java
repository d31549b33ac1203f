/*
 * Fetches home-screen data from the backend and hands each result to the UI as a Resource, either
 * posted on a new MutableLiveData or passed to a listener. Every request follows the same path:
 * ApiServiceManager builds a Retrofit Call, WebServiceCallBack runs it, and the callback sorts the
 * reply into success, failed, serverError or internetError. That choice depends on the HTTP
 * outcome, whether a body and data are present, and the status and error strings. The single
 * shared instance keeps recent certificate, meeting, calendar, start-screen and group-info results
 * in fields, so a later request's loading or error value can carry data from an earlier one.
 * Start-screen settings go to shared preferences and the drawer menu to the local database.
 * Group-info requests keep their Call and Callback in fields so that one bad reply can be re-sent
 * once.
 */
package com.calrilin.home.repository;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.MenuEntity;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.model.ConnectWithTeamResponse;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.home.model.MainMenuItem;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.model.StartScreenResponse;
import com.calrilin.interfaces.ConnectWithTeamResponseListener;
import com.calrilin.interfaces.DynamicScreenListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This class is a repository for subsequent services
public class RecommendedVideoRepository {


    /**
     * Holds the one instance getInstance hands out. Because it is static, every field below
     * outlives the request that set it and is shared by every caller of every method.
     */
    private static RecommendedVideoRepository sInstance;

    /**
     * Last group info received with status "1". It starts null, so the first getGroupInfo emits
     * loading with null, and later failures report whatever the previous success stored.
     */
    private ConversationGroupInfo groupInfoObject = null;
    /**
     * Set whenever a start-screen reply carries data, even before its status is checked. The
     * failure paths of getStartScreenResponse hand this last stored value to the listener, and it
     * is null until some reply has carried data.
     */
    private StartScreenResponse startScreenData;
    /**
     * Set whenever a certificate reply carries data, whatever its status. Loading and every error
     * path of getCertificateData hand out this value, so they can carry the certificate from an
     * earlier call.
     */
    private DownloadCertificateResponse certificateResponse;
    /**
     * Data string of the latest meeting-status reply. It is overwritten with null when a reply has
     * no data, and it becomes the payload of the next call's loading state.
     */
    private String mUpdateMeetingObj = null;

    /**
     * Latest ICS event data. Each parsed body overwrites it, null included, so a reply without
     * data clears it.
     */
    private CalenderEventResponse mCalenderEventResponse = null;
    /**
     * Latest meeting-sync data, kept apart from the ICS event field. Each parsed body overwrites
     * it the same way, null included.
     */
    private CalenderEventResponse mScheduleMeetingSyncResponse = null;

    /**
     * Group-info request that retry() clones and re-sends. Each getGroupInfo call replaces it, so
     * only the newest request can be retried.
     */
    private Call<GenericResponse<ConversationGroupInfo>> call;
    /**
     * Callback built by getCallBack for the newest group-info request. retry() enqueues the cloned
     * call with this same instance, so the retried reply is judged by the same logic and posts to
     * the same LiveData.
     */
    private Callback<GenericResponse<ConversationGroupInfo>> callBack;
    /**
     * True once the current group-info request has been re-sent. getCallBack clears it, retry()
     * sets it, and a status "1" reply clears it again. While it is false, a bad reply triggers a
     * retry; while it is true, the failure is posted instead.
     */
    private boolean isRetryDone;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private RecommendedVideoRepository() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RecommendedVideoRepository getInstance() {
        if (sInstance == null) {
            sInstance = new RecommendedVideoRepository();
        }
        return sInstance;
    }


    /**
     * Returns a LiveData that first holds loading with an empty list and then receives one outcome
     * from the callback. Status "1" with a list gives success with the server's items, even an
     * empty list. Any other status with error "0" gives failed with an empty list. A null list
     * gives failed. A missing body, a non-2xx reply or a thrown exception gives serverError. All
     * four arguments go straight to ApiServiceManager.
     */
    public LiveData<Resource<List<RecomendedVideoResponse>>> getRecommendedVideo(String token, String type, boolean isScormOpen, boolean isPeriodicApiCallRequired) {
        MutableLiveData<Resource<List<RecomendedVideoResponse>>> resource = new MutableLiveData<>();
        // The same list object is passed to loading and to every later result, and it is cleared
        // or refilled before each post.
        List<RecomendedVideoResponse> allRecomendedVideoResponse = new ArrayList<>();
        // Set before the request is sent, so the returned LiveData always has a value when the
        // caller receives it.
        resource.setValue(Resource.loading(allRecomendedVideoResponse));
        Call<GenericResponse<List<RecomendedVideoResponse>>> call = ApiServiceManager.getRecomendedVideo(token, type, isScormOpen, isPeriodicApiCallRequired);
        new WebServiceCallBack<GenericResponse<List<RecomendedVideoResponse>>>().call(call, new Callback<GenericResponse<List<RecomendedVideoResponse>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Response<GenericResponse<List<RecomendedVideoResponse>>> response) {
                try {
                    // A non-2xx HTTP reply skips parsing entirely and posts serverError.
                    if (response.isSuccessful()) {
                        GenericResponse<List<RecomendedVideoResponse>> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            List<RecomendedVideoResponse> tempMetOriginVideoList = tempGenerResponse.getData();
                            if (tempMetOriginVideoList != null) {
                                // Clearing before addAll makes the list hold exactly the server's
                                // items; for example, 3 items in the reply give a list of 3.
                                allRecomendedVideoResponse.clear();
                                allRecomendedVideoResponse.addAll(tempMetOriginVideoList);
                                String status = tempGenerResponse.getStatus();
                                // The status is read only once the data is known to be non-null. A
                                // null status string throws here and lands in the catch as
                                // serverError.
                                if (status.equalsIgnoreCase("1")) {
                                    resource.setValue(Resource.success(allRecomendedVideoResponse));
                                } else if (tempGenerResponse.getError().equalsIgnoreCase("0")) {
                                    allRecomendedVideoResponse.clear();
                                    resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                                }

                            } else {

                                // Body present but data null: this is reported as failed, not
                                // serverError.
                                allRecomendedVideoResponse.clear();
                                resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                            }

                        } else {
                            // A successful HTTP reply with no body counts as serverError.
                            resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                        }
                    } else {
                        resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply is logged and reported as serverError
                    // with the list as it stood. If the throw came after addAll, as with a null
                    // status, the list still holds the server's items.
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", allRecomendedVideoResponse));

                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Throwable e) {
                allRecomendedVideoResponse.clear();
                // Unknown host, socket errors and timeouts become internetError with no data.
                // SocketTimeoutException is listed separately because it does not extend
                // SocketException. Any other throwable gives serverError with the emptied list.
                if (e != null && (e instanceof UnknownHostException || e instanceof SocketException || e instanceof SocketTimeoutException)) {
                    resource.setValue(Resource.internetError());
                } else {
                    resource.setValue(Resource.serverError("", allRecomendedVideoResponse));

                }

            }
        });
        // Returned at once; the outcome arrives later on this same object.
        return resource;
    }

    /**
     * Same parsing and outcomes as getRecommendedVideo, with one difference: every transport
     * failure, including a lost connection, is reported as serverError, never internetError.
     */
    public LiveData<Resource<List<RecomendedVideoResponse>>> getWatchLaterList(String token, String route) {
        MutableLiveData<Resource<List<RecomendedVideoResponse>>> resource = new MutableLiveData<>();
        List<RecomendedVideoResponse> allRecomendedVideoResponse = new ArrayList<>();
        resource.setValue(Resource.loading(allRecomendedVideoResponse));
        Call<GenericResponse<List<RecomendedVideoResponse>>> call = ApiServiceManager.getWatchLaterList(token, route);
        new WebServiceCallBack<GenericResponse<List<RecomendedVideoResponse>>>().call(call, new Callback<GenericResponse<List<RecomendedVideoResponse>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Response<GenericResponse<List<RecomendedVideoResponse>>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<List<RecomendedVideoResponse>> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            List<RecomendedVideoResponse> tempMetOriginVideoList = tempGenerResponse.getData();
                            if (tempMetOriginVideoList != null) {
                                allRecomendedVideoResponse.clear();
                                allRecomendedVideoResponse.addAll(tempMetOriginVideoList);
                                String status = tempGenerResponse.getStatus();
                                // Status "1" with a list, even an empty one, posts success with
                                // the server's items.
                                if (status.equalsIgnoreCase("1")) {
                                    resource.setValue(Resource.success(allRecomendedVideoResponse));
                                } else if (tempGenerResponse.getError().equalsIgnoreCase("0")) {
                                    allRecomendedVideoResponse.clear();
                                    resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                                }

                            } else {
                                allRecomendedVideoResponse.clear();
                                resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                            }

                        } else {
                            resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                        }
                    } else {
                        resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", allRecomendedVideoResponse));

                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Throwable e) {
                // Every transport failure gives serverError with the emptied list.
                allRecomendedVideoResponse.clear();
                resource.setValue(Resource.serverError("", allRecomendedVideoResponse));

            }
        });
        return resource;
    }


    /**
     * Fetches the drawer menu and, on status "1", writes it to the local database before posting
     * success. Unlike the video lists, a null or empty menu list is treated as serverError rather
     * than failed, and every transport failure is serverError.
     */
    public LiveData<Resource<List<MainMenuItem>>> getDrawerMenu(String userToken, String route) {
        MutableLiveData<Resource<List<MainMenuItem>>> resource = new MutableLiveData<>();
        List<MainMenuItem> allMenuItems = new ArrayList<>();
        resource.setValue(Resource.loading(allMenuItems));
        Call<GenericResponse<List<MainMenuItem>>> call = ApiServiceManager.getDrawerMenu(userToken, route);
        new WebServiceCallBack<GenericResponse<List<MainMenuItem>>>().call(call, new Callback<GenericResponse<List<MainMenuItem>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<MainMenuItem>>> call, Response<GenericResponse<List<MainMenuItem>>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<List<MainMenuItem>> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            List<MainMenuItem> tempMenuparentList = tempGenerResponse.getData();
                            // At least one item is required. A status "1" reply with an empty list
                            // goes to the else branch and posts serverError.
                            if (tempMenuparentList != null && !tempMenuparentList.isEmpty()) {
                                allMenuItems.clear();
                                allMenuItems.addAll(tempMenuparentList);
                                String status = tempGenerResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    // The whole list is wrapped in one MenuEntity and handed to
                                    // the menu DAO's insertAll. If that throws, the catch below
                                    // reports serverError even though the server reply was valid,
                                    // and success is never posted.
                                    MenuEntity menuEntity = new MenuEntity();
                                    menuEntity.setMainMenuItems(allMenuItems);
                                    AppDatabase.getAppDatabase().getMenuDao().insertAll(menuEntity);
                                    resource.setValue(Resource.success(allMenuItems));
                                } else if (tempGenerResponse.getError().equalsIgnoreCase("0")) {
                                    allMenuItems.clear();
                                    resource.setValue(Resource.failed("", allMenuItems));
                                }

                            } else {
                                allMenuItems.clear();
                                // A null or empty menu list is reported as serverError here, where
                                // the video-list methods use failed.
                                resource.setValue(Resource.serverError("", allMenuItems));
                            }

                        } else {
                            resource.setValue(Resource.serverError("", allMenuItems));
                        }
                    } else {
                        resource.setValue(Resource.serverError("", allMenuItems));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", allMenuItems));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<MainMenuItem>>> call, Throwable e) {
                allMenuItems.clear();
                // Transport failures of every kind give serverError with the emptied list.
                resource.setValue(Resource.serverError("", allMenuItems));

            }
        });
        return resource;
    }

    /**
     * Same outcomes as getRecommendedVideo, including internetError for unknown host, socket and
     * timeout failures. The type, processId and categoryId arguments only shape the request that
     * ApiServiceManager builds.
     */
    public LiveData<Resource<List<RecomendedVideoResponse>>> getCourseForMedipedia(String userToken, String type, String processId, String categoryId) {
        MutableLiveData<Resource<List<RecomendedVideoResponse>>> resource = new MutableLiveData<>();
        List<RecomendedVideoResponse> allRecomendedVideoResponse = new ArrayList<>();
        resource.setValue(Resource.loading(allRecomendedVideoResponse));
        Call<GenericResponse<List<RecomendedVideoResponse>>> call = ApiServiceManager.getCourseMediPedia(userToken, type, processId, categoryId);
        new WebServiceCallBack<GenericResponse<List<RecomendedVideoResponse>>>().call(call, new Callback<GenericResponse<List<RecomendedVideoResponse>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Response<GenericResponse<List<RecomendedVideoResponse>>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<List<RecomendedVideoResponse>> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            List<RecomendedVideoResponse> tempMetOriginVideoList = tempGenerResponse.getData();
                            // A null list gives failed; an empty list with status "1" is still a
                            // success.
                            if (tempMetOriginVideoList != null) {
                                allRecomendedVideoResponse.clear();
                                allRecomendedVideoResponse.addAll(tempMetOriginVideoList);
                                String status = tempGenerResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    resource.setValue(Resource.success(allRecomendedVideoResponse));
                                } else if (tempGenerResponse.getError().equalsIgnoreCase("0")) {
                                    allRecomendedVideoResponse.clear();
                                    resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                                }

                            } else {
                                allRecomendedVideoResponse.clear();
                                resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                            }

                        } else {
                            resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                        }
                    } else {
                        resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", allRecomendedVideoResponse));

                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Throwable e) {
                allRecomendedVideoResponse.clear();
                // Network-level failures become internetError and everything else becomes
                // serverError, mirroring getRecommendedVideo.
                if (e != null && (e instanceof UnknownHostException || e instanceof SocketException || e instanceof SocketTimeoutException)) {
                    resource.setValue(Resource.internetError());
                } else {
                    resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                }

            }
        });
        return resource;
    }

    /**
     * Same flow as getWatchLaterList, except that an empty list counts as missing data: status "1"
     * with an empty list posts failed, not success. Transport failures are always serverError.
     */
    public LiveData<Resource<List<RecomendedVideoResponse>>> getCourseByProcessId(String userToken, String route, String processId, String categoryId) {
        MutableLiveData<Resource<List<RecomendedVideoResponse>>> resource = new MutableLiveData<>();
        List<RecomendedVideoResponse> allRecomendedVideoResponse = new ArrayList<>();
        resource.setValue(Resource.loading(allRecomendedVideoResponse));
        Call<GenericResponse<List<RecomendedVideoResponse>>> call = ApiServiceManager.getCourseByProcessId(userToken, route, processId, categoryId);
        new WebServiceCallBack<GenericResponse<List<RecomendedVideoResponse>>>().call(call, new Callback<GenericResponse<List<RecomendedVideoResponse>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Response<GenericResponse<List<RecomendedVideoResponse>>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<List<RecomendedVideoResponse>> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            List<RecomendedVideoResponse> tempMetOriginVideoList = tempGenerResponse.getData();
                            // The empty list is rejected here; for example, a reply with no items
                            // and status "1" goes to the else branch and posts failed.
                            if (tempMetOriginVideoList != null && !tempMetOriginVideoList.isEmpty()) {
                                allRecomendedVideoResponse.clear();
                                allRecomendedVideoResponse.addAll(tempMetOriginVideoList);
                                String status = tempGenerResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    resource.setValue(Resource.success(allRecomendedVideoResponse));
                                } else if (tempGenerResponse.getError().equalsIgnoreCase("0")) {
                                    allRecomendedVideoResponse.clear();
                                    resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                                }

                            } else {
                                allRecomendedVideoResponse.clear();
                                resource.setValue(Resource.failed("", allRecomendedVideoResponse));
                            }

                        } else {
                            resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                        }
                    } else {
                        resource.setValue(Resource.serverError("", allRecomendedVideoResponse));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", allRecomendedVideoResponse));

                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<RecomendedVideoResponse>>> call, Throwable e) {
                allRecomendedVideoResponse.clear();
                // No internetError here: every transport failure gives serverError.
                resource.setValue(Resource.serverError("", allRecomendedVideoResponse));

            }
        });
        return resource;
    }

    /**
     * Posts loading carrying the certificate from an earlier call, null on the first, then one
     * outcome. Unlike the list methods, the branch after "1" tests status "0" directly instead of
     * the error string. Every non-success path hands out the stored certificateResponse rather
     * than an empty value, so a failed request can still carry the last certificate received.
     */
    public LiveData<Resource<DownloadCertificateResponse>> getCertificateData(String token, String videoId, String isoCode) {
        MutableLiveData<Resource<DownloadCertificateResponse>> resource = new MutableLiveData<>();
        // Loading carries the stored certificate, which stays null until some reply has included
        // one.
        resource.setValue(Resource.loading(certificateResponse));
        Call<GenericResponse<DownloadCertificateResponse>> call = ApiServiceManager.getCertificateData(token, videoId, isoCode);
        new WebServiceCallBack<GenericResponse<DownloadCertificateResponse>>().call(call, new Callback<GenericResponse<DownloadCertificateResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<DownloadCertificateResponse>> call, Response<GenericResponse<DownloadCertificateResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<DownloadCertificateResponse> genericResponse = response.body();
                        if (genericResponse != null) {
                            DownloadCertificateResponse responseObject = genericResponse.getData();
                            if (responseObject != null) {
                                // Stored before the status check, so a status "0" reply with data
                                // also replaces the shared certificate.
                                certificateResponse = responseObject;
                                String status = genericResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    resource.setValue(Resource.success(certificateResponse));
                                } else if (status.equalsIgnoreCase("0")) {
                                    resource.setValue(Resource.failed("", certificateResponse));
                                }

                            } else {
                                // A reply without data is failed, and it carries the previous
                                // certificate, not null.
                                resource.setValue(Resource.failed("", certificateResponse));
                            }

                        } else {
                            resource.setValue(Resource.serverError("", certificateResponse));
                        }
                    } else {
                        resource.setValue(Resource.serverError("", certificateResponse));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", certificateResponse));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<DownloadCertificateResponse>> call, Throwable t) {
                // Transport failures of every kind give serverError with the stored certificate.
                resource.setValue(Resource.serverError("", certificateResponse));
            }
        });
        return resource;
    }

    //Schedule my meeting
    public LiveData<Resource<String>> updateMeetingStatus(String mToken, String mVideoId, String mStartDate, String mActionType) {
        // Sends a meeting-status change and posts the data string the server returns. The raw
        // GenericResponse has its data cast to String; a non-string value makes the cast throw,
        // and the catch turns that into serverError. Loading carries the string left by the
        // previous call.
        MutableLiveData<Resource<String>> resource = new MutableLiveData<>();
        resource.setValue(Resource.loading(mUpdateMeetingObj));
        Call<GenericResponse> call = ApiServiceManager.updateMeetingStatus(mToken, mVideoId, mStartDate, mActionType);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            // Overwrites the shared string before the null check. A reply without
                            // data therefore leaves it null, both for this result and for the next
                            // call's loading value.
                            mUpdateMeetingObj = (String) tempGenerResponse.getData();
                            if (mUpdateMeetingObj != null) {
                                String status = tempGenerResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    resource.setValue(Resource.success(mUpdateMeetingObj));
                                } else if (tempGenerResponse.getError().equalsIgnoreCase("0")) {
                                    resource.setValue(Resource.failed("", mUpdateMeetingObj));
                                }

                            } else {
                                resource.setValue(Resource.failed("", mUpdateMeetingObj));
                            }

                        } else {
                            resource.setValue(Resource.serverError("", mUpdateMeetingObj));
                        }
                    } else {
                        resource.setValue(Resource.serverError("", mUpdateMeetingObj));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    resource.setValue(Resource.serverError("", mUpdateMeetingObj));

                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable e) {
                // Any transport failure gives serverError carrying the last stored string.
                resource.setValue(Resource.serverError("", mUpdateMeetingObj));

            }
        });
        return resource;
    }

    //Get ICS Calender invites
    public LiveData<Resource<CalenderEventResponse>> getICSEvent(String mUserToken, String mVideoId, String mUserName, String mActivityId, String mPlan, final String mClickedFrom, final String mIsoCode, final OnICSDataListener onICSDataListener) {
        // Requests calendar invite data and reports every outcome through onICSDataListener; the
        // returned LiveData is only ever set to loading. Status "1" gives success. Status "0" or
        // null data gives failed. A missing body, a non-2xx reply, an exception or a transport
        // failure gives serverError. With a null listener the outcome is not reported anywhere.
        final MutableLiveData<Resource<CalenderEventResponse>> resource = new MutableLiveData<>();
        resource.setValue(Resource.loading(mCalenderEventResponse));
        Call<GenericResponse<CalenderEventResponse>> call = ApiServiceManager.getICSEvent(mUserToken, mVideoId, mUserName, mActivityId, mPlan, mClickedFrom, mIsoCode);
        new WebServiceCallBack<GenericResponse<CalenderEventResponse>>().call(call, new Callback<GenericResponse<CalenderEventResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<CalenderEventResponse>> call, Response<GenericResponse<CalenderEventResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<CalenderEventResponse> genericResponse = response.body();
                        if (genericResponse != null) {
                            CalenderEventResponse responseObject = genericResponse.getData();
                            // Assigned before the null check, so a reply without data clears the
                            // stored event.
                            mCalenderEventResponse = responseObject;
                            if (mCalenderEventResponse != null) {
                                String status = genericResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    if (onICSDataListener != null) {
                                        onICSDataListener.onDataReceived(Resource.success(mCalenderEventResponse));
                                    }
                                } else if (status.equalsIgnoreCase("0")) {
                                    if (onICSDataListener != null) {
                                        onICSDataListener.onDataReceived(Resource.failed("", mCalenderEventResponse));
                                    }
                                }

                            } else {
                                if (onICSDataListener != null) {
                                    onICSDataListener.onDataReceived(Resource.failed("", mCalenderEventResponse));
                                }
                            }

                        } else {
                            if (onICSDataListener != null) {
                                onICSDataListener.onDataReceived(Resource.serverError("", mCalenderEventResponse));
                            }
                        }
                    } else {
                        if (onICSDataListener != null) {
                            onICSDataListener.onDataReceived(Resource.serverError("", mCalenderEventResponse));
                        }
                    }
                } catch (Exception e) {
                    // Catches exceptions from reading the reply, such as a null status. If the
                    // listener itself threw during an earlier call in this method, it is called a
                    // second time here with serverError.
                    if (onICSDataListener != null) {
                        onICSDataListener.onDataReceived(Resource.serverError("", mCalenderEventResponse));
                    }
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<CalenderEventResponse>> call, Throwable t) {
                if (onICSDataListener != null) {
                    // Network and other transport failures are all serverError, carrying whatever
                    // event data was stored last.
                    onICSDataListener.onDataReceived(Resource.serverError("", mCalenderEventResponse));
                }
            }
        });

        // Only the loading value ever reaches this LiveData; results travel through the listener.
        return resource;
    }

    //Sync meeting with calender
    public LiveData<Resource<CalenderEventResponse>> getScheduleMyTeamMeeting(String mUserToken, String mMeetingId, String mUserName, final OnICSDataListener onICSDataListener) {
        // Same reporting scheme as getICSEvent, but for syncing a team meeting. It uses
        // mScheduleMeetingSyncResponse as its own stored result, so it never changes the ICS event
        // field. Outcomes go only to the listener.
        final MutableLiveData<Resource<CalenderEventResponse>> resource = new MutableLiveData<>();
        resource.setValue(Resource.loading(mScheduleMeetingSyncResponse));
        Call<GenericResponse<CalenderEventResponse>> call = ApiServiceManager.getScheduleMyTeamMeeting(mUserToken, mMeetingId, mUserName);
        new WebServiceCallBack<GenericResponse<CalenderEventResponse>>().call(call, new Callback<GenericResponse<CalenderEventResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<CalenderEventResponse>> call, Response<GenericResponse<CalenderEventResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<CalenderEventResponse> genericResponse = response.body();
                        if (genericResponse != null) {
                            CalenderEventResponse responseObject = genericResponse.getData();
                            // Overwritten with each parsed body's data, null included, before the
                            // null check.
                            mScheduleMeetingSyncResponse = responseObject;
                            if (mScheduleMeetingSyncResponse != null) {
                                String status = genericResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    if (onICSDataListener != null) {
                                        onICSDataListener.onDataReceived(Resource.success(mScheduleMeetingSyncResponse));
                                    }
                                } else if (status.equalsIgnoreCase("0")) {
                                    if (onICSDataListener != null) {
                                        onICSDataListener.onDataReceived(Resource.failed("", mScheduleMeetingSyncResponse));
                                    }
                                }

                            } else {
                                if (onICSDataListener != null) {
                                    onICSDataListener.onDataReceived(Resource.failed("", mScheduleMeetingSyncResponse));
                                }
                            }

                        } else {
                            if (onICSDataListener != null) {
                                onICSDataListener.onDataReceived(Resource.serverError("", mScheduleMeetingSyncResponse));
                            }
                        }
                    } else {
                        if (onICSDataListener != null) {
                            onICSDataListener.onDataReceived(Resource.serverError("", mScheduleMeetingSyncResponse));
                        }
                    }
                } catch (Exception e) {
                    // As in getICSEvent, an exception thrown by the listener's success call leads
                    // to a second call with serverError.
                    if (onICSDataListener != null) {
                        onICSDataListener.onDataReceived(Resource.serverError("", mScheduleMeetingSyncResponse));
                    }
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<CalenderEventResponse>> call, Throwable t) {
                if (onICSDataListener != null) {
                    onICSDataListener.onDataReceived(Resource.serverError("", mScheduleMeetingSyncResponse));
                }
            }
        });

        return resource;
    }


    /**
     * Fetches start-screen configuration, saves its flags and settings to shared preferences, and
     * refreshes the profile image in the given views when the saved login UI is "new". It then
     * reports to dynamicScreenListener, along with the caller's dynamicScreenFlag, and returns
     * nothing. The listener is called without a null check, and it is not called at all for a
     * status other than "1" or "0".
     */
    public void getStartScreenResponse(String token, String countryCode, String channelCode, String isoCode, final DynamicScreenListener dynamicScreenListener, final String dynamicScreenFlag, final TextView userName, final CircleImageView profileImg) {
        Call<GenericResponse<StartScreenResponse>> call = ApiServiceManager.getStartScreenResponse(token, countryCode, channelCode, isoCode);
        new WebServiceCallBack<GenericResponse<StartScreenResponse>>().call(call, new Callback<GenericResponse<StartScreenResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<StartScreenResponse>> call, Response<GenericResponse<StartScreenResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<StartScreenResponse> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            StartScreenResponse startScreenResponse = tempGenerResponse.getData();
                            if (startScreenResponse != null) {
                                // Stored before the status check. The failure paths below pass
                                // this last stored value, which is null until a reply has carried
                                // data.
                                startScreenData = startScreenResponse;
                                String status = tempGenerResponse.getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    // Each setting is saved under its own preference key before
                                    // the listener hears of success. The first ten values come
                                    // from startScreenData itself. If getDapConfigData returns
                                    // null, the next line throws; those ten are already saved, but
                                    // the rest are skipped and the outer catch reports
                                    // serverError.
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "record_video", startScreenData.isRecordVideo());
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "upload_video", startScreenData.isUploadVideo());
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "upload_audio", startScreenData.isUploadAudio());
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "search_by_course", startScreenData.isSearchByCourse());
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "search_other_resources", startScreenData.isSearchOtherResources());
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "access_medipedia_search", startScreenData.isAccessMediPediaSearch());
                                    AppSharedPref.setInt(DAPApplication.getInstance(), "max_record_time", startScreenData.getRecordVideoMaxTime());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "max_video_upload_size", startScreenData.getMaxVideoUploadSize());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "max_audio_upload_size", startScreenData.getMaxAudioUploadSize());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "video_download_size_warning", startScreenData.getVideoDownloadWarningSize());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_chat_enabled", startScreenResponse.getDapConfigData().getChat());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "wp_chat_url", startScreenResponse.getDapConfigData().getWpChatUrl());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_wp_terms_condition", startScreenResponse.getDapConfigData().getWpIsTermsCond());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "wp_notification_url", startScreenResponse.getDapConfigData().getWp_terms_cond_url());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_workplacebar_enabled", startScreenResponse.getDapConfigData().getIsWorkplacebarEnabled());
                                    // Saved as a boolean that is true only when the config's cpwd
                                    // value equals 1; for example, 0 or 2 give false.
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "force_change_pass", startScreenResponse.getDapConfigData().getCpwd() == 1);
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_leaderboard_enabled", startScreenResponse.getDapConfigData().getIsLeaderboard());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_user_first_time_login", startScreenResponse.getDapConfigData().getUserLogInFirstTime());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_total_metcoin_enabled", startScreenResponse.getDapConfigData().getIsTotalMetcoin());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_journey", startScreenResponse.getDapConfigData().getSj());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "pref_connect_with_team", startScreenResponse.getDapConfigData().getCwm());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_tool", startScreenResponse.getDapConfigData().getSt());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "pref_qr_code", startScreenResponse.getDapConfigData().getQr());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "tools_url", startScreenResponse.getDapConfigData().getToolsUrl());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "key_is_viex", startScreenResponse.getDapConfigData().getIsViex());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "key_is_hide_audio_seekbar", startScreenResponse.getDapConfigData().getIs_disable_audio_seekbar());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "user_image", startScreenResponse.getDapConfigData().getUser_image());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "key_is_metcoine_report_url", startScreenResponse.getDapConfigData().getMetcoin_report_url());
                                    // Reads the login layout choice saved elsewhere. With the
                                    // default "" or any value other than "new", the profile image
                                    // is left alone.
                                    String mLoginUi = AppSharedPref.getString(DAPApplication.getInstance(), "login_ui", "");
                                    // Image errors are caught and ignored here, so a bad image
                                    // value never prevents the success callback below.
                                    try {
                                        if (mLoginUi.equals("new")) {
                                            // A value containing "#" is passed with userName to
                                            // AppConstants.getBitmap instead of being loaded by
                                            // Glide as a URL. An empty value falls back to
                                            // AppConstants.DEFAULT_COLOR ("#0090DA").
                                            if (!startScreenResponse.getDapConfigData().getUser_image().equals("") && !startScreenResponse.getDapConfigData().getUser_image().isEmpty()) {
                                                if (startScreenResponse.getDapConfigData().getUser_image().contains("#")) {
                                                    profileImg.setImageBitmap(AppConstants.getBitmap(userName, DAPApplication.getInstance(), startScreenResponse.getDapConfigData().getUser_image()));
                                                } else {
                                                    // Values without "#" are treated as image addresses
                                                    // and loaded by Glide into profileImg.
                                                    // DiskCacheStrategy.ALL caches both the original and
                                                    // the resized image on disk.
                                                    Glide.with(DAPApplication.getInstance()).load(startScreenResponse.getDapConfigData().getUser_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(profileImg);
                                                }
                                            } else {
                                                profileImg.setImageBitmap(AppConstants.getBitmap(userName, DAPApplication.getInstance(), AppConstants.DEFAULT_COLOR));
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                    // dynamicScreenFlag is handed back unchanged with every
                                    // outcome this method reports.
                                    dynamicScreenListener.onDynamicScreenReceive(Resource.success(startScreenData), dynamicScreenFlag);
                                } else if (status.equalsIgnoreCase("0")) {
                                    dynamicScreenListener.onDynamicScreenReceive(Resource.failed("", startScreenData), dynamicScreenFlag);
                                }

                            } else {
                                // A body without data gives serverError here, not failed as in the
                                // list methods.
                                dynamicScreenListener.onDynamicScreenReceive(Resource.serverError("", startScreenData), dynamicScreenFlag);
                            }

                        } else {
                            dynamicScreenListener.onDynamicScreenReceive(Resource.serverError("", startScreenData), dynamicScreenFlag);
                        }
                    } else {
                        dynamicScreenListener.onDynamicScreenReceive(Resource.serverError("", startScreenData), dynamicScreenFlag);
                    }
                } catch (Exception e) {
                    // Also reached if the listener throws from the success call; in that case it
                    // is called again with serverError.
                    dynamicScreenListener.onDynamicScreenReceive(Resource.serverError("", startScreenData), dynamicScreenFlag);

                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<StartScreenResponse>> call, Throwable e) {
                // Every transport failure gives serverError with the last stored start-screen
                // data.
                dynamicScreenListener.onDynamicScreenReceive(Resource.serverError("", startScreenData), dynamicScreenFlag);
            }
        });
    }

    /**
     * Fetches the team chat group for the user and saves its id globally when it is positive. The
     * listener is called only when isNeedToObserverLoader is true: first loading, then success,
     * failed or serverError. With the flag false the request still runs and the id is still saved,
     * but nothing is reported.
     */
    public void connectWithTeam(String userToken, final boolean isNeedToObserverLoader, final ConnectWithTeamResponseListener connectWithTeamResponseListener) {
        // Blank placeholder used as the payload of loading and of every failure result; the
        // server's object is used only for success.
        final ConnectWithTeamResponse tempStatusResponse = new ConnectWithTeamResponse();
        if (isNeedToObserverLoader && connectWithTeamResponseListener != null) {
            connectWithTeamResponseListener.onConnectWithTeamResponse(Resource.loading(tempStatusResponse));
        }
        Call<GenericResponse<ConnectWithTeamResponse>> call = ApiServiceManager.connectWithTeam(userToken);
        new WebServiceCallBack<GenericResponse<ConnectWithTeamResponse>>().call(call, new Callback<GenericResponse<ConnectWithTeamResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<ConnectWithTeamResponse>> call, Response<GenericResponse<ConnectWithTeamResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<ConnectWithTeamResponse> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            ConnectWithTeamResponse statusResponse = tempGenerResponse.getData();

                            // Saved for any reply with data and an id above 0, whatever the status
                            // and whether or not a listener is in use. An id of 0 or null leaves
                            // the stored global id unchanged.
                            if (statusResponse != null && statusResponse.getChGroupId() != null && statusResponse.getChGroupId() > 0) {
                                AppUtils.setGlobalChatGroupId(DAPApplication.getInstance(), statusResponse.getChGroupId());

                            }
                            // This if has no braces, so the whole if/else-if chain below belongs
                            // to it. Status "1" with null data matches neither branch and reports
                            // nothing; status "0" reports failed with the blank placeholder.
                            if (isNeedToObserverLoader)
                                if (tempGenerResponse.getStatus().equalsIgnoreCase("1") && statusResponse != null) {
                                    if (connectWithTeamResponseListener != null) {
                                        connectWithTeamResponseListener.onConnectWithTeamResponse(Resource.success(statusResponse));

                                    }
                                } else if (tempGenerResponse.getStatus().equalsIgnoreCase("0")) {
                                    if (connectWithTeamResponseListener != null) {
                                        connectWithTeamResponseListener.onConnectWithTeamResponse(Resource.failed("", tempStatusResponse));
                                    }
                                }


                        } else {
                            if (isNeedToObserverLoader)
                                if (connectWithTeamResponseListener != null) {
                                    connectWithTeamResponseListener.onConnectWithTeamResponse(Resource.serverError("", tempStatusResponse));
                                }

                        }
                    } else {
                        if (isNeedToObserverLoader)
                            if (connectWithTeamResponseListener != null) {
                                connectWithTeamResponseListener.onConnectWithTeamResponse(Resource.serverError("", tempStatusResponse));

                            }
                    }
                } catch (Exception e) {
                    // Exceptions, such as a null status string, report serverError only when the
                    // caller asked to observe.
                    if (isNeedToObserverLoader)
                        if (connectWithTeamResponseListener != null) {
                            connectWithTeamResponseListener.onConnectWithTeamResponse(Resource.serverError("", tempStatusResponse));
                        }

                    LogManager.printStackTrace(e);

                }
            }

            @Override
            public void onFailure(Call<GenericResponse<ConnectWithTeamResponse>> call, Throwable t) {
                // Every transport failure gives serverError with the blank placeholder, again only
                // when isNeedToObserverLoader is true.
                if (isNeedToObserverLoader)
                    if (connectWithTeamResponseListener != null) {
                        connectWithTeamResponseListener.onConnectWithTeamResponse(Resource.serverError("", tempStatusResponse));
                    }

            }
        });


    }

    /**
     * Requests conversation group info for a video and returns a LiveData that starts at loading
     * with the last stored group info. The Call goes into the call field and the callback from
     * getCallBack into callBack, so that one retry can re-send them. A second getGroupInfo before
     * the first finishes replaces both fields and resets the retry flag, so any later retry()
     * re-sends the newer request.
     */
    public LiveData<Resource<ConversationGroupInfo>> getGroupInfo(String userToken, String videoId, final RecomendedVideoResponse recomendedVideoResponse) {
        MutableLiveData<Resource<ConversationGroupInfo>> resource = new MutableLiveData<>();
        resource.setValue(Resource.loading(groupInfoObject));
        // Stored in the field before it is sent, because retry() reads it to clone the request.
        call = ApiServiceManager.getConversationGroupInfo(userToken, videoId);
        new WebServiceCallBack<GenericResponse<ConversationGroupInfo>>().call(call, getCallBack(resource, recomendedVideoResponse));
        return resource;
    }

    /**
     * Builds the group-info callback, stores it in callBack, and clears isRetryDone so the new
     * request gets its own single retry. On the first bad reply (status "0", null data, null body
     * or non-2xx) it calls retry() and posts nothing. On the second bad reply it posts failed or
     * serverError. Example: first reply status "0" → retry; retried reply status "1" → success.
     * Exceptions and transport failures post serverError without retrying.
     */
    private Callback<GenericResponse<ConversationGroupInfo>> getCallBack(final MutableLiveData<Resource<ConversationGroupInfo>> resource, final RecomendedVideoResponse recomendedVideoResponse) {
        isRetryDone = false;
        callBack = new Callback<GenericResponse<ConversationGroupInfo>>() {
            @Override
            public void onResponse(Call<GenericResponse<ConversationGroupInfo>> call, Response<GenericResponse<ConversationGroupInfo>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<ConversationGroupInfo> tempGenerResponse = response.body();
                        if (tempGenerResponse != null) {
                            ConversationGroupInfo responseObject = tempGenerResponse.getData();
                            if (responseObject != null) {
                                // Status "0" with data is treated as a miss: retry once, then
                                // report failed with the last stored group info.
                                if (tempGenerResponse.getStatus().equalsIgnoreCase("0")) {
                                    if (!isRetryDone) {
                                        retry();
                                    } else {
                                        resource.setValue(Resource.failed("", groupInfoObject));
                                    }
                                } else if (tempGenerResponse.getStatus().equalsIgnoreCase("1")) {
                                    // A good reply resets the shared retry flag before the result
                                    // is stored.
                                    isRetryDone = false;
                                    groupInfoObject = responseObject;
                                    // The caller's RecomendedVideoResponse is attached to the
                                    // stored group info before it is posted, so the success value
                                    // carries both.
                                    groupInfoObject.setRecomendedVideoResponse(recomendedVideoResponse);
                                    resource.setValue(Resource.success(groupInfoObject));
                                } else if (tempGenerResponse.getError().equalsIgnoreCase("0")) {
                                    resource.setValue(Resource.failed("", groupInfoObject));
                                }

                            } else {
                                // A reply whose data is null gets the same single retry before
                                // being reported as failed.
                                if (!isRetryDone) {
                                    retry();
                                } else {
                                    resource.setValue(Resource.failed("", groupInfoObject));
                                }
                            }

                        } else {
                            // A missing body or a non-2xx reply also retries once, then reports
                            // serverError.
                            if (!isRetryDone) {
                                retry();
                            } else {
                                resource.setValue(Resource.serverError("", groupInfoObject));
                            }
                        }
                    } else {
                        if (!isRetryDone) {
                            retry();
                        } else {
                            resource.setValue(Resource.serverError("", groupInfoObject));
                        }
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    // Exceptions are not retried; for example, a null status string goes straight
                    // to serverError.
                    resource.setValue(Resource.serverError("", groupInfoObject));

                }
            }

            @Override
            public void onFailure(Call<GenericResponse<ConversationGroupInfo>> call, Throwable t) {
                // Transport failures are not retried and post serverError immediately.
                resource.setValue(Resource.serverError("", groupInfoObject));
            }
        };
        return callBack;
    }

    /**
     * Marks the retry as used before sending, so the reply to the re-sent request takes the
     * reporting branches instead of retrying again. A Retrofit Call can run only once, so the
     * stored call is cloned. The clone is enqueued directly with the stored callback rather than
     * through WebServiceCallBack. If either field is null, nothing is sent and no result is
     * posted.
     */
    private void retry() {
        isRetryDone = true;
        if (call != null && callBack != null) {
            call.clone().enqueue(callBack);
        }
    }


}
