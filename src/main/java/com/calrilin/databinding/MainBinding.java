/*
 * Inflates or wraps the main layout and resolves four required views into final fields. These are
 * a custom FabView, a FrameLayout, a WebView and its ProgressBar. Both inflate overloads end in
 * bind, which finds each view under the root in order. bind returns the binding only when all four
 * exist and the root is a RelativeLayout. Otherwise it throws, naming the first missing ID.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.customview.FabView;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FabView fabView;

  @NonNull
  public final FrameLayout frameLay;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull FabView fabView,
      @NonNull FrameLayout frameLay, @NonNull WebView webView,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.fabView = fabView;
    this.frameLay = frameLay;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out leaves it on the missing view. For
    // instance, if fabView and frameLay are found but webView is not, the message names webView
    // and webviewProgress is never searched.
    missingId: {
      id = R.id.fabView;
      FabView fabView = rootView.findViewById(id);
      if (fabView == null) {
        break missingId;
      }

      id = R.id.frameLay;
      FrameLayout frameLay = rootView.findViewById(id);
      if (frameLay == null) {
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

      // The root is cast only after all four lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new MainBinding((RelativeLayout) rootView, fabView, frameLay, webView,
          webviewProgress);
    }
    // The numeric id is turned into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
