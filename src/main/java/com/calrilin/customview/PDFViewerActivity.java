/*
 * Loads the URL from the launching intent into a JavaScript-enabled web view fitted to the screen.
 * If the URL is null or blank, it shows a toast and closes instead. A WebViewClient keeps
 * navigation inside the view and shows a progress dialog from each page start until that page
 * finishes or an error arrives. Downloads go to WebViewUtil with this activity as listener, and
 * onDownloadComplete passes the saved file and its MIME type to AppUtils. Back first walks the web
 * view's history, and onDestroy tears the view down.
 */
package com.calrilin.customview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.WebViewUtil;

/**
 * Shows a document (extra "extra_url") in a web view under the app's toolbar, with Up to close.
 * Links inside stay in the view; a file the page hands over for download is fetched and opened
 * with an app that can show it.
 */
public class PDFViewerActivity extends BaseActivity implements DownloadCompleteListener {

    /**
     * Stays null when onCreate exits early on a missing URL, which is why onBackPressed and
     * onDestroy check it.
     */
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        String url = getIntent().getStringExtra("extra_url");
        if (url == null || url.trim().isEmpty()) {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
            finish();
            // Returning here skips all web view setup once finish has been requested.
            return;
        }

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Together with the wide viewport below, overview mode zooms out so a wide page first fits
        // the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation in this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ProgressUtils.showProgressDialog(PDFViewerActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ProgressUtils.hideProgressDialog(PDFViewerActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // onReceivedError can also fire for a failed sub-resource, so the dialog is hidden
                // on any reported error, not only when the main page fails.
                ProgressUtils.hideProgressDialog(PDFViewerActivity.this);
                super.onReceivedError(view, request, error);
            }
        });
        WebViewUtil.setWebViewDownloadListener(webView, this, this, null, this);
        webView.loadUrl(url);
    }

    @Override
    public void onDownloadComplete(String path, String mimeType) {
        // The file path and MIME type come straight from the download listener set up in onCreate.
        AppUtils.showFileOpenActions(path, mimeType, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A page reached through links is left first, one history step per Back press, before the
        // activity itself closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog so it does not outlive the activity when a page was still loading.
        ProgressUtils.hideProgressDialog(this);
        if (webView != null) {
            // The view is hidden and destroyed before the activity goes, and the field is cleared
            // so the Back handler no longer reaches a destroyed view.
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
