/*
 * Binds the fragment_new_ui_api_fragmnet layout to fifteen public view fields plus its private
 * root, so callers reach views through fields instead of repeated lookups. inflate builds the
 * layout detached, may add it to the given parent, and then hands the root to bind. bind looks up
 * each required id in a fixed order. It either builds the object through the private constructor
 * or throws an exception naming the first id it could not find. Every field is final and set once,
 * so each keeps the view object found when bind ran.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentNewUiApiFragmnetBinding {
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
   * rlParent is not looked up by id; bind fills it with the root view itself, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvTotalVideoCount;

  @NonNull
  public final TextView tvtitle;

  @NonNull
  public final ProgressBar webviewProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentNewUiApiFragmnetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout belowToolbar, @NonNull TextView clearAll,
      @NonNull LinearLayout clearAllLl, @NonNull RelativeLayout emptyView,
      @NonNull TextView emptyViewDesc, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTotalVideoCount, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView recyclerList, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvTotalVideoCount, @NonNull TextView tvtitle,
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
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewUiApiFragmnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so that bind receives the layout's own root
   * rather than the parent. When attachToParent is true, the root is added afterwards, which needs
   * a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentNewUiApiFragmnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_ui_api_fragmnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is a findViewById on rootView, which also matches rootView itself. The casts
   * assume each id names a view of the declared type; a view of another type fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentNewUiApiFragmnetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if emptyView is absent, the checks for belowToolbar, clearAll and clear_all_ll
    // pass, id is R.id.emptyView at the break, and the message names that id while later ids are
    // never checked.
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

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException before tvTotalVideoCount is looked up.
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

      id = R.id.webviewProgress;
      ProgressBar webviewProgress = (ProgressBar) rootView.findViewById(id);
      if (webviewProgress == null) {
        break missingId;
      }

      return new FragmentNewUiApiFragmnetBinding((RelativeLayout) rootView, belowToolbar, clearAll,
          clearAllLl, emptyView, emptyViewDesc, ivBack, llTotalVideoCount, pullToRefresh,
          recyclerList, rlBack, rlHome, rlParent, tvTotalVideoCount, tvtitle, webviewProgress);
    }
    // getResourceName turns the integer id into its full resource name, of the form
    // package:id/entry, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
