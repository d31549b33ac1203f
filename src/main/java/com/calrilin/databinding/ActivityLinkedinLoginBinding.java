/*
 * Binds activity_linkedin_login to typed fields: the root LinearLayout under a second name, an
 * included top bar as a nested VideoDetailTopBarBinding, a WebView and its ProgressBar. inflate
 * builds the tree and calls bind. bind resolves views in order and throws at the first missing
 * one, with its resource name in the message.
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

import com.calrilin.R;

public final class ActivityLinkedinLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the layout's root doubles as its main content container.
   */
  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final VideoDetailTopBarBinding top;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private ActivityLinkedinLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContentLayout, @NonNull VideoDetailTopBarBinding top,
      @NonNull WebView webView, @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.top = top;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkedinLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkedinLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_linkedin_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkedinLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast first, before id is assigned, so a wrong root type fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout mainContentLayout = (LinearLayout) rootView;

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before webView and
      // webviewProgress are checked.
      VideoDetailTopBarBinding binding_top = VideoDetailTopBarBinding.bind(top);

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

      return new ActivityLinkedinLoginBinding((LinearLayout) rootView, mainContentLayout,
          binding_top, webView, webviewProgress);
    }
    // Example: if webviewProgress is absent, top and webView were found first, id holds
    // R.id.webviewProgress, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
