/*
 * Binds the fragment_player layout, whose root is a LinearLayout, to sixteen public final view
 * fields, among them a MyVideoView and a WebView. inflate produces the tree without attaching it,
 * may add it to a parent, and delegates to bind. bind resolves each id in a fixed order, aborting
 * at the first missing one with a NullPointerException that names it. Otherwise it passes every
 * view to the private constructor. Because the fields are final, each binding keeps the views
 * found in that single bind call.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;
import com.calrilin.video.MyVideoView;

public final class FragmentPlayerBinding {
  /**
   * The same object as mainContentLayout, since bind stores the root in both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameWV;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMediaType;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgOrientation;

  @NonNull
  public final ImageView imgOrientation1;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final TextView landscapeTitle;

  @NonNull
  public final RelativeLayout landscapeTopBar;

  /**
   * Not found by id; bind assigns the root view to it, so it is the root itself rather than a
   * child of getRoot().
   */
  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final RelativeLayout rlControls;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final MyVideoView videoView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentPlayerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameWV,
      @NonNull ImageView imgBack, @NonNull ImageView imgMediaType, @NonNull ImageView imgNext,
      @NonNull ImageView imgOrientation, @NonNull ImageView imgOrientation1,
      @NonNull ImageView imgPlay, @NonNull ImageView imgPre, @NonNull TextView landscapeTitle,
      @NonNull RelativeLayout landscapeTopBar, @NonNull LinearLayout mainContentLayout,
      @NonNull RelativeLayout rlControls, @NonNull FrameLayout videoFrameLayout,
      @NonNull MyVideoView videoView, @NonNull WebView webView, @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.frameWV = frameWV;
    this.imgBack = imgBack;
    this.imgMediaType = imgMediaType;
    this.imgNext = imgNext;
    this.imgOrientation = imgOrientation;
    this.imgOrientation1 = imgOrientation1;
    this.imgPlay = imgPlay;
    this.imgPre = imgPre;
    this.landscapeTitle = landscapeTitle;
    this.landscapeTopBar = landscapeTopBar;
    this.mainContentLayout = mainContentLayout;
    this.rlControls = rlControls;
    this.videoFrameLayout = videoFrameLayout;
    this.videoView = videoView;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root that bind expects; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The casts trust the layout. If an id matches a view of another type, such as a view that is
   * not a MyVideoView for videoView, a ClassCastException is thrown instead of the missing-view
   * error.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup so that a break carries the id that failed. With imgNext
    // absent, frameWV, imgBack and imgMediaType pass, and the break happens with id equal to
    // R.id.imgNext. Later ids such as videoView are then never checked.
    missingId: {
      id = R.id.frameWV;
      FrameLayout frameWV = (FrameLayout) rootView.findViewById(id);
      if (frameWV == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMediaType;
      ImageView imgMediaType = (ImageView) rootView.findViewById(id);
      if (imgMediaType == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = (ImageView) rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgOrientation;
      ImageView imgOrientation = (ImageView) rootView.findViewById(id);
      if (imgOrientation == null) {
        break missingId;
      }

      id = R.id.imgOrientation1;
      ImageView imgOrientation1 = (ImageView) rootView.findViewById(id);
      if (imgOrientation1 == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = (ImageView) rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPre;
      ImageView imgPre = (ImageView) rootView.findViewById(id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.landscapeTitle;
      TextView landscapeTitle = (TextView) rootView.findViewById(id);
      if (landscapeTitle == null) {
        break missingId;
      }

      id = R.id.landscapeTopBar;
      RelativeLayout landscapeTopBar = (RelativeLayout) rootView.findViewById(id);
      if (landscapeTopBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup or null check; a root of another type
      // throws ClassCastException here, before rlControls is looked up.
      LinearLayout mainContentLayout = (LinearLayout) rootView;

      id = R.id.rlControls;
      RelativeLayout rlControls = (RelativeLayout) rootView.findViewById(id);
      if (rlControls == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      FrameLayout videoFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      MyVideoView videoView = (MyVideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webviewProgress;
      ProgressBar webviewProgress = (ProgressBar) rootView.findViewById(id);
      if (webviewProgress == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContentLayout.
      return new FragmentPlayerBinding((LinearLayout) rootView, frameWV, imgBack, imgMediaType,
          imgNext, imgOrientation, imgOrientation1, imgPlay, imgPre, landscapeTitle,
          landscapeTopBar, mainContentLayout, rlControls, videoFrameLayout, videoView, webView,
          webviewProgress);
    }
    // getResourceName expands the int id to its package:id/entry name, so the message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
