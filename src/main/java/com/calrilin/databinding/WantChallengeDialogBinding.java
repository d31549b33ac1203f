/*
 * Binds the want_challenge_dialog layout, a LinearLayout root with a cancel text and a yes text.
 * inflate inflates the layout and passes the root to bind, which finds both texts by id or throws
 * with the missing id's name. The rateParent field is not looked up; it is the root itself.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class WantChallengeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rateParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvYes;

  private WantChallengeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rateParent, @NonNull TextView tvCancel, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.rateParent = rateParent;
    this.tvCancel = tvCancel;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WantChallengeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WantChallengeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.want_challenge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WantChallengeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by findViewById, so this step cannot fail the
      // missing-view check; rateParent and rootView end up as the same object.
      LinearLayout rateParent = (LinearLayout) rootView;

      // Lookups run in the order tvCancel, then tvYes, so when both are absent the error names
      // tvCancel.
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      return new WantChallengeDialogBinding((LinearLayout) rootView, rateParent, tvCancel, tvYes);
    }
    // Only a break reaches this line, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
