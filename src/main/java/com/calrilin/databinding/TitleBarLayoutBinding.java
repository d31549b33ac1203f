/*
 * Holds the views of the title_bar_layout layout, whose CustomeRelativeLayout root contains three
 * ImageViews and a title TextView. Both inflate overloads end in bind, which checks the children
 * in a fixed order. bind stores them in final fields, along with the root under both rootView and
 * topTitleBar. If any child is absent, no binding is returned and an exception names the first
 * missing ID.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;
import com.calrilin.customview.CustomeRelativeLayout;

/**
 * A view binding for the {@code title_bar_layout.xml} layout.
 *
 * @noinspection ALL
 */
public final class TitleBarLayoutBinding {
  /** The root view of this view binding. */
  private final CustomeRelativeLayout rootView;

  /**
   * an {@link ImageView} with the ID {@code iv_download}.
   */
  public final ImageView ivDownload;

  /**
   * an {@link ImageView} with the ID {@code ivMediaType}.
   */
  public final ImageView ivMediaType;

  /**
   * an {@link ImageView} with the ID {@code iv_title_bar_notificaion}.
   */
  public final ImageView ivTitleBarNotificaion;

  /**
   * the root {@link CustomeRelativeLayout} of this layout.
   */
  public final CustomeRelativeLayout topTitleBar;

  /**
   * a {@link TextView} with the ID {@code tv_title}.
   */
  public final TextView tvTitle;

  private TitleBarLayoutBinding(@NonNull CustomeRelativeLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivMediaType,
      @NonNull ImageView ivTitleBarNotificaion, @NonNull CustomeRelativeLayout topTitleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivMediaType = ivMediaType;
    this.ivTitleBarNotificaion = ivTitleBarNotificaion;
    this.topTitleBar = topTitleBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CustomeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view joins the parent below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both iv_download and tv_title are missing, the message
      // names iv_download.
      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivMediaType;
      ImageView ivMediaType = rootView.findViewById(id);
      if (ivMediaType == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_notificaion;
      ImageView ivTitleBarNotificaion = rootView.findViewById(id);
      if (ivTitleBarNotificaion == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of another type raises ClassCastException here even
      // if tv_title is missing, while a missing image earlier in the order is reported first as a
      // missing ID.
      CustomeRelativeLayout topTitleBar = (CustomeRelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((CustomeRelativeLayout) rootView, ivDownload, ivMediaType,
          ivTitleBarNotificaion, topTitleBar, tvTitle);
    }
    // getResourceName gives the package, type and entry, for example <package>:id/tv_title when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
