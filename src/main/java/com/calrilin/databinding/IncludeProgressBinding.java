/*
 * Wraps the include_progress layout, whose single view is the root itself, an
 * AVLoadingIndicatorView exposed both through getRoot and as loader. bind does no id lookups; it
 * only checks the root for null and casts it.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class IncludeProgressBinding implements ViewBinding {
  @NonNull
  private final AVLoadingIndicatorView rootView;

  @NonNull
  public final AVLoadingIndicatorView loader;

  private IncludeProgressBinding(@NonNull AVLoadingIndicatorView rootView,
      @NonNull AVLoadingIndicatorView loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public AVLoadingIndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message rootView, since the casts below would let a null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root of any other class throws ClassCastException here.
    AVLoadingIndicatorView loader = (AVLoadingIndicatorView) rootView;

    return new IncludeProgressBinding((AVLoadingIndicatorView) rootView, loader);
  }
}
