/*
 * Binds activity_linked_in_auth, a LinearLayout root holding one WebView, to a typed field.
 * inflate creates the tree and passes it to bind. bind looks up the WebView and throws a
 * NullPointerException naming its resource if it is absent, so a returned binding has a non-null
 * mainActivityWebView.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class ActivityLinkedInAuthBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView mainActivityWebView;

  private ActivityLinkedInAuthBinding(@NonNull LinearLayout rootView,
      @NonNull WebView mainActivityWebView) {
    this.rootView = rootView;
    this.mainActivityWebView = mainActivityWebView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkedInAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkedInAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params; the root is attached below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_linked_in_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkedInAuthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.main_activity_web_view;
      // findViewById searches the whole subtree under rootView, not only its direct children.
      WebView mainActivityWebView = rootView.findViewById(id);
      if (mainActivityWebView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a LinearLayout.
      return new ActivityLinkedInAuthBinding((LinearLayout) rootView, mainActivityWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
