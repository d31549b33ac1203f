/*
 * Shows a web page given by the "url_path" intent extra in a WebView and reacts to messages the
 * page posts through a JavaScript bridge. onCreate reads the stored API token, configures the
 * WebView in initView, registers the logout observer, and then calls loadTermsPage, which installs
 * the clients that replace those set in initView and starts loading. The WebViewClient records
 * each started page URL in currentPageUrl, and the bridge's postMessage acts only when that URL
 * shares scheme, host and port with the loaded URL. Accepted messages either update the terms
 * state and open HomeActivity, or call the logout API. The logout observer turns that API's
 * results into toasts, a progress dialog or a move to LoginActivity.
 */
package com.calrilin.termcondition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.login.LoginActivity;
import com.calrilin.login.LoginRepository;
import com.calrilin.login.viewmodel.LogoutViewModel;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.Objects;

public class TermConditionWebViewActivity extends BaseActivity {

    private static final String TAG = "TermConditionWebViewActivity";
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Holds the URL that was loaded, and also serves as the reference origin that bridge messages
     * are checked against.
     */
    private String filePath;
    private LogoutViewModel logoutViewModel;
    /**
     * Read once in onCreate with "" as the default, then passed unchanged to the logout call.
     */
    private String token;
    /**
     * Kept as a field because the button listeners are attached before the dialog is created, and
     * they need it in order to dismiss it.
     */
    private AlertDialog deleteDialog;
    /**
     * Written on the UI thread in onPageStarted and read in postMessage, which WebView calls on
     * its own bridge thread, so volatile makes the latest URL visible there.
     */
    private volatile String currentPageUrl;

    /**
     * Returns false when no page has started yet or when the loaded URL is null or empty, so the
     * bridge stays inert. Otherwise it compares scheme and host, ignoring case, and compares port
     * exactly; path and query are not compared.
     */
    private boolean isPageFromLoadedOrigin() {
        String pageUrl = currentPageUrl;
        if (pageUrl == null || filePath == null || filePath.isEmpty()) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(filePath);
        String pageScheme = page.getScheme();
        if (pageScheme == null || !pageScheme.equalsIgnoreCase(base.getScheme())) {
            return false;
        }
        String pageHost = page.getHost();
        String baseHost = base.getHost();
        boolean sameHost = pageHost == null ? baseHost == null : pageHost.equalsIgnoreCase(baseHost);
        return sameHost && page.getPort() == base.getPort();
    }

