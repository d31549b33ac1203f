/*
 * Hosts the journey web app inside a WebView and routes its navigation back into HomeActivity.
 * onCreateView builds the view once and configures the WebView in initView. scormViewer then
 * installs the page, link and JavaScript-dialog handlers and loads the journey URL with the API
 * token as mToken. Links the page opens are never followed in place: content links go to
 * HomeActivity's content API call, and all others, with tokens added on the journey host, go to
 * HomeActivity's next web view. Lifecycle callbacks pause, resume and destroy the static WebView
 * and set HomeActivity's toolbar, footer and drawer state from two shared preferences.
 */
package com.calrilin.journeyinduction;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.HomeActivity;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.ExitJourneyListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.WebViewUtil;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import okhttp3.HttpUrl;

import java.util.Objects;

/**
 * Journey NEW Fragment Page.
 */
public class JourneyHomeFragment extends Fragment implements View.OnClickListener, ExitJourneyListener, DownloadCompleteListener {

    private static final String TAG = "JourneyHomeFragment";
    /**
     * Root view, inflated once and kept, so a later onCreateView returns it with the loaded page
     * instead of inflating and loading again.
     */
    private View mRootView;
    /**
     * The attached context; almost every method casts it to HomeActivity, so the fragment has to
     * be hosted by that activity (some casts sit in try blocks that only log the failure).
     */
    private Context mContext;
    /**
     * Static, so callJSMethod can reach it without an instance; it holds whichever web view was
     * assigned last and is set to null by resetWebview.
     */
    private static WebView webView;
    /**
     * Always set to journeyUrl in onCreateView; refreshCurrentWebView reloads it as is, without
     * the mToken parameter that scormViewer adds.
     */
    private String filePath;
    /**
     * Holds the latest dialog built by showJSDialog, so that its button listeners can dismiss it.
     */
    private AlertDialog deleteDialog;
    /**
     * False until the first onPageFinished, which flips it and reloads once; later page loads do
     * not reload again.
     */
    private boolean isReloaded;
    /**
     * API token read from preferences in onCreateView; it is sent as mToken or token on journey
     * URLs, and the first page is loaded only when it is non-empty.
     */
    private String token;
    /**
     * Set only once onCreateOptionsMenu has run, so code that reads it has to handle null.
     */
    private Menu myMenu;

    private ProgressBar progressBar;
    // The journey web app; the system property calrilin.journey.url, when set, replaces it (as
    // calrilin.base.url does for the API), e.g. at the replacement backend.
    private final String journeyUrl = System.getProperty("calrilin.journey.url", "https://journey.example/courses/MVI/");

    /**
     * Each call makes a new fragment; there is no shared singleton, although every instance writes
     * the same static webView.
     */
    public static JourneyHomeFragment getInstance() {
        return new JourneyHomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pair key_is_viex == "1" and pref_direct_journey == "0" is checked again in onResume,
        // setUpToolbar and onDestroy; a missing key reads as "" and fails the check.
        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String pref_direct_journey = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");

        // The options menu is enabled only in that mode, and onCreateOptionsMenu then hides its
        // notification and search items.
        if (isViex.equalsIgnoreCase("1") && pref_direct_journey.equalsIgnoreCase("0"))
            setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filePath = journeyUrl;

        // Set on a view that is being recreated (for example after a back-stack return): the old
        // tree and its WebView come back, and the page is neither reset nor reloaded.
        if (mRootView != null) {
            return mRootView;
        }
        mRootView = inflater.inflate(R.layout.fragment_journey_home, container, false);

        filePath = journeyUrl;
        initView();
        // Read before scormViewer, whose final load needs it, so the order of these calls matters.
        token = AppSharedPref.getString(mContext, "apiToken", "");
        scormViewer(filePath);
        ((HomeActivity) mContext).setFabView(false, null, 0);
        setUpToolbar();

        // The "new" login UI hides the toolbar logo and bottom bar; the menu item is hidden here
        // only if the menu already exists.
        if (AppSharedPref.getString(getActivity(), "login_ui", "").equals("new")) {
            ((HomeActivity) mContext).enableViews(true);
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);

            if (myMenu != null)
                myMenu.findItem(R.id.action_notification).setVisible(false);
        }

