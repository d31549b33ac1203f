/*
 * Routes a WebView's downloads to the app's downloader and makes each download depend on the
 * storage permission. When the permission is missing, it is requested through the host object and
 * a toast is shown. That tap is then dropped, so the link has to be tapped again after the
 * permission is granted.
 */
package com.calrilin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.interfaces.DownloadCompleteListener;

public class WebViewUtil {

    private WebViewUtil() {

    }

    /**
     * Files the page offers for download are fetched into the app's folders (AppUtils.downloadPDF)
     * and handed to listener.onDownloadComplete. Without the storage permission it is asked for
     * through host (a Fragment or an Activity) and the download is not started.
     */
    public static void setWebViewDownloadListener(WebView webView, final Object host, final Context context, final ProgressBar progressBar, final DownloadCompleteListener listener) {
        if (webView == null) {
            return;
        }
        // setDownloadListener keeps one listener per WebView, so calling this again replaces the
        // listener set earlier.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The bar is hidden before the permission check, so it is gone whichever branch
                // follows.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Without the permission, the method returns after asking and showing the toast;
                // the url is not kept, so nothing downloads once the user grants it.
                if (!DAPApplication.getInstance().isStoragePermission()) {
                    requestStoragePermission(host);
                    ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("permissions_were_not_granted_for_storage"),
                            context.getString(R.string.storage_permission_not_granted)));
                    return;
                }
                // DownloadTask sends its 5th argument as the User-Agent header.
                AppUtils.downloadPDF(url, userAgent, mimetype, context, listener);
            }
        });
    }

    private static void requestStoragePermission(Object host) {
        // API 33 (TIRAMISU) and later request READ_MEDIA_IMAGES, earlier versions
        // WRITE_EXTERNAL_STORAGE. Both use the same request code, so the host's result handler
        // sees one code.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // A Fragment asks through its own requestPermissions, so the result reaches that fragment.
        // Any host that is neither a Fragment nor an Activity, null included, asks for nothing.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(new String[]{permission}, AppConstants.PermissionRequestCode.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
        } else if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, new String[]{permission}, AppConstants.PermissionRequestCode.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
        }
    }
}
