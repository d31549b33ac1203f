/*
 * Wraps the server endpoints of ApiService in static methods. Each method builds the request
 * parameters, mostly as a fresh string map holding the caller's token plus call-specific keys, and
 * returns the Call, Observable or Single the service gives back; a retrofit2 Call sends nothing
 * until the caller executes or enqueues it. Most methods first reload the shared mApiService from
 * RetrofitConfig, but a few use the field as it stands and so depend on an earlier call having set
 * it. Some values do not come from arguments, such as the ISO code read from DAPApplication or
 * fixed device strings. downloadFile stands apart: it clears old theme images from the theme
 * folder and queues a new one with the system DownloadManager.
 */
package com.calrilin.network;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.calrilin.application.DAPApplication;
import com.calrilin.apptheme.model.ThemeParentResponse;
import com.calrilin.audio.data.AudioTimeSpentResponse;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.model.ConnectWithTeamResponse;
import com.calrilin.home.model.ConsentFormResponse;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.home.model.IsoCodeResponse;
import com.calrilin.home.model.MainMenuItem;
import com.calrilin.home.model.MedipediaClickStream;
import com.calrilin.home.model.MetCoinCountResponse;
import com.calrilin.home.model.NotificationClickStream;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.model.StartScreenResponse;
import com.calrilin.login.model.ChangePasswordRequest;
import com.calrilin.login.model.LoginRequest;
import com.calrilin.login.model.LoginRequestOther;
import com.calrilin.login.model.LoginResponse;
import com.calrilin.login.model.ProfileUploadResponse;
import com.calrilin.mydownloads.model.ZipExtractionInfo;
import com.calrilin.notes.model.NoteRequest;
import com.calrilin.notes.model.Notes;
import com.calrilin.notification.model.NotificationCountResponse;
import com.calrilin.notification.model.NotificationParentResponse;
import com.calrilin.sales.model.SalesResponse;
import com.calrilin.search.model.SearchVideoResponse;
import com.calrilin.shareexpertise.model.Data;
import com.calrilin.shareexpertise.model.UploadResponse;
import com.calrilin.speedtest.SpeedTestRequest;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.LogManager;
import com.calrilin.video.model.RatingResponse;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

import retrofit2.Call;

public class ApiServiceManager {

    /**
     * Shared by every method, and most overwrite it on entry, so it holds whatever RetrofitConfig
     * returned on the last such call. saveVideo, saveVideoObservable, updateClickStreamData,
     * updateClickStreamNotificationData and saveBandwidthData read it without reloading it. If
     * none of the other methods has run yet, the field is still null and those calls throw a
     * NullPointerException.
     */
    private static ApiService mApiService;

    /**
     * Private so the class cannot be instantiated; every entry point is static.
     */
    private ApiServiceManager() {

    }

