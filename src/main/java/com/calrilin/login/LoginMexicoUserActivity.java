/*
 * Signs a user in through a web single sign-on page, then takes them through the post-login steps
 * before opening the app. initView loads the SSO page in a WebView. When a finished page's URL
 * carries session_state, the page body is read as JSON, and the username and session state go to
 * the login API through LoginViewModel. Each ViewModel call reports back through a LiveData
 * observer registered in onCreate, and the field loginEntity carries the login result between
 * them. A successful login starts a string-resource download; once it is saved, onSaveComplete
 * chooses among a disclaimer dialog, a terms-and-conditions screen and allowToLogin, which may
 * first ask to delete other users' data before chat login and navigation.
 */
package com.calrilin.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.applozic.mobicomkit.uiwidgets.DAPThemePreference;
import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.chat.repository.AppLozicLoginRepository;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.asynctask.SaveStringResourceAsyncTask;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.home.viewmodel.StringResourceViewModel;
import com.calrilin.interfaces.OnStringResCompleteListener;
import com.calrilin.journeyinduction.nativerecording.NativeUploadRepository;
import com.calrilin.login.model.LoginRequestOther;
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

import org.json.JSONObject;

/**
 * Implements OnStringResCompleteListener so that SaveStringResourceAsyncTask, which is handed this
 * activity as its listener, can call onSaveComplete once the downloaded strings are stored.
 */
