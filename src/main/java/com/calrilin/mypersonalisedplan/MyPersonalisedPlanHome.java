/*
 * Shows a web-based plan page inside a WebView and turns links and script messages from that page
 * into native actions. The view is built once per view creation, while scormViewer sets the
 * navigation and dialog handlers and loads the start URL with the stored token and any deep-link
 * values added. Navigation is routed in one of three ways: content links go to the host activity,
 * meeting and chat links go to an external app, and other same-host pages get the token added. A
 * calendar request can come from an ics_file link or from the script bridge. Its ids are kept in
 * fields so the API call can be made again after calendar permission is granted, and the API
 * result is written to the device calendar. The loginUI value decides the toolbar setup and
 * whether each resume rebuilds the page or only resumes it.
 */
package com.calrilin.mypersonalisedplan;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.DownloadTask;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.WebViewUtil;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import okhttp3.HttpUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that acts as the page's download listener and as the listener for calendar-event API
 * results. Several methods cast mContext to HomeActivity, so the host is expected to be that
 * activity.
 */
public class MyPersonalisedPlanHome extends Fragment implements View.OnClickListener, DownloadCompleteListener, OnICSDataListener {
    public static final String TAG = "MyPersonalisedPlanHome";
    /**
     * Start URL taken from the arguments. Its host is what isPlanHost compares against, and
     * refreshCurrentWebView and the new-UI onResume load it again.
     */
    private String filePath;
    private Menu myMenu;
    private View mRootView;
    private Context mContext;
    private WebView webView;
    /**
     * wasPdfOpen becomes true once a downloaded file has been handed to a viewer app. The old-UI
     * onResume uses it to reload the page one time.
     */
    private boolean wasPdfOpen, wasImageOpen;
    private ProgressBar progressBar;
    /**
     * Full start URL built by scormViewer, including token, timestamp and deep-link values. This
     * is what gets reloaded after a file viewer closes.
     */
    private String finalUrlPath = "";
    String finalUrl;
    private String openFor, title;
    /**
     * API token read once in onCreateView. It is added as mToken or token on same-host URLs, so a
     * token changed later is not picked up until the view is created again.
     */
    private String token;
    /**
     * Layout mode flag. Each check compares it with "new", and the empty default selects the older
     * behaviour.
     */
    String loginUI;
    /**
     * Deep-link values from the arguments. scormViewer adds each non-empty one to the start URL as
     * a query parameter.
     */
    private String deepLinkingVideoId, deepLinkActivityId, deepLinkPlan;
    private CalendarEventViewModel mCalendarEventViewModel;
    /**
     * Kept in fields so the buttons inside each dialog can dismiss the dialog that contains them.
     */
    private AlertDialog alertDialog;
    private AlertDialog deleteDialog;
    /**
     * The pending calendar request. Either videoId is set, or the activity id and plan pair is
     * set, and the other side is nulled. onRequestPermissionsResult reuses these fields to retry
     * after a grant.
     */
    private String videoId, plan, activitiy_id;
    private String isReload;

