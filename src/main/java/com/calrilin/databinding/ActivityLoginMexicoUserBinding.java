/*
 * Binds activity_login_mexico_user to typed fields: a back ImageView and TextView, a LinearLayout
 * top bar, a WebView with a ProgressBar, and the root RelativeLayout under a second name. inflate
 * creates the tree and passes it to bind. bind looks up each child in order and throws a
 * NullPointerException naming the first missing resource; otherwise every field is non-null.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class ActivityLoginMexicoUserBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView, obtained by casting the root rather than by ID.
   */
  @NonNull
  public final RelativeLayout mainContentLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private ActivityLoginMexicoUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout mainContentLayout,
      @NonNull LinearLayout topBar, @NonNull TextView tvBack, @NonNull WebView webView,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mainContentLayout = mainContentLayout;
    this.topBar = topBar;
    this.tvBack = tvBack;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMexicoUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMexicoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_login_mexico_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMexicoUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a RelativeLayout throws ClassCastException here,
      // after ivBack was already found.
      RelativeLayout mainContentLayout = (RelativeLayout) rootView;

      id = R.id.topBar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webviewProgress;
      ProgressBar webviewProgress = rootView.findViewById(id);
      if (webviewProgress == null) {
        break missingId;
      }

      // The root is cast again, so the rootView and mainContentLayout fields point at the same
      // view.
      return new ActivityLoginMexicoUserBinding((RelativeLayout) rootView, ivBack,
          mainContentLayout, topBar, tvBack, webView, webviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing topBar gives a message ending in topBar's full resource name, since
    // id was set just before that lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
