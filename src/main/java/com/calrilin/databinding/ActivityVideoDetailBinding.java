/*
 * Exposes the views of the activity_video_detail layout as typed final fields so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree from that layout
 * resource and hand its root to bind. bind resolves each required child by id and either returns a
 * fully populated instance or throws, naming the first id it could not find. The instance never
 * changes after construction, and getRoot returns the inflated LinearLayout.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.video.MyVideoView;

/**
 * Holds one reference per required view. The constructor is private, so bind is the only way to
 * get an instance, and bind returns only after every lookup has produced a non-null view.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {

    public final RelativeLayout container;
    public final FrameLayout frameWV;
    public final ImageView ivDownload;
    public final RelativeLayout layoutProgress;
    /**
     * bind does not look this up by id; it assigns the root view itself, so this is the same
     * object that getRoot returns.
     */
    public final LinearLayout mainContentLayout;
    private final LinearLayout rootView;
    public final ProgressBar pbProgressBar;
    public final ImageView play;
    public final FrameLayout videoFrameLayout;
    public final MyVideoView videoView;
    public final WebView webView;
    public final ProgressBar webviewProgress;

    private ActivityVideoDetailBinding(LinearLayout rootView, RelativeLayout container,
            FrameLayout frameWV, ImageView ivDownload, RelativeLayout layoutProgress,
            LinearLayout mainContentLayout, ProgressBar pbProgressBar, ImageView play,
            FrameLayout videoFrameLayout, MyVideoView videoView, WebView webView,
            ProgressBar webviewProgress) {
        this.rootView = rootView;
        this.container = container;
        this.frameWV = frameWV;
        this.ivDownload = ivDownload;
        this.layoutProgress = layoutProgress;
        this.mainContentLayout = mainContentLayout;
        this.pbProgressBar = pbProgressBar;
        this.play = play;
        this.videoFrameLayout = videoFrameLayout;
        this.videoView = videoView;
        this.webView = webView;
        this.webviewProgress = webviewProgress;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can produce layout params for the root, and
     * the root is then attached with an explicit addView. With attachToParent true, the parent
     * must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view still throws even though the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each successful lookup falls through to the return at the end of this block. Any break
        // skips that return and lands on the throw below, with id still holding the lookup that
        // failed.
        missingId:
        {
            id = R.id.container;
            RelativeLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.frameWV;
            FrameLayout frameWV = rootView.findViewById(R.id.frameWV);
            if (frameWV == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            ImageView ivDownload = rootView.findViewById(R.id.ivDownload);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            RelativeLayout layoutProgress = rootView.findViewById(R.id.layout_progress);
            if (layoutProgress == null) {
                break missingId;
            }

            // Casts the root instead of searching for it, so a root that is not a LinearLayout
            // fails here with a ClassCastException before the remaining lookups run.
            LinearLayout mainContentLayout = (LinearLayout) rootView;

            id = R.id.pb_progress_bar;
            ProgressBar pbProgressBar = rootView.findViewById(R.id.pb_progress_bar);
            if (pbProgressBar == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = rootView.findViewById(R.id.play);
            if (play == null) {
                break missingId;
            }

            id = R.id.videoFrameLayout;
            FrameLayout videoFrameLayout = rootView.findViewById(R.id.videoFrameLayout);
            if (videoFrameLayout == null) {
                break missingId;
            }

            id = R.id.videoView;
            // findViewById takes its type from the variable, so a view with this id that is not a
            // MyVideoView fails with a ClassCastException instead of reaching the null check.
            MyVideoView videoView = rootView.findViewById(R.id.videoView);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(R.id.webView);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webviewProgress;
            ProgressBar webviewProgress = rootView.findViewById(R.id.webviewProgress);
            if (webviewProgress == null) {
                break missingId;
            }

            return new ActivityVideoDetailBinding((LinearLayout) rootView, container, frameWV,
                    ivDownload, layoutProgress, mainContentLayout, pbProgressBar, play,
                    videoFrameLayout, videoView, webView, webviewProgress);
        }
        // For example, if the webView lookup returned null, id is R.id.webView and the message
        // ends with that resource's name, in the form package:id/webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
