/*
 * Exposes the views of the fragment_home_new_ui layout as final, typed fields, with a
 * RelativeLayout root that also fills rlParent. The two inflate overloads inflate that layout and
 * pass the result on to bind. Bind searches the tree for eleven children by id in field order and
 * constructs the holder only if each search returns a view. The first failed search ends the
 * process with a NullPointerException carrying that view's resource name.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.R;

public final class FragmentHomeNewUiBinding {
  /**
   * The same view as rlParent; callers obtain it via getRoot.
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
  public final LinearLayout llTotalVideoCount;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvTotalVideoCount;

  @NonNull
  public final ProgressBar webviewProgress;

  /**
   * Only bind constructs instances, and only after every lookup has returned a view.
   */
  private FragmentHomeNewUiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout belowToolbar, @NonNull TextView clearAll,
      @NonNull LinearLayout clearAllLl, @NonNull RelativeLayout emptyView,
      @NonNull TextView emptyViewDesc, @NonNull LinearLayout llTotalVideoCount,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerList,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvTotalVideoCount, @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.belowToolbar = belowToolbar;
    this.clearAll = clearAll;
    this.clearAllLl = clearAllLl;
    this.emptyView = emptyView;
    this.emptyViewDesc = emptyViewDesc;
    this.llTotalVideoCount = llTotalVideoCount;
    this.pullToRefresh = pullToRefresh;
    this.recyclerList = recyclerList;
    this.rlHome = rlHome;
    this.rlParent = rlParent;
    this.tvTotalVideoCount = tvTotalVideoCount;
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root but attachToRoot is false; attaching is left to
    // the flag below, which needs a non-null parent when set.
    View root = inflater.inflate(R.layout.fragment_home_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewUiBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Any null result breaks straight to the throw; e.g. with emptyViewDesc absent, id is
    // R.id.emptyViewDesc and the six later lookups are skipped.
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

      id = R.id.rlHome;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      // No lookup: the root is rlParent, so it is never reported missing, though the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvTotalVideoCount;
      TextView tvTotalVideoCount = rootView.findViewById(id);
      if (tvTotalVideoCount == null) {
        break missingId;
      }

      id = R.id.webviewProgress;
      ProgressBar webviewProgress = rootView.findViewById(id);
      if (webviewProgress == null) {
        break missingId;
      }

      // Only reached once all eleven lookups succeeded; the root fills both the private root and
      // rlParent.
      return new FragmentHomeNewUiBinding((RelativeLayout) rootView, belowToolbar, clearAll,
          clearAllLl, emptyView, emptyViewDesc, llTotalVideoCount, pullToRefresh, recyclerList,
          rlHome, rlParent, tvTotalVideoCount, webviewProgress);
    }
    // Resolves the failed id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
