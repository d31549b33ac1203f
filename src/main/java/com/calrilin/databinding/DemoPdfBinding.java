/*
 * Inflates the demo_pdf resource and wraps its ConstraintLayout root; no child views are bound, so
 * bind reduces to a null check and a cast.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class DemoPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DemoPdfBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.demo_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoPdfBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, since no findViewById
    // call follows to fail on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DemoPdfBinding((ConstraintLayout) rootView);
  }
}
