/*
 * Inflates the content_home resource and binds its FrameLayout root, which also serves as the
 * container field. No child is looked up, so bind only checks for a null root and casts.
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

public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ContentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail on, this explicit check is what rejects a null root, with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and getRoot return the same FrameLayout; a root of another type throws
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ContentHomeBinding((FrameLayout) rootView, container);
  }
}
