/*
 * Shows server pages for learning, coaching, meeting and plan flows in one WebView, adding the
 * session tokens to in-app links and sending other links to an external browser. onCreate reads
 * intent extras and stored preferences, initView builds the toolbar, WebView settings and
 * JavaScript bridges, and scormViewer then swaps in the routing clients and loads the start URL
 * held in filePath. Page navigation, a JavaScript bridge and an EventBus subscription start side
 * flows: recording or uploading media through DialogActivity, calendar sync of a meeting, logout
 * and the coin total. Back, home and swipe gestures share URL rules that either step back in page
 * history or finish the screen. resetWebview destroys the view and nulls the field, and several
 * methods check for that null.
 */
package com.calrilin.journeyinduction;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.audio.AudioPlayActivity;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.model.MetCoinCountResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.login.LoginActivity;
import com.calrilin.login.LoginRepository;
import com.calrilin.login.viewmodel.LogoutViewModel;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.network.RetrofitConfig;
import com.calrilin.notification.viewmodel.UnreadChatListViewModel;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.DownloadTask;
import com.calrilin.utils.EventFileUploadStatus;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.WebViewUtil;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import com.hannesdorfmann.swipeback.Position;
import com.hannesdorfmann.swipeback.SwipeBack;

import okhttp3.HttpUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The implemented interfaces are answered by onDownloadComplete, the record and upload click
 * handlers with onCancel, and onDataReceived for calendar results.
 */
public class RewardWorkWebViewActivity extends BaseActivity implements DownloadCompleteListener, UploadVideoDialogClick, OnICSDataListener {
    private static final String TAG = "RewardActivity";
    /**
     * Request code for the chooser started in onShowFileChooser; onActivityResult matches it to
     * answer mFilePathCallback.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 8787;
    /**
     * Request code that onActivityResult checks for the single-Uri callback held in
     * mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 8585;
    public static final int VIDEO_UPLOAD_REQUEST_CODE = 7685;
    public static final int AUDIO_UPLOAD_REQUEST_CODE = 6754;
    /**
     * Request codes passed when openVideoUploadScreen starts DialogActivity, one for the PYP flow
     * and one for the SSC flow.
     */
    public static final int START_ACTIVITY_FOR_PYP = 547;
    public static final int START_ACTIVITY_FOR_SSC = 548;
    /**
     * Result handed to mUploadMessage when that chooser path returns RESULT_OK with no intent.
     */
    private Uri mCapturedImageURI = null;
    private WebView webView;
    /**
     * Set to true when a plan URL carrying plan_id passes through the token step of
     * shouldOverrideUrlLoading; nothing shown sets it back, so it stays true for the life of the
     * activity and gates the plan_id and persionalised_plan routes.
     */
    private Boolean appBool = false;
    private Toolbar toolbar;
    TextView tvDistrubution;
    private LinearLayout llMetcoinParent;
    private ProgressBar progressBar;
    private Menu mymenu;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from the WebView file chooser. Each one must be answered once, which is why
     * onShowFileChooser answers a stale one with an empty array before storing the new one.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * When set, used as the chooser result if RESULT_OK arrives with no intent.
     */
    private String mCameraPhotoPath;
    /**
     * Coin count as text. The observer resets it to "0" before each response, and showHideMetcoin
     * hides the coin row when it is null, "0" or empty.
     */
    private String totalUserMetCoin;
    /**
     * API token read from the "apiToken" preference in onCreate; empty when missing, and then
     * shouldOverrideUrlLoading skips its token-appending step.
     */
    private String token;
    /**
     * Latest camera or microphone request from the page, kept until the user grants or denies it
     * in showWebViewPermissionDialog, which may run only after runtime permissions come back.
     */
    private PermissionRequest mPermissionRequest;
    private AlertDialog deleteDialog;
    private ImageView ivToolbarLogo;
    private TextView tvMetCoin;
    /**
     * filePath is the start URL from the "url_path" extra, or "" when that extra is absent; it is
     * reloaded after a login callback and gives the host that in-app links are compared against.
     * is_key_from holds the "is_from_journey" extra, and the value "Notification" makes
     * onDownloadComplete close the screen.
     */
    private String filePath, is_key_from;
    /**
     * Filled from the first navigated URL, or from the start URL, that carries map_id; once
     * non-empty it is not overwritten.
     */
    String mapId = null;
    LinearLayout topBar;
    /**
     * Read from intent extras, each false when absent. shoulShowMetCoin gates the coin refresh in
     * onResume, and showShareExp makes back and home destroy the view and finish whatever page is
     * showing.
     */
    private boolean shoulShowMetCoin, showShareExp, openTermCondition;
    /**
     * Toolbar title: starts from the "extra_title" extra and is overwritten by the "title" query
     * parameter of some plan and assignment pages.
     */
    private String titlewebview;
    /**
     * loginUI comes from the "login_ui" preference; the value "new" switches the toolbar to a
     * left-aligned text title and turns on the URL-based top bar rules in onPageStarted.
     */
    private String loginUI, loginURL;
    /**
     * Text after the first "=" of a gpsAction link; a non-empty value selects the SSC flow in
     * openVideoUploadScreen when sourceType is empty.
     */
    private String sscToken;
    /**
     * rp_title query parameter of the last record link, passed to DialogActivity as extra_title.
     */
    private String title;
    /**
     * Runs the delayed JavaScript call of updateWebForFileUploadComplete; onDestroy empties its
     * queue so that call cannot fire after the screen is gone.
     */
    private final Handler handler = new Handler();
    private LoginEntity loginEntity;
    private LogoutViewModel logoutViewModel;
    /**
     * "coaching" or "roleplay", taken from the start URL when a record link is tapped; a non-empty
     * value makes openVideoUploadScreen use the PYP flow.
     */
    private String sourceType;
    /**
     * Written by the JavaScript bridge from a message's meeting_id and read again when calendar
     * permissions are granted, so the sync can run after the permission prompt.
     */
    private String meetingId;
    private UnreadChatListViewModel mUnreadChatCountViewModel;
    private CalendarEventViewModel mCalendarEventViewModel;

