package com.calrilin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calrilin.application.DAPApplication;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.WebViewUtil;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;

public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener, WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {
    String title, webUrlshow;
    private Menu myMenu;
    Boolean clickitem;
    ImageView ivBack;
    TextView tvtitle;
    View mRootView;
    RelativeLayout rlBack;
    private WebView webView;
    private RelativeLayout rlHome;
    private Context mContext;
    private String salesUrl, sscToken;
    private ProgressBar progressBar;
    private String categoryId, processId, processIdWebView, titleWebView;
    private String titleShow;
    private String token;
    private String loginUI;
    private String salestitle;
    private String urlonBack;
    private String nodataMessageWeb;
    String menuType = "newwebview";
    private RelativeLayout clearToolbar;
    private String destinationURl;

    private ReplaceFragment replaceFragment;

    private void callWeView(String loginURL) {
        progressBar = mRootView.findViewById(R.id.webviewProgress);
        try {
            webView.reload();
            webView.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView = mRootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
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
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        setLocalStorageToken();

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(loginURL);

        clickitem = false;

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    webView.goBack();

                    if (urlonBack.contains("app_dashboard") || urlonBack.equals(loginURL)) {
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        //Set Text Size to 13sp
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("13"));
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null) {
                            myMenu.findItem(R.id.action_notification).setVisible(true);
                        }
                    } else if (salesUrl.equals(webUrlshow)) {
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        //Set Text Size to 13sp
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("13"));
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null) {
                            myMenu.findItem(R.id.action_notification).setVisible(false);
                        }
                    } else if (urlonBack.contains("vimeo")) {
                        rlBack.setVisibility(View.GONE);
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).hideToolbar();
                        rlHome.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        rlBack.setVisibility(View.GONE);
                        ((HomeActivity) mContext).hideToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        rlHome.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        clearToolbar.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                urlonBack = url;
                try {

                    if (url.contains("app_dashboard") || url.equals(webUrlshow)) {

                        if (url.equals(salesUrl)) {
                            ((HomeActivity) mContext).showToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            //Set Text Size to 15sp
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("15"));
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.START;
                            ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        } else if (url.contains("jfw")) {
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).hideToolbar();
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        } else {
                            ((HomeActivity) mContext).enableViews(false);
                            ((HomeActivity) mContext).showToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            //Set Text Size to 13sp
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("13"));
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(true);
                            }
                        }
                    } else {
                        if (urlonBack.contains("video_detail")) {
                            rlBack.setVisibility(View.VISIBLE);
                            rlBack.setBackgroundColor(getResources().getColor(R.color.appColor));
                            ivBack.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.MULTIPLY);
                            ((HomeActivity) mContext).hideToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            rlHome.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            clearToolbar.setVisibility(View.GONE);
                        } else if (!salesUrl.isEmpty() || !salesUrl.equals("")) {
                            ((HomeActivity) mContext).enableViews(true);
                            ((HomeActivity) mContext).showToolbar();
                            rlBack.setVisibility(View.GONE);
                            //Set Text Size to 15sp
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("15"));
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.START;

                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        } else
                            ((HomeActivity) mContext).hideToolbar();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The query is left out of the log since it may carry the session token
                LogManager.d("FinishLoading URL>>NEWUIFRAGMENT: ", url == null ? null : Uri.parse(url).buildUpon().clearQuery().build().toString());
                setLocalStorageToken();

                if (progressBar != null) {
                    ProgressUtils.hideProgressDialog(mContext);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String tokenAppended = url;
                if (url.contains("appgetdata")) {
                    rlBack.setVisibility(View.GONE);

                    Uri uri = Uri.parse(url);
                    String type = uri.getQueryParameter("type");
                    menuType = "false";
                    String orderByPriority = uri.getQueryParameter("orderByPriority");
                    titleWebView = uri.getQueryParameter("title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");
                    String templateId = uri.getQueryParameter("templateId");
                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        title = titleWebView;
                        setTitle(titleWebView);
                        setNoDataMsg(nodataMessageWeb);
                    }

                    if (type.equals("FRC")) {
                        if (Boolean.valueOf(AppSharedPref.getBoolean(mContext, "iskeyclock", false))) {
                            String keyClock = uri.getQueryParameter("mToken");
                            if (keyClock == null) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        tokenAppended = url + "&mToken=" + token;
                                } else {
                                    tokenAppended = url + "?mToken=" + token;
                                }
                            } else tokenAppended = url;
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            view.loadUrl(tokenAppended);
                        } else {
                            if (titleWebView != null && !titleWebView.isEmpty()) {
                                setTitle(titleWebView);
                                title = titleWebView;
                                setNoDataMsg(nodataMessageWeb);
                            }
                            if (progressBar != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                progressBar.setVisibility(View.GONE);
                            }

                            replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance(type, type, processId, categoryId, title, false, ((HomeActivity) mContext).getNoDataMessageFromDB("FRC"), "", false, true), "NewUiApiFragment", true);
                        }
                    } else {
                        if (titleWebView != null && !titleWebView.isEmpty()) {
                            title = titleWebView;
                            setTitle(titleWebView);
                            setNoDataMsg(nodataMessageWeb);
                        }
                        if (progressBar != null) {
                            ProgressUtils.hideProgressDialog(mContext);
                            progressBar.setVisibility(View.GONE);
                        }
                        replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance(type, type, processId, categoryId, title, false, nodataMessageWeb, "", false, true), "NewUiApiFragment", true);
                    }
                    titleShow = "Explore";

                } else if (url.contains("dsr")) {
                    menuType = "DSR";
                    Uri uri = Uri.parse(url);
                    titleWebView = uri.getQueryParameter("title");

                    openMyPersonalisedPlan(url, "", titleWebView, "", null, null, null);
                } else if (url.contains("medipedia-list")) {
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);
                    processId = uri.getQueryParameter("competency_id");
                    categoryId = uri.getQueryParameter("level_id");
                    titleWebView = uri.getQueryParameter("cat_title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");
                    menuType = "false";
                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        title = titleWebView;
                        setTitle(titleWebView);
                        setNoDataMsg(nodataMessageWeb);
                    }
                    replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance("MEDIPEDIA", "MEDIPEDIA", processId, categoryId, titleWebView, false, nodataMessageWeb, "", false, true), "NewUiApiFragment", true);

                    titleShow = "Explore";
                } else if (url.contains("coaching") || url.contains("roleplay") || url.contains("gps") ||
                        url.contains("myiltvilt") || url.contains("manageiltvilt") || url.contains("meeting")) {
                    rlBack.setVisibility(View.GONE);
                    titleShow = "Media";
                    menuType = "false";
                    String finalUrl = url;
                    Uri uri = Uri.parse(url);
                    titleWebView = uri.getQueryParameter("title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");
                    if (url.contains("coaching_interventions")) {
                        String tkn = uri.getQueryParameter("mToken");
                        if (tkn == null) {
                            if (url.contains("?") || url.contains("&")) {
                                finalUrl = url + "&mToken=" + token;
                            } else {
                                finalUrl = url + "?mToken=" + token;
                            }
                        }
                    } else {
                        finalUrl = url.replace("coaching", "coaching/");

                        String tkn = uri.getQueryParameter("mToken");
                        if (tkn == null) {
                            if (finalUrl.contains("?") || finalUrl.contains("&")) {
                                finalUrl = finalUrl + "&mToken=" + token;
                            } else {
                                finalUrl = finalUrl + "?mToken=" + token;
                            }
                        }

                    }
                    if (finalUrl != null && !finalUrl.isEmpty()) {
                        openDirectWebView(finalUrl, false, titleWebView);
                    } else ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), Toast.LENGTH_SHORT);
                } else if (url.contains("gpsAction")) {
                    titleShow = "Media";
                    if (progressBar != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        progressBar.setVisibility(View.GONE);
                    }
                    sscToken = url.substring(url.indexOf("=") + 1);

                    showRecordUploadDialog();

                } else if (url.contains("app-terms-cond-rec-video")) {
                    titleShow = "Media";
                    menuType = "false";
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);
                    titleWebView = uri.getQueryParameter("title");
                    String noDataMessagePVC = ((HomeActivity) mContext).getNoDataMessageFromDB("EXV");
                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        setTitle(titleWebView);
                        setNoDataMsg(noDataMessagePVC);
                    }

                    ((HomeActivity) mContext).showToolbar();
                    ((HomeActivity) mContext).enableViews(true);
                    //Set Text Size to 15sp
                    ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("15"));
                    Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                    params.gravity = Gravity.START;
                    ((HomeActivity) mContext).setTitle("newwebview");

                    ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                    ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                    ((HomeActivity) mContext).tvDistrubution.setText(titleWebView);
                    if (myMenu != null) {
                        myMenu.findItem(R.id.action_notification).setVisible(true);
                    }
                    if (progressBar != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        progressBar.setVisibility(View.GONE);
                    }
                    String tkn = uri.getQueryParameter("mToken");
                    if (tkn == null) {
                        if (url.contains("?") || url.contains("&")) {
                            if (!url.contains("mToken"))
                                tokenAppended = url + "&mToken=" + token;
                        } else {
                            tokenAppended = url + "?mToken=" + token;
                        }
                    } else tokenAppended = url;

                    setConsentFormObserver();
                    callConsentFormDataAPI(tokenAppended);


                } else if (url.contains("appspsmsl")) {
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);
                    processIdWebView = uri.getQueryParameter("processId");
                    titleWebView = uri.getQueryParameter("title");
                    String categoryId = uri.getQueryParameter("levelId");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");

                    processId = processIdWebView;
                    NewUiFragment.this.categoryId = categoryId;

                    if (progressBar != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        progressBar.setVisibility(View.GONE);
                    }
                    menuType = "false";
                    replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance("process_list_by_category", "process_list_by_category", processId, categoryId, titleWebView, false, nodataMessageWeb, "", false, true), "NewUiApiFragment", true);

                    titleShow = "Explore";
                } else if (url.contains("player") || url.contains("youtube") || url.contains("ref_pg=today_task_app") || url.contains("ref_pg=persionalised_plan_task")) {
                    Uri uri = Uri.parse(url);
                    destinationURl = uri.getQueryParameter("destination");
                    rlBack.setVisibility(View.VISIBLE);
                    String title = uri.getQueryParameter("title");
                    String type = uri.getQueryParameter("type");
                    if (type == null) {
                        if (destinationURl != null) {
                            String[] arrSplit;
                            arrSplit = url.split("&destination");

                            url = arrSplit[0];
                            String djUrl = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (djUrl == null) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        url = url + "&mToken=" + token;
                                } else {
                                    url = url + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";
                            url = url + "&destination=" + destinationURl + "&title=" + title;
                            view.loadUrl(url);
                        } else {
                            String djUrl = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (djUrl == null) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        url = url + "&mToken=" + token;
                                } else {
                                    url = url + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";
                            view.loadUrl(url);
                        }

                    } else if (type.equals("sumtotal")) {


                        String[] arrSplit;
                        arrSplit = url.split("&destination");
                        url = arrSplit[0];
                        String djUrl = Uri.parse((url)).getQueryParameter("mToken");
                        ((HomeActivity) mContext).hideToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                        rlBack.setVisibility(View.GONE);
                        menuType = "Download";
                        titleShow = "Media";
                        if (djUrl == null) {
                            if (url.contains("?") || url.contains("&")) {
                                if (!url.contains("mToken"))
                                    url = url + "&mToken=" + token;
                            } else {
                                url = url + "?mToken=" + token;
                            }
                        }
                        openDirectWebView(url + "&destination=" + destinationURl + "&title=" + title, false, title);

                    } else if (type.equals("pdf") && url.trim().contains("News")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString().trim()));
                        startActivity(intent);
                    } else {
                        if (destinationURl != null) {
                            String[] arrSplit;
                            arrSplit = url.split("&destination");

                            String splitUrl = arrSplit[0];
                            String djUrl = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (djUrl == null) {
                                if (splitUrl.contains("?") || splitUrl.contains("&")) {
                                    if (!splitUrl.contains("mToken"))
                                        splitUrl = splitUrl + "&mToken=" + token;
                                } else {
                                    splitUrl = splitUrl + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";

                            view.loadUrl(url + "&title=" + title);

                        } else {
                            String djUrl = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (djUrl == null) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        url = url + "&mToken=" + token;
                                } else {
                                    url = url + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";
                            view.loadUrl(url);
                        }
                    }

                } else if (url.contains("PDF") || url.contains("pdf") || url.contains("ppt") || url.contains("xlsx")) {
                    titleShow = "Download";
                    menuType = "Download";

                    String[] arrSplit;
                    arrSplit = url.split("&source");
                    url = arrSplit[0];
                    view.loadUrl(url);

                } else {
                    titleShow = "Explore";
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);

                    String token = uri.getQueryParameter("mToken");
                    if (token == null) {
                        if (url.contains("?") || url.contains("&"))
                            url = url + "&mToken=" + NewUiFragment.this.token;
                        else
                            url = url + "?mToken=" + NewUiFragment.this.token;
                    }
                    view.loadUrl(url);
                    if (url.contains("vimeo")) {
                        rlBack.setVisibility(View.VISIBLE);
                    } else {
                        if (url.contains("app_dashboard") || url.equals(webUrlshow)) {
                            ((HomeActivity) mContext).showToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(true);
                            }
                        } else if (loginUI.equals("new")) {
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).hideToolbar();
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        }
                    }
                }
                return true;
            }
        });

        WebViewUtil.setWebViewDownloadListener(webView, this, mContext, progressBar, this);
    }

}
