/*
 * Holds typed references to the WebView and ProgressBar of the activity_webview_daily_form layout.
 * It uses the same field names and ids as ActivityWebviewDailyBinding but inflates a different
 * resource. inflate builds the tree and calls bind, which returns an instance only when both views
 * exist and otherwise reports the first missing one by resource name.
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

public final class ActivityWebviewDailyFormBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final WebView webViewdily;
    public final ProgressBar webviewProgress;

    private ActivityWebviewDailyFormBinding(LinearLayout rootView, WebView webViewdily,
            ProgressBar webviewProgress) {
        this.rootView = rootView;
        this.webViewdily = webViewdily;
        this.webviewProgress = webviewProgress;
    }

    @NonNull
    public static ActivityWebviewDailyFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewDailyFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because the optional addView below does that
        // after inflation and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webview_daily_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewDailyFormBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block is the only route to the throw, and id at that
        // moment names the lookup that returned null.
        missingId:
        {
            id = R.id.webViewdily;
            WebView webViewdily = rootView.findViewById(R.id.webViewdily);
            if (webViewdily == null) {
                break missingId;
            }

            id = R.id.webviewProgress;
            ProgressBar webviewProgress = rootView.findViewById(R.id.webviewProgress);
            if (webviewProgress == null) {
                break missingId;
            }

            // Both views were found by this point, and the root must be a LinearLayout or the cast
            // fails.
            return new ActivityWebviewDailyFormBinding((LinearLayout) rootView, webViewdily,
                    webviewProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing webViewdily, for instance, produces a message ending in a name of the form
        // package:id/webViewdily.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
