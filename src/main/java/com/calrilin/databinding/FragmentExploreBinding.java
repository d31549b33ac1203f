/*
 * Gives a fragment typed, non-null handles to the views of the fragment_explore layout, whose root
 * is a RelativeLayout. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already-inflated tree to bind. Both routes end in bind, which looks up fifteen
 * children by id and builds the holder only when every one is found. The object keeps nothing but
 * these final references, so it is tied to the one view tree it was bound to.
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

public final class FragmentExploreBinding {
  /**
   * Same object as rlParent, since bind passes the root for both; callers reach it through
   * getRoot.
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

  /**
   * Private, so instances come only from bind, after each view has been found by id or taken from
   * the root.
   */
  private FragmentExploreBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attachToRoot is false so that
    // adding is left to the caller's flag below. With attachToParent true the parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it still names the
    // view that was not found.
    int id;
    // Lookups run in field order and the first null result breaks out, so only one missing view is
    // reported; for example, if clear_all_ll is absent, id ends as R.id.clear_all_ll and the
    // twelve later lookups never run.
    missingId: {
      id = R.id.belowToolbar;
      RelativeLayout belowToolbar = rootView.findViewById(id);
      if (belowToolbar == null) {
        break missingId;
      }

      id = R.id.clearAll;
      TextView clearAll = rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.clear_all_ll;
      LinearLayout clearAllLl = rootView.findViewById(id);
      if (clearAllLl == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewDesc;
      TextView emptyViewDesc = rootView.findViewById(id);
      if (emptyViewDesc == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTotalVideoCount;
      LinearLayout llTotalVideoCount = rootView.findViewById(id);
      if (llTotalVideoCount == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlHome;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      // The root itself serves as rlParent, so it needs no lookup or null check; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvTotalVideoCount;
      TextView tvTotalVideoCount = rootView.findViewById(id);
      if (tvTotalVideoCount == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = rootView.findViewById(id);
      if (tvtitle == null) {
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

      // Reached only after all fifteen lookups returned views; rootView goes in twice, as the
      // private root and as rlParent.
      return new FragmentExploreBinding((RelativeLayout) rootView, belowToolbar, clearAll,
          clearAllLl, emptyView, emptyViewDesc, ivBack, llTotalVideoCount, pullToRefresh,
          recyclerList, rlBack, rlHome, rlParent, tvTotalVideoCount, tvtitle, webView,
          webviewProgress);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
