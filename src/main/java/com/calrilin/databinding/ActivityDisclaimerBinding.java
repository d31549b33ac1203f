/*
 * Holds typed references to the views of the activity_disclaimer layout so callers need no
 * findViewById of their own. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by ID and fails fast with a NullPointerException naming the
 * first one absent. Otherwise it returns an instance whose fields stay fixed for its lifetime,
 * with getRoot giving the top RelativeLayout for the caller to attach.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class ActivityDisclaimerBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView txtDisclaimer;

  private ActivityDisclaimerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull Button btnAgree, @NonNull Button btnCancel, @NonNull TextView disclaimerText,
      @NonNull TextView txtDisclaimer) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.disclaimerText = disclaimerText;
    this.txtDisclaimer = txtDisclaimer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params even though false is passed, and attachment
    // is done by hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnAgree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.txtDisclaimer;
      TextView txtDisclaimer = rootView.findViewById(id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      return new ActivityDisclaimerBinding((RelativeLayout) rootView, bottom, btnAgree, btnCancel,
          disclaimerText, txtDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
