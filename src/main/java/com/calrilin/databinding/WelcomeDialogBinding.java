/*
 * Binds the welcome_dialog layout, whose root is a LinearLayout holding a continue button, a close
 * icon and two texts. inflate inflates the layout and hands the root to bind. bind checks each
 * view by id in a fixed order and throws with the resource name of the first one missing, so a
 * binding is only built when every view is present.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppButton;

public final class WelcomeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own AppButton, so a layout element with this id of another view type would
   * fail at the assignment in bind, not at lookup.
   */
  @NonNull
  public final AppButton btnContinue;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout llContinueButton;

  @NonNull
  public final TextView tvDAP;

  @NonNull
  public final TextView tvWelcome;

  private WelcomeDialogBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnContinue,
      @NonNull ImageView ivCross, @NonNull LinearLayout llContinueButton, @NonNull TextView tvDAP,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivCross = ivCross;
    this.llContinueButton = llContinueButton;
    this.tvDAP = tvDAP;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.welcome_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order btn_continue, iv_cross, llContinueButton, tvDAP, tvWelcome, and the
    // error names only the first missing one in that order; the ids with underscores map to the
    // camelCase fields.
    missingId: {
      id = R.id.btn_continue;
      AppButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.llContinueButton;
      LinearLayout llContinueButton = rootView.findViewById(id);
      if (llContinueButton == null) {
        break missingId;
      }

      id = R.id.tvDAP;
      TextView tvDAP = rootView.findViewById(id);
      if (tvDAP == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new WelcomeDialogBinding((LinearLayout) rootView, btnContinue, ivCross,
          llContinueButton, tvDAP, tvWelcome);
    }
    // Reached only through a break, so id holds the id that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