        return mRootView;
    }

    /**
     * Initialise view and view's related actions
     */
    private void initView() {
        // Stores the progress bar that the page-start and download callbacks show and hide.
        progressBar = mRootView.findViewById(R.id.webviewProgress);
        webView = mRootView.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //Zoomed webview
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Scale 1 together with overview mode and a wide viewport starts the page zoomed out to
        // fit the screen width.
        webView.setInitialScale(1);
        //Scrollable webview
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        // Webview loading policy:
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Pages served over HTTPS will not load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Downloads go through WebViewUtil; this fragment gets the result in onDownloadComplete as
        // a DownloadCompleteListener.
        WebViewUtil.setWebViewDownloadListener(webView, this, mContext, progressBar, this);

        //Pushing token into local storage
        setLocalStorageToken();
        // This client loads each link in the same view, but scormViewer runs after initView and
        // replaces it with its own client.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Sets up the journey web view clients and loads the given url with the token.
     *
     * @param redirectURL url of the journey page
     */
    private void scormViewer(String redirectURL) {
        // scormViewer also replaces the plain WebChromeClient set in initView with one that
        // handles alerts and confirms.
        webView.setVisibility(View.VISIBLE);
        CookieManager myCookieManager = CookieManager.getInstance();
        myCookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this web view only; first-party acceptance is
        // process-wide through the CookieManager singleton.
        myCookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Falls back to a lookup inside the WebView itself if the field is still null.
                if (progressBar == null) {
                    progressBar = view.findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Writes the viex token after each page finish, so the one-time reload below
                // starts with it already in localStorage.
                setLocalStorageToken();
                try {
                    // Reload once after the first page load
                    if (!isReloaded) {
                        isReloaded = true;
                        webView.reload();
                    }
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Also hides any global progress dialog that HomeActivity or others may have shown
                // before the journey opened.
                ProgressUtils.hideProgressDialog(mContext);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                LogManager.e(TAG, "onReceivedError >= M");
                super.onReceivedError(view, req, rerr);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogManager.e(TAG, "onReceivedError < M");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            // Routes content links to the content API and other links to a new web view with tokens added
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // HttpUrl.parse returns null for anything that is not an http or https URL, so the
                // query values stay "" and the link falls to the last branch.
                HttpUrl parsedUrl;
                String queryParamType = "";
                String queryParamred = "";

                if (url != null && (parsedUrl = HttpUrl.parse(url)) != null) {
                    // queryParameter returns null when the parameter is missing; the branch
                    // conditions below check for that.
                    queryParamType = parsedUrl.queryParameter("type");
                    queryParamred = parsedUrl.queryParameter("v");
                }

                // A link such as ...?type=sumtotal&v=42 goes to HomeActivity with id "42" and the
                // link with &token=<token> appended; the match on type ignores case.
                if (queryParamType != null && queryParamType.equalsIgnoreCase("sumtotal") && queryParamred != null && !queryParamred.isEmpty()) {

                    String updatedcontentUrl = url + "&token=" + token;

                    if (!url.isEmpty() && !updatedcontentUrl.isEmpty()) {
                        ((HomeActivity) mContext).callGetContentInfoAPI(queryParamred, "sumtotal", updatedcontentUrl, true, "");
                    }

                } else if (queryParamType != null && queryParamType.equalsIgnoreCase("mashup-videos") && queryParamred != null && !queryParamred.isEmpty()) {
                    // For mashup-videos the v value is Base64 text; its decoded bytes, read with
                    // the platform default charset, become the video id.
                    byte[] decodeBytes = Base64.decode(queryParamred.getBytes(), Base64.DEFAULT);
                    String videoId = new String(decodeBytes);
                    String updatedcontentUrl = url + "&token=" + token;

                    if (!url.isEmpty() && !updatedcontentUrl.isEmpty()) {
                        ((HomeActivity) mContext).callGetContentInfoAPI(videoId, "mashup-videos", updatedcontentUrl, true, "");
                    }
                } else {
                    try {
                        String vassT = AppUtils.getVassToken(mContext);

                        if (isJourneyHost(url) && url != null && !url.isEmpty() && (url.split("\\?").length > 1 || url.split("&").length > 1) && token != null && !token.isEmpty()) {
                            if (!url.contains("mToken")) {
                                url = url + "&mToken=" + token;

                                if (!url.contains("viexToken")) {
                                    url = url + "&viexToken=" + vassT;
                                }

                            } else if (!url.contains("viexToken")) {
                                url = url + "&viexToken=" + vassT;
                            }
                        } else if (isJourneyHost(url) && token != null && !token.isEmpty() && url != null) {
                            if (!url.contains("mToken")) {
                                url = url + "?mToken=" + token;
                                if (!url.contains("viexToken")) {
                                    url = url + "&viexToken=" + vassT;
                                }
                            } else {
                                url = url + "&viexToken=" + vassT;
                            }

                        }

                        ((HomeActivity) mContext).callNextWebView(url, true, false, false, "");

                    } catch (Exception e) {
                        // A failure here is only logged; the link is still consumed because the
                        // method returns true below.
                        LogManager.printStackTrace(e);
                    }


                }


                // Return true to cancel the current load, otherwise return false.
                return true;

            }
        });


        // Handling alert() and confirm() in javascript
        webView.setWebChromeClient(new WebChromeClient() {

            // Cancelling the result and returning true suppresses every JavaScript alert: no
            // dialog appears and alert() returns to the page at once.
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                if (result != null)
                    result.cancel();
                return true;
            }

            // Exit functionality
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                try {
                    // Matches a fixed list of leave, exit and close words in several languages;
                    // contains is case-sensitive, so for example "Exit" does not match "exit".
                    if (message != null && (message.contains("leave") || message.contains("exit") || message.contains("abandonar") || message
                            .contains("salir") || message.contains("p\u0103r\u0103si") || message.contains("cerca")
                            || message.contains("Ie\u0219ire") || message.contains("close") || message.contains("închide") || message
                            .contains("ie\u0219i\u021bi") || message.contains("veda") || message.contains("çıkış") || message.contains("kapat") || message
                            .contains("Saída") || message.contains("sair") || message.contains("perto") || message.contains("aproape")
                            || message.contains("lăsa") || message.contains("moarte"))) {

                        // The native dialog is shown for the message, but the JavaScript confirm()
                        // has already returned false to the page because the result is cancelled;
                        // only the native OK button acts.
                        showJSDialog(message);
                        result.cancel();
                        return true;
                    } else {
                        // Messages without a keyword get WebChromeClient's default confirm
                        // handling.
                        return super.onJsConfirm(view, url, message, result);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    return super.onJsConfirm(view, url, message, result);
                }

            }


            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });


        //Adding token into URL
        if (token != null && !token.isEmpty()) {
            // The first page is loaded only when a token exists; with an empty token the web view
            // stays blank. Example: journeyUrl with token abc loads journeyUrl + "?mToken=abc".
            String url = redirectURL + "?mToken=" + token;
            webView.loadUrl(url);
        }


    }

    /**
     * @return true if the url is not null and does not point to a document file
     */
    private boolean isOpenInExternalBrowserURL(String url) {
        // Example: a.pdf gives false and a.html gives true; the match is case-sensitive, so A.PDF
        // gives true.
        return url != null && (!url.endsWith(".pdf") && !url.endsWith(".xlsx") && !url.endsWith(".xls") && !url.endsWith(".doc") && !url.endsWith(".docx"));
    }

    /**
     * @return true if the url points to the same host as the journey web app
     */
    private boolean isJourneyHost(String url) {
        HttpUrl target = url != null ? HttpUrl.parse(url) : null;
        HttpUrl journey = HttpUrl.parse(journeyUrl);
        return target != null && journey != null && target.host().equalsIgnoreCase(journey.host());
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; if none does, the exception is only
     * logged.
     */
    private void openBrowser(String url) {
        try {
            if (url != null && !url.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    @Override
    public void onExitJourney() {

    }


    /**
     * Pushes the viex token into the web view's localStorage
     */
    private void setLocalStorageToken() {
        // The token is placed inside single quotes in a localStorage.setItem call and run in the
        // current page's origin.
        String viexToken = AppUtils.getVassToken(mContext);

        // Skips the call once resetWebview has nulled the web view or when there is no viex token.
        if (webView != null && viexToken != null && !viexToken.isEmpty()) {

            String mString = "localStorage.setItem(" +
                    "'viexToken'" +
                    ",'" + viexToken + "'" +
                    ");";
            webView.evaluateJavascript(mString, null);
        }
    }

    /**
     * @return width of device
     */
    public int getScreenWidth() {
        // Resources.getSystem gives the whole display's metrics, not those of this activity's
        // window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * @return height of device
     */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    /**
     * This setting is related to orientationChange
     */
    private void settingOnConfigurationChange(int getOrientation) {
        try {
            if (getOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape sizes the web view explicitly: for example a 1920x1080 screen with a
                // frame height of 200 gives 1920 by 890 (1080 - 200 + 10). The cast and a null
                // webView both end in the catch.
                webView.setLayoutParams(new FrameLayout.LayoutParams(getScreenWidth(), getScreenHeight() - ((HomeActivity) mContext).getFrameHeight() + 10));
            } else if (getOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Orientation values other than landscape and portrait leave the layout unchanged.
                webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // destroying webview
            resetWebview();

            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        settingOnConfigurationChange(newConfig.orientation);
    }

    /**
     * Cleaning webview
     */
    private void resetWebview() {
        // The identity check destroys the static web view only if it still belongs to this
        // fragment's layout, so a newer instance's view is left alone.
        if (webView != null && mRootView != null && webView == mRootView.findViewById(R.id.webView)) {
            webView.clearCache(true);
            // clearCache(true) also clears disk files and is shared by all web views in the app,
            // not only this one.
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Shows a confirmation dialog for a JS exit prompt
     */
    private void showJSDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView tvNoBtn, tvDeleteBtn, tvDialogTextMsg;

        tvDialogTextMsg = view.findViewById(R.id.dialogText);
        tvNoBtn = view.findViewById(R.id.no_button);
        tvDeleteBtn = view.findViewById(R.id.deleteIt);

        // The cancel label falls back to R.string.cancel when the key lookup gives nothing.
        tvNoBtn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey(""), getString(R.string.cancel)));
        tvDeleteBtn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));

        tvDialogTextMsg.setText(msg);


        // Back press and outside taps do not close the dialog; only its two buttons do.
        builder.setCancelable(false);

        tvNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null)
                        deleteDialog.dismiss();
                } catch (Exception ne) {
                    LogManager.printStackTrace(ne);
                }

            }
        });


        tvDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }

                    // Destroys the web view, then finishes the whole host activity, not just this
                    // fragment.
                    resetWebview();
                    Objects.requireNonNull(getActivity()).finish();

                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }
            }
        });


        builder.setView(view);
        deleteDialog = builder.create();
        // Colours are set after show because the buttons live in the inflated view; the saved
        // primary colour is used, falling back to the colour resource.
        deleteDialog.show();

        // Changing alert dialog content colors

        try {
            int themeColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            tvDeleteBtn.setTextColor(themeColor);
            tvNoBtn.setTextColor(themeColor);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        myMenu = menu;

        if (menu != null) {
            try {
                // findItem returns null if the menu has no such item; the resulting exception is
                // caught and logged.
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes onPause: resumes this web view and the process-wide timers that onPause stopped.
        webViewPauseResume(false);

        ((HomeActivity) mContext).changeButtonSelector(R.id.ivLocation);

        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String pref_direct_journey = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");

        try {
            // In the mode set up in onCreate the footer is hidden and the drawer locked; otherwise
            // the footer is shown and the views are disabled.
            if (isViex.equalsIgnoreCase("1") && pref_direct_journey.equalsIgnoreCase("0")) {
                ((HomeActivity) mContext).setFooterVisibilty(false);
                ((HomeActivity) mContext).lockUnlockDrawer(true);
            } else {
                ((HomeActivity) mContext).setFooterVisibilty(true);
                ((HomeActivity) mContext).enableViews(false);

            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        // Call for Journey Mode
        if (mContext instanceof HomeActivity) {
            try {
                ((HomeActivity) mContext).updateUIForJourney(true);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }

    }

    private void setUpToolbar() {
        try {
            ((HomeActivity) mContext).showHideMetcoin(true);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        try {
            // Repeats the mode check so the toolbar is set the same way on every view creation.
            String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
            String pref_direct_journey = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
            if (mContext != null && mContext instanceof HomeActivity) {
                if (isViex.equalsIgnoreCase("1") && pref_direct_journey.equalsIgnoreCase("0")) {
                    (((HomeActivity) mContext)).enableViews(true);
                    ((HomeActivity) mContext).lockUnlockDrawer(true);
                } else {
                    ((HomeActivity) mContext).enableViews(false);
                }
                ((HomeActivity) mContext).setFabView(false, null, 0);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewPauseResume(true);
    }

    /**
     * Does nothing after resetWebview has nulled the web view.
     */
    public void refreshCurrentWebView() {
        if (webView != null && filePath != null && !filePath.isEmpty()) {
            webView.loadUrl(filePath);
        }
    }

    public void webViewPauseResume(boolean isPause) {
        if (isPause) {
            if (webView != null) {
                // pauseTimers stops JavaScript timers for every WebView in the process, not only
                // this one, so onResume has to call resumeTimers again.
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
     * Calling JS method backClickM();
     */
    public static void callJSMethod() {
        if (webView != null) {
            try {
                webView.evaluateJavascript("javascript:backClickM();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogManager.d("backClickM() method onReceive", s);
                    }
                });
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    @Override
    public void onDownloadComplete(String filePath, String mimeType) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // Hides the page progress and passes the saved file and its MIME type to AppUtils to offer
        // ways of opening it.
        AppUtils.showFileOpenActions(filePath, mimeType, mContext);

    }

    @Override
    public void onDestroy() {
        // Reverses the UI changes made in onCreateView and onResume, each step in its own try
        // block so one failure does not stop the rest.
        try {
            ((HomeActivity) mContext).showHideMetcoin(false);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        try {
            ((HomeActivity) mContext).getUserMetCoins(null);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String pref_direct_journey = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");

        if (mContext instanceof HomeActivity){
            (((HomeActivity) mContext)).updateUIForJourney(false);
        }

        // Unlocks the drawer that onResume and setUpToolbar locked in this mode.
        if (mContext != null && isViex.equalsIgnoreCase("1") && pref_direct_journey.equalsIgnoreCase("0"))
            ((HomeActivity) mContext).lockUnlockDrawer(false);

        // destroy webview
        resetWebview();

        super.onDestroy();
    }
}
