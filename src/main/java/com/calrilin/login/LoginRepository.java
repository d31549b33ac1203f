/*
 * Wraps the account-related web calls: two login variants, logout, password change, profile
 * upload, disclaimer update and three token or flag calls. Each network method creates its own
 * LiveData, posts a loading Resource at once, and later posts one final Resource from a Retrofit
 * callback. A successful login copies the response into shared preferences and into a LoginEntity,
 * inserts that entity into the local database, and keeps it in mLoginEntity so later login states
 * carry it. Logout clears the preferences, the vass token, the stored user and the menu rows, then
 * logs out of the chat service. Callers obtain the single instance through getInstance, so the
 * result fields below are shared across every call.
 */
package com.calrilin.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.applozic.mobicomkit.uiwidgets.DAPThemePreference;
import com.google.gson.internal.LinkedTreeMap;
import com.calrilin.application.DAPApplication;
import com.calrilin.chat.repository.AppLozicLoginRepository;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.login.model.ChangePasswordRequest;
import com.calrilin.login.model.LoginAppLozicResponse;
import com.calrilin.login.model.LoginRequest;
import com.calrilin.login.model.LoginRequestOther;
import com.calrilin.login.model.LoginResponse;
import com.calrilin.login.model.ProfileUploadResponse;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its fields outlive single calls, so a result kept by one request becomes the payload of the next
 * request's loading or error state.
 */
public class LoginRepository {

    /**
     * Most recent login result. It starts as an empty entity and is replaced only when a login
     * response has status "1" and data. It is the payload of every loading, failed, invalidEmail
     * and serverError state of both login methods.
     */
    private LoginEntity mLoginEntity = new LoginEntity();
    /**
     * Payload for the loading and non-success states of uploadprofile. Nothing here reassigns it,
     * so those states carry this empty response while success carries the server body.
     */
    private ProfileUploadResponse uploadProfileObj=new ProfileUploadResponse() ;
    /**
     * Holds the last non-null logout body whatever its status. It is null until the first body
     * arrives, so the first loading state carries null.
     */
    private GenericResponse logoutObj = null;
    /**
     * Plays the same role as logoutObj, for changePasswordApi.
     */
    private GenericResponse changePassObj = null;
    /**
     * Plays the same role as logoutObj, for updateDesclaimer.
     */
    private GenericResponse updateDesclaimerObj = null;
    /**
     * Shared by setMetcoineFirstTime, setMetcoineDapAccess and workPlacePostFirstTimeCall. Each
     * successful response overwrites it, and those methods post whatever it holds at the end,
     * which can be a body left by an earlier call of any of the three.
     */
    private GenericResponse res=null;
    private static LoginRepository sInstance;

    /**
     * The constructor is private so that instances come only from getInstance.
     */
    private LoginRepository() {
    }

    public static LoginRepository getInstance() {
        // Creates the instance lazily on the first call. Every later call returns the same object,
        // so all callers see the same cached results.
        if (sInstance == null) {
            sInstance = new LoginRepository();
        }
        return sInstance;
    }


