/*
 * Runs the sign-in screen: it checks the two typed fields, sends a login request, and then walks
 * the signed-in user through a chain of gates before leaving for the next screen. Each network
 * call goes through a ViewModel whose LiveData is observed here. The status codes it emits decide
 * whether to show or hide a progress dialog, show a toast or alert text, or move to the next step.
 * A successful login stores the entity in the loginEntity field and requests string resources.
 * Their save completion then picks the disclaimer dialog, a terms web view, or allowToLogin.
 * allowToLogin may ask to delete other users' data before chat login and navigation run. An
 * app-update check and a theme request start in onCreate, independent of login.
 */
package com.calrilin.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.applozic.mobicomkit.uiwidgets.DAPThemePreference;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.apptheme.model.ThemeParentResponse;
import com.calrilin.apptheme.viewmodel.AppThemeViewModel;
import com.calrilin.chat.repository.AppLozicLoginRepository;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.asynctask.SaveStringResourceAsyncTask;
import com.calrilin.home.model.AppUpdateResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.home.viewmodel.AppUpdateViewModel;
import com.calrilin.home.viewmodel.StringResourceViewModel;
import com.calrilin.interfaces.OnStringResCompleteListener;
import com.calrilin.journeyinduction.nativerecording.NativeUploadRepository;
import com.calrilin.login.model.LoginRequest;
import com.calrilin.login.viewmodel.DisclamierViewModel;
import com.calrilin.login.viewmodel.LoginViewModel;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.shareexpertise.repository.ShareExpertiseRepository;
import com.calrilin.termcondition.TermConditionWebViewActivity;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.List;
import java.util.Locale;

