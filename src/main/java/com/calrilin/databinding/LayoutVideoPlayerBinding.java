/*
 * Inflates or wraps the video-player layout and resolves its six required child views into final
 * fields, so callers can use them without searching the view tree. Both inflate overloads end in
 * bind. bind looks up each child under the given root in a fixed order. It either returns a
 * binding with every field filled or throws an exception that names the first child it could not
 * find. The root must be a RelativeLayout, because bind casts it once all lookups succeed.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.calrilin.R;

public final class LayoutVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final ImageView play;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null.
   */
  private LayoutVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull LinearLayout llCancel, @NonNull ImageView play,
      @NonNull PlayerView playerView, @NonNull FrameLayout videoFrameLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.llCancel = llCancel;
    this.play = play;
    this.playerView = playerView;
    this.videoFrameLayout = videoFrameLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the view that was missing. For example, if close_btn is found but llCancel is not,
    // the block exits at the second check and the error names llCancel.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      FrameLayout videoFrameLayout = rootView.findViewById(id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of the wrong type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutVideoPlayerBinding((RelativeLayout) rootView, closeBtn, llCancel, play,
          playerView, videoFrameLayout, webView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