    /**
     * title starts as "" and keeps that value until a record link supplies rp_title.
     */
    public RewardWorkWebViewActivity() {
        this.title = "";
    }

    /**
     * Turns on cookies, third-party ones included, for this WebView, then installs the navigation
     * and chrome clients that carry the URL routing rules and loads url. These clients replace the
     * plain ones set by initView, so this must run after initView has assigned webView.
     */
    private void scormViewer(String url) {
        if (progressBar == null) {
            progressBar = findViewById(R.id.webviewProgress);
        }
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar == null) {
                    progressBar = findViewById(R.id.webviewProgress);
                }
                try {

                    // Any exception in these checks is swallowed so that the progress bar below is
                    // still shown.
                    if (loginUI.equals("new")) {

                        // The from query parameter decides the bar: "rp" hides it, while a missing
                        // or any other value shows it.
                        if (url.contains("coaching")) {
                            Uri uri = Uri.parse(url);
                            String from = uri.getQueryParameter("from");
                            if (from == null) {
                                topBar.setVisibility(View.VISIBLE);
                            } else if (from.equals("rp")) {
                                topBar.setVisibility(View.GONE);
                            } else {
                                topBar.setVisibility(View.VISIBLE);
                            }
                        } else if (url.contains("video_details")) {
                            tvDistrubution.setText("");
                        }
                        else if (url.contains("mycourses")) {
                            tvDistrubution.setText(titlewebview);
                        }
                        else if (url.contains("meeting")) {
                            LogManager.d("meeting title:601 ", titlewebview);
                            tvDistrubution.setText(titlewebview);
                        }
                        else if (url.contains("mark_leave") || url.contains("persionalised_plan_task")) {

                            if (url.contains("type=mashup-videos")) {
                                LogManager.d("Loading URL573>>: ", url);
                                Uri uri = Uri.parse(url);
                                 titlewebview = uri.getQueryParameter("title");
                                topBar.setVisibility(View.VISIBLE);
                                tvDistrubution.setText(titlewebview);
                            }
                            else {
                                topBar.setVisibility(View.GONE);

                            }
                        } else {
                            topBar.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                LogManager.d("FinishLoading>>REWARD: ", url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // go back to the start page after a login callback or a cancelled login
                if (url.contains("lconnect?code")) {
                    // All stored cookies are cleared before the reload, so the start page is
                    // requested with no cookies left over from the login round trip.
                    cookieManager.removeAllCookies(null);
                    webView.loadUrl(filePath);
                }
                if (url.contains("login-cancel?")) {
                    webView.loadUrl(filePath);
                }

                // Also closes any progress dialog opened by the upload or calendar flows once a
                // page finishes.
                ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // The first URL that carries map_id fixes mapId for the rest of the session.
                if (mapId == null || mapId.isEmpty())
                    mapId = uri.getQueryParameter("map_id");

                // video/audio record start
                if (url != null && url.contains("record_local.php") && (filePath != null && !filePath.isEmpty())) {

                    Uri uri1 = Uri.parse(filePath);
                    Uri uri2 = Uri.parse(url);
                    if (mapId == null || mapId.isEmpty())
                        mapId = uri1.getQueryParameter("map_id");
                    if (uri2 != null)
                        title = uri2.getQueryParameter("rp_title");

                    if (filePath.contains("coaching"))
                        sourceType = "coaching";
                    else if (filePath.contains("roleplay"))
                        sourceType = "roleplay";

                    showRecordUploadDialog();
                    return true;
                }
                // Handle ssc code for videos work
                else if (url != null && url.contains("=") && url.contains("gpsAction")) {
                    int lastEqualIndex = url.indexOf("=");
                    sscToken = url.substring(lastEqualIndex + 1);
                    showRecordUploadDialog();
                    return true;
                } else if (url != null && (url.contains("webex") || url.contains("zoom") || url.contains("microsoft") || url.contains("google") || url.contains("teams") || url.contains("meet.google"))) {
                    AppUtils.openBrowser(url, RewardWorkWebViewActivity.this);
                    return true;
                } else if (url != null && url.contains("workplace.com")) {
                    if (url.contains("/videocall/incall/") || url.contains("/chat") || url.contains("/groups")) {
                        AppUtils.openBrowser(url, RewardWorkWebViewActivity.this);
                        return true;
                    }
                }
                String startHost = Uri.parse(filePath).getHost();
                // A page off the app's own server, or off the start page's host, loads without the token.
                if (!RetrofitConfig.getInstance().isServerUrl(url) || (uri.getHost() != null && startHost != null && !startHost.equalsIgnoreCase(uri.getHost()))) {
                    if (url.contains("privacy-policy")) {
                        AppUtils.openBrowser(url, RewardWorkWebViewActivity.this);
                        return true;
                    }
                    return false;
                }
                // requestUrl starts as the tapped URL and gains token parameters in the try block.
                String requestUrl = url;
                try {
                    if (progressBar == null) {
                        progressBar = findViewById(R.id.webviewProgress);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    String viexToken = AppUtils.getVassToken(RewardWorkWebViewActivity.this);
                    // URLs that already have a query, or an "&", get both tokens appended and are
                    // loaded at once, for example ".../p?a=1" becomes
                    // ".../p?a=1&mToken=T&viexToken=V". URLs already carrying mToken are left
                    // unchanged here.
                    if (url != null && !url.isEmpty() && (url.split("\\?").length > 1 || url.split("&").length > 1) && (token != null && !token.isEmpty())) {

                        // A plan URL that already carries mToken updates the title and top bar
                        // from its "title" parameter and steps back in history; a plan_id in it
                        // turns on appBool.
                        if (url.contains("mToken")) {
                            if (url.contains("persionalised_plan")) {
                            if (url.contains("plan_id"))
                                appBool = true;
                            LogManager.d("Loading URL430>>: ", url);
                            Uri uri1 = Uri.parse(url);
                            titlewebview = uri1.getQueryParameter("title");
                            topBar.setVisibility(View.VISIBLE);
                            tvDistrubution.setText(titlewebview);

                            webView.goBack();
                        }

                        }
                        else {

                            requestUrl = url + "&mToken=" + token ;
                            if(!requestUrl.contains("viexToken"))
                            requestUrl+="&viexToken=" + viexToken;
                            LogManager.d("Loading URL443>>: ", requestUrl);

                            view.loadUrl(requestUrl);

                        }
                    } else if ((token != null && !token.isEmpty()) && url != null && !url.isEmpty()) {
                        if (url.contains("mToken")) {
                            requestUrl = url + "&viexToken=" + viexToken;
                            LogManager.d("Loading URL427>>: ", requestUrl);

                        } else{
                      requestUrl = url + "?mToken=" + token;
                            if(!requestUrl.contains("viexToken")) {
                                requestUrl+="&viexToken=" + viexToken;
                                LogManager.d("Loading URL431>>: ", requestUrl);

                            }
                           }
                    }
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }

                // A privacy-policy link on the app server opens externally once the tokens are
                // added.
                if (requestUrl != null && requestUrl.contains("privacy-policy")) {
                    if (progressBar == null) {
                        progressBar = findViewById(R.id.webviewProgress);
                    }
                    progressBar.setVisibility(View.GONE);
                    AppUtils.openBrowser(requestUrl, RewardWorkWebViewActivity.this);
                    return true;
                }
                // Engagement resources open in a new screen: audio player links go to
                // AudioPlayActivity, and all others open a fresh instance of this activity with
                // "&app=eng_shrd_res" removed from the URL.
                if (requestUrl != null && requestUrl.contains("eng_shrd_res")) {
                    // new activity here for engagement resource

                    if (progressBar == null) {
                        progressBar = findViewById(R.id.webviewProgress);
                    }
                    progressBar.setVisibility(View.GONE);


                    if (requestUrl.contains("audio_player")) {
                        HttpUrl httpUrl = HttpUrl.parse(requestUrl);
                        String type = null, videoId = null;

                        if (httpUrl != null) {
                            type = httpUrl.queryParameter("type");
                            videoId = httpUrl.queryParameter("v");
                        }
                        // The v query parameter arrives Base64-encoded and is decoded to the id
                        // passed as VIDEOID.
                        byte[] data = Base64.decode(videoId.getBytes(), Base64.DEFAULT);
                        videoId = new String(data);
                        Intent intent = new Intent(RewardWorkWebViewActivity.this, AudioPlayActivity.class);
                        intent.putExtra("VIDEOID", videoId);
                        intent.putExtra("TYPE", type);
                        intent.putExtra("FINALURL", requestUrl);
                        startActivity(intent);
                    }else {

                        String FinalUrl=requestUrl.replace("&app=eng_shrd_res", "");
                        Intent intent=new Intent(RewardWorkWebViewActivity.this, RewardWorkWebViewActivity.class);
                        intent.putExtra("url_path", FinalUrl);
                        startActivity(intent);
                    }
                    return true;

                } else if (requestUrl != null && !requestUrl.isEmpty()) {
                    // A URL with no query gets one started, so ".../page" is loaded as
                    // ".../page?mToken=T&appback=yes".
                    if (!requestUrl.contains("?") && !requestUrl.contains("&")) {
                        requestUrl = requestUrl + "?mToken=" + token;
                        LogManager.d("Loading URL493>>: ", requestUrl);

                        view.loadUrl(requestUrl + "&appback=yes");
                    }
                    else if(!requestUrl.contains("mToken")) {
                        requestUrl = requestUrl + "&mToken=" + token;
                        LogManager.d("Loading URL488>>: ", requestUrl);

                        view.loadUrl(requestUrl + "&appback=yes");
                    }

                    // Mashup plan tasks load as they stand; other plan tasks hide the top bar and
                    // load with appback=no.
                    if (requestUrl.contains("persionalised_plan_task")) {
                        if (requestUrl.contains("type=mashup-videos")) {
                            LogManager.d("Loading URL527>>: ", requestUrl);

                            view.loadUrl(requestUrl);
                        }
                        else{
                            topBar.setVisibility(View.GONE);
                            view.loadUrl(requestUrl + "&appback=no");
                        }


                    }
                    // Meeting and coaching pages drop viexToken and all that follows it, so
                    // ".../m?a=1&mToken=T&viexToken=V" loads as ".../m?a=1&mToken=T".
                    if (requestUrl.contains("meeting") || requestUrl.contains("coaching")) {
                        tvDistrubution.setText(titlewebview);
                        if (requestUrl.contains("&viexToken=")) {
                            String subString = requestUrl.split("&viexToken=")[0];
                            LogManager.d("Loading URL555: ", subString);
                            view.loadUrl(subString);
                        } else {
                            LogManager.d("Loading URL568: ", requestUrl);
                            view.loadUrl(requestUrl);
                        }
                    }
                   else if (appBool&&requestUrl.contains("plan_id")) {
                        LogManager.d("Loading URL604>>: ", requestUrl);

                        view.loadUrl(requestUrl);
                   }  else if (appBool&&requestUrl.contains("persionalised_plan")) {

                        LogManager.d("Loading URL608>>: ", requestUrl);

                       view.loadUrl(requestUrl+ "&appback=yes");
                   }
                    else if(requestUrl.contains("self_assignment")){
                        LogManager.d("Loading URL614>>: ", requestUrl);

                        Uri uri1 = Uri.parse(requestUrl);
                        titlewebview = uri1.getQueryParameter("title");
                        tvDistrubution.setText(titlewebview);
                        view.loadUrl(requestUrl+ "&appback=yes");
                    }
                    else {
                        LogManager.d("Loading URL618>>: ", requestUrl);

                        view.loadUrl(requestUrl);
                    }
                }

                // Returning true leaves loading to the explicit loadUrl calls above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                super.onReceivedError(view, req, rerr);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            String[] mimeTypes = {"*/*"};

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
                    if (message != null && (message.contains("leave") || message.contains("exit") || message.contains("abandonar") || message.contains("salir") || message.contains("p\u0103r\u0103si") || message.contains("cerca") || message.contains("Ie\u0219ire") || message.contains("close") || message.contains("\u00eenchide") || message.contains("ie\u0219i\u021bi") || message.contains("veda") || message.contains("\u00e7\u0131k\u0131\u015f") || message.contains("kapat") || message.contains("Sa\u00edda") || message.contains("sair") || message.contains("perto") || message.contains("aproape") || message.contains("l\u0103sa") || message.contains("moarte"))) {
                        showJSDialog(message);
                        result.cancel();
                        return true;
                    } else {
                        return super.onJsConfirm(view, url, message, result);
                    }
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                mPermissionRequest = request;
                String[] requestedResources = request.getResources();
                List<String> permArray = new ArrayList<>();
                for (String r : requestedResources) {
                    if (r.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        permArray.add(Manifest.permission.CAMERA);
                    } else if (r.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        permArray.add(Manifest.permission.RECORD_AUDIO);
                    }
                }

                if (permArray.size() > 0) {
                    boolean permRequest = checkPermissions(permArray);
                    if (permRequest)
                        showWebViewPermissionDialog();
                }

            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLocalStorageToken();
            }

            // file upload callback
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{});
                }
                mFilePathCallback = filePathCallback;

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);

                if (mimeTypes.length > 0) {
                    contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
                contentSelectionIntent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    private void getContentInfoApi() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
            } else {
                mFilePathCallback.onReceiveValue(new Uri[]{});
                mFilePathCallback = null;
            }
            return;
        }

