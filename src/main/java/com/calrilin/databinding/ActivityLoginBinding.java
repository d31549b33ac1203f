/*
 * Binds the activity_login layout, whose root is a NestedScrollView, to typed fields for its alert
 * text, login button, username and password fields with their TextInputLayouts, sign-in button
 * row, logo image and several labels. inflate turns the layout into views and hands the root to
 * bind. bind looks up all eleven children in a fixed order and throws a NullPointerException
 * naming the first one not found, so a returned binding has every field non-null. The fields are
 * final, so one instance stays tied to one view tree.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilin.R;
import com.calrilin.utils.customview.AppButton;
import com.calrilin.utils.customview.LogoImageView;

public final class ActivityLoginBinding {
  /**
   * Scrolling root of the tree, returned by getRoot for the caller to attach.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final AppButton btnLogin;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final TextInputEditText etUserPass;

  @NonNull
  public final TextInputLayout ilPass;

  @NonNull
  public final TextInputLayout ilUsername;

  @NonNull
  public final LinearLayout llSignInButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final LogoImageView topImage;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvmexicouser;

  private ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull TextView alertMsg,
      @NonNull AppButton btnLogin, @NonNull TextInputEditText etUserName,
      @NonNull TextInputEditText etUserPass, @NonNull TextInputLayout ilPass,
      @NonNull TextInputLayout ilUsername, @NonNull LinearLayout llSignInButton,
      @NonNull TextView text, @NonNull LogoImageView topImage, @NonNull TextView tvVersion,
      @NonNull TextView tvmexicouser) {
    this.rootView = rootView;
    this.alertMsg = alertMsg;
    this.btnLogin = btnLogin;
    this.etUserName = etUserName;
    this.etUserPass = etUserPass;
    this.ilPass = ilPass;
    this.ilUsername = ilUsername;
    this.llSignInButton = llSignInButton;
    this.text = text;
    this.topImage = topImage;
    this.tvVersion = tvVersion;
    this.tvmexicouser = tvmexicouser;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here; attachment, if asked for, happens on the next lines so the returned
    // root is the layout's own.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which view is reported when several are missing: alert_msg is checked
      // first, tvmexicouser last.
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

      // The input fields are found by their own IDs, separately from the TextInputLayouts at
      // il_username and il_pass.
      id = R.id.et_user_name;
      TextInputEditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_user_pass;
      TextInputEditText etUserPass = rootView.findViewById(id);
      if (etUserPass == null) {
        break missingId;
      }

      id = R.id.il_pass;
      TextInputLayout ilPass = rootView.findViewById(id);
      if (ilPass == null) {
        break missingId;
      }

      id = R.id.il_username;
      TextInputLayout ilUsername = rootView.findViewById(id);
      if (ilUsername == null) {
        break missingId;
      }

      id = R.id.llSignInButton;
      LinearLayout llSignInButton = rootView.findViewById(id);
      if (llSignInButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_image;
      LogoImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvmexicouser;
      TextView tvmexicouser = rootView.findViewById(id);
      if (tvmexicouser == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root must be a NestedScrollView or
      // this cast throws.
      return new ActivityLoginBinding((NestedScrollView) rootView, alertMsg, btnLogin, etUserName,
          etUserPass, ilPass, ilUsername, llSignInButton, text, topImage, tvVersion, tvmexicouser);
    }
    // For example, a missing tvVersion produces "Missing required view with ID:
    // com.calrilin:id/tvVersion".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown directly, so a mismatched layout shows up at bind time rather than
    // on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
