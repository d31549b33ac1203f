/*
 * Binds a layout whose root LinearLayout is its only exposed view, so bind does no child lookups
 * and only checks and casts the root.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class LayoutWpChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout wpChatLayout;

  private LayoutWpChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout wpChatLayout) {
    this.rootView = rootView;
    this.wpChatLayout = wpChatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWpChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWpChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wp_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWpChatBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and yield a binding whose fields
    // are null, because no findViewById call is made here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout wpChatLayout = (LinearLayout) rootView;

    return new LayoutWpChatBinding((LinearLayout) rootView, wpChatLayout);
  }
}
