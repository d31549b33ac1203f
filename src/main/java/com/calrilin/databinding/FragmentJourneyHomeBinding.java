/*
 * Wraps the fragment_journey_home layout, a FrameLayout root holding a WebView and a ProgressBar,
 * in a holder of final typed references. Both inflate overloads pass the inflated root to bind,
 * which fails with a NullPointerException naming whichever of the two views it cannot find first.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class FragmentJourneyHomeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private FragmentJourneyHomeBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_journey_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyHomeBinding bind(@NonNull View rootView) {
    int id;
    // If webView is missing the break fires before webviewProgress is searched, leaving id at
    // R.id.webView for the message.
    missingId: {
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

      // Throws ClassCastException instead if the layout root is not a FrameLayout.
      return new FragmentJourneyHomeBinding((FrameLayout) rootView, webView, webviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