    /**
     * Returns a fragment with no arguments. Without a bundle, filePath becomes empty and the page
     * loads only the token query.
     */
    public static MyPersonalisedPlanHome getInstance() {
        return new MyPersonalisedPlanHome();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        try {
            // The layout is inflated only the first time, and later calls reuse the same root.
            // initView and scormViewer still run again and reconfigure the same WebView.
            if (mRootView == null) {
                mRootView = inflater.inflate(R.layout.fragment_journey_home, viewGroup, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read before initView, setUpToolbar and onResume, because all three branch on this value.
        loginUI = AppSharedPref.getString(getActivity(), "login_ui", "");
        Bundle bundle = getArguments();
        // Missing keys fall back to empty strings, except url_path, which has no default given.
        if (bundle != null) {
            filePath = bundle.getString("url_path");
            openFor = bundle.getString("open_for");
            title = bundle.getString("title", "");
            deepLinkingVideoId = bundle.getString("videoId", "");
            deepLinkActivityId = bundle.getString("activities_id", "");
            deepLinkPlan = bundle.getString("plan", "");
        } else {
            filePath = "";
        }
        token = AppSharedPref.getString(mContext, "apiToken", "");
        // Order matters here. initView finds the WebView that scormViewer uses, and setUpToolbar
        // needs the title read above.
        initView();
        setUpToolbar();
        scormViewer(filePath);
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registration lets reloadWebView receive events. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The view model is scoped to this fragment, so it lasts across view recreation and is
        // cleared when the fragment is destroyed.
        mCalendarEventViewModel = new ViewModelProvider(this).get(CalendarEventViewModel.class);
    }

    /**
     * Finds the progress bar and WebView and sets up scrolling, zoom, media and storage.
     * JavaScript must be enabled for the bridge registered below to work.
     */
    private void initView() {
        progressBar = mRootView.findViewById(R.id.webviewProgress);
        webView = mRootView.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Blocks any insecure http resource on a page that was loaded over https.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        // Makes the bridge available to page scripts as window.icsNativeMethodHandler, so the page
        // can call postMessage(url) to ask for a calendar event.
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(mContext), "icsNativeMethodHandler");
        // Temporary client that loads every link in place. scormViewer replaces it with the
        // routing client right after initView returns.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Passing this fragment as the completion listener is what routes finished downloads to
        // onDownloadComplete.
        WebViewUtil.setWebViewDownloadListener(webView, this, mContext, progressBar, this);
    }

    /**
     * Methods exposed to page JavaScript. The Context argument is accepted but not stored.
     */
    public class WebViewJavaScriptInterface {
        public WebViewJavaScriptInterface(Context c) {
        }

        /**
         * Bridge calls arrive on a WebView background thread, so the field updates and the API
         * call are posted to the UI thread. For a URL whose query has activities_id=12 and plan=A,
         * the request stores activity 12 and plan A and clears videoId. The message is ignored if
         * there is no logged-in user with a username, if either parameter is empty, or if the
         * fragment is detached.
         */
        @JavascriptInterface
        public void postMessage(String url) {
            try {
                LogManager.d("URL>>>", url);
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    final String activityIdParam = uri.getQueryParameter("activities_id");
                    final String planParam = uri.getQueryParameter("plan");
                    LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                    if (loginEntity != null && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty()) {
                        if (activityIdParam != null && !activityIdParam.isEmpty() && planParam != null && !planParam.isEmpty()) {
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activitiy_id = activityIdParam;
                                        plan = planParam;
                                        videoId = null;
                                        callICSEventAPI(activitiy_id, plan, videoId, loginEntity.getUserName());
                                    }
                                });
                        }
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }

        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. A failure, such as no app being installed
     * for it, is only logged.
     */
    private void openBrowser(String url) {
        try {
            if (url != null && !url.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Installs the routing WebViewClient, builds the start URL and loads it, then installs a
     * chrome client that filters script dialogs. The client is set before loadUrl so the first
     * page load already uses these handlers.
     */
    private void scormViewer(String url) {
        webView.setVisibility(View.VISIBLE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are allowed for this WebView so that embedded content from other
        // hosts can keep its session.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                ProgressUtils.hideProgressDialog(mContext);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Falls back to a lookup if the field has not been set yet, so the bar can be
                // shown when a page starts loading.
                if (progressBar == null) {
                    progressBar = view.findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            // There are two overloads: this newer one receives request objects, and the older one
            // below receives an int code. Each hides the dialog so that a failed load does not
            // leave it showing.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogManager.e("MyPersonalisedPlanHome", "onReceivedError >= M");
                try {
                    ProgressUtils.hideProgressDialog(mContext);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogManager.e("MyPersonalisedPlanHome", "onReceivedError < M");
                try {
                    ProgressUtils.hideProgressDialog(mContext);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                try {
                    ProgressUtils.hideProgressDialog(mContext);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Checks run in order and the first match wins. Each branch that hands the URL
            // elsewhere hides the dialog shown here, while loads done in place rely on
            // onPageFinished to hide it. Returning true stops the WebView from loading the URL
            // itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                // Calendar link by video id. Activity and plan are cleared so that a retry after a
                // permission grant sends the video form. The link is consumed even when nothing is
                // sent.
                if (url != null && url.contains("ics_file")) {
                    Uri uri = Uri.parse(url);
                    videoId = uri.getQueryParameter("videoId");
                    LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                    if (loginEntity != null && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty()) {
                        if (videoId != null && !videoId.isEmpty()) {
                            activitiy_id = null;
                            plan = null;
                            callICSEventAPI(activitiy_id, plan, videoId, loginEntity.getUserName());
                        }
                    }
                    return true;
                }

                // HttpUrl.parse returns null for URLs that are not http or https. In that case
                // source and uuid stay empty and neither content branch below matches.
                // queryParameter returns null when a parameter is missing, which is why the later
                // checks test for null.
                String source = "";
                String uuid = "";
                HttpUrl urlString = null;
                if (url != null)
                    urlString = HttpUrl.parse(url);
                if (urlString != null) {
                    source = urlString.queryParameter("type");
                    uuid = urlString.queryParameter("v");
                }
                // Content opened by uuid. The uuid from v is passed on unchanged. The token is
                // added only for the start host, so a same-host URL ending in ?type=sumtotal&v=9
                // becomes ...&v=9&token=<token>.
                if (source != null && source.equalsIgnoreCase("sumtotal") && uuid != null && !uuid.isEmpty()) {
                    String url1 = isPlanHost(url) ? url + "&token=" + token : url;
                    if (!url.isEmpty() && !url1.isEmpty())
                        ((HomeActivity) mContext).callGetContentInfoAPI(uuid, "sumtotal", url1, false, "");
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    return true;
                }

                // Same as the branch above, except that v holds Base64 text. It is decoded with
                // the default charset, and the decoded string is sent as the content id.
                if (source != null && source.equalsIgnoreCase("mashup-videos") && uuid != null && !uuid.isEmpty()) {
                    byte[] data = Base64.decode((uuid.getBytes()), Base64.DEFAULT);
                    String text = new String(data);
                    String url1 = isPlanHost(url) ? url + "&token=" + token : url;
                    if (!url.isEmpty() && !url1.isEmpty())
                        ((HomeActivity) mContext).callGetContentInfoAPI(text, "mashup-videos", url1, false, "");
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    return true;
                }
                // Meeting links are matched by substring anywhere in the URL, including the query.
                // Any URL containing one of these words opens in an external app.
                if (url != null && (url.contains("webex") || url.contains("zoom") || url.contains("microsoft") || url.contains("google") || url.contains("teams") || url.contains("meet.google"))) {
                    ProgressUtils.hideProgressDialog(mContext);
                    openBrowser(url);
                    return true;
                }
                // Returning false lets the WebView handle PDF links itself, with either extension
                // case. The dialog stays up until a page callback or onResume hides it.
                if (url != null && (url.contains(".pdf") || url.contains(".PDF"))) {
                    return false;
                }
                // On this domain, only call, chat and group paths open externally. Every other URL
                // there is consumed without loading anything.
                if (url != null && url.contains("workplace.com")) {
                    ProgressUtils.hideProgressDialog(mContext);
                    if (!url.contains("/videocall/incall/") && !url.contains("/chat") && !url.contains("/groups")) {
                        return true;
                    } else {
                        AppUtils.openBrowser(url, getActivity());
                        return true;
                    }
                } else {
                    // Same-host URLs get mToken added once: a URL with no query gets ?mToken=T,
                    // and a URL that already has a query gets &mToken=T unless mToken is already
                    // present. A foreign URL with no query gets a bare "?" so that the
                    // "&appback=yes" added below still forms a query string.
                    try {
                        if (isPlanHost(url)) {
                            if (!url.contains("?") && !url.contains("&")) {
                                url = url + "?mToken=" + token;
                            } else {
                                if (!url.contains("mToken")) {
                                    url = url + "&mToken=" + token;
                                }
                            }
                        } else if (!url.contains("?") && !url.contains("&")) {
                            url = url + "?";
                        }
                        // In the new layout, URLs containing "dsr" load in this WebView and all
                        // other URLs open the detail screen in the host activity. The old layout
                        // always opens the detail screen, with different flags.
                        if (loginUI.equals("new")) {
                            if (url.contains("dsr")) {
                                view.loadUrl(url);
                            } else
                                ((HomeActivity) mContext).callMyPersonalisedPlanDetail(url + "&appback=yes", false, false, false, title);

                        } else {
                            ((HomeActivity) mContext).callMyPersonalisedPlanDetail(url + "&appback=yes", true, true, false, title);
                        }
                    } catch (Exception e) {
                        // Any failure while rewriting or routing the URL hides the dialog and logs
                        // the error, and the navigation is still consumed.
                        if (mContext != null)
                            ProgressUtils.hideProgressDialog(mContext);
                        LogManager.printStackTrace(e);
                    }
                    return true;
                }
            }
        });

        // A URL with no query becomes url?mToken=T&userDt=<current millis>. A URL that already
        // contains mToken is used unchanged, with no timestamp added. Any other URL gets
        // &mToken=T&userDt=<current millis>.
        String URLLoad;
        if (!url.contains("?") && !url.contains("&"))
            URLLoad = url + "?mToken=" + token + "&userDt=" + AppUtils.getCurrentTimeMilisec();
        else if (url.contains("mToken"))
            URLLoad = url;
        else
            URLLoad = url + "&mToken=" + token + "&userDt=" + AppUtils.getCurrentTimeMilisec();
        // Each deep-link value is added as an extra parameter only when it is non-empty. This
        // assumes URLLoad already has a query, which the three cases above guarantee.
        if (deepLinkingVideoId != null && !deepLinkingVideoId.isEmpty())
            URLLoad = URLLoad + "&videoId=" + deepLinkingVideoId;
        if (deepLinkActivityId != null && !deepLinkActivityId.isEmpty())
            URLLoad = URLLoad + "&activities_id=" + deepLinkActivityId;
        if (deepLinkPlan != null && !deepLinkPlan.isEmpty())
            URLLoad = URLLoad + "&plan=" + deepLinkPlan;
        // Both fields hold the same start URL. finalUrlPath is the one reloaded after a file
        // viewer returns.
        finalUrl=finalUrlPath = URLLoad;
        webView.loadUrl(URLLoad);
        webView.scrollTo(0, webView.getTop());
        // Replaces the plain chrome client set in initView.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (result != null)
                    result.cancel();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            // Matching is case-sensitive and checks substrings anywhere in the message. For a
            // match, the script receives false as if the user pressed cancel, and only the native
            // dialog's OK closes the screen. Any other message gets the WebView's default confirm
            // behaviour.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                try {
                    // Leave/exit confirmations in several languages get the native dialog instead
                    if (message != null && (message.contains("leave") || message.contains("exit") || message.contains("abandonar")
                            || message.contains("salir") || message.contains("p\u0103r\u0103si") || message.contains("cerca")
                            || message.contains("Ie\u0219ire") || message.contains("close") || message.contains("\u00eenchide")
                            || message.contains("ie\u0219i\u021bi") || message.contains("veda")
                            || message.contains("\u00e7\u0131k\u0131\u015f") || message.contains("kapat")
                            || message.contains("Sa\u00edda") || message.contains("sair") || message.contains("perto")
                            || message.contains("aproape") || message.contains("l\u0103sa") || message.contains("moarte"))) {
                        showJSDialog(message);
                        result.cancel();
                        return true;
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            resetWebview();
            getActivity().onBackPressed();

        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (menu != null) {
            try {
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    /**
     * Passing true pauses and passing false resumes. pauseTimers and resumeTimers act on every
     * WebView in the process, not only this one.
     */
    public void webViewPauseResume(boolean flag) {
        if (flag) {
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

    /**
     * Reloads the bare start URL, without the token, timestamp or deep-link parameters that
     * scormViewer adds.
     */
    public void refreshCurrentWebView() {
        if (webView != null && filePath != null && !filePath.isEmpty()) {
            webView.loadUrl(filePath);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clears any wait dialog still showing from a navigation that left the screen.
            ProgressUtils.hideProgressDialog(mContext);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        // The new layout rebuilds and reloads the page on every resume, and this includes the
        // first one right after onCreateView has already started a load.
        if (loginUI.equals("new")) {
            scormViewer(filePath);

        } else {
            try {
                // Old layout: if a file viewer was opened and AppUtils.reloadPage is not "NO", the
                // start URL is reloaded one time. The flag is reset first, so the next resume does
                // not reload again.
                if (!AppUtils.reloadPage.equals("NO")) {
                    if (wasPdfOpen && webView != null) {
                        wasPdfOpen = false;
                        webView.loadUrl(finalUrlPath);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            try {
                ((HomeActivity) mContext).getUserMetCoins(null);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            webViewPauseResume(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the old layout pauses the WebView, because the new layout rebuilds the page in
        // onResume anyway.
        if (!loginUI.equals("new"))
            webViewPauseResume(true);
    }

    /**
     * Compares hosts without regard to case. For example, a start URL on host A and a link on host
     * a count as the same host. The result is false when either URL is null, when the start URL is
     * empty, or when the start URL has no host.
     */
    private boolean isPlanHost(String url) {
        if (url == null || filePath == null || filePath.isEmpty())
            return false;
        String baseHost = Uri.parse(filePath).getHost();
        String host = Uri.parse(url).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(host);
    }

    /**
     * Returns true for a URL that does not end in one of the listed document extensions, and false
     * for null. The check is case-sensitive, so ".PDF" does not count as a document.
     */
    private boolean isOpenInExternalBrowserURL(String url) {
        if (url != null) {
            return !(url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".docx"));
        }
        return false;
    }

    /**
     * Clears the cache, including disk files, then destroys the WebView. Setting the field to null
     * makes the null checks elsewhere skip any further use.
     */
    private void resetWebview() {
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onDestroy() {
        resetWebview();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        settingOnConfigurationChange(newConfig.orientation);
    }

    /**
     * Reads the system display metrics, which describe the whole display rather than this window.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * In landscape the height is the screen height minus the host frame height, plus 10 px. For
     * example, 1080 − 200 + 10 gives 890. In portrait the WebView fills its parent again. The
     * params are FrameLayout params, so the WebView is expected to sit in a FrameLayout.
     */
    private void settingOnConfigurationChange(int orientation) {
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                webView.setLayoutParams(new FrameLayout.LayoutParams(getScreenWidth(), getScreenHeight() - ((HomeActivity) mContext).getFrameHeight() + 10));

            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Records whether a viewer app accepted the downloaded file. That decides whether the old-UI
     * onResume reloads the page.
     */
    public void onDownloadComplete(String path, String mimeType) {
        wasPdfOpen = AppUtils.showFileOpenActions(path, mimeType, mContext);
    }

    /**
     * Runs only while the fragment is resumed, online and holding storage permission; otherwise it
     * shows a toast or does nothing. Old document files are deleted first, so only the new
     * download is left in the folder.
     */
    private void downloadPDF(String url, String type, String urlKey) {

        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                if (DAPApplication.getInstance().isStoragePermission()) {
                    String directoryPath = AppFileManager.getInstance(DAPApplication.getInstance()).getPDFPath();
                    try {
                        File file = new File(directoryPath + File.separator + "pdffile.pdf");
                        if (file.exists()) {
                            file.delete();
                        }
                        File directory = new File(directoryPath);
                        // listFiles returns null for a missing folder. The exception that follows
                        // is logged, and the download still goes ahead.
                        for (File file1 : directory.listFiles()) {
                            if (file1.getName().endsWith(".pdf") || file1.getName().endsWith(".xlsx") || file1.getName().endsWith(".xls") || file1.getName().endsWith(".doc") || file1.getName().endsWith(".docx"))
                                file1.delete();
                        }
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }

                    if (directoryPath != null) {
                        String fileName = AppFileManager.getFileNameWithExtensionFromURL(url);
                        // The file name comes from the URL. This fragment is passed as the
                        // completion listener.
                        new DownloadTask(url, AppFileManager.getInstance(mContext).getPDFPath(), mContext, fileName, type, urlKey, this);
                    }
                } else {
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("permissions_were_not_granted_for_storage"), getString(R.string.storage_permission_not_granted)));
                }
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        }
    }

    /**
     * Shares the file through a FileProvider content URI with read permission granted. If no app
     * can open it, the error is shown as a toast and the reload flag is cleared.
     */
    private void openPDFChooser(String path, String mimeType) {
        try {
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                Uri uri = FileProvider.getUriForFile(mContext, "com.metlife.business.dap.generic.file.provider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                wasPdfOpen = true;
            }
        } catch (Exception e) {
            wasPdfOpen = false;
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("no_application_available_to_view_this_file"), getString(R.string.no_app_available)));
            LogManager.printStackTrace(e);
        }
    }


    /**
     * EventBus calls this on the thread that posted the event, because no thread mode is given.
     * The page is reloaded only when the event asks for a refresh.
     */
    @Subscribe
    public void reloadWebView(EventReloadWebView eventReloadWebView) {
        try {
            ProgressUtils.hideProgressDialog(mContext);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        try {
            if (eventReloadWebView != null) {
                if (eventReloadWebView.isRefresh()) {
                    if (webView != null)
                        webView.reload();
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Reuses a two-button layout. Cancel only closes the dialog, while OK destroys the WebView and
     * finishes the host activity. The dialog cannot be dismissed by tapping outside or pressing
     * back.
     */
    private void showJSDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView mDailogText = dialogView.findViewById(R.id.dialogText);
        TextView mNo_button = dialogView.findViewById(R.id.no_button);
        TextView mDeleteIt = dialogView.findViewById(R.id.deleteIt);
        mNo_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getString(R.string.cancel)));
        mDeleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        mDailogText.setText(message);
        builder.setCancelable(false);
        mNo_button.setOnClickListener(new View.OnClickListener() {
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
        mDeleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null)
                        deleteDialog.dismiss();
                    resetWebview();
                    Objects.requireNonNull(getActivity()).finish();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }

            }
        });
        builder.setView(dialogView);
        deleteDialog = builder.create();
        deleteDialog.show();
        // Button colours are applied after show(), using the stored theme colour or the resource
        // colour as a fallback.
        try {
            int color = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            mDeleteIt.setTextColor(color);
            mNo_button.setTextColor(color);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Does nothing when openFor maps to no plan type. If permissions are missing, it only requests
     * them, and the grant handler calls this method again with the saved fields. If there is no
     * network, a toast is shown. Otherwise the request carries the token, ids, plan type and
     * language code, and its result arrives in onDataReceived.
     */
    private void callICSEventAPI(String activitiy_id, String plan, String videoId, String emailId) {
        String mppType = AppUtils.getMPPType(openFor);
        if (mppType != null && !mppType.isEmpty()) {
            if (haveCalendarReadWritePermissions()) {
                if (NetworkManager.isNetworkAvailable(mContext)) {
                    ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    mCalendarEventViewModel.getICSEvent(AppSharedPref.getString(mContext, "apiToken", ""), videoId, emailId, activitiy_id, plan, mppType, DAPApplication.getInstance().getStringIsoCode(), this);
                } else {
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                }
            } else {
                requestCalendarReadWritePermission();
            }
        }
    }

    /**
     * Both read and write calendar permissions are required. Lacking either one returns false.
     */
    private boolean haveCalendarReadWritePermissions() {
        boolean hasPermissions = true;
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED))
            hasPermissions = false;
        return hasPermissions;
    }

    /**
     * Asks only for the permissions still missing. When both are already held, nothing is
     * requested.
     */
    private void requestCalendarReadWritePermission() {
        try {
            List<String> permission = new ArrayList();
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.READ_CALENDAR);
            }
            if (permission != null && permission.size() > 0) {
                String[] permissionArray = new String[permission.size()];
                for (int i = 0; i < permission.size(); i++) {
                    permissionArray[i] = permission.get(i);
                }
                requestPermissions(permissionArray, AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * A denial with no rationale to show, meaning the system will not ask again, offers to open
     * Settings. That prompt can appear once for each such denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE) {
            try {
                int grantCount = 0;
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"), getString(R.string.alert_calendar_permission)));
                        }

                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantCount++;
                    }
                }
                LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                // The saved request is retried only when at least one permission was granted now
                // and both are held. If one was granted and one denied, nothing is sent.
                if (grantCount > 0 && haveCalendarReadWritePermissions()) {
                    if (loginEntity != null && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty())
                        callICSEventAPI(activitiy_id, plan, videoId, loginEntity.getUserName());
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    /**
     * Yes opens this app's settings page so the user can grant the permission by hand, and No only
     * closes the dialog.
     */
    private void showDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    goToSettings();
                }
            });
            builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null)
                        alertDialog.dismiss();

                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }


    }

    @Override
    public void onDataReceived(Resource<CalenderEventResponse> resource) {
        if (resource != null) {
            switch (resource.status) {
                case 0:
                    CalenderEventResponse mCalenderEventResponse = resource.data;
                    if (mCalenderEventResponse != null) {
                        AppUtils.addEvent(mContext, mCalenderEventResponse);
                        if (mContext != null)
                            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                    }

                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    try {
                        if (mCalendarEventViewModel != null)
                            mCalendarEventViewModel.removeObserver(this);
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                    break;
                case 1:
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    try {
                        if (mCalendarEventViewModel != null)
                            mCalendarEventViewModel.removeObserver(this);
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                    break;
                case 6:
                    if (mContext != null)
                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

                    break;
                case 3:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    }
                    try {
                        if (mCalendarEventViewModel != null)
                            mCalendarEventViewModel.removeObserver(this);
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                    break;

                case 4:
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    break;
            }
        }
    }

    /**
     * LiveData version of the same status handling as onDataReceived, including asking the view
     * model to drop this fragment as listener.
     */
    private Observer<Resource<CalenderEventResponse>> registerObserver = new Observer<Resource<CalenderEventResponse>>() {
        @Override
        public void onChanged(Resource<CalenderEventResponse> resource) {
            if (resource != null) {
                switch (resource.status) {
                    case 0:
                        CalenderEventResponse mCalenderEventResponse = resource.data;
                        if (mCalenderEventResponse != null) {
                            AppUtils.addEvent(mContext, mCalenderEventResponse);
                            if (mContext != null)
                                ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                        }

                        if (mContext != null)
                            ProgressUtils.hideProgressDialog(mContext);
                        try {
                            if (mCalendarEventViewModel != null)
                                mCalendarEventViewModel.removeObserver(MyPersonalisedPlanHome.this);
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                        break;
                    case 1:
                        if (mContext != null)
                            ProgressUtils.hideProgressDialog(mContext);
                        try {
                            if (mCalendarEventViewModel != null)
                                mCalendarEventViewModel.removeObserver(MyPersonalisedPlanHome.this);
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                        break;
                    case 6:
                        if (mContext != null)
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

                        break;
                    case 3:
                        if (mContext != null) {
                            ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));

                        }
                        try {
                            if (mCalendarEventViewModel != null)
                                mCalendarEventViewModel.removeObserver(MyPersonalisedPlanHome.this);
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                        break;

                    case 4:
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                        break;
                }
            }
        }
    };

    private void setICSEventObserver() {
        // Ties the observer to the fragment lifecycle, so updates stop when the fragment is
        // destroyed.
        mCalendarEventViewModel.initICSEvent().observe(this, registerObserver);
    }

    private void goToSettings() {
        if (mContext != null) {
            try {
                // Opens this app's details page in system Settings. The result returns with
                // request code 101.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 101);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }

    }

    /**
     * The new layout shows the title left-aligned at size 15 in the toolbar text and hides the
     * logo and bottom bar. The old layout hides the action button, footer and coins, locks the
     * drawer and sets the title.
     */
    private void setUpToolbar() {
        try {
            // This branch casts without an instanceof check. If the host is not HomeActivity, the
            // cast fails and the catch below logs it.
            if (loginUI.equals("new")) {
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setText(title);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                ((Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;
            } else {
                if (mContext != null && (mContext instanceof HomeActivity)) {
                    ((HomeActivity) mContext).setFabView(false, null, 0);
                    ((HomeActivity) mContext).enableViews(true);
                    ((HomeActivity) mContext).setFooterVisibilty(false);
                    ((HomeActivity) mContext).lockUnlockDrawer(true);
                    ((HomeActivity) mContext).showHideMetcoin(false);
                    ((HomeActivity) mContext).setTitle(title);
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Drops this fragment as the view model's listener, so calendar results do not arrive after
     * the screen has stopped.
     */
    public void onStop() {
        super.onStop();
        try {
            if (mCalendarEventViewModel != null)
                mCalendarEventViewModel.removeObserver(this);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

}