        // Single-Uri path: the result is the intent's data, or mCapturedImageURI when the result
        // comes back with no intent.
        if (requestCode == FILECHOOSER_RESULTCODE || mUploadMessage != null) {
            if (resultCode == Activity.RESULT_OK) {
                Uri result = (intent == null) ? mCapturedImageURI : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        String url = webView.getUrl();
        if (url == null) {
            url = "";
        }
        if (showShareExp) {
            resetWebview();
            finish();
        } else if (url.contains("dap_video_details") || url.contains("type=mashup-videos")){
            webView.goBack();
        }
        else if (url.contains("view-meeting") || url.contains("meeting/renderform?type") || url.contains("meeting/dashboard?date") || url.contains("meeting/customer-list") || url.contains("meeting/calendar-view")) {
           LogManager.d("Loading URL266>>: ", url);

            webView.goBack();
        } else if (url.contains("calendar-view") || url.contains("meeting/schedule")) {
            webView.goBack();
        } else if (url.contains("meeting/index")) {
            webView.goBack();
        } else {
            resetWebview();
            finishActivityWithCallBack();
        }
    }

    @Override
    public void onCancel() {
        webViewPauseResume(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A swipe from the left edge completes into onBackPressed, so it follows the same back
        // rules.
        SwipeBack swipeBackLayout = SwipeBack.attach(this, Position.LEFT).setTouchMode(SwipeBack.TOUCH_MODE_BEZEL);
        swipeBackLayout.setContentView(R.layout.activity_reward_work);
        swipeBackLayout.setSwipeBackView(R.layout.layout_swipeback);
        swipeBackLayout.setSwipeBackTransformer(new com.hannesdorfmann.swipeback.transformer.DefaultSwipeBackTransformer() {
            @Override
            public void onSwipeBackCompleted(SwipeBack layout, Activity activity) {
                // Closes the swipe panel without animation before running the back logic.
                layout.closeSwipeBack(false);
                onBackPressed();
            }
        });
        progressBar = findViewById(R.id.webviewProgress);
        token = AppSharedPref.getString(this, "apiToken", "");
        mUnreadChatCountViewModel = new ViewModelProvider(this).get(UnreadChatListViewModel.class);
        mCalendarEventViewModel = new ViewModelProvider(this).get(CalendarEventViewModel.class);
        logoutViewModel = new ViewModelProvider(this).get(LogoutViewModel.class);
        loginEntity = LoginRepository.getInstance().getLoggedInUser();
        if (getIntent().hasExtra("url_path")) {
            filePath = getIntent().getStringExtra("url_path");
        } else {
            filePath = "";
        }
        if (getIntent().hasExtra("is_from_journey"))
            is_key_from = getIntent().getStringExtra("is_from_journey");
        else
            is_key_from = "";

        if (getIntent().hasExtra("extra_title")) {
            titlewebview = getIntent().getStringExtra("extra_title");
        } else {
            titlewebview = "";
        }
        if (getIntent().hasExtra("extra_show_metcoin")) {
            shoulShowMetCoin = getIntent().getBooleanExtra("extra_show_metcoin", false);
        }
        if (getIntent().hasExtra("extra_open_share_exp")) {
            showShareExp = getIntent().getBooleanExtra("extra_open_share_exp", false);
        }
        if (getIntent().hasExtra("open_term_condition")) {
            openTermCondition = getIntent().getBooleanExtra("open_term_condition", false);
        }
        // initView assigns webView, topBar and the toolbar views, so it must come before the
        // observers and the first load.
        initView();
        unreadMetCoinObserver();
        topBar.setVisibility(View.VISIBLE);

        setLogoutObserver();
        setLocalStorageToken();
        LogManager.d("filePath>>: ",filePath);
        if (filePath.contains("leaderboard")) {
            LogManager.d("filePath>>: ",filePath);
            webView.loadUrl(filePath);
        } else {
            scormViewer(filePath);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mymenu = menu;

        return true;
    }

    @Override
    public void onDataReceived(Resource<CalenderEventResponse> r) {
        if (r != null) {
            switch (r.status) {
                // success
                case 0:
                    if (r.data != null) {
                        AppUtils.addEvent(this, r.data);
                        ToastUtils.longToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                    }
                    ProgressUtils.hideProgressDialog(this);
                    try {
                        if (mCalendarEventViewModel != null)
                            mCalendarEventViewModel.removeObserver(this);
                    } catch (Exception ex) {
                        LogManager.printStackTrace(ex);
                    }
                    break;
                case 1:
                    ProgressUtils.hideProgressDialog(this);
                    try {
                        if (mCalendarEventViewModel != null)
                            mCalendarEventViewModel.removeObserver(this);
                    } catch (Exception ex) {
                        LogManager.printStackTrace(ex);
                    }
                    break;
                case 3:
                    ProgressUtils.hideProgressDialog(this);
                    ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    try {
                        if (mCalendarEventViewModel != null)
                            mCalendarEventViewModel.removeObserver(this);
                    } catch (Exception ex) {
                        LogManager.printStackTrace(ex);
                    }
                    break;
                // loading
                case 6:
                    ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    break;
                // no network
                case 4:
                    ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        resetWebview();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDownloadComplete(String destinationPath, String qualifiedResourceName) {
        if (is_key_from.equals("Notification")) {
            this.finish();
        }
        AppUtils.showFileOpenActions(destinationPath, qualifiedResourceName, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadStatusReceved(EventFileUploadStatus status) {
        String completedStatus = status.getStatus();
        if (completedStatus != null && !completedStatus.isEmpty() && "1".equals(completedStatus)) {
            LogManager.d(TAG, "completed");
            ShareExpertiseEntity data = status.getData();
            if (data != null && data.getRecordVideoFor() == AppConstants.RecordVideoFor.PYP) {
                try {

                    webView.reload();
                    ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    if (webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
                        String channelid = data.getChannelId();
                        if (channelid != null && !channelid.isEmpty()) {
                            if (loginEntity != null && (loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty())) {
                                updateWebForFileUploadComplete(channelid, loginEntity.getUserName());
                            } else {
                                ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                            }
                        } else {
                            ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                        }

                    } else {
                        ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                    }

                } catch (Exception ex) {
                    ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                    LogManager.printStackTrace(ex);
                }

            } else if (data != null && data.getRecordVideoFor() == AppConstants.RecordVideoFor.SSC) {
                if (webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
                    ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    webView.evaluateJavascript("saveReloadForm('true')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                        }
                    });
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        String url = webView.getUrl();
        if (url == null) {
            url = "";
        }
        if (showShareExp) {
            resetWebview();
            finish();
        } else if (url.contains("dap_video_details") || url.contains("type=mashup-videos")) {
            webView.goBack();
        } else if (url.contains("view-meeting") || url.contains("meeting/renderform?type") || url.contains("meeting/dashboard?date") || url.contains("meeting/customer-list") || url.contains("meeting/calendar-view")) {
            LogManager.d("Loading URL266>>: ", url);
            webView.goBack();
        } else if (url.contains("calendar-view") || url.contains("meeting/schedule")) {
            webView.goBack();
        }else if (url.contains("persionalised_plan")) {
            finish();
        }
        else if (url.contains("meeting/index")) {
            webView.goBack();
        }
        else {
            resetWebview();
            finishActivityWithCallBack();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewPauseResume(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 103) {
            boolean checkAllPermissions = true;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (result == PackageManager.PERMISSION_DENIED) {
                    checkAllPermissions = false;
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("camera_permission_is_required_for_this_proceed._do_you_want_to_try_again?"), getString(R.string.camera_audio_permission)));
                    }
                }
            }
            if (checkAllPermissions && mPermissionRequest != null) {
                showWebViewPermissionDialog();
            }
        }
        if (requestCode == AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE) {
            try {
                int allGranted = 0;

                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int result = grantResults[i];
                    if (result == PackageManager.PERMISSION_DENIED) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"), getString(R.string.alert_calendar_permission)));
                        }
                    } else {
                        allGranted++;
                    }
                }

                // Read again from the repository instead of the field, so the sync uses the user
                // logged in now.
                LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                if (allGranted > 0 && allGranted == permissions.length && loginEntity != null && (loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty())) {
                    callCalendarSyncAPI(meetingId, loginEntity.getUserName());
                }
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String viex_user = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        if (shoulShowMetCoin && viex_user.equalsIgnoreCase("1")) {
            getUserMetCoins(null);
            setMetCoinOnUI();
        }
        webViewPauseResume(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mCalendarEventViewModel != null)
                mCalendarEventViewModel.removeObserver(this);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVideoRecordClick() {
        openVideoUploadScreen(false, false);
    }

    @Override
    public void onVideoUploadClick() {
        openVideoUploadScreen(true, false);
    }

    /**
     * Non-cancelable dialog: yes opens the app's system settings page, and no shows a toast that
     * the permissions were not granted.
     */
    public void showDialog(String messages) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(messages);

        builder.setCancelable(false);
        builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)), (dialogInterface, i) -> {
            goToSettings();

        });
        builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)), (dialogInterface, i) -> ToastUtils.shortToast(RewardWorkWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("permission_were_not_granted_for_camera_or_audio_recording"), getString(R.string.audio_or_camera_permission_not_granted))));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * The coin row shows only when the total is non-empty and not "0", no visible
     * JourneyHomeFragment is on the back stack, b is false, the user is a viex user, direct
     * journey is "0" and loginUI is not "new". With total "25", viex "1", direct "0" and loginUI
     * "" the row is visible; with loginUI "new" it is hidden.
     */
    public void showHideMetcoin(boolean b) {
        if (totalUserMetCoin != null && !totalUserMetCoin.equals("0") && !totalUserMetCoin.isEmpty()) {
            String viex_user = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
            String direct_journey = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
            FragmentManager fmgr = getSupportFragmentManager();
            // The fragment lookup runs only when the back stack has entries.
            if (fmgr.getBackStackEntryCount() > 0) {
                try {
                    Fragment fragment = fmgr.findFragmentByTag(JourneyHomeFragment.class.getName());
                    if (fragment != null && (fragment instanceof JourneyHomeFragment) && fragment.isVisible()) {
                        //this is to hide metcoin wherever the JourneyHomeFragment is visible
                        llMetcoinParent.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }

            }
            if (b) {
                llMetcoinParent.setVisibility(View.GONE);
            } else {
                if (viex_user.equalsIgnoreCase("1") && direct_journey.equalsIgnoreCase("0") && (totalUserMetCoin != null && !totalUserMetCoin.isEmpty())) {
                    if (loginUI.equals("new"))
                        llMetcoinParent.setVisibility(View.GONE);
                    else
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
     * Without calendar permissions it asks for them, and onRequestPermissionsResult calls back
     * here once all are granted; without network it only shows a toast. The token is re-read from
     * preferences, and the result returns through onDataReceived because this activity is passed
     * as the listener.
     */
    private void callCalendarSyncAPI(String meetingId, String userName) {
        if (AppUtils.haveCalendarReadWritePermissions(RewardWorkWebViewActivity.this)) {
            if (NetworkManager.isNetworkAvailable(RewardWorkWebViewActivity.this)) {
                ProgressUtils.showProgressDialog(RewardWorkWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                String token = AppSharedPref.getString(RewardWorkWebViewActivity.this, "apiToken", "");
                mCalendarEventViewModel.getScheduleMyTeamMeeting(token, meetingId, userName, RewardWorkWebViewActivity.this);
            } else {
                ToastUtils.shortToast(RewardWorkWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        } else {
            requestCalendarReadWritePermission();
        }
    }

    /**
     * Sends logout only when a logged-in user with a name exists; the outcome arrives through the
     * observer set in setLogoutObserver.
     */
    private void callLogoutAPI(String token) {
        if (NetworkManager.isNetworkAvailable(RewardWorkWebViewActivity.this)) {
            LoginEntity loggedInUser = LoginRepository.getInstance().getLoggedInUser();
            if (loggedInUser != null && (loggedInUser.getUserName() != null && !loggedInUser.getUserName().isEmpty()))
                logoutViewModel.logout(token, loggedInUser.getUserName());
        } else {
            ToastUtils.shortToast(RewardWorkWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Returns true when nothing is missing, including for a null or empty list. Otherwise it asks
     * the system for the missing permissions under code 103 and returns false, and the caller
     * waits for onRequestPermissionsResult.
     */
    private boolean checkPermissions(List<String> requestedPermissions) {
        if (requestedPermissions != null && requestedPermissions.size() > 0) {
            List<String> permList = new ArrayList<>();
            for (String permission : requestedPermissions) {

                if (ContextCompat.checkSelfPermission(RewardWorkWebViewActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(permission);
                }
            }
            if (!permList.isEmpty()) {
                ActivityCompat.requestPermissions(RewardWorkWebViewActivity.this, permList.toArray(new String[permList.size()]), 103);
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only while resumed. It deletes earlier document files from the PDF folder, then starts
     * a DownloadTask that reports back through onDownloadComplete.
     */
    private void downloadPDF(String url, String is_from_journey, String courseName) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (NetworkManager.isNetworkAvailable(this)) {
                if (DAPApplication.getInstance().isStoragePermission()) {
                    String path = AppFileManager.getInstance(DAPApplication.getInstance()).getPDFPath();
                    try {
                        File delFile = new File(path + File.separator + "pdffile.pdf");
                        if (delFile.exists()) {
                            delFile.delete();
                        }
                        // If the folder cannot be listed, the exception is logged and the download
                        // still starts.
                        for (File fileToDelete : new File(path).listFiles()) {
                            if (fileToDelete.getName().endsWith(".pdf") ||
                                    fileToDelete.getName().endsWith(".xlsx") ||
                                    fileToDelete.getName().endsWith(".xls") ||
                                    fileToDelete.getName().endsWith(".doc") ||
                                    fileToDelete.getName().endsWith(".docx")) {
                                fileToDelete.delete();
                            }
                        }
                    } catch (Exception ex) {
                        LogManager.printStackTrace(ex);
                    }

                    if (path != null) {
                        String fileName = AppFileManager.getFileNameWithExtensionFromURL(url);
                        new DownloadTask(url, AppFileManager.getInstance(this).getPDFPath(), this, fileName, is_from_journey, courseName, this);
                    }
                } else {
                    ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("permissions_were_not_granted_for_storage"), getString(R.string.storage_permission_not_granted)));
                }
            } else {
                ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        }
    }

    /**
     * Finishes with RESULT_OK and an empty intent, so the calling screen can tell it closed
     * through the back or close paths.
     */
    private void finishActivityWithCallBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void goToSettings() {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(myAppSettings, 101);
    }

    /**
     * Reads the login preferences, binds the toolbar and coin views, configures the WebView, and
     * registers one bridge class under four script names before writing viexToken into
     * localStorage. It ends with a plain client that loads every URL in place and the download
     * listener; scormViewer later replaces the client.
     */
    private void initView() {
        loginURL = AppSharedPref.getString(RewardWorkWebViewActivity.this, "login_url", "");
        loginUI = AppSharedPref.getString(this, "login_ui", "");
        tvMetCoin = findViewById(R.id.tvMetcoin);
        llMetcoinParent = findViewById(R.id.llMetcoinParent);
        tvMetCoin.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("metlife"), getString(R.string.metlife)));
        toolbar = findViewById(R.id.toolbar);
        topBar = findViewById(R.id.topBar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("back"), getString(R.string.accessibility_back)));
        }
        tvDistrubution = findViewById(R.id.tvDistrubution);

        ivToolbarLogo = findViewById(R.id.toolbarLogo);
        // The new UI shows the title as left-aligned text and hides the logo.
        if (loginUI.equals("new")) {
            tvDistrubution.setVisibility(View.VISIBLE);
            tvDistrubution.setText("");
            tvDistrubution.setTextSize(15);
            ((Toolbar.LayoutParams) tvDistrubution.getLayoutParams()).gravity = Gravity.START;
            ivToolbarLogo.setVisibility(View.GONE);
            if (mymenu != null)
                mymenu.findItem(R.id.action_notification).setVisible(false);

            if (titlewebview != null)
                tvDistrubution.setText(titlewebview);
        } else {
            ivToolbarLogo.setVisibility(View.VISIBLE);
            tvDistrubution.setVisibility(View.GONE);
        }

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Mixed content is never loaded, and pages from file URLs cannot read other files or other
        // origins, while file access itself stays on.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Each of the four names gets its own instance, and postMessage decides what to do from
        // the message text, not from the name the page called.
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "callbackHandler");

        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "meetingIcsHandler");
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "termsCondFormSubmittedHandler");
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "userLogoutHandler");
        try {
            String token = AppUtils.getVassToken(RewardWorkWebViewActivity.this);
            if (webView != null && (token != null && !token.isEmpty())) {
                // Written before any page has loaded; setLocalStorageToken writes it again on each
                // progress update once the chrome client from scormViewer is installed.
                webView.evaluateJavascript("localStorage.setItem('viexToken','" + token + "');", null);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        // Loads every URL in place with no token handling; the leaderboard path keeps this client.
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
     * True for any non-null URL that does not end in a listed document extension; "a.pdf" gives
     * false, but "a.pdf?x=1" gives true because only the suffix is checked.
     */
    private boolean isOpenInExternalBrowserURL(String requestUrl) {
        return (requestUrl != null && !requestUrl.endsWith(".pdf") && !requestUrl.endsWith(".xlsx") &&
                !requestUrl.endsWith(".xls") && !requestUrl.endsWith(".doc") && !requestUrl.endsWith(".docx"));
    }

    /**
     * Called from the bridge thread; given a meeting id and a logged-in user name, it posts the
     * calendar sync to the UI thread, and does nothing otherwise.
     */
    private void onJSMethodCallbackReceived(String meetingId) {
        try {
            if (meetingId != null && !meetingId.isEmpty()) {
                LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                if (loginEntity != null && (loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty())) {
                    if (meetingId != null && !meetingId.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callCalendarSyncAPI(meetingId, loginEntity.getUserName());
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * sourceType takes precedence over sscToken: a PYP launch sends the map id, source type and
     * title, an SSC launch sends the token, and both pass the gallery and audio choices. With
     * neither value set, only an error toast is shown.
     */
    private void openVideoUploadScreen(boolean is_from_gallery, boolean isAudio) {
        if (sourceType != null && !sourceType.isEmpty()) {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.putExtra("m_id", mapId);
            intent.putExtra("source_type", sourceType);
            intent.putExtra("open_for", AppConstants.RecordVideoFor.PYP);
            intent.putExtra("extra_title", title);
            intent.putExtra("is_from_gallery", is_from_gallery);
            intent.putExtra("is_audio", isAudio);
            startActivityForResult(intent, START_ACTIVITY_FOR_PYP);
        } else if (sscToken != null && !sscToken.isEmpty()) {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.putExtra("ssc_token", sscToken);
            intent.putExtra("source_type", "ssc");
            intent.putExtra("open_for", AppConstants.RecordVideoFor.SSC);
            intent.putExtra("is_from_gallery", is_from_gallery);
            intent.putExtra("is_audio", isAudio);

            startActivityForResult(intent, START_ACTIVITY_FOR_SSC);
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
        }
    }

    /**
     * Asks only for the calendar permissions still missing; when both are held no request is made.
     */
    private void requestCalendarReadWritePermission() {
        try {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_CALENDAR);
            }

            if (permissionList.size() > 0) {
                String[] permission = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permission[i] = permissionList.get(i);
                }
                ActivityCompat.requestPermissions(this, permission, AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Clears the cache, disk files included, then destroys the view and nulls the field; a second
     * call does nothing.
     */
    private void resetWebview() {
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Writes mToken and viexToken into the page's localStorage, each inside its own try so a
     * failure with one does not skip the other. Each token is placed inside a single-quoted script
     * string.
     */
    private void setLocalStorageToken() {
        try {
            String token = AppSharedPref.getString(this, "apiToken", "");
            if (webView != null && (token != null && !token.isEmpty())) {
                webView.evaluateJavascript("localStorage.setItem('mToken','" + token + "');", null);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        try {
            String token = AppUtils.getVassToken(RewardWorkWebViewActivity.this);
            if (webView != null && (token != null && !token.isEmpty())) {
                webView.evaluateJavascript("localStorage.setItem('viexToken','" + token + "');", null);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * On success it stops downloads, clears the web cache, closes every activity in the task and
     * starts LoginActivity in a fresh task. Status 1 or 3 shows an error toast, 6 shows a progress
     * dialog and 4 reports no network.
     */
    private void setLogoutObserver() {
        Observer<Resource<GenericResponse>> userDataObserver = new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> listResource) {

                if (listResource != null) {
                    switch (listResource.status) {
                        // success
                        case 0:
                            ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                            DownloadsRepository.getInstance().stopDownload();
                            DownloadsRepository.getInstance().updateStatus();
                            AppUtils.clearWebViewCache(RewardWorkWebViewActivity.this);
                            ActivityCompat.finishAffinity(RewardWorkWebViewActivity.this);
                            Intent intent = new Intent(RewardWorkWebViewActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();

                            break;
                        // error
                        case 1:
                        case 3:
                            ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                            ToastUtils.shortToast(RewardWorkWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        // loading
                        case 6:
                            ProgressUtils.showProgressDialog(RewardWorkWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        // no network
                        case 4:
                            ToastUtils.shortToast(RewardWorkWebViewActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };
        logoutViewModel.init().observe(RewardWorkWebViewActivity.this, userDataObserver);
    }
    /**
     * Puts the total on screen, then re-applies the visibility rules with b false.
     */
    private void setMetCoinOnUI() {
        tvMetCoin.setText(totalUserMetCoin);
        showHideMetcoin(false);
    }

    /**
     * Custom two-button dialog for leave confirmations. Cancel only closes it, since the page's
     * confirm was already cancelled; OK destroys the WebView and finishes with RESULT_OK.
     */
    private void showJSDialog(String message) {
        Activity activity = RewardWorkWebViewActivity.this;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View promptView = activity.getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = promptView.findViewById(R.id.dialogText);
        TextView no_button = promptView.findViewById(R.id.no_button);
        TextView btnYes = promptView.findViewById(R.id.deleteIt);


        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getString(R.string.cancel)));
        btnYes.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        dialogText.setText(message);

        builder.setCancelable(false);
        no_button.setOnClickListener((view -> {
            try {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }

            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }));

        btnYes.setOnClickListener((view -> {
            try {
                if (deleteDialog != null)
                    deleteDialog.dismiss();
                resetWebview();
                finishActivityWithCallBack();
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }));
        builder.setView(promptView);
        deleteDialog = builder.create();
        deleteDialog.show();
        // The preferred button color, with a resource default, is applied after show to both
        // buttons.
        try {
            int themeColor = AppSharedPref.getInt(RewardWorkWebViewActivity.this, "btnBgColorPrimary", ContextCompat.getColor(RewardWorkWebViewActivity.this, R.color.btnBgColorPrimary));
            btnYes.setTextColor(themeColor);
            no_button.setTextColor(themeColor);

        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Each option defaults to true when its preference is missing, and the dialog opens only when
     * at least one option is on. The WebView is paused first and resumes in onCancel, or in
     * onResume after DialogActivity closes.
     */
    private void showRecordUploadDialog() {
        boolean video = AppSharedPref.getBoolean(this, "record_video", true);
        boolean video_gallery = AppSharedPref.getBoolean(this, "upload_video", true);
        boolean audio_gallery = AppSharedPref.getBoolean(this, "upload_audio", true);

        if (video || video_gallery || audio_gallery) {
            webViewPauseResume(true);
            AppUtils.showDialog(this, this, video, video_gallery, audio_gallery);
        }
    }

    /**
     * The title joins the requesting origin with the message; allow grants every resource the page
     * asked for, and deny refuses the whole request.
     */
    private void showWebViewPermissionDialog() {
        if (mPermissionRequest != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(mPermissionRequest.getOrigin() + AppUtils.getStringResource(DAPApplication.getStringByKey("camera_and_record_audio_permission_are_needed_to_access"), getString(R.string.camera_audio_permission)));
            builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("allow"), getString(R.string.allow)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionRequest.grant(mPermissionRequest.getResources());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("deny"), getString(R.string.deny)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionRequest.deny();
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Each emission resets the total to "0", and only a success with data writes the count and
     * refreshes the view. Any other emission leaves the total at "0" without updating what is on
     * screen.
     */
    private void unreadMetCoinObserver() {
        Observer<Resource<MetCoinCountResponse>> metCoinCountObserver = new Observer<Resource<MetCoinCountResponse>>() {
            @Override
            public void onChanged(Resource<MetCoinCountResponse> listResource) {
                totalUserMetCoin = "0";
                // status 0 is a successful response
                if (listResource != null && listResource.status == 0) {
                    if (listResource.data != null) {
                        totalUserMetCoin = String.valueOf(listResource.data.getTotalMetcoins());
                        setMetCoinOnUI();
                    }
                }
            }
        };
        mUnreadChatCountViewModel.initMetCoin().observe(this, metCoinCountObserver);
    }

    /**
     * Waits 12 × 1000 = 12,000 ms, then calls the page's recordedVideoAppend with the channel id
     * and user name quoted as strings, and hides the progress dialog when the script returns.
     */
    private void updateWebForFileUploadComplete(String channelid, String userName) {
        try {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("recordedVideoAppend('" + channelid + "','" + userName + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogManager.d(TAG, "onReceiveValue>>");
                            ProgressUtils.hideProgressDialog(RewardWorkWebViewActivity.this);
                        }
                    });
                    LogManager.d(TAG, "post delay>>");
                }
            }, 12 * 1000);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

    }

    /**
     * Requests the total only for viex users with the total-coin preference set to "1", with
     * network, a non-empty token and a logged-in user name; the count arrives through the observer
     * in unreadMetCoinObserver.
     */
    public void getUserMetCoins(String from) {
        String viex_user = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String total_metcoin_enabled = AppSharedPref.getString(DAPApplication.getInstance(), "is_total_metcoin_enabled", "");
        if (viex_user.equalsIgnoreCase("1") && total_metcoin_enabled.equalsIgnoreCase("1") && NetworkManager.isNetworkAvailable(this)) {
            String token = AppSharedPref.getString(this, "apiToken", "");
            if (!token.isEmpty() && loginEntity != null && (loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty())) {
                if (token != null && !token.isEmpty()) {
                    mUnreadChatCountViewModel.getUserMetCoins(token, loginEntity.getUserName());

                }
            }
        }
    }

    /**
     * Pausing takes transient audio focus, which asks other players to stop, then halts timers and
     * the view; pauseTimers affects every WebView in the process. Resuming releases the focus and
     * restarts them, and either call does nothing when webView is null.
     */
    public void webViewPauseResume(boolean isPause) {
        try {

            if (isPause) {
                if (webView != null) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    Objects.requireNonNull(audioManager).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    webView.pauseTimers();
                    webView.onPause();
                }
            } else {
                if (webView != null) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    Objects.requireNonNull(audioManager).abandonAudioFocus(null);
                    webView.onResume();
                    webView.resumeTimers();
                }
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Object exposed to page scripts. Its method runs on a WebView background thread, not the main
     * thread, which is why the calendar and logout work is posted with runOnUiThread.
     */
    public class WebViewJavaScriptInterface {
        public WebViewJavaScriptInterface(Context context) {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            try {
                if (message != null && !message.isEmpty()) {
                    Uri uri = Uri.parse(message);
                    meetingId = uri.getQueryParameter("meeting_id");
                }
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
            if (message != null && message.equalsIgnoreCase("true")) {
                if (showShareExp)
                    finishActivityWithCallBack();
                else
                    finish();
            } else if (meetingId != null && !meetingId.isEmpty()) {
                onJSMethodCallbackReceived(meetingId);
            }

            if (message != null && message.contains("termsCondFormSubmitted"))
                finish();
            else if (message != null && message.contains("user_logout")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String token = AppSharedPref.getString(RewardWorkWebViewActivity.this, "apiToken", "");
                        callLogoutAPI(token);
                    }
                });
            }
        }
    }

    @Override
    public void onAudioUploadClick() {
        openVideoUploadScreen(true, true);
    }

}