    /**
     * <h>getLoginEntityObj</h>
     * <p>
     * A class method to get Login entiry object from LoginResponse Response
     * </p>
     *
     * @param response API response to be processed.
     * @return return LoginEntity object.
     */
    private LoginEntity getLoginEntityObj(GenericResponse<LoginResponse> response, LoginRequest loginRequest) {
        // A fresh entity is returned even when the response or its data is null, so the caller
        // receives an empty entity rather than null and assigns it to mLoginEntity.
        LoginEntity obj = new LoginEntity();
        if (response != null) {
            // Any exception while mapping is logged, and the partly filled entity is still
            // returned.
            try {
                LoginResponse loginResponse = response.getData();
                if (loginResponse != null) {
                    // The role name is written to preferences as a side effect, before any entity
                    // field is set.
                    AppSharedPref.setString(DAPApplication.getInstance(), "role_name", loginResponse.getuRoleName());
                    obj.setUserName(loginResponse.getUsername());
                    obj.setUserFullName(loginResponse.getFullName());
                    obj.setRoleName(loginResponse.getuRoleName());
                    obj.setEmail(loginResponse.getEmail());
                    obj.setChannelName(loginResponse.getuChannelName());
                    // The api token comes from the outer GenericResponse, not from the data
                    // object. login checks this value to decide whether the entity is saved to the
                    // database.
                    obj.setApiToken(response.getApiToken());
                    obj.setIsoCode(loginResponse.getIsoCode());
                    obj.setFirstTimeLoggedIn(loginResponse.isFirstTimeLoggedIn());
                    obj.setTermConditionURL(loginResponse.getTermConditionURL());
                    obj.setIsTermCondition(loginResponse.getIsTermCondition());
                    obj.setSetMetcoineFirstTimeLogin(loginResponse.getUserLogInFirstTime());
                    obj.setCountrycode(loginResponse.getCountryCode());
                    obj.setRolecode(loginResponse.getRolecode());
                    obj.setChannelcode(loginResponse.getChannelCode());
                    // The password is copied only when the request carries a non-empty one;
                    // otherwise the entity keeps its default password value.
                    if (loginRequest != null && loginRequest.getPassword() != null && !loginRequest.getPassword().isEmpty()) {
                        obj.setPassword(loginRequest.getPassword());
                    }
                    // Preferences keep the user name typed in the request under "user_name", not
                    // the user name returned by the server.
                    AppSharedPref.setUserName(DAPApplication.getInstance(), "user_name", loginRequest.getUsername());
                    // Chat credentials are optional. When they are absent, the password, device
                    // key, user key and user id fields stay unset and "user_id" is not written.
                    LoginAppLozicResponse applozic = loginResponse.getApplozic();
                    if (applozic != null) {
                        obj.setApplozicPassword(applozic.getPassword());
                        obj.setDeviceKey(applozic.getDeviceKey());
                        obj.setUserKey(applozic.getUserKey());
                        AppSharedPref.setString(DAPApplication.getInstance(), "user_id", applozic.getUserId());
                        obj.setUserId(applozic.getUserId());
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        return obj;
    }

    /**
     * <h>getLoginEntityOthetObj</h>
     * <p>
     * A class method to get Login entiry object from LoginResponse Response
     * </p>
     *
     * @param response API response to be processed.
     * @return return LoginEntity object.
     */
    private LoginEntity getLoginEntityOthetObj(GenericResponse<LoginResponse> response, LoginRequestOther loginRequest) {
        // Performs the same mapping as getLoginEntityObj for the other request type, except that
        // it sets no password and writes no "user_name". For this flow,
        // setLoginDataOthetInPreference writes "user_name".
        LoginEntity obj = new LoginEntity();
        if (response != null) {
            try {
                LoginResponse loginResponse = response.getData();
                if (loginResponse != null) {
                    AppSharedPref.setString(DAPApplication.getInstance(), "role_name", loginResponse.getuRoleName());
                    obj.setUserName(loginResponse.getUsername());
                    obj.setUserFullName(loginResponse.getFullName());
                    obj.setRoleName(loginResponse.getuRoleName());
                    obj.setEmail(loginResponse.getEmail());
                    obj.setChannelName(loginResponse.getuChannelName());
                    obj.setApiToken(response.getApiToken());
                    obj.setIsoCode(loginResponse.getIsoCode());
                    obj.setFirstTimeLoggedIn(loginResponse.isFirstTimeLoggedIn());
                    obj.setIsTermCondition(loginResponse.getIsTermCondition());
                    obj.setTermConditionURL(loginResponse.getTermConditionURL());
                    obj.setSetMetcoineFirstTimeLogin(loginResponse.getUserLogInFirstTime());
                    obj.setCountrycode(loginResponse.getCountryCode());
                    obj.setRolecode(loginResponse.getRolecode());
                    obj.setChannelcode(loginResponse.getChannelCode());
                    // Chat credentials are handled as in getLoginEntityObj; when absent, the chat
                    // fields stay empty.
                    LoginAppLozicResponse applozic = loginResponse.getApplozic();
                    if (applozic != null) {
                        obj.setApplozicPassword(applozic.getPassword());
                        obj.setDeviceKey(applozic.getDeviceKey());
                        obj.setUserKey(applozic.getUserKey());
                        AppSharedPref.setString(DAPApplication.getInstance(), "user_id", applozic.getUserId());
                        obj.setUserId(applozic.getUserId());
                    }
                }
            } catch (Exception e) {
                // The entity built so far is returned after the exception is logged.
                LogManager.printStackTrace(e);
            }
        }
        return obj;
    }


    /**
     * <h>saveToDatabase</h>
     * <p>
     * A class method to save login data into database.
     * </p>
     *
     * @param entity User entity object.
     */
    private void saveToDatabase(LoginEntity entity) {
        try {
            // A database error is logged and swallowed, so the calling login method still posts
            // success whether or not the row was stored.
            AppDatabase.getAppDatabase().loginDao().insertAll(entity);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * <h>setLoginDataInPreference</h>
     * <p>
     * A class method to store required saving login detail in preference.
     * </p>
     *
     * @param response        Login API response object.
     * @param genericResponse Generic API response object.
     */
    private void setLoginDataInPreference(LoginResponse response, GenericResponse genericResponse, LoginRequest loginRequest) {
        // Each value is written as received, so a null from the server reaches setString
        // unchanged. Callers must pass a non-null response and genericResponse, because both are
        // dereferenced directly.
        AppSharedPref.setString(DAPApplication.getInstance(), "url", response.getUrl());
        // Two different tokens from the wrapper are kept: the api token and the header token.
        AppSharedPref.setString(DAPApplication.getInstance(), "apiToken", genericResponse.getApiToken());
        AppSharedPref.setString(DAPApplication.getInstance(), "headerToken", genericResponse.getToken());
        AppSharedPref.setString(DAPApplication.getInstance(), "country_code", response.getCountryCode());
        AppSharedPref.setString(DAPApplication.getInstance(), "channel_code", response.getChannelCode());
        // The welcome-screen flag is written only when it is non-empty, so a value stored by an
        // earlier login survives a response that omits it.
        if (response.isShowWelcomeScreen() != null && !response.isShowWelcomeScreen().isEmpty()){

            AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_welcome_screen", response.isShowWelcomeScreen());
        }
        AppSharedPref.setString(DAPApplication.getInstance(), "key_is_viex", response.getIsViex());
        AppSharedPref.setString(DAPApplication.getInstance(), "tools_url", response.getTools_url());

        // The short feature flags from the response are stored under descriptive preference keys.
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_direct_journey", response.getDj());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_journey", response.getSj());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_leaderboard", response.getLb());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_connect_with_team", response.getCwm());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_tool", response.getSt());

        AppSharedPref.setString(DAPApplication.getInstance(), "pref_qr_code", response.getQr());
        AppSharedPref.setString(DAPApplication.getInstance(), "is_total_metcoin_enabled", response.getIsTotalMetcoin());
        AppSharedPref.setString(DAPApplication.getInstance(), "is_leaderboard_enabled", response.getIsLeaderboard());

        // The user name and password are stored together, and only when both are non-empty. A
        // request with a user name but an empty password leaves both preferences as they were.
        if (loginRequest != null && loginRequest.getUsername() != null && !loginRequest.getUsername().isEmpty()) {
            if (loginRequest.getPassword() != null && !loginRequest.getPassword().isEmpty()) {
                AppSharedPref.setUserName(DAPApplication.getInstance(), "user_name", loginRequest.getUsername());
                AppSharedPref.setPass(DAPApplication.getInstance(), "user_password", loginRequest.getPassword());
            }
        }

        DAPThemePreference.j(DAPApplication.getInstance(), response.getCountryCode());
    }

    /**
     * <h>setLoginDataOthetInPreference</h>
     * <p>
     * A class method to store required saving login detail in preference.
     * </p>
     *
     * @param response        Login API response object.
     * @param genericResponse Generic API response object.
     */
    private void setLoginDataOthetInPreference(LoginResponse response, GenericResponse genericResponse, LoginRequestOther loginRequest) {
        // Writes the same preference keys as setLoginDataInPreference and differs only in the
        // credentials step at the end.
        AppSharedPref.setString(DAPApplication.getInstance(), "url", response.getUrl());
        AppSharedPref.setString(DAPApplication.getInstance(), "apiToken", genericResponse.getApiToken());
        AppSharedPref.setString(DAPApplication.getInstance(), "headerToken", genericResponse.getToken());
        AppSharedPref.setString(DAPApplication.getInstance(), "country_code", response.getCountryCode());
        AppSharedPref.setString(DAPApplication.getInstance(), "channel_code", response.getChannelCode());
        // Only a non-empty welcome-screen flag is written, as in the other variant.
        if (response.isShowWelcomeScreen() != null && !response.isShowWelcomeScreen().isEmpty()){

            AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_welcome_screen", response.isShowWelcomeScreen());
        }
        AppSharedPref.setString(DAPApplication.getInstance(), "key_is_viex", response.getIsViex());
        AppSharedPref.setString(DAPApplication.getInstance(), "tools_url", response.getTools_url());

        AppSharedPref.setString(DAPApplication.getInstance(), "pref_direct_journey", response.getDj());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_journey", response.getSj());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_leaderboard", response.getLb());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_connect_with_team", response.getCwm());
        AppSharedPref.setString(DAPApplication.getInstance(), "pref_show_tool", response.getSt());

        AppSharedPref.setString(DAPApplication.getInstance(), "pref_qr_code", response.getQr());
        AppSharedPref.setString(DAPApplication.getInstance(), "is_total_metcoin_enabled", response.getIsTotalMetcoin());
        AppSharedPref.setString(DAPApplication.getInstance(), "is_leaderboard_enabled", response.getIsLeaderboard());

        // Only the user name is stored here, and only when it is non-empty; this path never writes
        // a password preference.
        if (loginRequest != null && loginRequest.getUsername() != null && !loginRequest.getUsername().isEmpty()) {
            AppSharedPref.setUserName(DAPApplication.getInstance(), "user_name", loginRequest.getUsername());
        }

        DAPThemePreference.j(DAPApplication.getInstance(), response.getCountryCode());
    }


    /**
     * <h>clearData</h>
     * <p>
     * A class method to clear all value from preference and table..
     * This method is called on logout.
     * </p>
     */
    public void clearData() {
        // All four steps share one try block, so an exception in one step skips the steps after
        // it. For example, if clearing preferences throws, the stored user and menu rows are not
        // deleted.
        try {
            AppSharedPref.clearPreference(DAPApplication.getInstance());
            // Resets the vass token to an empty string after the preferences are cleared.
            AppUtils.setVassToken(DAPApplication.getInstance(), "");
            // Removes the saved login row and the cached menu rows, which login and other parts of
            // the app filled in.
            AppDatabase.getAppDatabase().loginDao().deleteLogedInUser();
            AppDatabase.getAppDatabase().getMenuDao().deleteMenu();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * <h>login</h>
     * <p>
     * A class method to call login API and perform require task.
     * on success save data into database and preference and return login entity object.
     * on fail return the current login entity object with status.
     * </p>
     *
     * @param loginRequest user entered login request data object.
     * @return LoginEntity
     */
    public LiveData<Resource<LoginEntity>> login(final LoginRequest loginRequest) {
        // A new LiveData is created per call, so each caller observes only the outcome of its own
        // request.
        final MutableLiveData<Resource<LoginEntity>> liveData = new MutableLiveData<>();
        // postValue can be called from any thread, which suits the callback below. The loading
        // state carries the previous mLoginEntity, which is an empty entity before the first
        // successful login.
        liveData.postValue(Resource.loading(mLoginEntity));
        // The request object is handed straight to the service call; it is read again after the
        // response to store the credentials.
        Call<GenericResponse<LoginResponse>> call = ApiServiceManager.login(loginRequest);
        new WebServiceCallBack<GenericResponse<LoginResponse>>().call(call, new Callback<GenericResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<LoginResponse>> call, Response<GenericResponse<LoginResponse>> response) {
                try {
                    // Outcomes map as follows: a non-2xx response, a null body or any exception
                    // gives serverError; status "1" with data gives success; status "2" gives
                    // invalidEmail; any other status, or "1" without data, gives failed.
                    if (response.isSuccessful()) {
                        GenericResponse<LoginResponse> loginResponse = response.body();
                        if (loginResponse != null) {
                            LoginResponse data = loginResponse.getData();
                            // The status is compared case-insensitively. A null status throws
                            // here, and the outer catch turns it into serverError.
                            if (data != null && loginResponse.getStatus().equalsIgnoreCase("1")) {
                                // Preferences are written before the entity is built, so they stay
                                // set even if a later step in this branch throws.
                                LoginRepository.this.setLoginDataInPreference(data, loginResponse, loginRequest);
                                if (loginResponse.getData() instanceof LoginResponse) {
                                    // mLoginEntity is replaced before any state is posted, so
                                    // later loading and error states of both login methods carry
                                    // this user.
                                    mLoginEntity = getLoginEntityObj(loginResponse, loginRequest);
                                    AppSharedPref.setString(DAPApplication.getInstance(), "user_email", data.getEmail());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_welcome_video", data.isWelcomeVideo());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "welcome_video_url", data.getWelcomeVideoUrl());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_chat_enabled", data.getChat());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "login_ui", data.getUi());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "learning_ui", data.getLearning_url());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "explore_ui", data.getExplore_url());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "countryName", data.getCountryName());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "user_image", data.getUserimage());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "login_url", data.getUrl());
                                    // The server sends the force-change flag as a number. Only 1
                                    // maps to true; 0 or any other value maps to false.
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "force_change_pass", data.getForceChangePass() == 1);

                                    // Workplace settings have their own try block, so a failure
                                    // there is printed and the locale, database and success steps
                                    // still run.
                                    try {
                                        AppSharedPref.setString(DAPApplication.getInstance(), "is_workplacebar_enabled", data.getIsWorkplacebarEnabled());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "wp_notification_url", data.getWp_notification_url());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "is_wp_terms_condition", data.getWp_is_terms_cond());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "wp_notification_url", data.getWp_terms_cond_url());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "wp_chat_url", data.getWpChatUrl());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // The server ISO code is converted to an Android locale code.
                                    // A null or empty result leaves the app locale and theme
                                    // language as they were.
                                    String androidSpecificISOCode = AppUtils.getAndroidSpecificISOCode(data.getIsoCode());
                                    if (androidSpecificISOCode != null && !androidSpecificISOCode.isEmpty()) {
                                        DAPApplication.getInstance().setLocale(androidSpecificISOCode);
                                        DAPThemePreference.n(DAPApplication.getInstance(), androidSpecificISOCode);
                                    }
                                    // The entity is saved only when its api token is non-empty. A
                                    // null token throws here and ends in serverError, after the
                                    // preferences above were already written.
                                    if (mLoginEntity != null && !mLoginEntity.getApiToken().isEmpty()) {
                                        LoginRepository.this.saveToDatabase(mLoginEntity);
                                    }
                                    // Success is posted once the database step has been attempted.
                                    // saveToDatabase swallows its own errors, so a failed insert
                                    // still reaches this line.
                                    liveData.postValue(Resource.success(mLoginEntity));
                                } else {
                                    liveData.postValue(Resource.failed("", mLoginEntity));
                                }
                            } else if (loginResponse != null && loginResponse.getStatus().equalsIgnoreCase("2")) {
                                // The server's status "2" is reported as invalidEmail, and the
                                // payload is the unchanged previous entity.
                                liveData.postValue(Resource.invalidEmail(mLoginEntity));
                            } else {
                                liveData.postValue(Resource.failed("", mLoginEntity));
                            }
                        } else {
                            // A 2xx response with an empty body is treated as a server error
                            // rather than a failed login.
                            liveData.postValue(Resource.serverError("", mLoginEntity));
                        }
                    } else {
                        liveData.postValue(Resource.serverError("", mLoginEntity));
                    }
                } catch (Exception e) {
                    // Any exception in the handler reports serverError, including one from a
                    // preference, locale or database call. Preference values written before the
                    // exception stay written.
                    liveData.postValue(Resource.serverError("", mLoginEntity));
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<LoginResponse>> call, Throwable t) {
                // This runs on a network failure or when the request cannot be made. The throwable
                // is not passed on, and the payload is the previous entity.
                liveData.postValue(Resource.serverError("", mLoginEntity));

            }
        });
        return liveData;
    }

    /**
     * <h>loginOther</h>
     * <p>
     * A class method to call login API and perform require task.
     * on success save data into database and preference and return login entity object.
     * on fail return the current login entity object with status.
     * </p>
     *
     * @param loginRequest user entered login request data object.
     * @return LoginEntity
     */
    public LiveData<Resource<LoginEntity>> loginOther(final LoginRequestOther loginRequest) {
        // Follows the same flow and status mapping as login, using the other request type and its
        // own preference and entity helpers.
        final MutableLiveData<Resource<LoginEntity>> liveData = new MutableLiveData<>();
        // The loading state carries whichever entity the last successful login of either kind
        // produced.
        liveData.postValue(Resource.loading(mLoginEntity));
        Call<GenericResponse<LoginResponse>> call = ApiServiceManager.loginOther(loginRequest);
        new WebServiceCallBack<GenericResponse<LoginResponse>>().call(call, new Callback<GenericResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<LoginResponse>> call, Response<GenericResponse<LoginResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse<LoginResponse> loginResponse = response.body();
                        if (loginResponse != null) {
                            LoginResponse data = loginResponse.getData();
                            if (data != null && loginResponse.getStatus().equalsIgnoreCase("1")) {
                                // Preferences are written first, with only the user name taken
                                // from the request.
                                LoginRepository.this.setLoginDataOthetInPreference(data, loginResponse, loginRequest);
                                if (loginResponse.getData() instanceof LoginResponse) {
                                    // The entity comes from the variant mapper, so it has no
                                    // password field set.
                                    mLoginEntity = getLoginEntityOthetObj(loginResponse, loginRequest);
                                    AppSharedPref.setString(DAPApplication.getInstance(), "url", data.getUrl());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "user_email", data.getEmail());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_welcome_video", data.isWelcomeVideo());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "welcome_video_url", data.getWelcomeVideoUrl());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "is_chat_enabled", data.getChat());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "login_ui", data.getUi());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "login_url", data.getUrl());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "learning_ui", data.getLearning_url());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "explore_ui", data.getExplore_url());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "countryName", data.getCountryName());
                                    AppSharedPref.setString(DAPApplication.getInstance(), "user_image", data.getUserimage());
                                    // As in login, only a server value of 1 marks a forced
                                    // password change.
                                    AppSharedPref.setBool(DAPApplication.getInstance(), "force_change_pass", data.getForceChangePass() == 1);

                                    // Workplace settings are kept apart by their own catch, so
                                    // they cannot block the locale and save steps.
                                    try {
                                        AppSharedPref.setString(DAPApplication.getInstance(), "is_workplacebar_enabled", data.getIsWorkplacebarEnabled());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "wp_notification_url", data.getWp_notification_url());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "is_wp_terms_condition", data.getWp_is_terms_cond());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "wp_notification_url", data.getWp_terms_cond_url());
                                        AppSharedPref.setString(DAPApplication.getInstance(), "wp_chat_url", data.getWpChatUrl());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The locale changes only when the converted ISO code is
                                    // non-empty.
                                    String androidSpecificISOCode = AppUtils.getAndroidSpecificISOCode(data.getIsoCode());
                                    if (androidSpecificISOCode != null && !androidSpecificISOCode.isEmpty()) {
                                        DAPApplication.getInstance().setLocale(androidSpecificISOCode);
                                        DAPThemePreference.n(DAPApplication.getInstance(), androidSpecificISOCode);
                                    }
                                    // As in login, only an entity with a non-empty api token is
                                    // inserted; a null token ends in serverError.
                                    if (mLoginEntity != null && !mLoginEntity.getApiToken().isEmpty()) {
                                        LoginRepository.this.saveToDatabase(mLoginEntity);
                                    }
                                    liveData.postValue(Resource.success(mLoginEntity));
                                } else {
                                    liveData.postValue(Resource.failed("", mLoginEntity));
                                }
                            } else if (loginResponse != null && loginResponse.getStatus().equalsIgnoreCase("2")) {
                                // Status "2" maps to invalidEmail for this request type as well.
                                liveData.postValue(Resource.invalidEmail(mLoginEntity));
                            } else {
                                liveData.postValue(Resource.failed("", mLoginEntity));
                            }
                        } else {
                            liveData.postValue(Resource.serverError("", mLoginEntity));
                        }
                    } else {
                        liveData.postValue(Resource.serverError("", mLoginEntity));
                    }
                } catch (Exception e) {
                    // Any exception posts serverError after whatever preferences were written
                    // before it.
                    liveData.postValue(Resource.serverError("", mLoginEntity));
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<LoginResponse>> call, Throwable t) {
                // A network failure posts serverError with the previous entity.
                liveData.postValue(Resource.serverError("", mLoginEntity));

            }
        });
        return liveData;
    }

    /**
     * <h>logout</h>
     * <p>
     * A class method to cal logout Api method.
     * </p>
     */
    public MutableLiveData<Resource<GenericResponse>> logout(final String apiToken, final String userName) {
        final MutableLiveData<Resource<GenericResponse>> liveData = new MutableLiveData<>();
        // The loading state carries the previous logout body, which is null on the first call.
        liveData.postValue(Resource.loading(logoutObj));
        Call<GenericResponse> call = ApiServiceManager.logout(apiToken, userName);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse res = response.body();
                        if (res != null) {
                            // The body is kept whatever its status, so it becomes the payload of
                            // the next logout's loading state.
                            logoutObj = res;
                            // Local data is cleared only when the server confirms with status "1".
                            // Any other status, or an error, leaves the stored user, preferences
                            // and token in place.
                            if (res.getStatus().equalsIgnoreCase("1")) {
                                LoginRepository.this.clearData();
                                // Chat logout runs after local data is cleared. If it throws,
                                // serverError is posted even though the local data is already
                                // gone.
                                AppLozicLoginRepository.getInstance().logoutFromApplozic();
                                liveData.postValue(Resource.success(logoutObj));
                            } else {
                                liveData.postValue(Resource.failed("", logoutObj));
                            }
                        } else {
                            liveData.postValue(Resource.serverError("", logoutObj));
                        }
                    } else {
                        liveData.postValue(Resource.serverError("", logoutObj));
                    }
                } catch (Exception e) {
                    liveData.postValue(Resource.serverError("", logoutObj));
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // A network failure posts serverError and keeps all local data.
                liveData.postValue(Resource.serverError("", logoutObj));
            }
        });
        return liveData;
    }

    /**
     * <h>changePasswordApi</h>
     * <p>
     * A class method to cal changePassword Api method.
     * </p>
     */
    public MutableLiveData<Resource<GenericResponse>> changePasswordApi(final ChangePasswordRequest changePasswordRequest) {
        final MutableLiveData<Resource<GenericResponse>> liveData = new MutableLiveData<>();
        // The loading state carries the previous password-change body, which is null on the first
        // call.
        liveData.postValue(Resource.loading(changePassObj));
        Call<GenericResponse> call = ApiServiceManager.changePasswordApi(changePasswordRequest);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse res = response.body();
                        if (res != null) {
                            // The body is kept whatever its status for the next call's loading
                            // state.
                            changePassObj = res;
                            // Status "1" maps to success and "2" to oldPasswordNotMatch; any other
                            // status maps to failed, and all three carry the body.
                            if (res.getStatus().equalsIgnoreCase("1")) {
                                liveData.postValue(Resource.success(changePassObj));
                            } else if (res.getStatus().equalsIgnoreCase("2")) {
                                liveData.postValue(Resource.oldPasswordNotMatch(changePassObj));
                            } else {
                                liveData.postValue(Resource.failed("", changePassObj));
                            }
                        } else {
                            liveData.postValue(Resource.serverError("", changePassObj));
                        }
                    } else {
                        liveData.postValue(Resource.serverError("", changePassObj));
                    }
                } catch (Exception e) {
                    liveData.postValue(Resource.serverError("", changePassObj));
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // A network failure posts serverError with the last kept body.
                liveData.postValue(Resource.serverError("", changePassObj));
            }
        });
        return liveData;
    }

    /**
     * <h>updateLoggedInUserDesclaimer</h>
     * <p>
     * A class method to update User has done desclaimer flag in database.
     * </p>
     *
     * @param hasDesclaimer boolean value represents User has done desclaimer or not.
     */
    public void updateLoggedInUserDesclaimer(boolean hasDesclaimer) {
        // No exception handling here, so a database error reaches the caller.
        AppDatabase.getAppDatabase().loginDao().updateLogedInUser(hasDesclaimer);
    }

    /**
     * <h>updateTermAndCondition</h>
     * <p>
     * A class method to update User has accepted or not in database.
     * </p>
     *
     * @param isTermCondition boolean value represents User has accepted or not.
     */
    public void updateTermAndCondition(boolean isTermCondition) {
        // No exception handling here either; a database error reaches the caller.
        AppDatabase.getAppDatabase().loginDao().updateTermAndCondition(isTermCondition);
    }

    public LoginEntity getLoggedInUser() {
        // Reads straight from the DAO, so the result reflects the row inserted by a login and
        // removed by clearData.
        return AppDatabase.getAppDatabase().loginDao().getLogedInUser();
    }

    /**
     * <h>uploadprofile</h>
     * <p>
     * A class method to call the profile upload API.
     * on success store the returned user image in preference.
     * </p>
     *
     * @param params profile upload request data.
     * @return ProfileUploadResponse
     */
    public LiveData<Resource<ProfileUploadResponse>> uploadprofile(Map<String,String> params) {
        final MutableLiveData<Resource<ProfileUploadResponse>> liveData = new MutableLiveData<>();
        // The loading state always carries the empty placeholder response, never an earlier upload
        // result.
        liveData.postValue(Resource.loading(uploadProfileObj));
        Call<ProfileUploadResponse> call = ApiServiceManager.uploadProfileFile(params);
        new WebServiceCallBack<ProfileUploadResponse>().call(call, new Callback<ProfileUploadResponse>() {
            @Override
            public void onResponse(Call<ProfileUploadResponse> call, Response<ProfileUploadResponse> response) {
                try {
                    // A non-2xx response, a null body or an exception gives serverError; any
                    // non-null body gives success.
                    if (response.isSuccessful()) {
                        ProfileUploadResponse profileResponse = response.body();
                        if (profileResponse != null) {
                            if (profileResponse!= null) {
                                if (profileResponse instanceof ProfileUploadResponse) {


                                    // Success is posted before the returned image URL is written
                                    // to "user_image". If getData is null, the next line throws
                                    // and the catch posts serverError after success.
                                    liveData.postValue(Resource.success(profileResponse));
                                    AppSharedPref.setString(DAPApplication.getInstance(), "user_image",
                                            profileResponse.getData().getUser_image());
                                } else {
                                    liveData.postValue(Resource.failed("", uploadProfileObj));
                                }
                            } else {
                                liveData.postValue(Resource.failed("", uploadProfileObj));
                            }
                        } else {
                            liveData.postValue(Resource.serverError("", uploadProfileObj));
                        }
                    } else {
                        liveData.postValue(Resource.serverError("", uploadProfileObj));
                    }
                } catch (Exception e) {
                    liveData.postValue(Resource.serverError("", uploadProfileObj));
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<ProfileUploadResponse> call, Throwable t) {
                // A network failure posts serverError with the empty placeholder.
                liveData.postValue(Resource.serverError("", uploadProfileObj));

            }
        });
        return liveData;
    }

    /**
     * <h>updateDesclaimer</h>
     * <p>
     * A class method to call updateDesclaimer Api method.
     * </p>
     */
    public MutableLiveData<Resource<GenericResponse>> updateDesclaimer(String module, String token, String accepted) {
        final MutableLiveData<Resource<GenericResponse>> liveData = new MutableLiveData<>();
        // The loading state carries the previous disclaimer body, which is null on the first call.
        liveData.postValue(Resource.loading(updateDesclaimerObj));
        Call<GenericResponse> call = ApiServiceManager.updateDesclaimer(module, token, accepted);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        GenericResponse res = response.body();
                        if (res != null) {
                            // The body is kept whatever its status for the next call's loading
                            // state.
                            updateDesclaimerObj = res;
                            // Only status "1" counts as success; any other status posts failed
                            // with the body.
                            if (res.getStatus().equalsIgnoreCase("1")) {
                                liveData.postValue(Resource.success(updateDesclaimerObj));
                            } else {
                                liveData.postValue(Resource.failed("", updateDesclaimerObj));
                            }
                        } else {
                            liveData.postValue(Resource.serverError("", updateDesclaimerObj));
                        }
                    } else {
                        liveData.postValue(Resource.serverError("", updateDesclaimerObj));
                    }
                } catch (Exception e) {
                    liveData.postValue(Resource.serverError("", updateDesclaimerObj));
                    LogManager.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // A network failure posts serverError with the last kept body.
                liveData.postValue(Resource.serverError("", updateDesclaimerObj));
            }
        });
        return liveData;
    }



    /**
     * <h>setMetcoineFirstTime</h>
     * <p>
     * A class method to call setMetcoineFirstTime API method.
     * </p>
     */
    public MutableLiveData<Resource<GenericResponse>> setMetcoineFirstTime(String token) {
        final MutableLiveData<Resource<GenericResponse>> liveData = new MutableLiveData<>();
        // The loading state carries null; unlike the login and logout methods, no earlier result
        // is shown.
        liveData.postValue(Resource.loading(null));
        Call<GenericResponse> call = ApiServiceManager.setMetcoineFirstTime(token);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Assigns the shared res field, which the final success post reads.
                        res = response.body();
                        if (res != null) {
                            // The vass token is cleared when the status is not "1", or when status
                            // "1" carries no data. Status "1" with data leaves the token
                            // unchanged.
                            if (res.getStatus().equalsIgnoreCase("1")) {
                                if (res.getData() == null) {
                                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                                }
                            } else {
                                AppUtils.setVassToken(DAPApplication.getInstance(), "");
                            }
                        }
                    } else {
                        // Only a non-2xx response posts serverError and returns early. Every other
                        // path, including a null body, falls through to the success post below.
                        liveData.postValue(Resource.serverError("", null));
                        return;
                    }
                } catch (Exception e) {
                    // An exception clears the token but still ends in success, carrying whatever
                    // res holds.
                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                    LogManager.printStackTrace(e);
                }
                // For a null body, res is null here, so success carries null.
                liveData.postValue(Resource.success(res));
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // A network failure clears the token and posts serverError with the last shared
                // res.
                AppUtils.setVassToken(DAPApplication.getInstance(), "");
                liveData.postValue(Resource.serverError("", res));
            }
        });
        return liveData;
    }

    /**
     * Holds the token from the latest getViexToken response. It is reset to empty at the start of
     * every response and on failure, and callers receive it as the success payload.
     */
    String vassToken = "";

    /**
     * <h>getViexToken</h>
     * <p>
     * A class method to call getViexToken API method.
     * </p>
     */
    public MutableLiveData<Resource<String>> getViexToken(String token) {
        final MutableLiveData<Resource<String>> liveData = new MutableLiveData<>();
        // The loading state carries null.
        liveData.postValue(Resource.loading(null));
        Call<GenericResponse> call = ApiServiceManager.getViexToken(token);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // Resetting first means that every path which fails to read a token ends with an
                // empty string.
                vassToken = "";
                try {
                    if (response.isSuccessful()) {
                        GenericResponse res = response.body();
                        if (res != null) {
                            if (res.getStatus().equalsIgnoreCase("1")) {
                                if (res.getData() != null) {
                                    // Gson maps untyped data to a LinkedTreeMap, so the token is
                                    // read by its JSON key. If the data is not a map, the cast
                                    // throws, the catch clears the stored token, and vassToken
                                    // stays empty.
                                    LinkedTreeMap lmp = (LinkedTreeMap) res.getData();
                                    vassToken = (String) lmp.get("vaasToken");
                                    // The token read from the response is also stored, through
                                    // AppUtils, for later use.
                                    AppUtils.setVassToken(DAPApplication.getInstance(), vassToken);
                                } else {
                                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                                }
                            } else {
                                AppUtils.setVassToken(DAPApplication.getInstance(), "");
                            }
                        } else {
                            AppUtils.setVassToken(DAPApplication.getInstance(), "");
                        }
                    } else {
                        AppUtils.setVassToken(DAPApplication.getInstance(), "");
                    }
                } catch (Exception e) {
                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                    LogManager.printStackTrace(e);
                }
                // Always posts success, so callers detect failure by an empty string. For example,
                // an HTTP 500 response leaves vassToken as "" and posts success("").
                liveData.postValue(Resource.success(vassToken));
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // A network failure clears the stored token and posts success with an empty
                // string.
                AppUtils.setVassToken(DAPApplication.getInstance(), "");
                vassToken = "";
                liveData.postValue(Resource.success(vassToken));
            }
        });
        return liveData;
    }

    /**
     * <h>setMetcoineDapAccess</h>
     * <p>
     * A class method to call setMetcoineDapAccess API method.
     * </p>
     */
    public MutableLiveData<Resource<GenericResponse>> setMetcoineDapAccess(String token) {
        final MutableLiveData<Resource<GenericResponse>> liveData = new MutableLiveData<>();
        // The loading state carries null.
        liveData.postValue(Resource.loading(null));
        Call<GenericResponse> call = ApiServiceManager.setMetcoineDapAccess(token);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // Unlike setMetcoineFirstTime, a non-2xx response posts no error; it falls through
                // to success with the previous shared res.
                try {
                    if (response.isSuccessful()) {
                        res = response.body();
                        if (res != null) {
                            // Applies the same vass-token rule as setMetcoineFirstTime: the token
                            // is cleared unless status is "1" and data is present.
                            if (res.getStatus().equalsIgnoreCase("1")) {
                                if (res.getData() == null) {
                                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                                }
                            } else {
                                AppUtils.setVassToken(DAPApplication.getInstance(), "");
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception clears the token and still ends in success.
                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                    LogManager.printStackTrace(e);
                }
                liveData.postValue(Resource.success(res));
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // A network failure also posts success with the previous shared res and leaves the
                // vass token untouched.
                liveData.postValue(Resource.success(res));
            }
        });
        return liveData;
    }

    /**
     * <h>workPlacePostFirstTimeCall</h>
     * <p>
     * The calling of workplace posts API
     * </p>
     */
    public MutableLiveData<Resource<GenericResponse>> workPlacePostFirstTimeCall(String token) {
        final MutableLiveData<Resource<GenericResponse>> liveData = new MutableLiveData<>();
        // The loading state carries null.
        liveData.postValue(Resource.loading(null));
        Call<GenericResponse> call = ApiServiceManager.workPlacePostFirstTimeCall(token);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // Uses the same handling as setMetcoineDapAccess for a different endpoint: a
                // non-2xx response falls through to success with the previous res.
                try {
                    if (response.isSuccessful()) {
                        res = response.body();
                        if (res != null) {
                            // Clears the vass token unless the status is "1" and data is present,
                            // the same rule as the two methods above.
                            if (res.getStatus().equalsIgnoreCase("1")) {
                                if (res.getData() == null) {
                                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                                }
                            } else {
                                AppUtils.setVassToken(DAPApplication.getInstance(), "");
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception clears the token and still ends in success.
                    AppUtils.setVassToken(DAPApplication.getInstance(), "");
                    LogManager.printStackTrace(e);
                }
                liveData.postValue(Resource.success(res));
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // A network failure posts success with the previous shared res and leaves the
                // token as it was.
                liveData.postValue(Resource.success(res));
            }
        });
        return liveData;
    }

}
