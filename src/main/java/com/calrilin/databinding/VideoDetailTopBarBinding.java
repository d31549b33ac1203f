/*
 * Holds the views of the video_detail_top_bar layout: a CustomeRelativeLayout root with a back
 * ImageView and a download ImageView. inflate creates the tree from the layout and passes its root
 * to bind. bind checks iv_back, then iv_download, and builds the binding only when both exist,
 * storing the root as rootView and again as topBar.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;
import com.calrilin.customview.CustomeRelativeLayout;

/**
 * A view binding for the {@code video_detail_top_bar.xml} layout.
 *
 * @noinspection ALL
 */
public final class VideoDetailTopBarBinding {
  /** The root view of this view binding. */
  private final CustomeRelativeLayout rootView;

  /**
   * an {@link ImageView} with the ID {@code iv_back}.
   */
  public final ImageView ivBack;

  /**
   * an {@link ImageView} with the ID {@code iv_download}.
   */
  public final ImageView ivDownload;

  /**
   * the root {@link CustomeRelativeLayout} of this layout.
   */
  public final CustomeRelativeLayout topBar;

  private VideoDetailTopBarBinding(@NonNull CustomeRelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDownload,
      @NonNull CustomeRelativeLayout topBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.topBar = topBar;
  }

  @NonNull
  public CustomeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the parent's layout params apply without the
    // inflater adding the view. addView below does that on request.
    View root = inflater.inflate(R.layout.video_detail_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailTopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      // topBar is the same object as the root. Its cast follows both lookups, so missing images
      // are reported before a root type mismatch.
      CustomeRelativeLayout topBar = (CustomeRelativeLayout) rootView;

      return new VideoDetailTopBarBinding((CustomeRelativeLayout) rootView, ivBack, ivDownload,
          topBar);
    }
    // Reached only through a break. If iv_back is absent, iv_download is never looked up and the
    // message names iv_back alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
