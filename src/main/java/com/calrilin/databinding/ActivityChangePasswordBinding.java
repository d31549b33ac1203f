/*
 * Collects the views of the R.layout.activity_change_password tree into one object, so callers use
 * typed fields instead of repeated lookups. A caller either calls inflate, which builds the layout
 * and passes its root to bind, or calls bind directly on a tree that is already built. bind
 * searches the root for each required ID in a fixed order. The private constructor runs only after
 * every lookup has succeeded, so a returned binding never holds a null field. getRoot hands back
 * the NestedScrollView at the top of the tree.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilin.R;
import com.calrilin.utils.customview.AppButton;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final AppButton btnLogin;

  @NonNull
  public final TextInputEditText etUserCnfrmPass;

  @NonNull
  public final TextInputEditText etUserNewPass;

  @NonNull
  public final TextInputEditText etUserPass;

  @NonNull
  public final TextInputLayout ilCnfmPass;

  @NonNull
  public final TextInputLayout ilNewPass;

  @NonNull
  public final TextInputLayout ilPass;

  @NonNull
  public final LinearLayout llPassBtn;

  private ActivityChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView alertMsg, @NonNull AppButton btnLogin,
      @NonNull TextInputEditText etUserCnfrmPass, @NonNull TextInputEditText etUserNewPass,
      @NonNull TextInputEditText etUserPass, @NonNull TextInputLayout ilCnfmPass,
      @NonNull TextInputLayout ilNewPass, @NonNull TextInputLayout ilPass,
      @NonNull LinearLayout llPassBtn) {
    this.rootView = rootView;
    this.alertMsg = alertMsg;
    this.btnLogin = btnLogin;
    this.etUserCnfrmPass = etUserCnfrmPass;
    this.etUserNewPass = etUserNewPass;
    this.etUserPass = etUserPass;
    this.ilCnfmPass = ilCnfmPass;
    this.ilNewPass = ilNewPass;
    this.ilPass = ilPass;
    this.llPassBtn = llPassBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below rather than here, because LayoutInflater.inflate returns the parent instead of
    // the new root when it attaches.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id holding the first ID, in lookup order, that was not found.
    missingId: {
      id = R.id.alert_msg;
      TextView alertMsg = rootView.findViewById(id);
      if (alertMsg == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_user_cnfrm_pass;
      TextInputEditText etUserCnfrmPass = rootView.findViewById(id);
      if (etUserCnfrmPass == null) {
        break missingId;
      }

      id = R.id.et_user_new_pass;
      TextInputEditText etUserNewPass = rootView.findViewById(id);
      if (etUserNewPass == null) {
        break missingId;
      }

      id = R.id.et_user_pass;
      TextInputEditText etUserPass = rootView.findViewById(id);
      if (etUserPass == null) {
        break missingId;
      }

      id = R.id.il_cnfm_pass;
      TextInputLayout ilCnfmPass = rootView.findViewById(id);
      if (ilCnfmPass == null) {
        break missingId;
      }

      id = R.id.il_new_pass;
      TextInputLayout ilNewPass = rootView.findViewById(id);
      if (ilNewPass == null) {
        break missingId;
      }

      id = R.id.il_pass;
      TextInputLayout ilPass = rootView.findViewById(id);
      if (ilPass == null) {
        break missingId;
      }

      id = R.id.llPassBtn;
      LinearLayout llPassBtn = rootView.findViewById(id);
      if (llPassBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new ActivityChangePasswordBinding((NestedScrollView) rootView, alertMsg, btnLogin,
          etUserCnfrmPass, etUserNewPass, etUserPass, ilCnfmPass, ilNewPass, ilPass, llPassBtn);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the absent view, for example the alert_msg entry when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
