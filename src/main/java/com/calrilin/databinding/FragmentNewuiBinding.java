/*
 * Resolves the views of the fragment_newui layout into sixteen public final fields, one of which
 * is the root itself. Either inflate path creates the view tree detached, may add it to a supplied
 * parent, and then relies on bind. bind walks the ids in a fixed sequence and stops at the first
 * id with no matching view, reporting it in a NullPointerException. Otherwise it calls the private
 * constructor with all the views it found. After construction nothing changes: the fields hold
 * exactly the views found during that one bind call.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.R;

public final class FragmentNewuiBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout belowToolbar;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final LinearLayout clearAllLl;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView emptyViewDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTotalVideoCount;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlHome;

  /**
   * Holds the root itself rather than a looked-up child, so it and getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvTotalVideoCount;

  @NonNull
  public final TextView tvtitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private FragmentNewuiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout belowToolbar, @NonNull TextView clearAll,
      @NonNull LinearLayout clearAllLl, @NonNull RelativeLayout emptyView,
      @NonNull TextView emptyViewDesc, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTotalVideoCount, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView recyclerList, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvTotalVideoCount, @NonNull TextView tvtitle, @NonNull WebView webView,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.belowToolbar = belowToolbar;
    this.clearAll = clearAll;
    this.clearAllLl = clearAllLl;
    this.emptyView = emptyView;
    this.emptyViewDesc = emptyViewDesc;
    this.ivBack = ivBack;
    this.llTotalVideoCount = llTotalVideoCount;
    this.pullToRefresh = pullToRefresh;
    this.recyclerList = recyclerList;
    this.rlBack = rlBack;
    this.rlHome = rlHome;
    this.rlParent = rlParent;
    this.tvTotalVideoCount = tvTotalVideoCount;
    this.tvtitle = tvtitle;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is never attached to anything, and the
   * caller must add it where it belongs.
   */
  @NonNull
  public static FragmentNewuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the layout's root, not the parent, which is
    // what bind expects; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_newui, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewuiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because the lookups run in a fixed order, only the first absent view is reported. For
    // example, if both tvtitle and webView are missing, tvtitle is checked first and is the one
    // named.
    missingId: {
      id = R.id.belowToolbar;
      RelativeLayout belowToolbar = (RelativeLayout) rootView.findViewById(id);
      if (belowToolbar == null) {
        break missingId;
      }

      id = R.id.clearAll;
      TextView clearAll = (TextView) rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.clear_all_ll;
      LinearLayout clearAllLl = (LinearLayout) rootView.findViewById(id);
      if (clearAllLl == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = (RelativeLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewDesc;
      TextView emptyViewDesc = (TextView) rootView.findViewById(id);
      if (emptyViewDesc == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTotalVideoCount;
      LinearLayout llTotalVideoCount = (LinearLayout) rootView.findViewById(id);
      if (llTotalVideoCount == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = (RecyclerView) rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = (RelativeLayout) rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlHome;
      RelativeLayout rlHome = (RelativeLayout) rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      // This cast has no null check because rootView is already required non-null. A root of
      // another type throws ClassCastException rather than the missing-view error.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvTotalVideoCount;
      TextView tvTotalVideoCount = (TextView) rootView.findViewById(id);
      if (tvTotalVideoCount == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = (TextView) rootView.findViewById(id);
      if (tvtitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webviewProgress;
      ProgressBar webviewProgress = (ProgressBar) rootView.findViewById(id);
      if (webviewProgress == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so each constructor argument is non-null as
      // the annotations state.
      return new FragmentNewuiBinding((RelativeLayout) rootView, belowToolbar, clearAll, clearAllLl,
          emptyView, emptyViewDesc, ivBack, llTotalVideoCount, pullToRefresh, recyclerList, rlBack,
          rlHome, rlParent, tvTotalVideoCount, tvtitle, webView, webviewProgress);
    }
    // Turns the failing integer id into its full resource name, package:id/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
