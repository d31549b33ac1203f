/*
 * Inflates the coordinator resource and binds a RelativeLayout root with a CoordinatorLayout, a
 * RecyclerView, an AppCustomToolbar, a TextView and an included footer. The footer is not kept as
 * a raw view: bind finds it by id and passes it to FooterViewBinding.bind, so the footer's own
 * binding is built inside this bind call and stored in place of the view.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppCustomToolbar;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Holds the nested binding built from the view under the footer id, not that view itself.
   */
  @NonNull
  public final FooterViewBinding footer;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final AppCustomToolbar toolbar;

  @NonNull
  public final TextView tvNoItem;

  private CoordinatorBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FooterViewBinding footer,
      @NonNull RecyclerView rvNotes, @NonNull AppCustomToolbar toolbar,
      @NonNull TextView tvNoItem) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.footer = footer;
    this.rvNotes = rvNotes;
    this.toolbar = toolbar;
    this.tvNoItem = tvNoItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the current lookup, so the exception names the first of coordinator, footer,
    // rvNotes, toolbar and tvNoItem that is absent.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      // The nested bind runs before rvNotes, toolbar and tvNoItem are checked, so whatever it
      // throws propagates out of this method ahead of any check below.
      FooterViewBinding binding_footer = FooterViewBinding.bind(footer);

      id = R.id.rvNotes;
      RecyclerView rvNotes = (RecyclerView) rootView.findViewById(id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppCustomToolbar toolbar = (AppCustomToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoItem;
      TextView tvNoItem = (TextView) rootView.findViewById(id);
      if (tvNoItem == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast can still throw
      // ClassCastException.
      return new CoordinatorBinding((RelativeLayout) rootView, coordinator, binding_footer, rvNotes,
          toolbar, tvNoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
