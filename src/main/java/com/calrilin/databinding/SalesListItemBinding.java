/*
 * Gives typed access to the sales_list_item layout, a CardView root with an icon, a title, a
 * progress bar, a divider and a RelativeLayout child. inflate builds the tree and calls bind. bind
 * looks up five children in order and throws, naming the first absent one; only when all are
 * present does it wrap them with the root.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrilin.R;

public final class SalesListItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so any view class under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcons;

  /**
   * A RelativeLayout child found by id, unrelated to the parent argument of inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private SalesListItemBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView imgIcons, @NonNull RelativeLayout parent, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcons = imgIcons;
    this.parent = parent;
    this.progress = progress;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public CardView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static SalesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root and is not attached by the inflater.
    View root = inflater.inflate(R.layout.sales_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if divider and img_icons exist but no view has the parent id, the break leaves id
    // at R.id.parent and the exception names it.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_icons;
      ImageView imgIcons = rootView.findViewById(id);
      if (imgIcons == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, even though all five children
      // were found.
      return new SalesListItemBinding((CardView) rootView, divider, imgIcons, parent, progress,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
