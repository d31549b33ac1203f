/*
 * Wraps the toolbar layout, whose ConstraintLayout root has no child fields, so the binding only
 * gives typed access to the root through getRoot().
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrilin.R;

/**
 * A view binding for the {@code toolbar.xml} layout.
 *
 * @noinspection ALL
 */
public final class ToolbarBinding {
  /** The root view of this view binding. */
  private final ConstraintLayout rootView;

  private ToolbarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. The only checks are this explicit null
    // test, which throws with the message rootView, and the ConstraintLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarBinding((ConstraintLayout) rootView);
  }
}
