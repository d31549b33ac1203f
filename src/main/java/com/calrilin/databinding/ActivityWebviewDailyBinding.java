/*
 * Binds the two required children of the activity_webview_daily layout, a WebView and a
 * ProgressBar, to final fields. Either inflate overload turns the layout resource into a view tree
 * and passes its root to bind. bind checks both ids in turn and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class ActivityWebviewDailyBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final WebView webViewdily;
    public final ProgressBar webviewProgress;

    private ActivityWebviewDailyBinding(LinearLayout rootView, WebView webViewdily,
            ProgressBar webviewProgress) {
        this.rootView = rootView;
        this.webViewdily = webViewdily;
        this.webviewProgress = webviewProgress;
    }

    @NonNull
    public static ActivityWebviewDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while never letting the inflater attach keeps the parent's layout
        // params for the root. Attachment is left to the addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_webview_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewDailyBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.webViewdily;
            WebView webViewdily = rootView.findViewById(R.id.webViewdily);
            if (webViewdily == null) {
                break missingId;
            }

            // This lookup is reached only when webViewdily was found, so a throw that starts here
            // names webviewProgress.
            id = R.id.webviewProgress;
            ProgressBar webviewProgress = rootView.findViewById(R.id.webviewProgress);
            if (webviewProgress == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top-level element must be one, or
            // this cast throws a ClassCastException.
            return new ActivityWebviewDailyBinding((LinearLayout) rootView, webViewdily,
                    webviewProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