    /**
     * The request object is passed straight through as the body, and no token map is built, so
     * whatever LoginRequest holds is all that is sent.
     */
    public static Call<GenericResponse<LoginResponse>> login(LoginRequest loginRequest) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.login(loginRequest);
    }

    public static Call<GenericResponse<LoginResponse>> loginOther(LoginRequestOther loginRequestOther) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.loginOther(loginRequestOther);
    }

    /**
     * url is passed to the service apart from the map. The ISO code is read from DAPApplication
     * when the method runs rather than taken as an argument, so the value current at that moment
     * is sent.
     */
    public static Call<GenericResponse<List<MainMenuItem>>> getDrawerMenu(String token, String url) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("iso_code", DAPApplication.getInstance().getStringIsoCode());
        return mApiService.getDrawerMenu(url, map);
    }

    public static Call<GenericResponse<List<RecomendedVideoResponse>>> getRecomendedVideo(String token, String type, boolean isFromLogin, boolean isFromMCC) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        // The extra key depends on both origin and type, with type compared ignoring case.
        // isFromLogin true with type "frc" adds call_api=1, and isFromMCC true with type "MCC"
        // adds is_transcript=1. Type "MCC" with both flags false adds nothing, leaving only token
        // and type. Because && short-circuits, type is dereferenced only when a flag is true, so a
        // null type works only when both flags are false.
        if ((isFromLogin || isFromMCC) && type.equalsIgnoreCase("FRC")) {
            map.put("call_api", "1");
        } else if ((isFromLogin || isFromMCC) && type.equalsIgnoreCase("MCC")) {
            map.put("is_transcript", "1");
        }

        return mApiService.getRecomendedVideo(map);
    }

    /**
     * The video key is spelled videoID here, while other methods use videoId or vId. Keys are sent
     * exactly as written, so changing their case changes the request.
     */
    public static Call<GenericResponse<RecomendedVideoResponse>> getRecomendedVideoDetail(String token, String from, String videoId) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("from", from);
        map.put("videoID", videoId);
        return mApiService.getRecomendedVideoDetail(map);
    }

    /**
     * Both setMetcoine methods send a map holding nothing but the token, so only the service
     * method they call tells them apart.
     */
    public static Call<GenericResponse> setMetcoineFirstTime(String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.setMetcoineFirstTime(map);
    }

    public static Call<GenericResponse> setMetcoineDapAccess(String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.setMetcoineDapAccess(map);
    }

    /**
     * Unlike getDrawerMenu, the ISO code here is an argument chosen by the caller.
     * getStringResource below builds the same four keys for a different endpoint.
     */
    public static Call<GenericResponse<StartScreenResponse>> getStartScreenResponse(String token, String countryCode, String channelCode,String isoCode) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("countryCode", countryCode);
        map.put("channelCode", channelCode);
        map.put("iso_code", isoCode);
        return mApiService.getStartScreenResponse(map);
    }

    public static Call<GenericResponse<List<StringResourceModel>>> getStringResource(String token, String countryCode, String channelCode, String isoCode) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("countryCode", countryCode);
        map.put("channelCode", channelCode);
        map.put("iso_code", isoCode);
        return mApiService.getStringResource(map);
    }

    public static Call<GenericResponse<String>> updateWelcomeScreen(String token, String userName) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("username", userName);
        return mApiService.updateWelcomeScreen(map);
    }

    /**
     * Calls the same updateWelcomeScreen endpoint as the method above, adding only
     * is_wlcm_video_complete set to 1, which is what distinguishes the two requests.
     */
    public static Call<GenericResponse<String>> updateWelcomeVideo(String token, String userName) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("username", userName);
        map.put("is_wlcm_video_complete", "1");
        return mApiService.updateWelcomeScreen(map);
    }

    public static Call<GenericResponse<IsoCodeResponse>> getISOCode(String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.getISOCode(map);
    }

    public static Call<GenericResponse<ConsentFormResponse>> getConsentFormData(String userName, String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("token", token);
        return mApiService.getConsentFormData(map);
    }

    public static Call<GenericResponse<DownloadCertificateResponse>> getCertificateData(String token, String vId, final String iso_code) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vId", vId);
        map.put("iso_code", iso_code);
        return mApiService.getCertificateData(map);
    }

    public static Call<GenericResponse<ConnectWithTeamResponse>> connectWithTeam(String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.connectWithTeam(map);
    }

    /**
     * The token goes to the service as its own argument instead of a map entry, next to the
     * NoteRequest body.
     */
    public static Call<GenericResponse<String>> saveNotes(String token, NoteRequest noteRequest) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.saveNote(token, noteRequest);
    }

    public static Call<GenericResponse<Notes>> getNotes(String token, String url, String courseId) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("courseID", courseId);
        return mApiService.getNotes(url, map);
    }

    /**
     * The keyword is sent under term here, while getSearchVideoDetail sends its keyword under
     * keyword, so the two maps are not interchangeable.
     */
    public static Call<GenericResponse<List<String>>> getAutoSuggest(String token, String url, String keyword) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("term", keyword);
        return mApiService.getAutoSuggest(url, map);
    }

    /**
     * page is a string, so the caller formats the page number; route is passed apart from the map.
     */
    public static Call<GenericResponse<SearchVideoResponse>> getSearchVideoDetail(String token, String route, String page, String searchKeyWord, String searchType) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page);
        map.put("keyword", searchKeyWord);
        map.put("searchType", searchType);
        return mApiService.getSearchVideoDetail(route, map);
    }

    public static Call<GenericResponse<List<ShareExpertiseEntity>>> getShareExpertise(String token, String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.getShareExpertise(route, map);
    }

    /**
     * The caller builds the whole parameter map; nothing is added here.
     */
    public static Observable<UploadResponse> uploadVideoFilePacket(Map<String, String> map) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.uploadVideoFilePacket(map);
    }

    /**
     * Reads mApiService without reloading it, so some earlier method must have set the field;
     * uploadVideoFilePacket above, for example, does.
     */
    public static Call<GenericResponse<Data>> saveVideo(Map<String, String> map) {
        return mApiService.uploadVideo(map);
    }

    /**
     * Follows the same map and field rule as saveVideo, but returns a Single instead of a Call.
     */
    public static Single<GenericResponse<Data>> saveVideoObservable(Map<String, String> map) {
        return mApiService.uploadVideoObservable(map);
    }

    public static Call<GenericResponse<CalenderEventResponse>> getScheduleMyTeamMeeting(String token, String meetingId, String userName) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("meeting_id", meetingId);
        map.put("username", userName);
        return mApiService.getScheduleMyTeamMeeting(map);
    }

    /**
     * The caller supplies the whole map, as with uploadVideoFilePacket; the multipart profile
     * upload is uploadprofile at the end.
     */
    public static Call<ProfileUploadResponse> uploadProfileFile(Map<String, String> map) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.uploadProfileFile(map);
    }

    /**
     * httpCookie goes into the map as an ordinary entry named HTTP_COOKIE, like the other values,
     * and apiScormPool goes under api_scormpool; this method sets no header itself.
     */
    public static Call<GenericResponse<String>> updateCourseCompleteOnServer(String token, String mid, String vId, String apiScormPool, String httpCookie) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mid", mid);
        map.put("vId", vId);
        map.put("api_scormpool", apiScormPool);
        map.put("HTTP_COOKIE", httpCookie);
        return mApiService.updateCourseCompleteOnServer(map);
    }

    public static Call<GenericResponse<String>> downloadableResourceOnServer(String token, String vmid) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vmid", vmid);
        return mApiService.downloadableResourceOnServer(map);
    }


    public static Call<GenericResponse<String>> updateHistoryOnServer(String token, String route, String courseInfo, String userName) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("data", courseInfo);
        // The user name key has a capital N here, while several other methods send username.
        map.put("userName", userName);
        // route chooses where the request goes. The course info is sent under data.
        return mApiService.updateHistoryOnServer(route, map);
    }

    /**
     * Argument order is videoId first and token second, the reverse of most methods here, so
     * swapped arguments would still compile.
     */
    public static Call<GenericResponse<ZipExtractionInfo>> getPassword(String videoId, String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vId", videoId);
        return mApiService.getPassword(map);
    }

    /**
     * Like saveVideo, reads mApiService without reloading it, so an earlier call must have set the
     * field; the click-stream object is sent as the body.
     */
    public static Single<GenericResponse> updateClickStreamData(MedipediaClickStream medipediaClickStream) {
        return mApiService.updateClickStreamData(medipediaClickStream);
    }

    /**
     * Same field rule as updateClickStreamData, with a notification click-stream body.
     */
    public static Single<GenericResponse> updateClickStreamNotificationData(NotificationClickStream notificationClickStream) {
        return mApiService.updateClickStreamNotificationData(notificationClickStream);
    }

    public static Call<GenericResponse<ConversationGroupInfo>> getConversationGroupInfo(String token, String videoId) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("videoId", videoId);
        return mApiService.getConversationGroupInfo(map);
    }

    /**
     * getMyHistoryDetail, getToDo, getKAPData and getWatchLaterList build the same token-only map
     * and differ only in the service method and the route the caller passes.
     */
    public static Call<GenericResponse<List<RecomendedVideoResponse>>> getMyHistoryDetail(String token, String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.getMyHistory(route, map);
    }

    public static Call<GenericResponse<List<RecomendedVideoResponse>>> getToDo(String token, String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.getToDo(route, map);
    }

    public static Call<GenericResponse<List<RecomendedVideoResponse>>> getKAPData(String token, String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.getKAPData(route, map);
    }

    public static Call<GenericResponse<List<RecomendedVideoResponse>>> getWatchLaterList(String token, String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.getWatchLaterList(route, map);
    }

    /**
     * The keys do not all match the argument names: activity_id becomes activities_id and userName
     * becomes username.
     */
    public static Call<GenericResponse<CalenderEventResponse>> getICSEvent(String token, String videoId, String userName, String activity_id, String plan, String clicked_from, String iso_code) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("videoId", videoId);
        map.put("username", userName);
        map.put("activities_id", activity_id);
        map.put("plan", plan);
        map.put("clicked_from", clicked_from);
        map.put("iso_code", iso_code);
        return mApiService.getICSEvent(map);
    }

    /**
     * isWatchLater is a string sent as isWL and is not checked here, so the caller decides exactly
     * what value the server receives.
     */
    public static Call<GenericResponse> updateWatchLater(String token, String url, String videoId, String isWatchLater) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("vId", videoId);
        map.put("isWL", isWatchLater);
        return mApiService.updateWatchLater(url, map);
    }

    /**
     * The videoIds string travels under the singular key videoId; any joining of several ids is
     * done by the caller.
     */
    public static Call<GenericResponse> clearWatchLater(String token, String videoIds, String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("videoId", videoIds);
        return mApiService.clearWatchLater(route, map);
    }

    /**
     * The mid argument is sent under the key videoId.
     */
    public static Call<GenericResponse<AudioTimeSpentResponse>> getAudioTimeSpent(String token, String mid) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("videoId", mid);
        return mApiService.getAudioTimeSpent(map);
    }

    public static Call<GenericResponse<MetCoinCountResponse>> getUserMetCoins(String token, String userName) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("username", userName);
        return mApiService.getUserMetCoins(map);
    }

    /**
     * mid is sent as videoId and reschedule as startDate, so it is the key names, not the argument
     * names, that the server sees.
     */
    public static Call<GenericResponse> updateMeetingStatus(String token, String mid, String reschedule, String action_type) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("videoId", mid);
        map.put("startDate", reschedule);
        map.put("action_type", action_type);
        return mApiService.updateMeetingStatus(map);
    }

    public static Call<GenericResponse<RatingResponse>> saveRating(String token, String rating, String videoId, String source, String userName, String videoTitle) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("videoID", videoId);
        map.put("source", source);
        map.put("rating", rating);
        map.put("userName", userName);
        map.put("videoTitle", videoTitle);
        return mApiService.saveRating(map);
    }

    public static Call<GenericResponse> shareVideo(String token, String mid) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mid", mid);
        return mApiService.shareVideo(map);
    }

    /**
     * Reads mApiService without reloading it, like saveVideo, so an earlier method must have set
     * the field.
     */
    public static Single<GenericResponse> saveBandwidthData(SpeedTestRequest request) {
        return mApiService.saveBandwidthData(request);
    }


    /**
     * Only the route is passed; no token or ISO code is added.
     */
    public static Call<ThemeParentResponse> getTheme(String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.getTheme(route);
    }

    public static Call<GenericResponse> workPlacePostFirstTimeCall(String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.workPlacePostFirstTimeCall(map);
    }

    /**
     * Sends no token: the device id, and the FCM token under notification_id, are the only values.
     */
    public static Single<GenericResponse<String>> saveFCMTokenToServer(String deviceId, String fcmToken) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("notification_id", fcmToken);
        return mApiService.saveFCMTokenToServer(map);
    }

    /**
     * The map holds only the fixed device_type value android, so every call sends the same
     * request.
     */
    public static Call<GenericResponse> getAppUpdate() {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("device_type", "android");
        return mApiService.getAppUpdate(map);
    }

    public static Call<GenericResponse> logout(String token, String userName) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("userName", userName);
        return mApiService.logout(map);
    }


    /**
     * The app token and the viexToken go into the same map; note that the argument order puts
     * viexToken first.
     */
    public static Call<GenericResponse> getChatMetCoins(String viexToken, String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("viexToken", viexToken);
        return mApiService.getChatMetCoins(map);
    }

    /**
     * Runs two independent steps, each catching and logging its own exceptions so that neither
     * reaches the caller: first old theme images are cleared, then the new download is queued. It
     * returns once the request is queued, before the file arrives, and gives the caller no
     * download id.
     */
    public static void downloadFile(final String url, String filName) {
        // Without storage permission nothing is deleted or downloaded, and the caller gets no
        // signal.
        if (!DAPApplication.getInstance().isStoragePermission()) {
            return;
        }
        // Delete the file if already present, along with any other .png files in the theme folder
        File file = null;
        String filePath = AppFileManager.getInstance(DAPApplication.getInstance()).getThemePath();
        try {
            file = new File(filePath + File.separator + filName);
            if (file.exists()) {
                file.delete();
            }
            // Every file ending in .png is removed, whatever its name, so the folder holds no
            // theme image until the download completes. listFiles returns null when the path is
            // not a readable directory, and then the loop is skipped.
            File dir = new File(filePath);
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File filterFile : files) {
                    if (filterFile.getName().endsWith(".png")) {
                        filterFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        try {
            DownloadManager manager = (DownloadManager) DAPApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
            // The old images are already gone at this point, so a null or empty url leaves the
            // folder cleared with nothing queued to replace them.
            if (url != null && url.length() > 0 && file != null && manager != null) {
                Uri downloadUri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                // Allows both Wi-Fi and mobile data, hides the system notification, and names the
                // destination DAP/theme_folder in external public storage under the given file
                // name.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                        .setDestinationInExternalPublicDir("DAP" + File.separator + "theme_folder", filName);
                // enqueue returns an id that is discarded here, so progress and completion cannot
                // be tracked from this method.
                manager.enqueue(request);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public static Call<GenericResponse> changePasswordApi(ChangePasswordRequest request) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.changePasswordApi(request);
    }


    public static Call<NotificationParentResponse> getNotificationList(String userId, String token, String page) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        map.put("page", page);
        return mApiService.getNotificationList(map);
    }

    /**
     * Sends no token, only the user and notification ids.
     */
    public static Call<NotificationParentResponse> updateNotification(String userId, String notificationId) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("notification_id", notificationId);
        map.put("user_id", userId);
        return mApiService.updateNotification(map);
    }

    public static Call<NotificationCountResponse> getNotifCount(String userId, String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        return mApiService.getNotificationCount(map);
    }

    public static Call<GenericResponse> updateDesclaimer(String module, String token, String atmp) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("token", token);
        map.put("atmp", atmp);
        return mApiService.updateDesclaimer(map);
    }

    public static Call<GenericResponse<String>> deleteAllHistoryDetail(String token, String route) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return mApiService.deleteAllHistory(route, map);
    }

    /**
     * saveCourseProgress and getCourseProgress identify the course by mid; progress is passed on
     * as a string without any check.
     */
    public static Call<GenericResponse> saveCourseProgress(String token, String mid, String progress) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mid", mid);
        map.put("progress", progress);
        return mApiService.saveCourseProgress(map);
    }

    public static Call<GenericResponse> getCourseProgress(String token, String mid) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mid", mid);
        return mApiService.getCourseProgress(map);
    }

    /**
     * Reuses the getRecomendedVideo endpoint with competency and level ids instead of the origin
     * flags, so call_api and is_transcript are never sent from here. The ISO code again comes from
     * DAPApplication.
     */
    public static Call<GenericResponse<List<RecomendedVideoResponse>>> getCourseMediPedia(String token, String type, String compId, String levelId) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("competency_id", compId);
        map.put("level_id", levelId);
        map.put("type", type);
        map.put("iso_code", DAPApplication.getInstance().getStringIsoCode());
        return mApiService.getRecomendedVideo(map);
    }

    public static Call<GenericResponse<List<RecomendedVideoResponse>>> getCourseByProcessId(String token, String route, String processId, String categoryId) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("process_id", processId);
        map.put("category_id", categoryId);
        // The iso_code map entry comes from DAPApplication; route is passed to the service
        // separately, as _r.
        map.put("iso_code", DAPApplication.getInstance().getStringIsoCode());
        return mApiService.getCourseByProcessId(route, map);
    }

    /**
     * The process id key is processid in lower case, while getCourseByProcessId uses process_id.
     */
    public static Call<GenericResponse<List<SalesResponse>>> getSalesData(String token, String route, String processId) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("processid", processId);
        // As in getCourseByProcessId, the map's iso_code comes from DAPApplication and route is
        // passed separately, as _r.
        map.put("iso_code", DAPApplication.getInstance().getStringIsoCode());
        return mApiService.getSalesData(route, map);
    }

    /**
     * Time values are strings sent under short keys: durationSec as vd, timeSec as time and
     * elapsedSec as tspent.
     */
    public static Call<GenericResponse<String>> audioFileEventTracking(String token, String videoId, String eventType, String durationSec, String timeSec,String elapsedSec) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("videoId", videoId);
        map.put("event_type", eventType);
        map.put("vd", durationSec);
        map.put("time", timeSec);
        map.put("tspent", elapsedSec);
        return mApiService.audioFileEventTracking(map);
    }

    public static Call<GenericResponse<RecomendedVideoResponse>> getContentInfo(String token, String mid, String contentUrl, String category) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        // category must be non-null, because equals is called on it. The check is case-sensitive, so
        // "Video" or "COURSE" take this branch and send only token and mid.
        if (!category.equals("video") && !category.equals("course")) {
            map.put("token", token);
            map.put("mid", mid);
        } else {
            // Videos and courses also send query parameters taken from the content URL
            HttpUrl parsedUrl = contentUrl != null ? HttpUrl.parse(contentUrl) : null;
            map.put("token", token);
            map.put("mid", mid);
            if (parsedUrl != null) {
                // queryParameter returns null for a name absent from the query, so a URL carrying
                // only one of the two parameters stores a null value under the other key. A query
                // of authenticate_from=app&wp_content_post_mid=42 gives app and 42.
                map.put("authenticate_from", parsedUrl.queryParameter("authenticate_from"));
                map.put("wp_content_post_mid", parsedUrl.queryParameter("wp_content_post_mid"));
            }
        }
        // The map always holds token and mid; the URL parameters are added only when it parses.
        return mApiService.getContentInfo(map);
    }

    /**
     * devicetype is fixed and deviceid is read from DAPApplication when the method runs, so the
     * token is the only value the caller supplies.
     */
    public static Call<GenericResponse> getViexToken(String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("devicetype", "android");
        map.put("deviceid", DAPApplication.getInstance().getDeviceIdentifier());
        map.put("appversion", "");
        return mApiService.getViexToken(map);
    }

    /**
     * The token is wrapped as its own form-data part named token, so it travels in the same
     * multipart body as the file part rather than as a map entry.
     */
    public static Call<ProfileUploadResponse> uploadprofile(MultipartBody.Part filePart, String token) {
        mApiService = RetrofitConfig.getInstance().getAppService();
        return mApiService.uploadprofile(filePart, MultipartBody.Part.createFormData("token", token));
    }
}
