/*
 * Inflates the content_login_mexico_user resource and wraps its ConstraintLayout root; no child
 * views are bound, so the binding carries only the root returned by getRoot.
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

public final class ContentLoginMexicoUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentLoginMexicoUserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginMexicoUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginMexicoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the inflater set the root's layout params from
    // the parent; attachment, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_login_mexico_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginMexicoUserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ContentLoginMexicoUserBinding((ConstraintLayout) rootView);
  }
}
