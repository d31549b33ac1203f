/*
 * Binds the fragment_history layout, a RelativeLayout root with seven required children, into one
 * holder of final view references. Inflation through either inflate overload, or a tree passed
 * straight to bind, ends in the same id lookups. The holder exists only if all seven are found;
 * otherwise bind throws a NullPointerException naming the first missing view.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class FragmentHistoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout belowToolbar;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final LinearLayout clearAllLl;

  /**
   * The view found under emptyText must be an AppTextViewPrimary, or the assignment from
   * findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final AppTextViewPrimary emptyText;

  @NonNull
  public final TextView emptyTextSecond;

  @NonNull
  public final RelativeLayout folderEmpty;

  @NonNull
  public final RecyclerView rvNotification;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout belowToolbar, @NonNull TextView clearAll,
      @NonNull LinearLayout clearAllLl, @NonNull AppTextViewPrimary emptyText,
      @NonNull TextView emptyTextSecond, @NonNull RelativeLayout folderEmpty,
      @NonNull RecyclerView rvNotification) {
    this.rootView = rootView;
    this.belowToolbar = belowToolbar;
    this.clearAll = clearAll;
    this.clearAllLl = clearAllLl;
    this.emptyText = emptyText;
    this.emptyTextSecond = emptyTextSecond;
    this.folderEmpty = folderEmpty;
    this.rvNotification = rvNotification;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's layout params; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; after a break it identifies the missing view, e.g.
    // R.id.folderEmpty if only that view is absent.
    int id;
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

      id = R.id.emptyText;
      AppTextViewPrimary emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTextSecond;
      TextView emptyTextSecond = rootView.findViewById(id);
      if (emptyTextSecond == null) {
        break missingId;
      }

      id = R.id.folderEmpty;
      RelativeLayout folderEmpty = rootView.findViewById(id);
      if (folderEmpty == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = rootView.findViewById(id);
      if (rvNotification == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentHistoryBinding((RelativeLayout) rootView, belowToolbar, clearAll,
          clearAllLl, emptyText, emptyTextSecond, folderEmpty, rvNotification);
    }
    // Turns the numeric id left by the break into its resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