/**
 * Is its own click listener, for the sign-in button and the alternate-login link. It is also the
 * text watcher for both input fields, and the listener handed to SaveStringResourceAsyncTask.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher, OnStringResCompleteListener {

    /**
     * Filled from shared preferences in onSaveComplete only when the entity's own terms URL or
     * flag does not apply. The flag must be "1", ignoring case, for the stored URL to open.
     */
    private String wpIsTermsCond="",wpTermsCondUrl="";

    /**
     * Its init() LiveData carries the login result that starts the whole post-login chain. The
     * same ViewModel also carries the first-time, access and workplace calls.
     */
    private LoginViewModel mLoginViewModel;

    /**
     * Sends the disclaimer acceptance; its observer dismisses disclaimerDialog and resumes login
     * on status 0.
     */
    private DisclamierViewModel mDisclamierViewModel;
    private StringResourceViewModel stringResourceViewModel;
    private AppThemeViewModel appThemeViewModel;
    private AppUpdateViewModel mAppUpdateViewModel;

    /**
     * Set by the login observer on status 0. onSaveComplete and the disclaimer observer read it
     * later, so it must be assigned before either runs.
     */
    private LoginEntity loginEntity;
    private TextInputEditText etUserName, etPassword;
    private TextInputLayout tilPassword, tilUserName;
    private TextView tvAlert;

    /**
     * Built in navigateForDisclaimer and dismissed either by its cancel button or by the
     * disclaimer observer after a successful update.
     */
    private Dialog disclaimerDialog;
    private Button btnLogin;
    /**
     * Bound to the same view id as tvmexicouser below; this reference carries the click listener
     * and the other one gets the text.
     */
    private TextView tvMexicoUser;

    /**
     * Captured in onStart and overwritten in setLocal1 when the application locale differs.
     */
    private Locale mCurrentLocale;

    /**
     * Shared by the app-update dialog and the delete-user-data dialog; whichever was created last
     * is the one the button handlers dismiss.
     */
    private AlertDialog deleteDialog;

    private View llSignInButton;

    private TextView text;
    private TextView tvmexicouser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI runs before autoFillUserNameAndPass and setStringOnViews because both write into
        // the views it looks up. Observers are attached before the theme and update requests are
        // started.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mDisclamierViewModel = new ViewModelProvider(this).get(DisclamierViewModel.class);
        stringResourceViewModel = new ViewModelProvider(this).get(StringResourceViewModel.class);
        appThemeViewModel = new ViewModelProvider(this).get(AppThemeViewModel.class);
        mAppUpdateViewModel = new ViewModelProvider(this).get(AppUpdateViewModel.class);

        initUI();
        autoFillUserNameAndPass();
        setStringOnViews();
        setObserver();
        setAppThemeObserver();
        setVassTokenObserver();
        setDisclamierObserver();
        setAppUpdateObserver();
        setStringResourceObserver();

        setStatusBarColor();

        callAppThemeAPI();
        callAppUpdateApi();

        setMetcoineFirstTimeObserver();
        stringResourceViewModel.init();
    }

    /**
     * Requests the app-update info only when a network is available; offline it shows the
     * connectivity toast and no check happens for this launch.
     */
    private void callAppUpdateApi() {

        if (NetworkManager.isNetworkAvailable(this)) {
            mAppUpdateViewModel.getAppUpdate();
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    private void initUI() {

        text = findViewById(R.id.text);
        tvmexicouser = findViewById(R.id.tvmexicouser);

        TextView tvVersion = findViewById(R.id.tvVersion);
        // This literal is also the local version that the update observer compares against the
        // server version.
        tvVersion.setText("4.6");
        ImageView ivTopImage = findViewById(R.id.top_image);
        ivTopImage.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("metlife"), getString(R.string.metlife)));
        btnLogin = findViewById(R.id.btn_login);
        tvAlert =  findViewById(R.id.alert_msg);
        llSignInButton =  findViewById(R.id.llSignInButton);
        tvMexicoUser =  findViewById(R.id.tvmexicouser);
        btnLogin.setOnClickListener(this);
        tvMexicoUser.setOnClickListener(this);

        tilPassword =  findViewById(R.id.il_pass);
        tilUserName =  findViewById(R.id.il_username);

        etUserName =  findViewById(R.id.et_user_name);
        etUserName.addTextChangedListener(this);

        etPassword =  findViewById(R.id.et_user_pass);
        etPassword.addTextChangedListener(this);

        // Adds the eye icon that toggles the password between masked and plain text.
        tilPassword.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCurrentLocale = getResources().getConfiguration().locale;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //check if language change or not
        setLocal1();
    }

    /**
     * Calls the first-time endpoint only when the entity's flag equals "1". A null flag throws
     * NullPointerException from equals, which is caught and printed, so nothing is sent.
     */
    private void setMetcoineFirstTime(LoginEntity loginEntity){
        try {
            if (loginEntity.getSetMetcoineFirstTimeLogin().equals("1")){
                mLoginViewModel.setMetcoineFirstTime(AppSharedPref.getString(this, "apiToken", ""));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Sent after every successful login with the stored apiToken; any exception is printed and
     * login continues.
     */
    private void setMetcoineDapAccess(){
        try {
            mLoginViewModel.setMetcoineDapAccess(AppSharedPref.getString(this, "apiToken", ""));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prefills the fields only when both stored username and password are non-empty. For a stored
     * language containing "ar", such as "ar" or "ar_SA", both inputs are right-aligned and the
     * password layout is switched to right-to-left.
     */
    private void autoFillUserNameAndPass() {
        String userName = AppSharedPref.getUserName(this, "user_name", "");
        String pass = AppSharedPref.getPass(this, "user_password", "");
        String language = AppSharedPref.getUserLanguage(this, "user_language", "");
        if (language != null && !language.isEmpty()) {
            if (language.contains("ar")) {
                etUserName.setGravity(Gravity.RIGHT);
                etPassword.setGravity(Gravity.RIGHT);
                tilPassword.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                int tilGravity = Gravity.RIGHT;
                tilPassword.setGravity(tilGravity);
            }
        }
        if (userName != null && !userName.isEmpty() && pass != null && !pass.isEmpty()) {
            etUserName.setText(userName);
            etPassword.setText(pass);
        }
    }

    /**
     * Drives the step after login. Status 0 with a non-empty list saves it through
     * SaveStringResourceAsyncTask, with this activity as its completion listener. An empty or null
     * list, or status 1 or 3, calls onSaveComplete directly, so login still proceeds without new
     * strings.
     */
    private void setStringResourceObserver() {
        Observer<Resource<List<StringResourceModel>>> stringResourceResponseObserver = new Observer<Resource<List<StringResourceModel>>>() {
            @Override
            public void onChanged(Resource<List<StringResourceModel>> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: {
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            List<StringResourceModel> list = resource.data;
                            if (list != null && !list.isEmpty()) {
                                new SaveStringResourceAsyncTask(LoginActivity.this, list, LoginActivity.this).execute();
                            } else {
                                onSaveComplete();
                            }
                            break;
                        }
                        case 1:
                        case 3: {
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            onSaveComplete();
                            break;
                        }
                        // Status 4 only shows the toast; onSaveComplete is not reached, so the
                        // post-login gates do not run for this response.
                        case 4: {
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        }
                        case 6: {
                            ProgressUtils.showProgressDialog(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        }
                    }
                }
            }
        };
        stringResourceViewModel.init().observe(this, stringResourceResponseObserver);
    }

    /**
     * On status 0 with a body, it clears the disclaimer flag in the database, closes the dialog
     * and resumes with allowToLogin. Other statuses leave the dialog open so the user can press
     * agree again.
     */
    private void setDisclamierObserver() {
        Observer<Resource<GenericResponse>> disclamierObserver = new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: {
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            GenericResponse response = resource.data;
                            if (response != null) {
                                mDisclamierViewModel.updateDisclamierInDB(false);
                                if (disclaimerDialog != null) {
                                    disclaimerDialog.dismiss();
                                }
                                if (loginEntity != null) {
                                    allowToLogin(loginEntity);
                                }
                            }
                            break;
                        }
                        case 1:
                        case 3: {
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        }
                        case 4: {
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        }
                        case 6: {
                            ProgressUtils.showProgressDialog(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        }
                    }
                }
            }
        };
        mDisclamierViewModel.init().observe(this, disclamierObserver);
    }

    /**
     * Only manages the progress dialog and error toasts for the first-time call; no follow-up step
     * depends on its result.
     */
    private void setMetcoineFirstTimeObserver(){
        Observer<Resource<GenericResponse>> observer = new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(final Resource<GenericResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0:{
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            break;
                        }
                        case 1:
                        case 3: {
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        }
                        case 4: {
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        }
                        case 6: {
                            ProgressUtils.showProgressDialog(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        }
                    }
                }
            }
        };
        mLoginViewModel.initMetcoineFirstTimeLogin().observe(this, observer);
    }

    /**
     * Fired from the login observer only when both the entity's first-time flag and the stored
     * workplace-bar flag are "1".
     */
    private void workPlacePostFirstTimeCall(){
        try {
            mLoginViewModel.workPlacePostFirstTimeCall(AppSharedPref.getString(this, "apiToken", ""));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * On status 0 it prefers the response version and falls back to an empty string, which skips
     * the check. It compares the local "4.6" with the server version and shows the update dialog
     * only when the comparison returns exactly -1 and an update URL is present.
     */
    private void setAppUpdateObserver() {
        Observer<Resource<AppUpdateResponse>> observer = new Observer<Resource<AppUpdateResponse>>() {
            @Override
            public void onChanged(Resource<AppUpdateResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: {
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            AppUpdateResponse response = resource.data;
                            if (response != null) {
                                String version = response.getVersion();
                                if (version == null) {
                                    version = "";
                                }
                                if (response.getVersion() != null && !response.getVersion().isEmpty()) {
                                    version = response.getVersion();
                                }
                                if (version != null && !version.isEmpty()) {
                                    int compare = AppUtils.compareVersionNames("4.6", version);
                                    if (compare == -1) {
                                        String msg;
                                        msg = AppUtils.getStringResource(DAPApplication.getStringByKey("new_update_available"), getString(R.string.new_update_available));
                                        if (msg != null && !msg.isEmpty()) {
                                            // For example, a message "Version %@ is available"
                                            // with version "5.0" becomes "Version 5.0 is
                                            // available".
                                            msg = msg.replace("%@", version);
                                        }
                                        if (response.getAppUpdateURL() != null && !response.getAppUpdateURL().isEmpty()) {
                                            showAppUpdateDialog(msg, response.getAppUpdateURL());
                                        }
                                    }
                                }
                            }
                            break;
                        }

                        case 1:
                        case 3: {
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            break;
                        }
                        case 4: {
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        }
                        case 6: {
                            ProgressUtils.showProgressDialog(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        }
                    }
                }
            }
        };
        mAppUpdateViewModel.init().observe(this, observer);
    }

    private void setAppThemeObserver() {
        Observer<Resource<ThemeParentResponse>> appThemeObserver = new Observer<Resource<ThemeParentResponse>>() {
            @Override
            public void onChanged(final Resource<ThemeParentResponse> resource) {
            }
        };
        appThemeViewModel.init().observe(this, appThemeObserver);
    }

    private void setVassTokenObserver() {
        Observer<Resource<String>> vassTokenResponseObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(final Resource<String> resource) {
            }
        };
        mLoginViewModel.initVassTokenObserver().observe(this, vassTokenResponseObserver);
    }

    /**
     * Status 0 with data starts the post-login chain: it stores the entity, requests string
     * resources and fires the first-time and access calls. Statuses 1 and 5 also write the reason
     * into the alert text under the fields, while 3 and 4 only toast.
     */
    private void setObserver() {
        Observer<Resource<LoginEntity>> observer = new Observer<Resource<LoginEntity>>() {
            @Override
            public void onChanged(Resource<LoginEntity> loginEntityResource) {

                if (loginEntityResource != null)
                    switch (loginEntityResource.status) {
                        case 0:
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            LoginEntity loginEntity = loginEntityResource.data;
                            if (loginEntity != null) {

                                LoginActivity.this.loginEntity = loginEntity;

                                getStringResources();

                                setMetcoineFirstTime(loginEntity);
                                setMetcoineDapAccess();

                                // Defaults to "0", so a missing preference never triggers the
                                // workplace call.
                                String is_workplacebar_enabled = AppSharedPref.getString(LoginActivity.this, "is_workplacebar_enabled", "0");

                                if ("1".equals(loginEntity.getSetMetcoineFirstTimeLogin())&&is_workplacebar_enabled.equals("1")){
                                    workPlacePostFirstTimeCall();
                                }
                            }
                            break;
                        case 1:
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("incorrect_user_name_or_password"), getString(R.string.login_generic_msg)));
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("incorrect_user_name_or_password"), getString(R.string.login_generic_msg)));
                            break;
                        case 3:
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        case 4:
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 5:
                            ProgressUtils.hideProgressDialog(LoginActivity.this);
                            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("it_seems_that_you_don\\'t_have_valid_email_id,_please_contact_your_administrator."), getString(R.string.invalid_email_warning)));
                            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("it_seems_that_you_don\\'t_have_valid_email_id,_please_contact_your_administrator."), getString(R.string.invalid_email_warning)));
                            break;
                        case 6:
                            ProgressUtils.showProgressDialog(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                    }
            }
        };
        mLoginViewModel.init().observe(this, observer);
    }

    /**
     * Looks only at the first character of the locale's display name, which Java renders in the
     * default locale. With an English default, an Arabic locale displays as "Arabic", starting
     * with 'A', so this returns false. A locale with an empty display name makes charAt(0) throw
     * StringIndexOutOfBoundsException.
     */
    public static boolean isRTL(Locale locale) {
        final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and system bar background drawing enabled for
            // setStatusBarColor to take effect; the color comes from the stored "colorPrimary" or
            // the bundled color.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int statusBarColor = AppSharedPref.getInt(this, "colorPrimary", ContextCompat.getColor(this, R.color.colorPrimary));
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Each label pairs a server key lookup with a bundled resource string, both handed to
     * AppUtils.getStringResource. The same pair is reused for hints and accessibility
     * descriptions.
     */
    private void setStringOnViews() {
        text.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("distribution_advantage_platform"), getString(R.string.login_top_text)));
        tvmexicouser.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("mexico_ip_users_click_here_to_login"), getString(R.string.mexico_ip_users_click_here_to_login)));
        tilUserName.setHint(AppUtils.getStringResource(DAPApplication.getStringByKey("user_name"), getString(R.string.hint_username)));
        etUserName.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("user_name"), getString(R.string.user_name)));
        tilPassword.setHint(AppUtils.getStringResource(DAPApplication.getStringByKey("password"), getString(R.string.hint_pass)));
        etPassword.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("password"), getString(R.string.hint_pass)));
        btnLogin.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("sign_in"), getString(R.string.sign_in)));
        btnLogin.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("sign_in"), getString(R.string.sign_in)));
        llSignInButton.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("sign_in"), getString(R.string.sign_in)));
        tilUserName.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("user_name"), getString(R.string.user_name)));
        tilPassword.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("password"), getString(R.string.hint_pass)));
        tilPassword.setEndIconContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("eyewatcher"), getString(R.string.accessibility_eye_watcher)));
    }


    /**
     * Gathers the language ISO code from the application and the stored country, channel and
     * token, then asks the ViewModel to fetch and store every string resource. The result arrives
     * in the string resource observer.
     */
    private void getStringResources() {
        DAPThemePreference.a(this);
        String language = DAPApplication.getInstance().getStringIsoCode();
        String countryCode = AppSharedPref.getString(this, "country_code", "");
        String channelCode = AppSharedPref.getString(this, "channel_code", "");
        String apiToken = AppSharedPref.getString(this, "apiToken", "");
        stringResourceViewModel.getAllStringResourceFromAPIAndSaveToDB(apiToken, countryCode, channelCode, language, true);
    }

    /**
     * Non-cancelable, so the user must choose a button. Both buttons finish the login activity:
     * cancel just closes it, and update first opens the URL. The dialog is stored in deleteDialog
     * so the handlers can dismiss it.
     */
    private void showAppUpdateDialog(String message, final String url) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView noButton = dialogView.findViewById(R.id.no_button);
        TextView deleteButton = dialogView.findViewById(R.id.deleteIt);
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getString(R.string.cancel)));
        deleteButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("update"), getString(R.string.app_update)));
        dialogText.setText(message);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    finish();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (url != null && !url.isEmpty()) {
                        goToPlayStore(url);
                    }
                    deleteDialog.dismiss();
                    finish();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });

        alert.setView(dialogView);
        deleteDialog = alert.create();
        deleteDialog.show();
        try {
            // Colors are applied after show(); a failure here is logged and the dialog keeps its
            // default text colors.
            int btnBgColorPrimary = AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary));
            deleteButton.setTextColor(btnBgColorPrimary);
            noButton.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Opens the given URL with an ACTION_VIEW intent; a malformed URL or no handling app is logged
     * instead of crashing.
     */
    public void goToPlayStore(String value) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(value));
            startActivity(intent);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears any old alert first, so the only message shown comes from this attempt. The
            // iskeyclock flag is stored as false for this path and true for the alternate login
            // screen.
            case R.id.btn_login: {
                setAlertMessage("");
                if (isValidData()) {
                    AppSharedPref.setBool(DAPApplication.getInstance(), "iskeyclock", false);
                    // Both values are trimmed, so surrounding spaces are never sent.
                    callLoginAPI(etUserName.getText().toString().trim(), etPassword.getText().toString().trim());
                }
                break;
            }
            case R.id.tvmexicouser: {
                AppSharedPref.setBool(DAPApplication.getInstance(), "iskeyclock", true);
                startActivity(new Intent(this, LoginMexicoUserActivity.class));
                break;
            }
        }
    }

    private void setAlertMessage(String alertMessage) {
        try {
            tvAlert.setText(alertMessage);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * A failure reading the device id leaves it as an empty string and the request is still sent;
     * offline, nothing is sent and only a toast appears.
     */
    private void callLoginAPI(String username, String password) {

        if (NetworkManager.isNetworkAvailable(this)) {
            String deviceId = "";
            try {
                deviceId = AppUtils.getDeviceId(LoginActivity.this);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            LoginRequest loginRequest = new LoginRequest(username, password, deviceId, "android", "dap", "49");
            mLoginViewModel.login(loginRequest);
        } else {
            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * The username is checked first, so with both fields blank only the username message is shown
     * and focus goes there.
     */
    private boolean isValidData() {
        boolean isValid = false;
        if (etUserName.getText().toString().trim().isEmpty()) {
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_user_name"), getString(R.string.enter_user_name)));
            etUserName.requestFocus();
            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_user_name"), getString(R.string.enter_user_name)));
        } else if (etPassword.getText().toString().trim().isEmpty()) {
            etPassword.requestFocus();
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_password"), getString(R.string.enter_password)));
            ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_password"), getString(R.string.enter_password)));
        } else {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in either field clears the alert text left by a failed validation or login.
        setAlertMessage("");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When the ViewModel reports stored data for a user other than this user id, the user must
     * confirm deletion first. Otherwise the progress dialog is shown and navigation starts
     * directly.
     */
    private void allowToLogin(LoginEntity response) {

        if (mLoginViewModel.otherUsersdataExists(response.getUserId())) {
            String title = AppUtils.getStringResource(DAPApplication.getStringByKey("we_found_some_data_of_previously_logged_in_users.it_will_be_deleted_if_you_continue._do_you_want_to_continue?"), getString(R.string.delete_user_data_alert));
            deleteUserData(title, response);
        } else {
            //call next activity
            ProgressUtils.showProgressDialog(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            goToNextAfterLoginSuccess(response);
        }
    }

    /**
     * Choosing no clears the login repository data and leaves the user on this screen. Choosing
     * yes deletes the other users' downloads, shared expertise and native uploads before
     * continuing. Exceptions from those deletes are logged, and navigation is then skipped.
     */
    private void deleteUserData(String title, final LoginEntity response) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);

        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView noButton = dialogView.findViewById(R.id.no_button);
        TextView deleteButton = dialogView.findViewById(R.id.deleteIt);
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)));
        deleteButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        dialogText.setText(title);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                LoginRepository.getInstance().clearData();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    DownloadsRepository.getInstance().deleteOtherUserData(response.getUserId(), LoginActivity.this);
                    ShareExpertiseRepository.getInstance().deleteOtherUserData(response.getUserId(),LoginActivity.this);
                    NativeUploadRepository.getInstance().deleteOtherUserData(response.getUserId(),LoginActivity.this);
                    goToNextAfterLoginSuccess(response);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        alert.setView(dialogView);
        alert.setCancelable(false);
        deleteDialog = alert.create();
        deleteDialog.show();
        try {
            int btnBgColorPrimary = AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary));
            deleteButton.setTextColor(btnBgColorPrimary);
            noButton.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Chat login and the team-connect call run only when "is_chat_enabled" is "1", which is also
     * its default. Their exceptions are caught so the progress dialog is still hidden and the next
     * screen still opens.
     */
    private void goToNextAfterLoginSuccess(LoginEntity response) {
        try {
            String isEnableChat = AppSharedPref.getString(this, "is_chat_enabled", "1");
            if (isEnableChat.equalsIgnoreCase("1")) {
                loginToAppLozicChat(response);
                callGlobalChatGroupIdAPI();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        ProgressUtils.hideProgressDialog(LoginActivity.this);
        callNextActivity();
    }

    /**
     * Goes to AudioVideoPlayerActivity only when "is_welcome_video" is exactly "0" and a welcome
     * video URL is stored; otherwise it goes to HomeActivity. The target intent and this
     * activity's launching intent go through AppUtils.getIntentData, and the returned intent is
     * the one started.
     */
    private void callNextActivity() {

        String isVideo = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String pref_isDirectJourney = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
        String pref_isWelcomeVideo = AppSharedPref.getString(DAPApplication.getInstance(), "is_welcome_video", "");
        String pref_welcomeVideo = AppSharedPref.getString(DAPApplication.getInstance(), "welcome_video_url", "");


        Intent intent = new Intent(this, HomeActivity.class);
        if (pref_isWelcomeVideo!=null&&!pref_isWelcomeVideo.isEmpty()&&pref_isWelcomeVideo.equalsIgnoreCase("0")&& pref_welcomeVideo!= null &&!pref_welcomeVideo.isEmpty()) {
            intent = new Intent(this, AudioVideoPlayerActivity.class);
        }
        Intent intentData = AppUtils.getIntentData(intent, getIntent());


        // "key_is_viex" equal to "1" picks VIEX_WITH_DJ when "pref_direct_journey" is also "1",
        // otherwise VIEX_WITHOUT_DJ. Any other value, including a missing one, gives NO_VIEX.
        if (isVideo.equalsIgnoreCase("1")) {
            if (pref_isDirectJourney.equalsIgnoreCase("1")) {
                intentData.putExtra("caller_type", AppConstants.VIEX_WITH_DJ);
            } else {
                intentData.putExtra("caller_type", AppConstants.VIEX_WITHOUT_DJ);
            }
        } else {
            intentData.putExtra("caller_type", AppConstants.NO_VIEX);
        }
        startActivity(intentData);
        // Finishing removes the login screen from the back stack, so back from the next screen
        // does not return here.
        finish();
    }

    private void callGlobalChatGroupIdAPI() {
        RecommendedVideoRepository.getInstance().connectWithTeam(AppSharedPref.getString(this, "apiToken", ""), false, null);
    }

    /**
     * Passes the entity's username, full name, email and chat password, with an empty string for
     * the fifth argument, to the chat repository using the application context.
     */
    private void loginToAppLozicChat(LoginEntity response) {
        if (response != null) {
            AppLozicLoginRepository.getInstance().loginToChat(response.getUserName(), response.getUserFullName(), response.getEmail(), response.getApplozicPassword(), "", DAPApplication.getInstance());
        }
    }

    /**
     * Shown only from onSaveComplete and non-cancelable. The dialog stays open while the
     * acceptance request is in flight and is closed by the disclaimer observer, not by the agree
     * button.
     */
    private void navigateForDisclaimer(LoginEntity loginEntity) {

        disclaimerDialog = new Dialog(this, R.style.DialogTheme);
        disclaimerDialog.setContentView(R.layout.activity_disclaimer);
        disclaimerDialog.setCancelable(false);

        TextView disclaimerTxt = disclaimerDialog.findViewById(R.id.txtDisclaimer);
        TextView disclaimerText = disclaimerDialog.findViewById(R.id.disclaimerText);

        String disclaimerString = AppUtils.getStringResource(DAPApplication.getStringByKey("sus_datos_personales_se_recopilan_con_la_finalidad_de_otorgarle_acceso_a_la_plataforma_de_ventaja_de_distribucion,_asi_como_para_fines_estadisticos,_referencias_comerciales,_cumplimiento_de_disposiciones_legales,_y/o_para_propender_a_mejorar_la_calidad_del_servicio._los_datos_se_almacenaran_en_la_base_de_datos_de_clientes_de_metlife_seguross.a._que_see_ncuentra_registrada_ante_la_agencia_de_acceso_a_la_informaci0n_publica_(aaip)."), getString(R.string.disclaimer_content));
        if (loginEntity != null) {
            // The body text is formatted with a single string argument only when an entity is
            // passed; otherwise the layout's own text remains.
            disclaimerTxt.setText(String.format(disclaimerString, "help.desk@mail.example"));
        }

        if (disclaimerText != null) {
            String disclaimerStr = AppUtils.getStringResource(DAPApplication.getStringByKey("renuncia"), getString(R.string.disclamier));
            disclaimerText.setText(disclaimerStr);
        }
        disclaimerDialog.show();

        Button btnCancel = disclaimerDialog.findViewById(R.id.btnCancel);
        String cancelMessage = AppUtils.getStringResource(DAPApplication.getStringByKey("cancelar"), getString(R.string.disclamier_cancel));
        btnCancel.setText(cancelMessage);
        // Removing the transformation method stops the button's default all-caps styling, so the
        // label appears exactly as fetched.
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining clears the login repository data and closes the dialog, leaving the
                // user on the sign-in screen.
                LoginRepository.getInstance().clearData();
                disclaimerDialog.dismiss();
            }
        });

        Button btnAgree = disclaimerDialog.findViewById(R.id.btnAgree);
        String agreeMessage = AppUtils.getStringResource(DAPApplication.getStringByKey("acepto"), getString(R.string.accept));
        btnAgree.setText(agreeMessage);
        btnAgree.setTransformationMethod(null);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the acceptance with the stored apiToken only when online; offline it shows
                // the toast and the dialog stays for another try.
                if (NetworkManager.isNetworkAvailable(LoginActivity.this)) {
                    mDisclamierViewModel.updateDisclamier("updateDisclaimer", AppSharedPref.getString(LoginActivity.this, "apiToken", ""), "true");
                } else {
                    ToastUtils.shortToast(LoginActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                }
            }
        });

    }

    @Override
    public void onSaveComplete() {

        if (loginEntity.getIsoCode() != null && !loginEntity.getIsoCode().isEmpty() && loginEntity.getIsoCode().equals("es") && loginEntity.isFirstTimeLoggedIn()) {
            navigateForDisclaimer(loginEntity);
        } else {
            if (loginEntity.getTermConditionURL() != null && !loginEntity.getTermConditionURL().isEmpty() && loginEntity.getIsTermCondition().equalsIgnoreCase("1")) {
                openTermAndConditionWindow(loginEntity.getTermConditionURL());
            } else {
                wpIsTermsCond = AppSharedPref.getString(LoginActivity.this, "is_wp_terms_condition", "0");
                wpTermsCondUrl = AppSharedPref.getString(LoginActivity.this, "wp_notification_url", "1");
                if (wpIsTermsCond != null && !wpIsTermsCond.isEmpty() && wpIsTermsCond.equalsIgnoreCase("1")) {
                    openTermAndConditionWindow(wpTermsCondUrl);
                } else {
                    allowToLogin(loginEntity);
                }
            }
        }
    }

    /**
     * Opens the terms web view with the URL under "url_path" and finishes this screen; whatever
     * follows acceptance happens in that activity.
     */
    public void openTermAndConditionWindow(String tcUrl) {
        Intent intent = new Intent(this, TermConditionWebViewActivity.class);
        Intent intentData = AppUtils.getIntentData(intent, getIntent());
        intentData.putExtra("url_path", tcUrl);
        startActivity(intentData);
        finish();
    }

    /**
     * Only starts the request; the theme observer attached in onCreate receives the result.
     */
    private void callAppThemeAPI() {

        try {
            if (appThemeViewModel != null) {
                appThemeViewModel.getTheme("theme");
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

    }

    /**
     * Called from onRestart. It only refreshes mCurrentLocale when the application's locale
     * differs from the one captured in onStart.
     */
    public void setLocal1() {

        Locale tempLocal = DAPApplication.getInstance().getLocale();
        if (!tempLocal.equals(mCurrentLocale)) {
            mCurrentLocale = tempLocal;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        try {
            Configuration config =
                    newBase.getResources().getConfiguration();
            Locale.setDefault(DAPApplication.getInstance().getLocale());// your preferred locale
            // change the application context
            config.setLocale(DAPApplication.getInstance().getLocale());
            newBase = newBase.createConfigurationContext(config);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        super.attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Configuration config =
                    getResources().getConfiguration();
            Locale.setDefault(DAPApplication.getInstance().getLocale());// your preferred locale
            config.setLocale(DAPApplication.getInstance().getLocale());
            this.createConfigurationContext(config);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