    /**
     * Sets up progress handling, navigation rules and the confirm-dialog hook, then starts
     * loading; it must run after initView because it uses webView.
     */
    private void loadTermsPage(String filePath) {
        if (progressBar == null) {
            progressBar = findViewById(R.id.webviewProgress);
        }

        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        // Replaces the client set in initView, so these callbacks are the ones active for every
        // page load.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                LogManager.d("FinishLoading URL>>: ", url);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                // Also closes any progress dialog, such as the one the logout observer shows while
                // a request is loading.
                ProgressUtils.hideProgressDialog(TermConditionWebViewActivity.this);



            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated before the page's scripts run, so bridge calls are checked against the
                // page that is actually showing.
                currentPageUrl = url;

                if (progressBar == null) {
                    progressBar = findViewById(R.id.webviewProgress);

                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                ProgressUtils.hideProgressDialog(TermConditionWebViewActivity.this);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "privacy-policy" opens outside the app; everything else stays
                // in this WebView.
                if (url != null && url.contains("privacy-policy")) {
                    AppUtils.openBrowser(url, TermConditionWebViewActivity.this);
                    return true;
                } else {

                    if (url != null && !url.isEmpty())
                        view.loadUrl(url);

                    // Returns true in both branches, so the WebView never navigates by itself. A
                    // null or empty URL is simply dropped.
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                ProgressUtils.hideProgressDialog(TermConditionWebViewActivity.this);
                super.onReceivedError(view, request, error);
            }
        });
        // Replaces the chrome client set in initView. Only onJsConfirm adds behaviour; the other
        // overrides defer to the defaults.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                try {
                    // A plain substring match against a fixed list of words, case-sensitive, so a
                    // message such as "Leave" with a capital L matches none of them and falls
                    // through to the default.
                    if (message != null && (message.contains("leave") || message.contains("exit") || message.contains("abandonar") || message.contains("salir") || message.contains("părăsi") || message.contains("cerca") || message.contains("Ieșire") || message.contains("close") || message.contains("închide") || message.contains("ieșiți") || message.contains("veda") || message.contains("çıkış") || message.contains("kapat") || message.contains("Saída") || message.contains("sair") || message.contains("perto") || message.contains("aproape") || message.contains("lăsa") || message.contains("moarte"))) {
                        showJSDialog(message);
                        // Cancelling at once makes the page's confirm() return false no matter
                        // what the user picks; the native dialog's OK button acts on the app side
                        // instead.
                        result.cancel();
                        return true;
                    }

                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                // Also reached when the check above throws, so the page still gets the default
                // confirm dialog.
                return super.onJsConfirm(view, url, message, result);

            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        // If the extra was missing, this loads "", and isPageFromLoadedOrigin then rejects every
        // bridge message.
        webView.loadUrl(filePath);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_work);
        progressBar = findViewById(R.id.webviewProgress);
        token = AppSharedPref.getString(this, "apiToken", "");

        logoutViewModel = new ViewModelProvider(this).get(LogoutViewModel.class);
        // Without the extra, filePath is "" rather than null, which keeps the string checks below
        // from failing.
        if (getIntent().hasExtra("url_path")) {
            filePath = getIntent().getStringExtra("url_path");

        } else
            filePath = "";
        // initView must come before loadTermsPage, which uses webView. The observer is registered
        // before any page could trigger a logout.
        initView();
        setLogoutObserver();
        loadTermsPage(filePath);


    }

    @Override
    protected void onDestroy() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        resetWebview();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        webViewPauseResume(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewPauseResume(false);
    }


    /**
     * Both branches check for null because resetWebview may already have cleared webView, for
     * example after the dialog's OK button. Any exception is only logged.
     */
    public void webViewPauseResume(boolean isPause) {
        try {
            if (isPause) {
                if (webView != null) {
                    AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // requireNonNull throws if the service is missing; the catch below absorbs it
                    // and skips pausing the WebView.
                    Objects.requireNonNull(amanager).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    // pauseTimers acts on all WebViews in the process, which is why resumeTimers
                    // is paired with it on resume.
                    webView.pauseTimers();

                    webView.onPause();
                }
            } else {
                if (webView != null) {
                    AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (amanager != null) {
                        amanager.abandonAudioFocus(null);
                    }
                    webView.onResume();
                    webView.resumeTimers();
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    // to initialize webview
    private void initView() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Pages loaded over https cannot pull in http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // This chrome client and the WebViewClient set below are both replaced in loadTermsPage.
        webView.setWebChromeClient(new android.webkit.WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //JSInterface for login and logout call from webView.
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this),
                "termsCondFormSubmittedHandler");
        // Each name gets its own instance, but all three reach the same postMessage. The message
        // text, not the name used, decides the action.
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this),
                "userLogoutHandler");
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this),
                "wpcallbackHandlerTermCond");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void setLogoutObserver() {

        // Reacts only to the status values listed; any other status, or a null response, changes
        // nothing.
        Observer<Resource<GenericResponse>> apiResponseForObserver = new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> apiResponse) {

                if (apiResponse != null) {
                    switch (apiResponse.status) {

                        case 4:
                            ToastUtils.shortToast(TermConditionWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 6:
                            ProgressUtils.showProgressDialog(TermConditionWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            //Loading state
                            break;
                        // Stops and updates downloads and clears the WebView cache before opening
                        // LoginActivity and finishing this screen.
                        case 0:

                            ProgressUtils.hideProgressDialog(TermConditionWebViewActivity.this);
                            DownloadsRepository.getInstance().stopDownload();
                            DownloadsRepository.getInstance().updateStatus();
                            AppUtils.clearWebViewCache(TermConditionWebViewActivity.this);
                            Intent intent = new Intent(TermConditionWebViewActivity.this, LoginActivity.class);
                            // Clears activities above an existing LoginActivity in the back stack,
                            // if one is there.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        // Statuses 1 and 3 share the same error toast and also hide the progress
                        // dialog.
                        case 1:
                        case 3:
                            ProgressUtils.hideProgressDialog(TermConditionWebViewActivity.this);
                            ToastUtils.shortToast(TermConditionWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));

                            break;

                    }

                }
            }
        };
        // The observation is tied to this activity's lifecycle, so results only arrive while it is
        // started.
        logoutViewModel.init().observe(this, apiResponseForObserver);
    }
    /**
     * Does nothing when online but no user name is stored. The result comes back through the
     * observer registered in setLogoutObserver.
     */
    private void callLogoutAPI(String mApiToken) {
        if (NetworkManager.isNetworkAvailable(this)) {
            LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
            if (loginEntity != null && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty()) {
                logoutViewModel.logout(mApiToken, loginEntity.getUserName());
            }
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }
    /**
     * Sets caller_type from two stored flags: "key_is_viex" "1" with "pref_direct_journey" "1"
     * gives VIEX_WITH_DJ, "1" with "0" gives VIEX_WITHOUT_DJ, and any other "key_is_viex" value
     * gives NO_VIEX whatever the second flag is.
     */
    private void callNextActivity() {
        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String direct_journey = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
        Intent intent = AppUtils.getIntentData(new Intent(this, HomeActivity.class), this.getIntent());

        if (isViex.equalsIgnoreCase("1")) {

            if (direct_journey.equalsIgnoreCase("1")) {
                intent.putExtra("caller_type", AppConstants.VIEX_WITH_DJ);

            } else {
                intent.putExtra("caller_type", AppConstants.VIEX_WITHOUT_DJ);
            }
        } else {
            intent.putExtra("caller_type", AppConstants.NO_VIEX);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Shows the page's confirm message in a custom dialog. Cancel only closes the dialog, while OK
     * destroys the WebView and closes the screen.
     */
    private void showJSDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        View dialogView = (getLayoutInflater().inflate(
                R.layout.delete_all_dialog, null));
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView no_button = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);

        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getString(R.string.cancel)));
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));

        dialogText.setText(message);


        // Back presses and outside touches cannot dismiss the dialog, so one of its two buttons
        // must be used.
        builder.setCancelable(false);
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        deleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    // resetWebview nulls webView, so the later onDestroy call finds nothing left
                    // to destroy.
                    resetWebview();
                    finish();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        builder.setView(dialogView);
        deleteDialog = builder.create();
        deleteDialog.show();
        try {
            // The color stored under "btnBgColorPrimary" takes priority, and the resource color is
            // used when none is stored. It is applied after show(), once the views are attached.
            int btnBgColorPrimary = AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary));
            deleteIt.setTextColor(btnBgColorPrimary);
            no_button.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }


    }

    /**
     * Nulling the field makes repeated calls harmless and turns the null-guarded pause/resume
     * calls into no-ops.
     */
    private void resetWebview() {
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Bridge receiving messages posted from the web page.
     */

    public class WebViewJavaScriptInterface {

        @SuppressWarnings("unused")
        public WebViewJavaScriptInterface(Context context) {
        }

        /**
         * Called by WebView on a background thread, so each action is posted to the UI thread
         * before it touches views or starts activities.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            // Messages from pages on another scheme, host or port, such as ones reached by
            // in-WebView navigation, are ignored.
            if (!isPageFromLoadedOrigin()) {
                return;
            }
            // Checked in this order with contains, so a message holding both
            // "termsCondFormSubmitted" and "user_logout" only takes the first branch.
            if (message != null && message.contains("termsCondFormSubmitted")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoutViewModel.updateTermAndCondition(false);
                        callNextActivity();

                    }
                });

            } else if (message != null && message.contains("wpcallbackHandlerTermCond")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoutViewModel.updateTermAndCondition(false);
                        callNextActivity();

                    }
                });


            } else if (message != null && message.contains("user_logout")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callLogoutAPI(token);
                    }
                });


            }
        }


    }

    /**
     * Without super, a back press never finishes this screen. It closes only through the finish
     * calls in callNextActivity, the logout observer or the dialog's OK button.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
