/*
 * Wraps the activity_termcondition layout's root plus its WebView and ProgressBar. Both inflate
 * overloads end in bind. bind reuses the root as mainContentLayout, then looks up the WebView and
 * the progress bar and throws naming whichever is absent first. With only two lookups, a layout
 * lacking both ids reports webView, the one checked first.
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

public final class ActivityTermconditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to it.
   */
  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private ActivityTermconditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContentLayout, @NonNull WebView webView,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermconditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_termcondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermconditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before either id is
      // checked.
      LinearLayout mainContentLayout = (LinearLayout) rootView;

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

      // rootView is passed twice, once as the root and once as mainContentLayout.
      return new ActivityTermconditionBinding((LinearLayout) rootView, mainContentLayout, webView,
          webviewProgress);
    }
    // Only a break reaches this line, so id is the webView or webviewProgress id that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
