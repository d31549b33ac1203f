/*
 * Binds the layout_custom_toast layout: a LinearLayout root and one AppTextViewPrimary found by
 * id. inflate inflates detached, optionally attaches, and then defers to bind, which throws if the
 * text view is absent.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class LayoutCustomToastBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextViewPrimary message;

  private LayoutCustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextViewPrimary message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The id comes from the android package rather than the app's own ids, so the layout must
      // tag the view with that platform id.
      id = android.R.id.message;
      // findViewById takes its return type from the assignment, so a view with this id that is not
      // an AppTextViewPrimary fails with ClassCastException.
      AppTextViewPrimary message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new LayoutCustomToastBinding((LinearLayout) rootView, message);
    }
    // Only reachable when message was not found; id still holds that platform id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
