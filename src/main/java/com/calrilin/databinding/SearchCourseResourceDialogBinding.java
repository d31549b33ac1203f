package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

/**
 * A view binding for the {@code search_course_resource_dialog.xml} layout.
 *
 * @noinspection ALL
 */
public final class SearchCourseResourceDialogBinding {
  /** The root view of this view binding. */
  private final LinearLayout rootView;

  /**
   * a {@link View} with the ID {@code divider}.
   */
  public final View divider;

  /**
   * a {@link View} with the ID {@code divider1}.
   */
  public final View divider1;

  /**
   * an {@link ImageView} with the ID {@code ivCourses}.
   */
  public final ImageView ivCourses;

  /**
   * an {@link ImageView} with the ID {@code ivMediPedia}.
   */
  public final ImageView ivMediPedia;

  /**
   * an {@link ImageView} with the ID {@code ivResources}.
   */
  public final ImageView ivResources;

  /**
   * a {@link RelativeLayout} with the ID {@code rlCourses}.
   */
  public final RelativeLayout rlCourses;

  /**
   * a {@link RelativeLayout} with the ID {@code rlMediPedia}.
   */
  public final RelativeLayout rlMediPedia;

  /**
   * a {@link RelativeLayout} with the ID {@code rlOtheResources}.
   */
  public final RelativeLayout rlOtheResources;

  /**
   * a {@link TextView} with the ID {@code tvCancel}.
   */
  public final TextView tvCancel;

  /**
   * a {@link TextView} with the ID {@code tvCourses}.
   */
  public final TextView tvCourses;

  /**
   * a {@link TextView} with the ID {@code tvMediPedia}.
   */
  public final TextView tvMediPedia;

  /**
   * a {@link TextView} with the ID {@code tvResources}.
   */
  public final TextView tvResources;

  /**
   * Only the static factories call this, and each child argument has already passed a null check
   * in bind. Every public field is therefore non-null for the life of the binding.
   */
  private SearchCourseResourceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull View divider1, @NonNull ImageView ivCourses,
      @NonNull ImageView ivMediPedia, @NonNull ImageView ivResources,
      @NonNull RelativeLayout rlCourses, @NonNull RelativeLayout rlMediPedia,
      @NonNull RelativeLayout rlOtheResources, @NonNull TextView tvCancel,
      @NonNull TextView tvCourses, @NonNull TextView tvMediPedia, @NonNull TextView tvResources) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.ivCourses = ivCourses;
    this.ivMediPedia = ivMediPedia;
    this.ivResources = ivResources;
    this.rlCourses = rlCourses;
    this.rlMediPedia = rlMediPedia;
    this.rlOtheResources = rlOtheResources;
    this.tvCancel = tvCancel;
    this.tvCourses = tvCourses;
    this.tvMediPedia = tvMediPedia;
    this.tvResources = tvResources;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCourseResourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes from the XML are not applied until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCourseResourceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the right type. Attaching is
    // always false here so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.search_course_resource_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCourseResourceDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup. A break therefore leaves it naming the first view, in the
    // order below, that findViewById did not find.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.ivCourses;
      ImageView ivCourses = rootView.findViewById(id);
      if (ivCourses == null) {
        break missingId;
      }

      id = R.id.ivMediPedia;
      ImageView ivMediPedia = rootView.findViewById(id);
      if (ivMediPedia == null) {
        break missingId;
      }

      id = R.id.ivResources;
      ImageView ivResources = rootView.findViewById(id);
      if (ivResources == null) {
        break missingId;
      }

      id = R.id.rlCourses;
      RelativeLayout rlCourses = rootView.findViewById(id);
      if (rlCourses == null) {
        break missingId;
      }

      id = R.id.rlMediPedia;
      RelativeLayout rlMediPedia = rootView.findViewById(id);
      if (rlMediPedia == null) {
        break missingId;
      }

      id = R.id.rlOtheResources;
      RelativeLayout rlOtheResources = rootView.findViewById(id);
      if (rlOtheResources == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCourses;
      TextView tvCourses = rootView.findViewById(id);
      if (tvCourses == null) {
        break missingId;
      }

      id = R.id.tvMediPedia;
      TextView tvMediPedia = rootView.findViewById(id);
      if (tvMediPedia == null) {
        break missingId;
      }

      id = R.id.tvResources;
      TextView tvResources = rootView.findViewById(id);
      if (tvResources == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given a view from another layout.
      return new SearchCourseResourceDialogBinding((LinearLayout) rootView, divider, divider1,
          ivCourses, ivMediPedia, ivResources, rlCourses, rlMediPedia, rlOtheResources, tvCancel,
          tvCourses, tvMediPedia, tvResources);
    }
    // This is reached only after a break. getResourceName turns the numeric ID into a
    // "package:type/entry" string so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
