/*
 * Binds the activity_reward_work layout's views to typed fields. Inflation goes through bind,
 * which takes the root as mainContentLayout. It then looks up seven child views by id in a fixed
 * order, throwing on the first absent one and otherwise building the instance. rootView and
 * mainContentLayout end up as the same RelativeLayout object, so changes made through either one
 * act on the same view.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppCustomToolbar;
import com.calrilin.utils.customview.LogoImageView;

public final class ActivityRewardWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mainContentLayout;

  @NonNull
  public final AppCustomToolbar toolbar;

  @NonNull
  public final LogoImageView toolbarLogo;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvDistrubution;

  /**
   * Typed only as View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private ActivityRewardWorkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainContentLayout, @NonNull AppCustomToolbar toolbar,
      @NonNull LogoImageView toolbarLogo, @NonNull LinearLayout topBar,
      @NonNull TextView tvDistrubution, @NonNull View view1, @NonNull WebView webView,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.topBar = topBar;
    this.tvDistrubution = tvDistrubution;
    this.view1 = view1;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child id is present.
      RelativeLayout mainContentLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      // findViewById searches the root and its descendants and returns null when none has the id.
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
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

      id = R.id.tvDistrubution;
      TextView tvDistrubution = rootView.findViewById(id);
      if (tvDistrubution == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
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

      // The root is cast again here; since the earlier cast already succeeded, this one cannot
      // fail.
      return new ActivityRewardWorkBinding((RelativeLayout) rootView, mainContentLayout, toolbar,
          toolbarLogo, topBar, tvDistrubution, view1, webView, webviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
