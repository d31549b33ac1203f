/*
 * Shows a web page, passed in the url_path extra, inside one WebView kept in a static field, with
 * optional cookies and two tokens written into the page's localStorage. onCreate reads the extras,
 * then runs initView (toolbar and WebView settings), the coin-count observer, the token writer and
 * finally scormViewer, which installs the page clients and loads the URL; scormViewer's clients
 * replace the ones set in initView, so that order matters. Page confirm dialogs that match
 * exit-like words, and camera or microphone requests from the page, go through native dialogs and
 * the runtime permission flow with request code 103. Closing by back, home or the confirm dialog
 * destroys the WebView and finishes, with RESULT_OK unless the share flag was set.
 */
package com.calrilin.mypersonalisedplan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.model.MetCoinCountResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.journeyinduction.JourneyHomeFragment;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.notification.viewmodel.UnreadChatListViewModel;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.DownloadTask;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.WebViewUtil;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LinkedInActivity extends AppCompatActivity implements DownloadCompleteListener {
    private static final String TAG = "LinkedInActivity";
    private ProgressBar progressBar;
    /**
     * Static, so it outlives this instance; resetWebview destroys it and sets it to null, and
     * every later use checks for null first.
     */
    private static WebView webView;

    /**
     * No callbacks are posted through this handler here; onDestroy still clears anything queued on
     * it.
     */
    private final Handler handler = new Handler();
    /**
     * Set from the extra_open_share_exp extra. When true, closing finishes without setting a
     * result; when false, closing returns RESULT_OK.
     */
    private boolean showShareExp = false;
    private AlertDialog deleteDialog;
    private Toolbar toolbar;
    private TextView tvMetCoin;
    private LinearLayout llMetcoinParent;
    private String totalUserMetCoin;
    private LoginEntity loginEntity;

    private UnreadChatListViewModel mUnreadChatCountViewModel;
    LinearLayout topBar;
    TextView tvDistrubution;
    private ImageView ivToolbarLogo;
    private String loginURL;
    private String title = "";
    private String loginUI;
    private Menu mymenu;
    private String titlewebview = "";
    /**
     * Raw cookie string from the "cookies" extra, set on the target URL before loading. It stays
     * null when the extra is absent.
     */
    private String cookies;
    private String filePath;

    private boolean shoulShowMetCoin;
    /**
     * The page's latest camera or microphone request. It is kept across the system permission
     * round trip so it can be granted or denied once the user answers.
     */
    private PermissionRequest mPermissionRequest;

    /**
     * Loads fileURL after installing the clients that track progress and handle dialogs and
     * permissions. These replace the clients set in initView, so it must run after initView.
     */
    private void scormViewer(String fileURL) {
        // progressBar is normally found in onCreate. This lookup covers calls made before then.
        if(this.progressBar == null) {
            this.progressBar = findViewById(R.id.webviewProgress);
        }
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // The cookie is set for this exact URL before loadUrl so the first request already carries
        // it. A null cookies value is passed through as it is.
        CookieManager.getInstance().setCookie(fileURL, cookies);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogManager.d("FinishLoading URL>>: ", url);
                if(progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Hides the shared progress dialog as well as the inline bar, so a dialog opened
                // elsewhere before loading also ends when the page finishes.
                ProgressUtils.hideProgressDialog(LinkedInActivity.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(progressBar == null) {
                    progressBar = findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if(progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ProgressUtils.hideProgressDialog(LinkedInActivity.this);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(progressBar == null) {
                    progressBar = findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
                if(url != null && !url.isEmpty()) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if(progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ProgressUtils.hideProgressDialog(LinkedInActivity.this);
                super.onReceivedError(view, request, error);
            }
        });
        // Chrome client for JS confirm dialogs and camera/microphone requests
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message,
                                            JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            // Intercepts page confirm() calls. If the message contains any word from the fixed
            // list, the page's dialog is cancelled and the native exit dialog is shown instead;
            // other messages, or any exception, fall back to default handling.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                try {
                    // contains is case-sensitive, so a capitalised form only matches when it is
                    // written that way in the list.
                    if (message != null && (message.contains("leave") || message.contains("exit")
                            || message.contains("abandonar") || message.contains("salir") || message.contains("părăsi") || message.contains("cerca")
                            || message.contains("Ieșire") || message.contains("close") || message.contains("închide") || message.contains("ieșiți") || message.contains("veda") || message.contains("çıkış")
                            || message.contains("kapat") || message.contains("Saída") || message.contains("sair") || message.contains("perto") || message.contains("aproape") || message.contains("lăsa") || message.contains("moarte"))) {
                        showJSDialog(message);
                        // Cancelling tells the page the user declined. The actual exit only
                        // happens through the OK button of showJSDialog.
                        result.cancel();
                        return true;
                    }
                    return super.onJsConfirm(view, url, message, result);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    return super.onJsConfirm(view, url, message, result);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                mPermissionRequest = request;
                String[] requestedResources = request.getResources();
                List<String> perReq = new ArrayList<>();
                for (String r : requestedResources) {
                    if (r.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        // In this case, the web page is requesting permission to access the video camera on the device.
                        perReq.add(Manifest.permission.CAMERA);
                    } else if (r.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        // In this case, the web page is requesting permission to access the audio capture device(s) on the device.
                        perReq.add(Manifest.permission.RECORD_AUDIO);
                    }
                }
                if (perReq.size() > 0) {
                    if (checkPermissions(perReq)) {
                        showWebViewPermissionDialog();
                    }
                }
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

        });
        webView.loadUrl(fileURL);
    }

    /**
     * Requests any permissions that are not yet granted.
     *
     * @param params permissions needed to start camera and record audio
     * @return true when all permissions are already granted
     */
    private boolean checkPermissions(List<String> params) {

        boolean retval = true;

        if (params != null && params.size() > 0) {
            List<String> permList = new ArrayList<>();
            for (String perm : params) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(perm);
                    retval = false;
                }
            }

            if (!permList.isEmpty()) {
                String[] permlist = permList.toArray(new String[permList.size()]);
                // Code 103 is the value onRequestPermissionsResult checks to resume the web
                // permission flow.
                ActivityCompat.requestPermissions(this, permlist, 103);
                retval = false;
            }
        }

        return retval;
    }

    /**
     * Downloads a file through DownloadTask into the app's PDF folder, which is cleared of earlier
     * documents first. The finished file arrives through onDownloadComplete.
     */
    private void downloadPDF(String url, String fileName, String extension) {
        // A download started while paused could show UI after state is saved, so calls outside
        // RESUMED are dropped.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // The Activity is not RESUMED; skip to avoid state loss Exception
            return;
        }
        if (NetworkManager.isNetworkAvailable(this)) {

            if (!DAPApplication.getInstance().isStoragePermission()) {
                ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("permissions_were_not_granted_for_storage"), getString(R.string.storage_permission_not_granted)));
                return;
            }

            String folderPath = AppFileManager.getInstance(DAPApplication.getInstance()).getPDFPath();
            // Any failure here, such as listFiles returning null for a missing folder, is only
            // logged, and the download still goes ahead.
            try {
                File currentPath = new File(folderPath + File.separator + "pdffile.pdf");
                if (currentPath.exists()) {
                    currentPath.delete();
                }
                File dir = new File(folderPath);
                // Removes every .pdf, .xlsx, .xls, .doc and .docx file already in the folder, so
                // only the new download remains for opening.
                for (File children : dir.listFiles()) {
                    if (children.getName().endsWith(".pdf") || children.getName().endsWith(".xlsx") || children.getName().endsWith(".xls") || children.getName().endsWith(".doc") || children.getName().endsWith(".docx")) {
                        children.delete();
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }

            if (folderPath != null) {
                String fName = AppFileManager.getFileNameWithExtensionFromURL(url);
                new DownloadTask(url, AppFileManager.getInstance(this).getPDFPath(), this, fName, fileName, extension, this);
            }
        } else {
            // show no internet message
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Sets RESULT_OK with an empty Intent so a caller that started this activity for a result sees
     * a normal close.
     */
    private void finishActivityWithCallBack() {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void goToSettings() {
        // Opens this app's system details page, where the user can grant permissions that can no
        // longer be requested in-app. The result comes back under request code 101.
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(myAppSettings, 101);
    }


    /**
     * Reads the login settings from shared preferences, sets up the toolbar, and configures the
     * WebView. It depends on progressBar already being found, because it is passed to the download
     * listener at the end.
     */
    private void initView() {
        loginURL = AppSharedPref.getString(this, "login_url", "");
        loginUI = AppSharedPref.getString(this, "login_ui", "");
        tvMetCoin = findViewById(R.id.tvMetcoin);
        llMetcoinParent = findViewById(R.id.llMetcoinParent);
        topBar = findViewById(R.id.topBar);
        tvDistrubution = findViewById(R.id.tvDistrubution);
        ivToolbarLogo = findViewById(R.id.toolbarLogo);
        tvMetCoin.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("metlife"), getString(R.string.metlife)));

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("back"), getString(R.string.accessibility_back)));
        }

        // The "new" login UI swaps the logo for a left-aligned title text. loginUI defaults to ""
        // when the preference is absent, so the logo branch runs.
        if (loginUI.equals("new")) {
            tvDistrubution.setVisibility(View.VISIBLE);
            tvDistrubution.setText("");
            tvDistrubution.setTextSize(15);
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) tvDistrubution.getLayoutParams();
            layoutParams.gravity = Gravity.START;
            ivToolbarLogo.setVisibility(View.GONE);
            // The menu is only hidden here if onCreateOptionsMenu has already stored it.
            if (mymenu != null) {
                mymenu.findItem(R.id.action_notification).setVisible(false);
            }
            if (titlewebview != null) {
                tvDistrubution.setText(titlewebview);
            }
        } else {
            ivToolbarLogo.setVisibility(View.VISIBLE);
            tvDistrubution.setVisibility(View.GONE);
        }
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // A scale of 1 together with overview mode and a wide viewport lets the page fit the
        // screen width instead of opening zoomed in.
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Placeholder client; scormViewer later replaces it with the one that handles confirm
        // dialogs and permission requests.
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        //for zoom out zoom in
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);

        //hardware acceleration true
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Keeps navigation inside the WebView until scormViewer installs its fuller client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebViewUtil.setWebViewDownloadListener(webView, this, this, progressBar, this);
    }

    /**
     * Clears the cache, destroys the shared WebView and sets it to null. Back, home, the exit
     * dialog and onDestroy can all call it, and a second call does nothing.
     */
    private void resetWebview() {
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Writes the API token as mToken and the second token as viexToken into the page's
     * localStorage. JSONObject.quote turns each value into a JavaScript string literal. Each write
     * has its own try, so a failure on one still lets the other run, and an empty or missing token
     * is skipped.
     */
    private void setLocalStorageToken() {
        try {
            String apiToken = AppSharedPref.getString(this, "apiToken", "");
            if (webView != null && apiToken != null && !apiToken.isEmpty()) {
                webView.evaluateJavascript("localStorage.setItem('mToken'," + JSONObject.quote(apiToken) + ");", null);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        try {
            String vassToken = AppUtils.getVassToken(this);
            if (webView != null && vassToken != null && !vassToken.isEmpty()) {
                webView.evaluateJavascript("localStorage.setItem('viexToken'," + JSONObject.quote(vassToken) + ");", null);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Shows the stored coin total, then lets showHideMetcoin decide whether its container is
     * visible.
     */
    private void setMetCoinOnUI() {
        tvMetCoin.setText(totalUserMetCoin);
        showHideMetcoin(false);
    }

    /**
     * Native replacement for the page's exit confirm. It reuses the delete_all_dialog layout and
     * cannot be dismissed by tapping outside. Cancel only closes it; OK destroys the WebView and
     * finishes with RESULT_OK.
     */
    private void showJSDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView text = dialogView.findViewById(R.id.dialogText);
        TextView no_button = dialogView.findViewById(R.id.no_button);
        TextView yes_button = dialogView.findViewById(R.id.deleteIt);
        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getString(R.string.cancel)));
        yes_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        text.setText(message);
        builder.setCancelable(false);

        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null)
                        deleteDialog.dismiss();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null)
                        deleteDialog.dismiss();
                    resetWebview();
                    finishActivityWithCallBack();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        builder.setView(dialogView);
        deleteDialog = builder.create();

        // Show the dialog
        deleteDialog.show();

        // Set the buttons' text color
        try {
            // Colours are applied after show(). The colour comes from the btnBgColorPrimary
            // preference, with the colour resource as the fallback.
            int btnColor = AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary));
            yes_button.setTextColor(btnColor);
            no_button.setTextColor(btnColor);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Asks the user to allow or deny the web page's pending permission request.
     */
    private void showWebViewPermissionDialog() {
        // The request may be missing if this runs before any page request has arrived.
        if (mPermissionRequest == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(mPermissionRequest.getOrigin() + AppUtils.getStringResource(DAPApplication.getStringByKey(
                "camera_and_record_audio_permission_are_needed_to_access"), getString(R.string.camera_audio_permission)));

        builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("allow"), getString(R.string.allow)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants every resource the page asked for, not only the ones mapped to
                        // Android permissions.
                        mPermissionRequest.grant(mPermissionRequest.getResources());
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("deny"), getString(R.string.deny)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionRequest.deny();
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Observes the view model's coin count for this activity's lifecycle. Each update first resets
     * the total to "0", but only a status of 0 with data updates the view, so a failed response
     * leaves the view as it was.
     */
    private void unreadMetCoinObserver() {

        final Observer<Resource<MetCoinCountResponse>> mObserverUpdate = new Observer<Resource<MetCoinCountResponse>>() {
            @Override
            public void onChanged(Resource<MetCoinCountResponse> countData) {
                totalUserMetCoin = "0";
                if (countData != null && countData.status == 0 && countData.data != null) {
                    totalUserMetCoin = String.valueOf(countData.data.getTotalMetcoins());
                    setMetCoinOnUI();
                }
            }
        };
        mUnreadChatCountViewModel.initMetCoin().observe(this, mObserverUpdate);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Falls back to the original context if building the localized one fails, so the activity
        // still attaches.
        Context context = newBase;
        try {
            Configuration configuration = newBase.getResources().getConfiguration();
            // Applies the app's chosen locale both as the JVM default and on the configuration
            // before attaching, so resources load in that language.
            Locale.setDefault(DAPApplication.getInstance().getLocale());
            configuration.setLocale(DAPApplication.getInstance().getLocale());
            context = newBase.createConfigurationContext(configuration);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        super.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Reapplies the app locale after a configuration change so the JVM default and the
            // configuration keep the app's language.
            Configuration configuration = getResources().getConfiguration();
            Locale.setDefault(DAPApplication.getInstance().getLocale());
            configuration.setLocale(DAPApplication.getInstance().getLocale());
            createConfigurationContext(configuration);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Asks the view model for the coin total only when both the key_is_viex and
     * is_total_metcoin_enabled preferences are "1", the network is up, and both an API token and a
     * logged-in user name exist. The result reaches the observer set in unreadMetCoinObserver. The
     * user name sent comes from loginEntity.
     */
    public void getUserMetCoins(String userName) {

        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");

        String isEnabledUserMetCoin = AppSharedPref.getString(DAPApplication.getInstance(), "is_total_metcoin_enabled", "");
        if (isViex.equalsIgnoreCase("1") && isEnabledUserMetCoin.equalsIgnoreCase("1")) {

            if (NetworkManager.isNetworkAvailable(this)) {
                if (!AppSharedPref.getString(this, "apiToken", "").isEmpty()) {
                    String apiToken = AppSharedPref.getString(this, "apiToken", "");
                    if (loginEntity != null && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty() && apiToken != null && !apiToken.isEmpty()) {
                        mUnreadChatCountViewModel.getUserMetCoins(apiToken, loginEntity.getUserName());
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        resetWebview();
        if (showShareExp) {
            finish();
        } else {
            finishActivityWithCallBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress bar is found before initView, because initView passes it to the download
        // listener.
        setContentView(R.layout.activity_reward_work);
        progressBar = findViewById(R.id.webviewProgress);
        mUnreadChatCountViewModel = new ViewModelProvider(this).get(UnreadChatListViewModel.class);
        loginEntity = LoginRepository.getInstance().getLoggedInUser();

        if (getIntent().hasExtra("url_path")) {
            filePath = getIntent().getStringExtra("url_path");
        } else {
            // An empty path leaves scormViewer loading an empty URL.
            filePath = "";
        }

        if (getIntent().hasExtra("extra_show_metcoin")) {
            shoulShowMetCoin = getIntent().getBooleanExtra("extra_show_metcoin", false);
        }

        if (getIntent().hasExtra("extra_open_share_exp")) {
            showShareExp = getIntent().getBooleanExtra("extra_open_share_exp", false);
        }
        if (getIntent().hasExtra("cookies")) {
            cookies = getIntent().getStringExtra("cookies");
        }
        // The order matters: initView creates the WebView that the token writer and scormViewer
        // use, and the observer must be attached before any coin fetch reports back.
        initView();
        unreadMetCoinObserver();
        setLocalStorageToken();
        scormViewer(filePath);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mymenu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        resetWebview();
        // Removes every callback and message queued on this handler, so none runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDownloadComplete(String path, String mimeType) {
        AppUtils.showFileOpenActions(path, mimeType, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen the same way as back.
        if (id == android.R.id.home) {
            resetWebview();
            if (showShareExp) {
                finish();
            } else {
                finishActivityWithCallBack();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared WebView together with the process-wide WebView timers while the
        // activity is hidden.
        webViewPauseResume(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only handles the code-103 request made by checkPermissions. Any denial denies the
        // pending web request. A permission denied with no rationale to show, which is how a
        // "don't ask again" denial appears, also opens the settings prompt. If every permission
        // was granted, the allow/deny dialog follows.
        if (requestCode == 103) {

            boolean allAccepted = true;
            // The permissions and grantResults arrays are read by the same index, so each result
            // matches its permission.
            for (int index = 0; index < permissions.length; index++) {
                String perm = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    allAccepted = false;
                    if (!shouldShowRequestPermissionRationale(perm)) {
                        showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("camera_permission_is_required_for_this_proceed._do_you_want_to_try_again?"), getString(R.string.camera_audio_permission)));
                    }
                }
            }

            if (allAccepted && mPermissionRequest != null) {
                showWebViewPermissionDialog();
            } else if (!allAccepted && mPermissionRequest != null) {
                mPermissionRequest.deny();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView and restarts the process-wide timers that onPause stopped.
        webViewPauseResume(false);
    }

    /**
     * Settings prompt. Yes opens the app details page through goToSettings; No only shows a toast.
     * It cannot be dismissed without choosing.
     */
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(
                AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToSettings();
                    }
                });

        builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.shortToast(LinkedInActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("permission_were_not_granted_for_camera_or_audio_recording"), getString(R.string.audio_or_camera_permission_not_granted)));
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Hides the coin container when the total is null, empty or "0", when a visible
     * JourneyHomeFragment sits on the back stack, or when isJourneyEnabled is true. Otherwise it
     * shows only if key_is_viex is "1" and pref_direct_journey is "0". For example, a total of
     * "25" with those values and an empty back stack makes the container visible.
     */
    public void showHideMetcoin(boolean isJourneyEnabled) {
        if (totalUserMetCoin != null && !totalUserMetCoin.equals("0") && !totalUserMetCoin.isEmpty()) {
            String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
            String isDirect = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The fragment lookup runs only when the back stack has entries. An exception there is
            // logged, and the normal rules below then decide visibility.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                try {
                    Fragment fragmentByTag = fragmentManager.findFragmentByTag(JourneyHomeFragment.class.getName());
                    if (fragmentByTag != null && fragmentByTag instanceof JourneyHomeFragment && fragmentByTag.isVisible()) {
                        llMetcoinParent.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
            if (isJourneyEnabled) {
                llMetcoinParent.setVisibility(View.GONE);
            } else {
                if (isViex.equalsIgnoreCase("1") && isDirect.equalsIgnoreCase("0") && totalUserMetCoin != null && !totalUserMetCoin.isEmpty()) {
                    llMetcoinParent.setVisibility(View.VISIBLE);
                } else {
                    llMetcoinParent.setVisibility(View.GONE);
                }
            }

        } else {
            llMetcoinParent.setVisibility(View.GONE);
        }
    }

    /**
     * true pauses and false resumes the shared WebView. The null checks cover calls made after
     * resetWebview has destroyed it.
     */
    public void webViewPauseResume(boolean isPause) {
        if (isPause) {
            if (webView != null) {
                webView.pauseTimers();
                webView.onPause();
            }
        } else {
            if (webView != null) {
                webView.onResume();
                webView.resumeTimers();
            }
        }
    }
}
