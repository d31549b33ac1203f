/*
 * Holds the views of the share_video_list_view layout: a RelativeLayout root with a RecyclerView,
 * a floating action button, an upload row, a SwipeRefreshLayout, an AppTextViewPrimary header and
 * a no-data RelativeLayout. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up the six children by ID and stores them with the root in final fields, so a binding
 * either has every view or is never created.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

/**
 * A view binding for the {@code share_video_list_view.xml} layout.
 *
 * @noinspection ALL
 */
public final class ShareVideoListViewBinding {
  /** The root view of this view binding. */
  private final RelativeLayout rootView;

  /**
   * a {@link RecyclerView} with the ID {@code SharedVideoView}.
   */
  public final RecyclerView SharedVideoView;

  /**
   * a {@link FloatingActionButton} with the ID {@code fabIcon}.
   */
  public final FloatingActionButton fabIcon;

  /**
   * a {@link LinearLayout} with the ID {@code llUploadNewVideo}.
   */
  public final LinearLayout llUploadNewVideo;

  /**
   * a {@link SwipeRefreshLayout} with the ID {@code pullToRefresh}.
   */
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * a {@link AppTextViewPrimary} with the ID {@code tvHeader}.
   */
  public final AppTextViewPrimary tvHeader;

  /**
   * a {@link RelativeLayout} with the ID {@code tvNoData}.
   */
  public final RelativeLayout tvNoData;

  private ShareVideoListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView SharedVideoView, @NonNull FloatingActionButton fabIcon,
      @NonNull LinearLayout llUploadNewVideo, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull AppTextViewPrimary tvHeader, @NonNull RelativeLayout tvNoData) {
    this.rootView = rootView;
    this.SharedVideoView = SharedVideoView;
    this.fabIcon = fabIcon;
    this.llUploadNewVideo = llUploadNewVideo;
    this.pullToRefresh = pullToRefresh;
    this.tvHeader = tvHeader;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareVideoListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareVideoListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_video_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareVideoListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and landing
    // on the throw below with id still holding the ID that failed.
    missingId: {
      id = R.id.SharedVideoView;
      // findViewById searches rootView and its descendants. Its result is assigned to the declared
      // type, so a view with this ID but another class throws ClassCastException here instead of
      // being reported as missing.
      RecyclerView SharedVideoView = rootView.findViewById(id);
      if (SharedVideoView == null) {
        break missingId;
      }

      id = R.id.fabIcon;
      FloatingActionButton fabIcon = rootView.findViewById(id);
      if (fabIcon == null) {
        break missingId;
      }

      id = R.id.llUploadNewVideo;
      LinearLayout llUploadNewVideo = rootView.findViewById(id);
      if (llUploadNewVideo == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppTextViewPrimary tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      RelativeLayout tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // This is reached only when all six lookups found a view. The root is cast to RelativeLayout
      // here, so a root of another type fails only after every child has been found.
      return new ShareVideoListViewBinding((RelativeLayout) rootView, SharedVideoView, fabIcon,
          llUploadNewVideo, pullToRefresh, tvHeader, tvNoData);
    }
    // Turns the numeric ID into its resource name, so a missing tvHeader gives a message like
    // Missing required view with ID: <package>:id/tvHeader. Only the first missing view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
