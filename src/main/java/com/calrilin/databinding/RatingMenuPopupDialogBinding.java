/*
 * Binds the rating_menu_popup_dialog layout, a LinearLayout root holding a TextView and an
 * AppCompatRatingBar, to typed fields. inflate creates the tree and calls bind. bind requires
 * btn_sub_rating and ratingBar to exist and throws, naming the first one missing.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.calrilin.R;

public final class RatingMenuPopupDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubRating;

  @NonNull
  public final LinearLayout rateParent;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  private RatingMenuPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubRating, @NonNull LinearLayout rateParent,
      @NonNull AppCompatRatingBar ratingBar) {
    this.rootView = rootView;
    this.btnSubRating = btnSubRating;
    this.rateParent = rateParent;
    this.ratingBar = ratingBar;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static RatingMenuPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingMenuPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; it is attached below, not by the
    // inflater.
    View root = inflater.inflate(R.layout.rating_menu_popup_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingMenuPopupDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The break carries the failing id to the exception below; if btn_sub_rating is present but
    // ratingBar is not, id is R.id.ratingBar.
    missingId: {
      id = R.id.btn_sub_rating;
      TextView btnSubRating = rootView.findViewById(id);
      if (btnSubRating == null) {
        break missingId;
      }

      // rateParent is the root cast, not a lookup, so it and getTypedRoot return the same
      // LinearLayout. The cast runs only after btn_sub_rating was found, so a missing button is
      // reported before a wrong root type.
      LinearLayout rateParent = (LinearLayout) rootView;

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      return new RatingMenuPopupDialogBinding((LinearLayout) rootView, btnSubRating, rateParent,
          ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
