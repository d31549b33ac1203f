/*
 * Binds the layout_swipeback layout: a LinearLayout root, two plain Views found by id and a
 * VerticalTextView from the swipeback library. inflate inflates detached, optionally attaches, and
 * calls bind. bind returns a binding only when all three are found and otherwise throws.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.swipeback.view.VerticalTextView;
import com.calrilin.R;

public final class LayoutSwipebackBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so no particular widget type is required for this id.
   */
  @NonNull
  public final View arrowBottom;

  @NonNull
  public final View arrowTop;

  /**
   * Of the three lookups, this is the only one that requires a specific widget type,
   * VerticalTextView.
   */
  @NonNull
  public final VerticalTextView text;

  private LayoutSwipebackBinding(@NonNull LinearLayout rootView, @NonNull View arrowBottom,
      @NonNull View arrowTop, @NonNull VerticalTextView text) {
    this.rootView = rootView;
    this.arrowBottom = arrowBottom;
    this.arrowTop = arrowTop;
    this.text = text;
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
  public static LayoutSwipebackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipebackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the branch below adds the root when asked.
    View root = inflater.inflate(R.layout.layout_swipeback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipebackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // arrowBottom is checked first, then arrowTop, then text; the first one missing ends the block
    // and is the one reported.
    missingId: {
      id = R.id.arrowBottom;
      View arrowBottom = rootView.findViewById(id);
      if (arrowBottom == null) {
        break missingId;
      }

      id = R.id.arrowTop;
      View arrowTop = rootView.findViewById(id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.text;
      // If the view with this id is not a VerticalTextView, the implicit cast throws
      // ClassCastException.
      VerticalTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutSwipebackBinding((LinearLayout) rootView, arrowBottom, arrowTop, text);
    }
    // Builds the exception message from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
