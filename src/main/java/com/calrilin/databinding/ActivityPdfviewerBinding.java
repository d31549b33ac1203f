/*
 * Gives typed access to the views of the activity_pdfviewer layout, including a WebView. inflate
 * creates the tree and defers to bind. bind finds the toolbar, logo, top bar and WebView in that
 * order and builds the instance only when all four exist. A missing view ends bind with an
 * exception naming its id, so a layout that drops or renames one of these ids fails for every
 * caller at bind time.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppCustomToolbar;
import com.calrilin.utils.customview.LogoImageView;

public final class ActivityPdfviewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCustomToolbar toolbar;

  @NonNull
  public final LogoImageView toolbarLogo;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final WebView webView;

  private ActivityPdfviewerBinding(@NonNull LinearLayout rootView, @NonNull AppCustomToolbar toolbar,
      @NonNull LogoImageView toolbarLogo, @NonNull LinearLayout topBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdfviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfviewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      AppCustomToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLogo;
      LogoImageView toolbarLogo = rootView.findViewById(id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ActivityPdfviewerBinding((LinearLayout) rootView, toolbar, toolbarLogo, topBar,
          webView);
    }
    // getResourceName turns the numeric id into its resource name so the message names the absent
    // view. The string local and the block label can share a name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
