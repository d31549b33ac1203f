/*
 * Shows a web page in a WebView and links it to native features. The screen loads the URL from the
 * url_path extra, adds the stored API token to links on the same host, and opens meeting links in
 * the external browser. Links to record_local.php and gpsAction open a record/upload choice
 * dialog, and its callbacks start DialogActivity for PYP or SSC uploads. Finished uploads come
 * back as EventBus events that reload the page or run a JavaScript function. Camera/microphone
 * requests, file choosers and leave-confirm prompts from the page become Android permission
 * prompts, a system chooser and a custom dialog, while a toolbar coin counter is fed by a
 * ViewModel observer.
 */
package com.calrilin.mypersonalisedplan;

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
import android.view.Gravity;
import android.view.LayoutInflater;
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
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.home.model.MetCoinCountResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.journeyinduction.JourneyHomeFragment;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyPersonalisedPlanDetailActivity extends BaseActivity implements DownloadCompleteListener, UploadVideoDialogClick {

    /**
     * Request code for the single-Uri chooser flow; onActivityResult uses it, or a non-null
     * mUploadMessage, to route a result to that callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 8585;
    /**
     * Static, so every instance of this activity shares one WebView reference. resetWebview
     * destroys the view and nulls this field, which is why later callers check for null first.
     */
    private static WebView webView;
    /**
     * Set from the extra_open_share_exp extra. Back and home call plain finish() when this is true
     * and finish with RESULT_OK when it is false. The JavaScript postMessage bridge does the
     * reverse.
     */
    private boolean showShareExp;
    private Toolbar toolbar;
    private static final String TAG = "MPPDetailActivity";
    private String titlewebview = "";

    private TextView tvMetCoin;
    private LinearLayout llMetcoinParent;
    /**
     * Read from the login_url preference; its host is one of the two hosts isAppHost accepts.
     */
    private String loginURL;
    /**
     * Read from the login_ui preference with a default of "", so equals() calls on it never see
     * null. The value "new" selects the title-bar layout and adds appback=yes to same-host links.
     */
    private String loginUI;
    private Menu mymenu;
    private boolean shoulShowMetCoin;

    /**
     * Read from the apiToken preference in onCreate and appended to same-host links as the mToken
     * query parameter.
     */
    private String token;
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Request codes for DialogActivity. openVideoUploadScreen picks PYP when sourceType is set and
     * SSC when only sscToken is set.
     */
    public final static int START_ACTIVITY_FOR_PYP = 547;
    public final static int START_ACTIVITY_FOR_SSC = 548;

    private ImageView ivToolbarLogo;
    LinearLayout topBar;
    TextView tvDistrubution;
    /**
     * Set to coaching or roleplay, based on filePath, when a record_local.php link is caught. Once
     * non-empty it keeps openVideoUploadScreen on the PYP path for later taps too.
     */
    private String sourceType;
    /**
     * Holds everything after the first '=' of a caught gpsAction link. It is sent to
     * DialogActivity as ssc_token.
     */
    private String sscToken;

    /**
     * Callback from the page's file input. Each one is answered exactly once: a new chooser first
     * answers the old one with an empty array, and onActivityResult clears it after delivering.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    private static final int INPUT_FILE_REQUEST_CODE = 8787;
    private int count = 0;
    private Uri mCapturedImageURI = null;
    private String title = "";
    /**
     * The latest WebView camera/microphone request. It is kept so the grant dialog can still be
     * shown after the runtime permission result arrives in onRequestPermissionsResult.
     */
    private PermissionRequest mPermissionRequest;
    private UnreadChatListViewModel mUnreadChatCountViewModel;
    /**
     * Coin total as text. null, empty or "0" makes showHideMetcoin hide the counter.
     */
    private String totalUserMetCoin;
    private LoginEntity loginEntity;
    /**
     * Posts the delayed JavaScript call after a PYP upload. onDestroy removes its pending
     * callbacks so the call cannot run after the screen is gone.
     */
    private final Handler handler = new Handler();
    private ProgressBar progressBar;
    /**
     * The url_path extra, or "" when it is absent. It is the first page loaded, its host counts as
     * an app host, and its text decides sourceType.
     */
    private String filePath;

    /**
     * The leave-confirm dialog, kept as a field so its own button listeners can dismiss it.
     */
    private AlertDialog deleteDialog;

    String urlonBack = "";
    /**
     * First map_id query value found in a navigated URL or in filePath. Once non-empty it is never
     * replaced for the life of the screen.
     */
    String mapId = null;

    /**
     * Installs the WebViewClient and WebChromeClient used for the page, replacing the placeholder
     * clients set in initView, and then loads the URL. It must run after initView, which assigns
     * webView.
     */
    private void scormViewer(String url) {

        if (progressBar == null) {
            progressBar = findViewById(R.id.webviewProgress);
        }
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);

        // Cookies, third-party ones included, are turned on for this WebView, so cookies set by
        // embedded frames from other hosts are kept too.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The query carries the session token, so it is left out of the log
                LogManager.d("FinishLoading URL>>MYPERSONALISED: ",
                        url == null ? null : Uri.parse(url).buildUpon().clearQuery().build().toString());
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Any progress dialog, such as the one opened after an upload, is closed on every
                // page finish even if none is showing.
                ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (progressBar == null) {
                    progressBar = findViewById(R.id.webviewProgress);
                }

                // For the "new" UI the top bar depends on the URL. A coaching, daily_performance
                // or mark_leave page with from=rp hides it. The same pages with any other or no
                // from value show it. Every other page hides it. Any exception leaves the bar as
                // it was.
                try {
                    if (loginUI.equals("new")) {
                        if (url.contains("coaching") || url.contains("daily_performance") || url.contains("mark_leave")) {
                            String fromVal = Uri.parse(url).getQueryParameter("from");
                            if (fromVal == null) {
                                topBar.setVisibility(View.VISIBLE);
                            } else if (fromVal.equals("rp")) {
                                topBar.setVisibility(View.GONE);
                            } else {
                                topBar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            topBar.setVisibility(View.GONE);
                        }
                    } else {
                        // The legacy UI always shows the toolbar, whatever the page.
                        toolbar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
                // The bar is shown again at the start of each load and hidden in onPageFinished or
                // either onReceivedError.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    Uri uri = Uri.parse(url);
                    // Only the first map_id seen is kept. Later links without one, or with a
                    // different one, do not overwrite it.
                    if (mapId == null || mapId.isEmpty()) {
                        mapId = uri.getQueryParameter("map_id");
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }

                try {
                    // A record_local.php link opens the record/upload dialog instead of loading.
                    // This is only done when filePath is non-empty, because mapId and sourceType
                    // are taken from it. rp_title from the clicked link becomes the title sent to
                    // DialogActivity.
                    if ((url != null)
                            && (url.contains("record_local.php"))
                            && (filePath != null) && (!filePath.isEmpty())) {

                        Uri mfileuri = Uri.parse(filePath);
                        Uri mcururi = Uri.parse(url);
                        if (mapId == null || mapId.isEmpty()) {
                            mapId = mfileuri.getQueryParameter("map_id");
                        }
                        if (mcururi != null) {
                            title = mcururi.getQueryParameter("rp_title");
                        }

                        // If filePath contains neither word, sourceType keeps its earlier value,
                        // possibly null. openVideoUploadScreen may then fall back to the SSC path
                        // or show an error toast.
                        if (filePath.contains("coaching")) {
                            sourceType = "coaching";
                        } else if (filePath.contains("roleplay")) {
                            sourceType = "roleplay";
                        }

                        showRecordUploadDialog();
                        return true;
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }

                try {
                    if ((url != null)
                            && (url.contains("="))
                            && (url.contains("gpsAction"))) {
                        // Takes the text after the first '=' in the link. For example,
                        // "?gpsAction=T9" gives "T9", but "?x=1&gpsAction=T9" gives
                        // "1&gpsAction=T9".
                        sscToken = url.substring(url.indexOf("=") + 1);

                        showRecordUploadDialog();
                        return true;
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }

                try {
                    if (progressBar == null) {
                        progressBar = findViewById(R.id.webviewProgress);
                    }

                    progressBar.setVisibility(View.VISIBLE);
                    // First token pass, for same-host links only. A link with a '?' or '&' part
                    // gets "&mToken=" plus the token unless mToken is already there. A bare link
                    // gets "?mToken=" plus the token. With an empty token both branches leave the
                    // link unchanged.
                    if (isAppHost(url)) {
                        if (((url != null) && (!url.isEmpty())) && ((url.split("\\?").length > 1) || (url.split("&").length > 1)) &&
                                ((token != null) && (!token.isEmpty()))) {
                            if (!url.contains("mToken")) {
                                url = url + "&mToken=" + token;
                            }
                        } else {
                            if (token != null && !token.isEmpty() && url != null && !url.isEmpty()) {
                                url = url + "?mToken=" + token;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                try {
                    if ((url != null) && (!url.isEmpty())) {
                        // These are plain substring checks on the whole URL, query included. Any
                        // link containing one of these words goes to the external browser, after
                        // the first token pass has already run.
                        if (((url != null) && ((url.contains("webex") || url.contains("zoom") || url.contains("microsoft")
                                || url.contains("google") || url.contains("teams") || url.contains("meet.google"))))) {
                            AppUtils.openBrowser(url, MyPersonalisedPlanDetailActivity.this);
                            return true;
                        }

                        // For the "new" UI the second pass also adds appback=yes. Worked example
                        // with token abc: a bare same-host link became "...?mToken=abc" in the
                        // first pass. It now contains '?' and mToken but no appback, so it ends as
                        // "...?mToken=abc&appback=yes".
                        if (loginUI.equals("new")) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            if (isAppHost(url)) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken")) {
                                        url = url + "&mToken" +"=" + token + "&appback"+"=" + "yes";
                                    } else if (!url.contains("appback")) {
                                        url = url + "&appback" + "=" + "yes";
                                    }
                                } else {
                                    url = url + "?mToken" + "=" + token + "&appback" + "=" + "yes";
                                }
                            }
                            view.loadUrl(url);
                        } else {
                            // Legacy UI: the token is only added if the first pass did not already
                            // add it. For example, "...?mToken=abc" is left as it is and loaded.
                            if (isAppHost(url)) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken")) {
                                        url = url + "&mToken"+ "=" + token;
                                    }
                                } else {
                                    url = url + "?mToken" + "=" + token;
                                }
                            }
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }

                // This check runs after the loadUrl above, so a matching workplace.com link both
                // loads in the WebView and opens a fixed URL in the external browser.
                if ((url != null) && (url.contains("workplace.com")) &&
                        ((url.contains("/videocall/incall/") || (url.contains("/chat")) || (url.contains("/groups"))))) {
                    AppUtils.openBrowser("https://tenant.workplace.example/work/landing/input/?next=https%3A%2F%2Ftenant.workplace.example%2Fvideocall%2Fincall%2F%3Fpeer_id%3D000000000000000%26mToken%3DMTOKEN_PLACEHOLDER", MyPersonalisedPlanDetailActivity.this);
                }

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // A single wildcard type, so the chooser accepts any file. Because the array has one
            // entry, setType below uses it directly.
            final String[] mimeTypes = new String[]{
                    "*/*",
            };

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
                    if (message != null && (
                            (message.contains("leave") || message.contains("exit")) || (message.contains("abandonar") || message.contains("salir")) ||
                                    ((message.contains("părăsi") || message.contains("cerca") || (message.contains("Ieșire")))) || (message.contains("close") || message.contains("închide")) ||
                                    (message.contains("ieșiți") || (message.contains("veda"))) ||
                                    (message.contains("çıkış") || message.contains("kapat") || (message.contains("Saída"))) || (message.contains("sair") || message.contains("perto") || (message.contains("aproape"))) ||
                                    (message.contains("lăsa") || message.contains("moarte")))) {
                        showJSDialog(message);
                        result.cancel();
                        return true;
                    } else {
                        return super.onJsConfirm(view, url, message, result);
                    }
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

                // Only video and audio capture are mapped to CAMERA and RECORD_AUDIO. If neither
                // is in the request, this method neither grants nor denies it.
                mPermissionRequest = request;
                String[] requestedResources = request.getResources();
                List<String> requirePermissions = new ArrayList<>();

                for (String r : requestedResources) {
                    if (r.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        requirePermissions.add(Manifest.permission.CAMERA);
                    } else if (r.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        requirePermissions.add(Manifest.permission.RECORD_AUDIO);
                    }
                }

                if (requirePermissions.size() > 0) {
                    // checkPermissions returns true only when every mapped permission is already
                    // granted, and then the grant dialog shows now. Otherwise the system prompt
                    // opens with code 103, and onRequestPermissionsResult shows the dialog if all
                    // permissions are accepted.
                    if (checkPermissions(requirePermissions))
                        showWebViewPermissionDialog();
                }
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams fileChooserParams) {

                // The earlier pending callback is answered with an empty array before the new one
                // is stored. This releases the earlier file input and keeps one pending callback
                // at a time.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(new Uri[0]);
                }
                mFilePathCallback = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (mimeTypes.length > 0) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
                intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

                // Returning true tells the WebView that the app will deliver the result. That
                // happens in onActivityResult under INPUT_FILE_REQUEST_CODE.
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

                return true;
            }

        });
        webView.loadUrl(url);
    }

    /**
     * A link counts as an app host when its host equals the host of filePath or of loginURL,
     * ignoring letter case. A null, empty or hostless URL returns false.
     */
    private boolean isAppHost(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return (filePath != null && host.equalsIgnoreCase(Uri.parse(filePath).getHost()))
                || (loginURL != null && host.equalsIgnoreCase(Uri.parse(loginURL).getHost()));
    }

    /**
     * Returns true when the list is null or empty, when all permissions are granted, or when a
     * check throws. Returns false only after it has asked for the missing permissions with request
     * code 103.
     */
    private boolean checkPermissions(List<String> permissions) {

        try {
            if (permissions != null && permissions.size() > 0) {

                // check for permissions
                List<String> pendingPermissions = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(MyPersonalisedPlanDetailActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        pendingPermissions.add(permission);
                    }
                }

                // Permissions are not approved yet
                if (!pendingPermissions.isEmpty()) {
                    // Only the permissions not yet granted are requested. Their result comes back
                    // in onRequestPermissionsResult under code 103.
                    ActivityCompat.requestPermissions(MyPersonalisedPlanDetailActivity.this, pendingPermissions.toArray(new String[pendingPermissions.size()]),
                            103);
                    return false;
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return true;
    }

    /**
     * Runs only while the activity is at least RESUMED and the network is available. It also
     * checks the application's storage flag, then clears old documents and starts a DownloadTask.
     * The task reports back through onDownloadComplete, since this activity is passed as its
     * listener.
     */
    private void downloadPDF(String downloadURL, String mimeType, String contentDisposition) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            //Step 1: Checking whether device has internet or not
            if (NetworkManager.isNetworkAvailable(this)) {
                //Step 2: Checking for whether we have permission to access device or not
                if (DAPApplication.getInstance().isStoragePermission()) {
                    String filePath = AppFileManager.getInstance(DAPApplication.getInstance()).getPDFPath();
                    try {
                        // Removes pdffile.pdf and every pdf, xls, xlsx, doc or docx file in the
                        // PDF folder. If listFiles returns null, the loop throws. That exception
                        // is caught and logged, and the download still starts.
                        File file = new File(filePath + File.separator + "pdffile.pdf");
                        if (file.exists()) {
                            file.delete();
                        }
                        File dir = new File(filePath);
                        File[] subFiles = dir.listFiles();
                        for (File fileNew : subFiles) {
                            if (fileNew.getName().endsWith(".pdf") || fileNew.getName().endsWith(".xlsx") ||
                                    fileNew.getName().endsWith(".xls") || fileNew.getName().endsWith(".doc") ||
                                    fileNew.getName().endsWith(".docx")) {
                                fileNew.delete();
                            }
                        }
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                    // This local filePath is the download folder and hides the field of the same
                    // name. The DownloadTask reference is not kept.
                    if (filePath != null) {
                        String fileName = AppFileManager.getFileNameWithExtensionFromURL(downloadURL);
                        new DownloadTask(downloadURL, AppFileManager.getInstance(MyPersonalisedPlanDetailActivity.this).getPDFPath(), MyPersonalisedPlanDetailActivity.this, fileName, mimeType, contentDisposition, this);

                    }
                } else {
                    ToastUtils.shortToast(MyPersonalisedPlanDetailActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("permissions_were_not_granted_for_storage"), getString(R.string.storage_permission_not_granted)));
                }
            } else {
                ToastUtils.shortToast(MyPersonalisedPlanDetailActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent to the caller, then finishes. Back/home use it when
     * showShareExp is false, and so does the leave dialog's OK button. The JavaScript bridge uses
     * it when showShareExp is true.
     */
    private void finishActivityWithCallBack() {
        try {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Uses exact string matching. Both Excel types map to dap.xlsx and both Word types map to
     * dap.docx. Anything else, including a type with extra parameters, gives dap.unknown.
     */
    private String getFileName(String mimeType) {
        if (mimeType.equals("application/pdf")) {
            return "dap.pdf";
        } else if (mimeType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") || mimeType.equals("application/vnd.ms-excel")) {
            return "dap.xlsx";
        } else if (mimeType.equals("application/msword") || mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            return "dap.docx";
        }
        return "dap.unknown";
    }

    /**
     * Opens this app's system settings page so the user can grant permissions that were
     * permanently denied.
     */
    private void goToSettings() {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(myAppSettings, 101);
    }

    private void initView() {
        // Both preferences default to "", so later loginUI.equals calls cannot hit null. They are
        // read first because the toolbar layout below depends on loginUI.
        loginURL = AppSharedPref.getString(this, "login_url", "");
        loginUI = AppSharedPref.getString(this, "login_ui", "");
        tvMetCoin = findViewById(R.id.tvMetcoin);
        llMetcoinParent = findViewById(R.id.llMetcoinParent);
        topBar = findViewById(R.id.topBar);
        tvMetCoin.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("metlife"), getString(R.string.metlife)));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("back"), getString(R.string.accessibility_back)));
        }

        tvDistrubution = findViewById(R.id.tvDistrubution);
        ivToolbarLogo = findViewById(R.id.toolbarLogo);

        // The "new" UI hides the logo, shows the title text at 15sp aligned to the start, and uses
        // the extra_title extra as that text.
        if (loginUI.equals("new")) {
            topBar.setVisibility(View.VISIBLE);
            tvDistrubution.setVisibility(View.VISIBLE);
            tvDistrubution.setText("");
            tvDistrubution.setTextSize(15f);
            // The cast needs tvDistrubution to be a direct child of the Toolbar. Changing the
            // layout so it is not would make this line throw.
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) tvDistrubution.getLayoutParams();
            layoutParams.gravity = Gravity.START;
            ivToolbarLogo.setVisibility(View.GONE);
            // Guarded because the options menu may not exist yet when initView runs from onCreate.
            if(mymenu !=null)
                mymenu.findItem(R.id.action_notification).setVisible(false);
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
        // Together with setUseWideViewPort and setInitialScale(1), this makes pages open zoomed
        // out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // An HTTPS page may not load HTTP resources inside this WebView.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);//Seprate +,- buttons are hiding for zoom and out
        webView.getSettings().setBuiltInZoomControls(true);//with set to false, pinch zoom is not workiing
        // Pages loaded from file: URLs cannot read other files or other origins through scripts.
        // setAllowFileAccess below still lets the WebView itself open file: URLs.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().getAllowContentAccess();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Exposed to page scripts as window.callbackHandler. Its postMessage call closes the
        // screen.
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "callbackHandler");

        // Placeholder client that simply loads every link. scormViewer replaces it before the
        // first page load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // progressBar is found in onCreate before initView runs, so the download listener gets the
        // real view.
        WebViewUtil.setWebViewDownloadListener(webView, this, MyPersonalisedPlanDetailActivity.this, progressBar, this);
    }

    /**
     * True for any non-null URL that does not end in pdf, xlsx, xls, doc or docx. The check is
     * case-sensitive, so "report.pdf" gives false but "REPORT.PDF" gives true.
     */
    private boolean isOpenInExternalBrowserURL(String finaUrl) {
        return finaUrl != null && !finaUrl.endsWith(".pdf") &&
                !finaUrl.endsWith(".xlsx") && !finaUrl.endsWith(".xls") && !finaUrl.endsWith(".doc") && !finaUrl.endsWith(".docx");
    }

    /**
     * Opens the local file through the FileProvider authority with a read grant, so the viewer app
     * can read it. The activity finishes whether or not a viewer was found.
     */
    private void openPDFChooser(String pathUrl, String mimeType) {
        try {
            if (pathUrl != null && !pathUrl.isEmpty()) {
                File file = new File(pathUrl);
                Uri mPdfUri = FileProvider.getUriForFile(MyPersonalisedPlanDetailActivity.this, "com.metlife.business.dap.generic.file.provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(mPdfUri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        } catch (Exception ex) {
            ToastUtils.shortToast(MyPersonalisedPlanDetailActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("no_application_available_to_view_this_file"), getString(R.string.no_app_available)));
            LogManager.printStackTrace(ex);
        }
        finish();
    }

    /**
     * Record passes (false,false), video upload (true,false) and audio upload (true,true). A
     * non-empty sourceType takes priority over sscToken. When neither is set, a generic error
     * toast is shown.
     */
    private void openVideoUploadScreen(boolean isGallery, boolean isExtraCode) {
        if (sourceType != null && !sourceType.isEmpty()) {
            Intent intent = new Intent(MyPersonalisedPlanDetailActivity.this, DialogActivity.class);
            intent.putExtra("m_id", mapId);
            intent.putExtra("source_type", sourceType);
            intent.putExtra("open_for", AppConstants.RecordVideoFor.PYP);
            intent.putExtra("extra_title", title);
            intent.putExtra("is_from_gallery", isGallery);
            intent.putExtra("is_audio", isExtraCode);

            startActivityForResult(intent, START_ACTIVITY_FOR_PYP);
        } else if (sscToken != null && !sscToken.isEmpty()) {
            Intent intent = new Intent(MyPersonalisedPlanDetailActivity.this, DialogActivity.class);
            intent.putExtra("ssc_token", sscToken);
            intent.putExtra("source_type", "ssc");
            intent.putExtra("open_for", AppConstants.RecordVideoFor.SSC);
            intent.putExtra("is_from_gallery", isGallery);
            intent.putExtra("is_audio", isExtraCode);

            startActivityForResult(intent, START_ACTIVITY_FOR_SSC);
        } else {
            ToastUtils.shortToast(MyPersonalisedPlanDetailActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
        }
    }

    //clear memory from webview
    private void resetWebview() {
        try {
            if (webView != null) {
                webView.clearCache(true);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Writes the current total and then recomputes visibility with the not-frozen flag.
     */
    private void setMetCoinOnUI() {
        tvMetCoin.setText(totalUserMetCoin);
        showHideMetcoin(false);
    }

    /**
     * Builds a non-cancelable two-button dialog showing the page's own message. Cancel only
     * dismisses it. OK dismisses it, destroys the WebView and finishes with RESULT_OK.
     */
    private void showJSDialog(String textMessage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = convertView.findViewById(R.id.dialogText);
        TextView cancelView = convertView.findViewById(R.id.no_button);
        TextView okView = convertView.findViewById(R.id.deleteIt);
        cancelView.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getString(R.string.cancel)));
        okView.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        dialogText.setText(textMessage);
        builder.setCancelable(false);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    // The order matters: the WebView is destroyed before finishing, so its page
                    // stops before the caller receives the result.
                    resetWebview();
                    finishActivityWithCallBack();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });

        builder.setView(convertView);
        deleteDialog = builder.create();
        deleteDialog.show();
        try {
            // The color is applied after show(), using the btnBgColorPrimary preference with the
            // resource color as the default.
            int color = AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary));
            okView.setTextColor(color);
            cancelView.setTextColor(color);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Each preference defaults to true. If all three are false, no dialog opens and the WebView is
     * not paused. Otherwise the WebView pauses first and resumes through onCancel or onResume.
     */
    private void showRecordUploadDialog() {
        boolean isRecord = AppSharedPref.getBoolean(this, "record_video", true);
        boolean isUploadVideo = AppSharedPref.getBoolean(this, "upload_video", true);
        boolean isUploadAudio = AppSharedPref.getBoolean(this, "upload_audio", true);

        if (isRecord || isUploadAudio || isUploadVideo) {
            webViewPauseResume(true);
            // This activity is passed both as the context and as the click listener that receives
            // record, video upload, audio upload and cancel choices.
            AppUtils.showDialog(this, this, isRecord, isUploadVideo, isUploadAudio);
        }
    }

    //show dialog on when webview ask for video or audio permission
    private void showWebViewPermissionDialog() {
        try {
            if (mPermissionRequest != null) {
                // The title is the page origin followed by the localized message about camera and
                // audio access.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(mPermissionRequest.getOrigin() + AppUtils.getStringResource(DAPApplication.getStringByKey("camera_and_record_audio_permission_are_needed_to_access"), getString(R.string.camera_audio_permission)));
                builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("allow"), getString(R.string.allow)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants every resource the page asked for, not only the ones mapped to
                        // Android permissions.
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
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * The observer is tied to this activity's lifecycle, so updates arrive only while the activity
     * is started and stop after destroy.
     */
    private void unreadMetCoinObserver() {

        Observer<Resource<MetCoinCountResponse>> observer = new Observer<Resource<MetCoinCountResponse>>() {
            @Override
            public void onChanged(final Resource<MetCoinCountResponse> aResult) {

                // The total is reset to "0" before checking the result. A failed or empty result
                // therefore leaves "0", but it does not refresh the UI, so the counter keeps what
                // it last showed.
                totalUserMetCoin = "0";
                if (aResult == null || aResult.status != 0 || aResult.data == null) {
                    return;
                }

                // A status of 0 is treated as success; the numeric total becomes text and is
                // pushed to the UI.
                totalUserMetCoin = String.valueOf(aResult.data.getTotalMetcoins());
                setMetCoinOnUI();
            }
        };

        mUnreadChatCountViewModel.initMetCoin().observe(this, observer);
    }

    /**
     * After a 12000 ms delay, calls the page's recordedVideoAppend with both values.
     * JSONObject.quote turns each value into a quoted, escaped script string, so ab"c becomes
     * "ab\"c". The progress dialog closes when the script returns.
     */
    private void updateWebForFileUploadComplete(final String channelid, final String userName) {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("recordedVideoAppend(" + JSONObject.quote(channelid) + "," + JSONObject.quote(userName) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogManager.d(TAG, "onReceiveValue>>");
                            ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                        }
                    });
                    LogManager.d(TAG, "post delay>>");
                }
            }, 12000);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Fetches only when both preferences equal "1", the network is up, and both apiToken and the
     * logged-in user name are non-empty. The result arrives through the observer set up in
     * unreadMetCoinObserver.
     */
    public void getUserMetCoins(String from) {

        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String isTotalMetEnabled = AppSharedPref.getString(DAPApplication.getInstance(), "is_total_metcoin_enabled", "");

        if (!isViex.equalsIgnoreCase("1") || !isTotalMetEnabled.equalsIgnoreCase("1")) {
            return;
        }

        if (!NetworkManager.isNetworkAvailable(MyPersonalisedPlanDetailActivity.this)) {
            return;
        }

        if (AppSharedPref.getString(MyPersonalisedPlanDetailActivity.this, "apiToken", "").isEmpty()) {
            return;
        }

        String apiToken = AppSharedPref.getString(MyPersonalisedPlanDetailActivity.this, "apiToken", "");
        if (loginEntity != null && loginEntity.getUserName() != null
                && !loginEntity.getUserName().isEmpty()
                && apiToken != null && !apiToken.isEmpty()) {
            mUnreadChatCountViewModel.getUserMetCoins(apiToken, loginEntity.getUserName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // This branch answers the WebView file chooser and returns, so the single-Uri branch below
        // never sees its results.
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {

            if (resultCode == Activity.RESULT_OK) {

                Uri[] results = null;
                // With no Intent, the camera path is used if one exists. With an Intent, its data
                // string is used. If neither gives anything, null is delivered.
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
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
                // On cancel an empty array is delivered, so the page's file input resets and can
                // be used again.
                mFilePathCallback.onReceiveValue(new Uri[0]);
                mFilePathCallback = null;
            }
            return;
        }

        // Legacy single-Uri callback. Without returned data it falls back to mCapturedImageURI,
        // and on cancel it delivers null.
        if (requestCode == FILECHOOSER_RESULTCODE || mUploadMessage != null) {
            if (resultCode == RESULT_OK) {
                Uri result = intent == null ? mCapturedImageURI : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void onAudioUploadClick() {
        openVideoUploadScreen(true, true);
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
    public void onCancel() {
        webViewPauseResume(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_work);

        // The title shown in the "new" UI; it falls back to "" when the extra is missing.
        if (getIntent().hasExtra("extra_title")) {
            titlewebview = getIntent().getStringExtra("extra_title");
        } else titlewebview = "";

        progressBar = findViewById(R.id.webviewProgress);
        token = AppSharedPref.getString(MyPersonalisedPlanDetailActivity.this, "apiToken", "");
        // The ViewModel is created before unreadMetCoinObserver, which observes it, and before
        // onResume, which may fetch through it.
        mUnreadChatCountViewModel = new ViewModelProvider(MyPersonalisedPlanDetailActivity.this).get(UnreadChatListViewModel.class);
        loginEntity = LoginRepository.getInstance().getLoggedInUser();

        if (getIntent().hasExtra("url_path")) {
            filePath = getIntent().getStringExtra("url_path");
        } else {
            filePath = "";
        }

        if (getIntent().hasExtra("extra_show_metcoin")) {
            shoulShowMetCoin = getIntent().getBooleanExtra("extra_show_metcoin", false);
        }

        if (getIntent().hasExtra("extra_open_share_exp")) {
            showShareExp = getIntent().getBooleanExtra("extra_open_share_exp", false);
        }

        // The order matters: initView assigns webView and loginUI, the observer is attached, and
        // only then does scormViewer install the real clients and load filePath.
        initView();
        unreadMetCoinObserver();
        scormViewer(filePath);

     }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mymenu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        resetWebview();
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadComplete(String filePath, String mimeType) {
        AppUtils.showFileOpenActions(filePath, mimeType, this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadStatusReceved(EventFileUploadStatus message) {
        String status = message.getStatus();
        if ((status != null) && (!status.isEmpty())) {
            if ("1".equals(status)) {
                LogManager.d(TAG, "completed");
                ShareExpertiseEntity shareExpertiseEntity = message.getData();

                if ((shareExpertiseEntity != null) && (shareExpertiseEntity.getRecordVideoFor() == AppConstants.RecordVideoFor.PYP)) {

                    try {
                        // The page is reloaded and a wait dialog is shown first. Each early exit
                        // below closes the dialog. Otherwise it closes when the delayed
                        // recordedVideoAppend call returns.
                        webView.reload();
                        ProgressUtils.showProgressDialog(MyPersonalisedPlanDetailActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

                        if ((webView == null) || (webView != null && (webView.getUrl() == null || webView.getUrl().isEmpty()))) {
                            ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                            return;
                        }

                        String channelId = shareExpertiseEntity.getChannelId();

                        if ((channelId == null) || (channelId.isEmpty())) {
                            ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                            return;
                        }

                        if (loginEntity != null && loginEntity.getUserName() != null
                                && !loginEntity.getUserName().isEmpty()) {
                            updateWebForFileUploadComplete(channelId, loginEntity.getUserName());
                        } else {
                            ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                        }
                    } catch (Exception e) {
                        ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                        LogManager.printStackTrace(e);
                    }

                }

                else if ((shareExpertiseEntity != null) &&
                        (shareExpertiseEntity.getRecordVideoFor() == AppConstants.RecordVideoFor.SSC)) {

                    try {
                        // For SSC the page stays loaded and its saveReloadForm('true') is called,
                        // with the wait dialog closed when that script returns.
                        if ((webView != null) && (webView.getUrl() != null) && (!webView.getUrl().isEmpty())) {

                            ProgressUtils.showProgressDialog(MyPersonalisedPlanDetailActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

                            webView.evaluateJavascript("saveReloadForm('true')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    ProgressUtils.hideProgressDialog(MyPersonalisedPlanDetailActivity.this);
                                }
                            });
                        }
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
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
        // Pausing also takes transient audio focus, so other apps' playback pauses while this
        // screen is in the background.
        webViewPauseResume(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 103:

                try{
                    boolean allAccepted = true;
                    for (int i = 0; i < permissions.length; i++) {
                        String per = permissions[i];
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            if (!shouldShowRequestPermissionRationale(per)) {
                                showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("camera_permission_is_required_for_this_proceed._do_you_want_to_try_again?"), getString(R.string.camera_audio_permission)));
                            }
                            allAccepted = false;
                        }
                    }
                    // The grant dialog for the stored WebView request is shown only when every
                    // requested permission was accepted.
                    if (allAccepted && mPermissionRequest != null) {
                        showWebViewPermissionDialog();
                    }
                }catch (Exception e){
                    LogManager.printStackTrace(e);
                }

                break;

            default:

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
            // The current, possibly stale, total is shown at once while the fetch runs, and the
            // observer replaces it when the response arrives.
            if (shoulShowMetCoin && isViex.equalsIgnoreCase("1")) {
                getUserMetCoins(null);
                setMetCoinOnUI();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        // Runs on every resume, which also undoes the pause from showRecordUploadDialog.
        webViewPauseResume(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so upload events are only received while the
        // activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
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
     * Shown after a permanent permission denial. Yes opens app settings. No shows a toast saying
     * the camera or audio permission was not granted.
     */
    public void showDialog(String msg) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(MyPersonalisedPlanDetailActivity.this);
            builder.setMessage(msg);
            builder.setCancelable(false);

            final String positiveTitle = AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes));
            final String negativeTitle = AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no));

            builder.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goToSettings();
                }
            });

            builder.setNegativeButton(negativeTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtils.shortToast(MyPersonalisedPlanDetailActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("permission_were_not_granted_for_camera_or_audio_recording"), getString(R.string.audio_or_camera_permission_not_granted)));
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * The counter is hidden when the total is empty or "0", when the flag is true, or when a
     * visible JourneyHomeFragment is on the back stack. It shows only when key_is_viex is "1" and
     * pref_direct_journey is "0". Example: total "25", those two preferences "1" and "0", and
     * isFrzden false make it visible.
     */
    public void showHideMetcoin(boolean isFrzden) {

        if (totalUserMetCoin == null || totalUserMetCoin.equals("0") || totalUserMetCoin.isEmpty()) {
            llMetcoinParent.setVisibility(View.GONE);
            return;
        }

        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String directJourney = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
        // Metcoins are hidden while the journey screen is visible
        FragmentManager fm = this.getSupportFragmentManager();
        // This local count hides the field of the same name and only holds the back stack depth.
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            try {
                Fragment currentFragment = fm.findFragmentByTag(JourneyHomeFragment.class.getName());
                if (currentFragment != null) {
                    if ((currentFragment instanceof JourneyHomeFragment) && (currentFragment.isVisible())) {
                        llMetcoinParent.setVisibility(View.GONE);
                        return;
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        if (isFrzden) {
            llMetcoinParent.setVisibility(View.GONE);
        } else {
            if (isViex.equalsIgnoreCase("1") && directJourney.equalsIgnoreCase("0") &&
                    (totalUserMetCoin != null && !totalUserMetCoin.isEmpty())) {
                llMetcoinParent.setVisibility(View.VISIBLE);
            } else {
                llMetcoinParent.setVisibility(View.GONE);
            }
        }

    }

    /**
     * true pauses the page and takes transient music focus; false gives up the focus and resumes
     * the page. Both steps are skipped quietly if the WebView was already destroyed.
     */
    public void webViewPauseResume(boolean request) {
        try {
            if (request) {
                AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                Objects.requireNonNull(am).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (webView != null) {
                    // pauseTimers pauses JavaScript timers for every WebView in the process, not
                    // just this one.
                    webView.pauseTimers();
                    webView.onPause();
                }
            } else {
                AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    am.abandonAudioFocus(null);
                }
                if (webView != null) {
                    webView.onResume();
                    webView.resumeTimers();
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Bridge object exposed to page scripts as callbackHandler; the constructor's context argument
     * is not stored.
     */
    public class WebViewJavaScriptInterface {

        public WebViewJavaScriptInterface(Context context) {
        }

        @JavascriptInterface
        public void postMessage(String message) {
            if (showShareExp) {
                finishActivityWithCallBack();
            } else {
                finish();
            }
        }
    }
}