public class LoginMexicoUserActivity extends BaseActivity implements View.OnClickListener, OnStringResCompleteListener {
    private LoginViewModel mLoginViewModel;
    private DisclamierViewModel mDisclamierViewModel;
    private TextView tv_back;
    private StringResourceViewModel stringResourceViewModel;
    /**
     * Null until the login observer's success branch stores the server result. onSaveComplete, the
     * disclaimer observer and the dialogs all read it from here, so it must be set before any of
     * them runs.
     */
    private LoginEntity loginEntity;
    /**
     * Kept in a field so the Yes and No listeners, which are created before the dialog exists, can
     * dismiss it. It is assigned before show(), so it is set by the time either button can be
     * tapped.
     */
    private AlertDialog deleteDialog;
    /**
     * Kept in a field because the disclaimer is closed by the network observer after the server
     * accepts, not by the Agree button itself.
     */
    private Dialog disclaimerDialog;
    private WebView webView;
    private ImageView iv_back;
    private ProgressBar progressBar;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so posted work can touch the WebView.
     */
    private final Handler handler = new Handler();
    // The SSO login page; the system property calrilin.sso.url points it elsewhere (as
    // calrilin.base.url does for the API), e.g. at the replacement backend.
    String LOGIN_MEXICO_URL = System.getProperty("calrilin.sso.url", new AppConstants().LOGIN_MEXICO_URL);
    /**
     * Filled from preferences only in onSaveComplete's last branch. They stay empty strings until
     * then.
     */
    private String wpIsTermsCond="",wpTermsCondUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mexico_user);
        // ViewModelProvider keyed on this activity returns one instance per ViewModel class for
        // the activity's lifetime, so repeated get calls yield the same object.
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mDisclamierViewModel = new ViewModelProvider(this).get(DisclamierViewModel.class);
        stringResourceViewModel = new ViewModelProvider(this).get(StringResourceViewModel.class);
        // initView starts the SSO page load here. No login request can start until that page
        // finishes, which happens later on the main thread, so the observers registered below are
        // in place before any result arrives.
        initView();

        setObserver();
        setDisclamierObserver();
        setMetcoineFirstTimeObserver();
        setStringResourceObserver();
        // Called after its observer is attached, so the observer sees whatever state init
        // publishes.
        stringResourceViewModel.init();
    }

    private void initView() {
        iv_back = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.webviewProgress);
        tv_back = findViewById(R.id.tvBack);

        webView = findViewById(R.id.webView);

        // JavaScript and DOM storage are turned on for the SSO page's scripts. The login result is
        // also read back by running script through evaluateJavascript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // A wide viewport with overview mode, plus an initial scale of 1, lays the page out at its
        // own width and then zooms it out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        // Under MIXED_CONTENT_NEVER_ALLOW, an HTTPS page cannot pull in plain-HTTP subresources.
        webView.getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Page scripts can reach this object as window.callbackHandler. Only its
        // @JavascriptInterface methods are callable from JavaScript.
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(
                LoginMexicoUserActivity.this), "callbackHandler");

        // The spinner is shown before the load starts. It is hidden again by onPageFinished or by
        // one of the error callbacks below.
        progressBar.setVisibility(View.VISIBLE);
        try {
            webView.loadUrl(LOGIN_MEXICO_URL);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        // The client is attached after loadUrl, but the load runs asynchronously and reports back
        // on this thread later, so the first page's callbacks still reach this client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogManager.d("FinishLoading URL>>LOGINMEXO: ", url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    // The SSO flow ends on a URL containing session_state, whose body is the login
                    // JSON rather than a page. The WebView is hidden so that raw text is never
                    // shown.
                    if (url != null && url.contains("session_state")) {
                        webView.setVisibility(View.GONE);
                        try {
                            // evaluateJavascript hands back the expression's value JSON-encoded.
                            // For innerHTML that is a quoted string whose inner quotes are escaped
                            // with backslashes.
                            webView.evaluateJavascript("document.body.innerHTML", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogManager.d("TAG", s);
                                    // Example trace: the value "{\"status\":\"1\"}" (surrounding
                                    // quotes included) loses every backslash and then its first
                                    // quote, so the text now starts at the opening brace.
                                    // Backslashes inside values are removed as well.
                                    String loginJsonData = s.replaceAll("\\\\", "");
                                    loginJsonData = loginJsonData.replaceFirst("\"", "");
                                    String status, username, sessionState;
                                    try {
                                        // The expected shape is
                                        // {"status":...,"data":{"username":...,"session_state":...}}.
                                        // A missing key or wrong type throws, and the catch below
                                        // handles it.
                                        JSONObject jsonObject = new JSONObject(loginJsonData);
                                        status = jsonObject.getString("status");
                                        jsonObject = jsonObject.getJSONObject("data");
                                        username = jsonObject.getString("username");
                                        sessionState = jsonObject.getString("session_state");
                                        // Only status "1" sends a login request. Any other status
                                        // makes no request and leaves the WebView hidden.
                                        if (status.equals("1")) {
                                            callLoginAPI(username, sessionState);
                                        }
                                    } catch (Throwable t) {
                                        LogManager.d("TAG", String.valueOf(t));
                                        webView.setVisibility(View.VISIBLE);
                                        webView.loadUrl(LOGIN_MEXICO_URL);
                                        ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                                AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                                    }
                                    // Runs on both the success and failure paths. While the
                                    // request is in flight, the login observer shows its own
                                    // dialog for the loading state.
                                    ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);

                                }
                            });
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Looks the view up again if the field is null, so the setVisibility call below
                // cannot fail on a missing reference.
                if (progressBar == null) {
                    progressBar = findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Both error callbacks hide the spinner; otherwise it would keep spinning over the
                // WebView's error page, since onPageFinished may not clear it.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView. Returning true stops the
                // system from also handling it, so SSO redirects stay in-app and their URLs reach
                // onPageFinished's session_state check.
                webView.loadUrl(url);
                return true;

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedError(view, req, rerr);
            }
        });

        // Both back controls route to onBackPressed, so they behave exactly like the hardware back
        // key.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The back views have their own listeners (initView); nothing else is clicked here.
    }

    private void setObserver() {
        // Handles the login request's lifecycle. The case numbers follow the codes Resource uses
        // in this class's other observers too.
        Observer<Resource<LoginEntity>> resourceObserver = new Observer<Resource<LoginEntity>>() {
            @Override
            public void onChanged(Resource<LoginEntity> resources) {
                if (resources != null) {
                    switch (resources.status) {
                        case 0: // success
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            if (resources.data != null) {
                                // Stored before the string download starts, because that
                                // download's completion ends in onSaveComplete, which dereferences
                                // loginEntity.
                                loginEntity = resources.data;
                                // The string download is requested first, and its result alone
                                // drives navigation. The first-time and access calls report
                                // through their own observer (first-time) or through none
                                // registered in this class (access), so they do not hold up the
                                // flow.
                                getStringResources();
                                setMetcoineFirstTime(loginEntity);
                                setMetcoineDapAccess();

                                String is_workplacebar_enabled = AppSharedPref.getString(LoginMexicoUserActivity.this, "is_workplacebar_enabled", "0");
                                // The constant goes first so that a null first-time flag gives
                                // false instead of throwing. The workplace flag defaults to "0",
                                // so the extra call runs only when both values are "1".
                                if ("1".equals(loginEntity.getSetMetcoineFirstTimeLogin()) && is_workplacebar_enabled.equals("1")) {
                                    workPlacePostFirstTimeCall();
                                }
                            }
                            break;
                        case 6: // loading
                            ProgressUtils.showProgressDialog(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        case 4: // no internet
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 1: // error
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            // setAlertMessage raises its own toast, so this branch shows two
                            // toasts in a row.
                            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("incorrect_user_name_or_password"), getString(R.string.login_generic_msg)));
                            ToastUtils.shortToast(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("incorrect_user_name_or_password"), getString(R.string.login_generic_msg)));
                            break;
                        case 5: // user without a valid email
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("it_seems_that_you_don\\'t_have_valid_email_id,_please_contact_your_administrator."), getString(R.string.invalid_email_warning)));
                            ToastUtils.shortToast(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("it_seems_that_you_don\\'t_have_valid_email_id,_please_contact_your_administrator."), getString(R.string.invalid_email_warning)));
                            break;
                        case 3: // server error
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                    }
                }
            }
        };
        // Observing with this activity as lifecycle owner delivers updates only while it is
        // started and detaches the observer when it is destroyed.
        mLoginViewModel.init().observe(this, resourceObserver);
    }

    /**
     * Sends the stored apiToken, or an empty string if none is saved. Exceptions are logged so the
     * login flow goes on.
     */
    private void setMetcoineDapAccess() {
        try {
            mLoginViewModel.setMetcoineDapAccess(AppSharedPref.getString(this, "apiToken", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the first-time endpoint only when the flag is "1". A null flag throws
     * NullPointerException, which is caught and printed, so nothing is sent.
     */
    private void setMetcoineFirstTime(LoginEntity loginEntity) {
        try {
            if (loginEntity.getSetMetcoineFirstTimeLogin().equals("1")) {
                mLoginViewModel.setMetcoineFirstTime(AppSharedPref.getString(this, "apiToken", ""));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * This observer only shows or hides the progress dialog and toasts errors. None of its
     * outcomes changes navigation.
     */
    private void setMetcoineFirstTimeObserver() {
        Observer<Resource<GenericResponse>> resourceObserver = new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resources) {
                if (resources != null) {
                    switch (resources.status) {
                        case 0: // success
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            break;
                        case 6: // loading
                            ProgressUtils.showProgressDialog(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        case 4: // no internet
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 1: // error
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        case 3: // server error
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                    }
                }
            }
        };
        mLoginViewModel.initMetcoineFirstTimeLogin().observe(this, resourceObserver);
    }

    /**
     * Every outcome except loading and no-internet ends in onSaveComplete. A failed string
     * download therefore still lets login continue, with the local resource strings as fallbacks.
     */
    private void setStringResourceObserver() {
        Observer<Resource<List<StringResourceModel>>> observer = new Observer<Resource<List<StringResourceModel>>>() {
            @Override
            public void onChanged(Resource<List<StringResourceModel>> listResource) {
                if (listResource != null) {
                    switch (listResource.status) {
                        case 6: // loading
                            ProgressUtils.showProgressDialog(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        case 0: // success
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            List<StringResourceModel> stringList = listResource.data;
                            if (stringList != null && !stringList.isEmpty()) {
                                // The task saves the list and, because this activity is passed as
                                // its listener, calls onSaveComplete once the save is done.
                                new SaveStringResourceAsyncTask(LoginMexicoUserActivity.this, stringList, LoginMexicoUserActivity.this).execute();
                            } else {
                                // With a null or empty list there is nothing to save, so the flow
                                // moves straight on.
                                onSaveComplete();
                            }
                            break;
                        case 1: // error
                        case 3: // server error
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            onSaveComplete();
                            break;
                        case 4: // no internet
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };

        stringResourceViewModel.init().observe(this, observer);
    }

    /**
     * Same pattern as the other first-time calls: the stored token is sent, and failures are
     * logged and swallowed.
     */
    private void workPlacePostFirstTimeCall() {
        try {
            mLoginViewModel.workPlacePostFirstTimeCall(AppSharedPref.getString(this, "apiToken", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void navigateForDisclaimer(LoginEntity loginEntity) {

        // setCancelable(false) blocks back-press and outside taps, so only the Cancel and Agree
        // buttons can close the dialog.
        disclaimerDialog = new Dialog(this, R.style.DialogTheme);
        disclaimerDialog.setContentView(R.layout.activity_disclaimer);
        disclaimerDialog.setCancelable(false);

        TextView disclaimerTxt = disclaimerDialog.findViewById(R.id.txtDisclaimer);
        TextView disclaimerText = disclaimerDialog.findViewById(R.id.disclaimerText);

        // Uses the downloaded string for this key when one exists, else the bundled
        // disclaimer_content resource. The text contains a format placeholder filled just below.
        String disclaimerString = AppUtils.getStringResource(DAPApplication.getStringByKey("sus_datos_personales_se_recopilan_con_la_finalidad_de_otorgarle_acceso_a_la_plataforma_de_ventaja_de_distribucion,_asi_como_para_fines_estadisticos,_referencias_comerciales,_cumplimiento_de_disposiciones_legales,_y/o_para_propender_a_mejorar_la_calidad_del_servicio._los_datos_se_almacenaran_en_la_base_de_datos_de_clientes_de_metlife_seguross.a._que_see_ncuentra_registrada_ante_la_agencia_de_acceso_a_la_informaci0n_publica_(aaip)."), getString(R.string.disclaimer_content));
        // The text is formatted only when a login entity was passed in. Otherwise the view keeps
        // whatever text the layout gives it.
        if (loginEntity != null) {
            disclaimerTxt.setText(String.format(disclaimerString, "help.desk@mail.example"));
        }

        // The null check lets the same dialog work with a layout that lacks the heading view.
        if (disclaimerText != null) {
            String disclaimerStr = AppUtils.getStringResource(DAPApplication.getStringByKey("renuncia"), getString(R.string.disclamier));
            disclaimerText.setText(disclaimerStr);
        }
        disclaimerDialog.show();

        Button btnCancel = disclaimerDialog.findViewById(R.id.btnCancel);
        String cancelMessage = AppUtils.getStringResource(DAPApplication.getStringByKey("cancelar"), getString(R.string.disclamier_cancel));
        btnCancel.setText(cancelMessage);
        btnCancel.setTransformationMethod(null);
        // Cancel clears the stored login data through LoginRepository and closes the dialog
        // without navigating anywhere.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRepository.getInstance().clearData();
                disclaimerDialog.dismiss();
            }
        });

        Button btnAgree = disclaimerDialog.findViewById(R.id.btnAgree);
        String agreeMessage = AppUtils.getStringResource(DAPApplication.getStringByKey("acepto"), getString(R.string.accept));
        btnAgree.setText(agreeMessage);
        btnAgree.setTransformationMethod(null);
        // Agree only sends the update. The dialog stays open until the disclaimer observer reports
        // success and dismisses it, so a failed request can be retried with the same button.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkManager.isNetworkAvailable(LoginMexicoUserActivity.this)) {
                    mDisclamierViewModel.updateDisclamier("updateDisclaimer", AppSharedPref.getString(LoginMexicoUserActivity.this, "apiToken", ""), "true");
                } else {
                    ToastUtils.shortToast(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                }
            }
        });

    }

    @Override
    public void onSaveComplete() {
        // Runs after the string resources are handled and needs loginEntity to be set. The first
        // matching branch wins. For example, isoCode "es" on a first login shows the disclaimer,
        // while isoCode "en" with isTermCondition "1" and a non-empty URL opens the server's terms
        // page.
        String isoCode = loginEntity.getIsoCode();
        if (isoCode != null && !isoCode.isEmpty() && isoCode.equals("es") && loginEntity.isFirstTimeLoggedIn()) {
            navigateForDisclaimer(loginEntity);
        } else {
            if (loginEntity.getTermConditionURL() != null && !loginEntity.getTermConditionURL().isEmpty() && loginEntity.getIsTermCondition().equalsIgnoreCase("1")) {
                openTermAndConditionWindow(loginEntity.getTermConditionURL());
            } else {

                // Workplace terms are only checked when the server's own terms do not apply. The
                // defaults "0" and "1" apply when these preferences were never saved.
                wpIsTermsCond = AppSharedPref.getString(LoginMexicoUserActivity.this, "is_wp_terms_condition", "0");

                wpTermsCondUrl = AppSharedPref.getString(LoginMexicoUserActivity.this, "wp_notification_url", "1");


                // Example: is_wp_terms_condition "1" opens the terms screen with the stored
                // wp_notification_url. Any other value goes straight to allowToLogin.
                if (wpIsTermsCond != null && !wpIsTermsCond.isEmpty() && wpIsTermsCond.equalsIgnoreCase("1")) {
                    openTermAndConditionWindow(wpTermsCondUrl);
                } else {

                    allowToLogin(loginEntity);
                }

            }
        }
    }

    /**
     * On success, the disclaimer is recorded as handled in the local database through
     * updateDisclamierInDB(false), the dialog is closed and login continues. Error cases only
     * toast, leaving the dialog up.
     */
    private void setDisclamierObserver() {
        Observer<Resource<GenericResponse>> resourceObserver = new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resources) {
                if (resources != null) {
                    switch (resources.status) {
                        case 0: // success
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            if (resources.data != null) {
                                mDisclamierViewModel.updateDisclamierInDB(false);
                                if (disclaimerDialog != null) {
                                    disclaimerDialog.dismiss();
                                }
                                if (loginEntity != null) {
                                    allowToLogin(loginEntity);
                                }

                            }
                            break;
                        case 6: // loading
                            ProgressUtils.showProgressDialog(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        case 4: // no internet
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 1: // error
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        case 3: // server error
                            ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                    }
                }
            }
        };
        mDisclamierViewModel.init().observe(this, resourceObserver);

    }

    /**
     * The ISO code comes from the application instance; token, country and channel come from
     * preferences, each defaulting to an empty string.
     */
    private void getStringResources() {
        DAPThemePreference.a(this);
        String isoCode = DAPApplication.getInstance().getStringIsoCode();
        String apiToken = AppSharedPref.getString(this, "apiToken", "");
        String countryCode = AppSharedPref.getString(LoginMexicoUserActivity.this, "country_code", "");
        String channelCode = AppSharedPref.getString(LoginMexicoUserActivity.this, "channel_code", "");

        stringResourceViewModel.getAllStringResourceFromAPIAndSaveToDB(apiToken, countryCode, channelCode, isoCode, true);
    }

    /**
     * Offline, only a toast is shown and no request is made. If the device id cannot be read, it
     * is sent as an empty string instead of aborting the login.
     */
    private void callLoginAPI(String username, String sessionstate) {
        if (NetworkManager.isNetworkAvailable(this)) {
            String deviceId = "";
            try {
                deviceId = AppUtils.getDeviceId(this);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            String os = "android";
            LoginRequestOther loginRequest = new LoginRequestOther(username, deviceId, os, sessionstate);
            mLoginViewModel.loginMexicoUser(loginRequest);
        } else {
            ToastUtils.shortToast(LoginMexicoUserActivity.this,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    /**
     * The message is passed as the second, local argument of getStringResource, next to the
     * generic error key, the same key-and-fallback pairing used throughout this class. Any
     * exception from the toast is logged.
     */
    private void setAlertMessage(String msg) {
        try {
            ToastUtils.shortToast(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), msg));

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * If the database holds data from a different user id, the user is asked before anything is
     * deleted. Otherwise the progress dialog is shown and the flow proceeds at once.
     */
    private void allowToLogin(LoginEntity response) {
        if (mLoginViewModel.otherUsersdataExists(response.getUserId())) {
            deleteUserData(AppUtils.getStringResource(DAPApplication.getStringByKey("we_found_some_data_of_previously_logged_in_users.it_will_be_deleted_if_you_continue._do_you_want_to_continue?"), getString(R.string.delete_user_data_alert)), response);
        } else {
            ProgressUtils.showProgressDialog(LoginMexicoUserActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            goToNextAfterLoginSuccess(response);
        }

    }

    /**
     * Builds a non-cancelable Yes/No dialog, so the user must answer one way or the other.
     */
    private void deleteUserData(String message, LoginEntity response) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.delete_all_dialog, null);

        final TextView dialogText = dialogView.findViewById(R.id.dialogText);
        final TextView tvNoText = dialogView.findViewById(R.id.no_button);
        final TextView tvDeleteText = dialogView.findViewById(R.id.deleteIt);
        tvNoText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)));
        tvDeleteText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        dialogText.setText(message);

        tvNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                // Declining dismisses the dialog and clears the stored login data, so the new user
                // is not logged in over the old user's data.
                LoginRepository.getInstance().clearData();
            }
        });
        tvDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes removes the other users' downloads, shared-expertise items and native
                // uploads, using the new user's id to tell them apart, then continues. If any
                // delete throws, the later deletes and the navigation are skipped and the error is
                // only logged.
                try {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    DownloadsRepository.getInstance().deleteOtherUserData(response.getUserId(), LoginMexicoUserActivity.this);
                    ShareExpertiseRepository.getInstance().deleteOtherUserData(response.getUserId(), LoginMexicoUserActivity.this);
                    NativeUploadRepository.getInstance().deleteOtherUserData(response.getUserId(), LoginMexicoUserActivity.this);
                    goToNextAfterLoginSuccess(response);
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }

            }
        });

        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        deleteDialog = alertDialogBuilder.create();
        deleteDialog.show();
        try {
            // The button color comes from the saved btnBgColorPrimary preference, falling back to
            // the bundled color resource. It is applied after show(), and any failure here leaves
            // the default colors.
            int buttonTextColor = AppSharedPref.getInt(LoginMexicoUserActivity.this, "btnBgColorPrimary", ContextCompat.getColor(LoginMexicoUserActivity.this, R.color.btnBgColorPrimary));
            tvDeleteText.setTextColor(buttonTextColor);
            tvNoText.setTextColor(buttonTextColor);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

    }

    /**
     * HomeActivity is the default target. AudioVideoPlayerActivity is chosen only when
     * is_welcome_video is "0" and a welcome video URL is stored. caller_type example: key_is_viex
     * "1" with pref_direct_journey "0" gives VIEX_WITHOUT_DJ; any key_is_viex other than "1" gives
     * NO_VIEX.
     */
    private void callNextActivity() {
        String isViexStr = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String isDirectJourney = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
        String is_welcome_video = AppSharedPref.getString(DAPApplication.getInstance(), "is_welcome_video", "");
        String is_welcome_video_url = AppSharedPref.getString(DAPApplication.getInstance(), "welcome_video_url", "");
        Intent intent = new Intent(LoginMexicoUserActivity.this, HomeActivity.class);
        if (is_welcome_video != null && !is_welcome_video.isEmpty() && is_welcome_video.equalsIgnoreCase("0") && is_welcome_video_url != null && !is_welcome_video_url.isEmpty()) {
            intent = new Intent(LoginMexicoUserActivity.this, AudioVideoPlayerActivity.class);
        }
        //Load data according to the caller
        Intent nextIntent = AppUtils.getIntentData(intent, getIntent());
        if (isViexStr.equalsIgnoreCase("1")) {
            if (isDirectJourney.equalsIgnoreCase("1")) {
                nextIntent.putExtra("caller_type", AppConstants.VIEX_WITH_DJ);
            } else {
                nextIntent.putExtra("caller_type", AppConstants.VIEX_WITHOUT_DJ);
            }
        } else {
            nextIntent.putExtra("caller_type", AppConstants.NO_VIEX);
        }
        //Calling Next activity
        startActivity(nextIntent);
        // Finishing removes the login screen from the back stack, so back from the next screen
        // does not return here.
        finish();
    }

    private void callGlobalChatGroupIdAPI() {
        // Sends the stored token, or an empty string if none, to the team-connection call.
        String apiToken = AppSharedPref.getString(this, "apiToken", "");
        RecommendedVideoRepository.getInstance().connectWithTeam(apiToken, false, null);
    }

    /**
     * Chat is treated as enabled unless the preference says otherwise. The chat steps sit in a try
     * block so a failure there is logged and never blocks navigation.
     */
    private void goToNextAfterLoginSuccess(LoginEntity loginEntity) {
        try{
            String is_chat_enabled = AppSharedPref.getString(this, "is_chat_enabled", "1");
            if(is_chat_enabled.equalsIgnoreCase("1")) {
                loginToAppLozicChat(loginEntity);
                callGlobalChatGroupIdAPI();
            }
        }catch(Exception ex){
            LogManager.printStackTrace(ex);
        }
        // Closes the progress dialog opened in allowToLogin before leaving the screen.
        ProgressUtils.hideProgressDialog(this);
        callNextActivity();
    }

    //Login to the applozic chat module
    private void loginToAppLozicChat(LoginEntity response) {
        // The null guard skips chat login without error. An empty string is passed as the fifth
        // argument.
        if (response != null) {
            AppLozicLoginRepository.getInstance().loginToChat(response.getUserName(), response.getUserFullName(), response.getEmail(), response.getApplozicPassword(), "", DAPApplication.getInstance());
        }
    }

    /**
     * Switches the WebView to a different client and chrome client, turns on cookies (third-party
     * ones included) for this view, makes it visible with the spinner shown, then loads the given
     * URL.
     */
    private void scormViewer(String url) {
        if (progressBar == null) {
            progressBar = findViewById(R.id.webviewProgress);
        }
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        // CookieManager is a process-wide singleton, so accepting cookies here also affects every
        // other WebView in the app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogManager.d("FinishLoading URL>>: ", url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar == null) {
                    progressBar = findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.contains("session_state")) {
                    try {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                webView.evaluateJavascript(
                                        "document.body.innerHTML",
                                        new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {
                                                LogManager.d("TAG", "onReceiveValue>>");
                                                ProgressUtils.hideProgressDialog(LoginMexicoUserActivity.this);
                                            }
                                        });
                                LogManager.d("TAG", "post delay>>");
                            }
                        }, 12000);

                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedError(view, req, rerr);
            }
        });

        // Each JavaScript dialog and progress hook defers to the default WebChromeClient behavior.
        webView.setWebChromeClient(new WebChromeClient() {
            String[] mimeTypes = {"*/*"};

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url,
                                            String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Forwards the incoming intent's data through AppUtils.getIntentData, adds the terms URL under
     * url_path, and finishes, so this screen is not left on the back stack.
     */
    public void openTermAndConditionWindow (String urlpath){
        Intent intent = new Intent(LoginMexicoUserActivity.this, TermConditionWebViewActivity.class);
        Intent nextIntent = AppUtils.getIntentData(intent, getIntent());
        nextIntent.putExtra("url_path",urlpath);
        startActivity(nextIntent);
        finish();
    }

    /**
     * Object exposed to page scripts under the name callbackHandler. Its constructor ignores the
     * context it receives.
     */
    public class WebViewJavaScriptInterface {

        public WebViewJavaScriptInterface(Context c) {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            try {
                // Null or empty messages are ignored, and any exception from parsing is logged
                // instead of reaching the page's JavaScript.
                if (message != null && !message.isEmpty()) {
                    Uri uri = Uri.parse(message);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }

    }

}
