/*
 * Wraps the R.layout.activity_course_detail tree, whose root is the only bound view, so bind makes
 * no child lookups. inflate builds the layout and passes the root to bind, which casts it to
 * LinearLayout and stores it both as the root and as mainContent.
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

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContent;

  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked here, and the message reports
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainContent is the root itself, so it and getRoot return the same object. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout mainContent = (LinearLayout) rootView;

    return new ActivityCourseDetailBinding((LinearLayout) rootView, mainContent);
  }
}
