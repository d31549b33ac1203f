/*
 * Holds typed references to the five child views of the dialog user account layout, looked up once
 * under a RelativeLayout root. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up each id in a fixed order and throws on the first one that is missing. The private
 * constructor is called only from bind after every lookup succeeds, so each field of a returned
 * instance is non-null.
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

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class DialogUserAccountLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView rvUserAccount;

  @NonNull
  public final AppTextViewPrimary tvCancelCalendar;

  @NonNull
  public final TextView tvPopupTitle;

  private DialogUserAccountLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull RecyclerView rvUserAccount,
      @NonNull AppTextViewPrimary tvCancelCalendar, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.rvUserAccount = rvUserAccount;
    this.tvCancelCalendar = tvCancelCalendar;
    this.tvPopupTitle = tvPopupTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build the root's layout parameters
    // from, so the root has none until it is added to a layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because inflate with attaching on returns the parent
    // instead of the layout root; adding it below keeps root as the view bind expects.
    View root = inflater.inflate(R.layout.dialog_user_account_layout, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAccountLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.rv_userAccount;
      RecyclerView rvUserAccount = rootView.findViewById(id);
      if (rvUserAccount == null) {
        break missingId;
      }

      id = R.id.tvCancelCalendar;
      AppTextViewPrimary tvCancelCalendar = rootView.findViewById(id);
      if (tvCancelCalendar == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = rootView.findViewById(id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new DialogUserAccountLayoutBinding((RelativeLayout) rootView, divider1, divider2,
          rvUserAccount, tvCancelCalendar, tvPopupTitle);
    }
    // Only a break reaches this line, so id is the first id whose lookup returned null, and ids
    // after it in the order above were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
