/*
 * Binds the views of the fragment_sales layout into one object: inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and hands them all to the private
 * constructor. The root must be a RelativeLayout and serves as both rootView and parent. Any
 * absent child stops bind with a NullPointerException naming that id, so no binding exists with a
 * null field.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class FragmentSalesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyViewLayout;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentSalesBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyViewLayout, @NonNull RelativeLayout parent,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyViewLayout = emptyViewLayout;
    this.parent = parent;
    this.pullToRefresh = pullToRefresh;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent with attach false so the inflater can build layout params from it, then adds the
   * root by hand; when attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order, so if both emptyText and recycler_list are absent only the
    // emptyText id is reported.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyViewLayout;
      RelativeLayout emptyViewLayout = rootView.findViewById(id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      // Cast rather than looked up: a root that is not a RelativeLayout throws ClassCastException
      // here, after the first two children were already found.
      RelativeLayout parent = (RelativeLayout) rootView;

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

      return new FragmentSalesBinding((RelativeLayout) rootView, emptyText, emptyViewLayout, parent,
          pullToRefresh, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
