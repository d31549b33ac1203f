/*
 * Declares the app's server calls as a Retrofit interface, all sent as POST requests. The endpoint
 * is chosen by an "_r" query parameter, either fixed in the relative URL as "?_r=..." or supplied
 * by the caller through @Query("_r") on a "./" path, both resolved against the Retrofit base URL.
 * Most bodies are String-to-String maps serialized by the configured converter; login, notes,
 * password change, click-stream and speed-test calls send typed request objects instead. Most
 * calls return a Retrofit Call, while the click-stream, FCM-token and video-upload calls return
 * RxJava 1 Single or Observable.
 */
package com.calrilin.network;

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
import com.calrilin.video.model.RatingResponse;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * For every "./" method the caller's route string is sent as _r, so the same method signature
     * can reach any route; Retrofit leaves the parameter out when the value is null.
     */
    @POST("./")
    Call<GenericResponse<String>> updateHistoryOnServer(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<String>> deleteAllHistory(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<List<RecomendedVideoResponse>>> getMyHistory(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<List<RecomendedVideoResponse>>> getKAPData(@Query("_r") String queryNmae , @Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<List<RecomendedVideoResponse>>> getCourseByProcessId(@Query("_r") String queryNmae , @Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<List<RecomendedVideoResponse>>> getToDo(@Query("_r") String queryNmae , @Body Map<String, String> map);

    /**
     * The route is fixed in the URL here, so callers pass only the body map.
     */
    @POST("?_r=get_data")
    Call<GenericResponse<List<RecomendedVideoResponse>>> getRecomendedVideo(@Body Map<String, String> map);

    @POST("?_r=get_content_info")
    Call<GenericResponse<RecomendedVideoResponse>> getContentInfo(@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<RecomendedVideoResponse>> getRecomendedVideoDetail(@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<SearchVideoResponse>> getSearchVideoDetail(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<List<SalesResponse>>> getSalesData(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<Notes>> getNotes(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    /**
     * The body is a NoteRequest object rather than a map, while the route still comes from the
     * caller.
     */
    @POST("./")
    Call<GenericResponse<String>> saveNote(@Query("_r") String queryName, @Body NoteRequest noteRequest);

    @POST("./")
    Call<GenericResponse<List<RecomendedVideoResponse>>> getWatchLaterList(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    /**
     * login and loginOther post typed request objects to two different fixed routes and share the
     * LoginResponse payload type.
     */
    @POST("?_r=login")
    Call<GenericResponse<LoginResponse>> login(@Body LoginRequest loginRequest);

    @POST("?_r=keyclock_login_data")
    Call<GenericResponse<LoginResponse>> loginOther(@Body LoginRequestOther loginRequest);

    /**
     * Raw GenericResponse with no type argument, so the payload has no declared model type and
     * callers must interpret it themselves.
     */
    @POST("?_r=authenticate_vaas_core")
    Call<GenericResponse> getViexToken(@Body Map<String, String> map);

    @POST("?_r=get_ics_data")
    Call<GenericResponse<CalenderEventResponse>> getICSEvent(@Body Map<String, String> map);

    @POST("?_r=update_disclaimer")
    Call<GenericResponse> updateDesclaimer(@Body Map<String, String> map);

    @POST("?_r=logout")
    Call<GenericResponse> logout(@Body Map<String, String> map);

    /**
     * Three methods post to click_stream with different body types and return Single, so each
     * request is sent only when the caller subscribes and emits one response or an error.
     */
    @POST("?_r=click_stream")
    Single<GenericResponse> updateClickStreamData(@Body MedipediaClickStream clickStreamData);

    @POST("?_r=click_stream")
    Single<GenericResponse> saveBandwidthData(@Body SpeedTestRequest speedTestRequest);

    /**
     * Declared as Call, unlike the click-stream methods, so callers enqueue or execute it
     * directly.
     */
    @POST("?_r=course_pdf_complete")
    Call<GenericResponse<String>> updateCourseCompleteOnServer(@Body Map<String, String> map);

    @POST("?_r=click_stream")
    Single<GenericResponse> updateClickStreamNotificationData(@Body NotificationClickStream clickStreamData);

    @POST("?_r=resource_downloadable")
    Call<GenericResponse<String>> downloadableResourceOnServer( @Body Map<String, String> map);

    /**
     * The notification count, list and update calls return their own response types instead of a
     * GenericResponse wrapper.
     */
    @POST("?_r=notification_count")
    Call<NotificationCountResponse> getNotificationCount( @Body Map<String, String> map);


    @POST("?_r=notifications")
    Call<NotificationParentResponse> getNotificationList(@Body Map<String, String> map);

    @POST("?_r=update_notification")
    Call<NotificationParentResponse> updateNotification( @Body Map<String, String> map);

    @POST("?_r=share_expertise")
    Call<GenericResponse> shareVideo(@Body Map<String, String> map);

    @POST("?_r=course_certificate")
    Call<GenericResponse<DownloadCertificateResponse>> getCertificateData(@Body Map<String, String> map);

    @POST("?_r=save_user_vilt_registration")
    Call<GenericResponse> updateMeetingStatus(@Body Map<String, String> map);

    @POST("?_r=get_user_metcoins")
    Call<GenericResponse<MetCoinCountResponse>> getUserMetCoins(@Body Map<String, String> map);

    @POST("?_r=update_welcome_screen")
    Call<GenericResponse<String>> updateWelcomeScreen(@Body Map<String, String> map);

    @POST("?_r=check_user_term_cond")
    Call<GenericResponse<ConsentFormResponse>> getConsentFormData(@Body Map<String, String> map);

    @POST("?_r=get_chat_metcoins")
    Call<GenericResponse> getChatMetCoins(@Body Map<String, String> map);


    @POST("?_r=get_isocode")
    Call<GenericResponse<IsoCodeResponse>> getISOCode(@Body Map<String, String> map);

    @Multipart
    @POST("user_profile_update")
    Call<ProfileUploadResponse> uploadprofile(@Part MultipartBody.Part image, @Part MultipartBody.Part requestFile);


    @POST("?_r=user_profile_update")
    Call<ProfileUploadResponse> uploadProfileFile(@Body Map<String, String> map);


    /**
     * A Single, so the token is posted only once the caller subscribes.
     */
    @POST("?_r=save_notification_id")
    Single<GenericResponse<String>> saveFCMTokenToServer(@Body Map<String, String> map);

    @POST("?_r=post_rating")
    Call<GenericResponse<RatingResponse>> saveRating(@Body Map<String, String> map);

    /**
     * Takes a ChangePasswordRequest object as the body rather than a map.
     */
    @POST("?_r=change_password")
    Call<GenericResponse> changePasswordApi(@Body ChangePasswordRequest changePasswordRequest);

    @POST("?_r=latest_version")
    Call<GenericResponse> getAppUpdate(@Body Map<String, String> map);

    /**
     * clearWatchLater and updateWatchLater take their route from the caller, so the same two
     * signatures can serve whichever route is passed.
     */
    @POST("./")
    Call<GenericResponse> clearWatchLater(@Query("_r") String queryNmae ,@Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse> updateWatchLater(@Query("_r") String queryName, @Body Map<String, String> map);

    @POST("?_r=get_course_progress")
    Call<GenericResponse> getCourseProgress(@Body Map<String, String> map);

    @POST("?_r=save_course_progress")
    Call<GenericResponse> saveCourseProgress(@Body Map<String, String> map);

    @POST("?_r=set_metcoin_dap_access")
    Call<GenericResponse> setMetcoineDapAccess(@Body Map<String, String> map);

    @POST("?_r=set_metcoin_first_time_log_in")
    Call<GenericResponse> setMetcoineFirstTime(@Body Map<String, String> map);

    @POST("?_r=wp_post_first_time_log_in")
    Call<GenericResponse> workPlacePostFirstTimeCall(@Body Map<String, String> map);

    @POST("?_r=get_ics_data_meeting")
    Call<GenericResponse<CalenderEventResponse>> getScheduleMyTeamMeeting(@Body Map<String, String> map);

    @POST("?_r=app_navigation")
    Call<GenericResponse<StartScreenResponse>> getStartScreenResponse(@Body Map<String, String> map);


    @POST("?_r=podcast_last_time_spent")
    Call<GenericResponse<AudioTimeSpentResponse>> getAudioTimeSpent(@Body Map<String, String> map);

    @POST("?_r=group_info")
    Call<GenericResponse<ConversationGroupInfo>> getConversationGroupInfo(@Body Map<String, String> map);

    @POST("?_r=get_connect_group_info")
    Call<GenericResponse<ConnectWithTeamResponse>> connectWithTeam(@Body Map<String, String> map);

    @POST("?_r=global_dynamic_string")
    Call<GenericResponse<List<StringResourceModel>>> getStringResource(@Body Map<String, String> map);


    @POST("?_r=play_pause_event_tracking")
    Call<GenericResponse<String>> audioFileEventTracking(@Body Map<String, String> map);

    /**
     * The only method without a body: an empty POST is sent with the route as the sole parameter,
     * and the response type is ThemeParentResponse rather than GenericResponse.
     */
    @POST("./")
    Call<ThemeParentResponse> getTheme(@Query("_r") String queryName);

    @POST("./")
    Call<GenericResponse<List<MainMenuItem>>> getDrawerMenu(@Query("_r") String queryName , @Body Map<String, String> map);

    @POST("./")
    Call<GenericResponse<List<String>>> getAutoSuggest(@Query("_r") String queryName , @Body Map<String, String> map);

    /**
     * Returns ZipExtractionInfo, keyed by whatever fields the caller puts in the map.
     */
    @POST("?_r=get_password")
    Call<GenericResponse<ZipExtractionInfo>> getPassword(@Body Map<String, String> map);

    /**
     * post_expertise is declared twice, as a Call here and as a Single in uploadVideoObservable,
     * and both yield the same Data payload.
     */
    @POST("?_r=post_expertise")
    Call<GenericResponse<Data>> uploadVideo(@Body Map<String, String> map);

    /**
     * Returns Observable rather than Single; through Retrofit's RxJava adapter it emits the one
     * response and then completes, once subscribed.
     */
    @POST("?_r=upload_expert_videos")
    Observable<UploadResponse> uploadVideoFilePacket(@Body Map<String, String> map);

    @POST("?_r=post_expertise")
    Single<GenericResponse<Data>> uploadVideoObservable(@Body Map<String, String> map);

    /**
     * The route comes from the caller, and the list elements are bound directly to the
     * ShareExpertiseEntity type.
     */
    @POST("./")
    Call<GenericResponse<List<ShareExpertiseEntity>>> getShareExpertise(@Query("_r") String queryName,@Body Map<String, String> map);

}
