/*
 * Binds the layout_rating layout: a CardView root from androidx plus two TextViews and an
 * ImageView found by id. inflate inflates detached, attaches only on request, and then calls bind.
 * bind stops at the first missing view and throws with its resource name.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrilin.R;

public final class LayoutRatingBinding {
  /**
   * Typed as CardView, so the layout's top element must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView catCount;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catName;

  private LayoutRatingBinding(@NonNull CardView rootView, @NonNull TextView catCount,
      @NonNull ImageView catIcon, @NonNull TextView catName) {
    this.rootView = rootView;
    this.catCount = catCount;
    this.catIcon = catIcon;
    this.catName = catName;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public CardView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, sets the root's layout params.
    View root = inflater.inflate(R.layout.layout_rating, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order cat_count, cat_icon, cat_name. With cat_icon and cat_name both
    // missing, the message names cat_icon.
    missingId: {
      id = R.id.cat_count;
      TextView catCount = rootView.findViewById(id);
      if (catCount == null) {
        break missingId;
      }

      id = R.id.cat_icon;
      // A view with this id that is not an ImageView throws ClassCastException when assigned.
      ImageView catIcon = rootView.findViewById(id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.cat_name;
      TextView catName = rootView.findViewById(id);
      if (catName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a CardView.
      return new LayoutRatingBinding((CardView) rootView, catCount, catIcon, catName);
    }
    // id holds the failing lookup's value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
