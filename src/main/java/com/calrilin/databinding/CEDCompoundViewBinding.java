/*
 * Inflates the c_e_d_compound_view resource into a FrameLayout root and exposes the AppEditText
 * found under the c_e_d_et id. inflate delegates to bind, and bind either returns a binding with
 * that field set or throws.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppEditText;

public final class CEDCompoundViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppEditText cEDEt;

  private CEDCompoundViewBinding(@NonNull FrameLayout rootView, @NonNull AppEditText cEDEt) {
    this.rootView = rootView;
    this.cEDEt = cEDEt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CEDCompoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CEDCompoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_e_d_compound_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CEDCompoundViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.c_e_d_et;
      AppEditText cEDEt = (AppEditText) rootView.findViewById(id);
      if (cEDEt == null) {
        break missingId;
      }

      return new CEDCompoundViewBinding((FrameLayout) rootView, cEDEt);
    }
    // id still holds the id checked when the block was left, so the message carries that view's
    // full resource name, here the c_e_d_et entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
