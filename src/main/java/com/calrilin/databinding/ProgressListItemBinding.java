/*
 * Gives typed access to the children of the progress_list_item layout, whose root is a CardView.
 * inflate builds the tree and delegates to bind, which checks each required child in a fixed order
 * and throws, naming the first one absent. Only a fully resolved tree reaches the private
 * constructor, so no field is ever null.
 */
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
import androidx.cardview.widget.CardView;

import com.calrilin.R;

public final class ProgressListItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final LinearLayout llMaximum;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvMaximum;

  @NonNull
  public final TextView tvMaximumCoin;

  @NonNull
  public final TextView tvTitle;

  private ProgressListItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView img, @NonNull ImageView imgCoin, @NonNull LinearLayout llMaximum,
      @NonNull RelativeLayout rlRight, @NonNull TextView tvCoin, @NonNull TextView tvMaximum,
      @NonNull TextView tvMaximumCoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.img = img;
    this.imgCoin = imgCoin;
    this.llMaximum = llMaximum;
    this.rlRight = rlRight;
    this.tvCoin = tvCoin;
    this.tvMaximum = tvMaximum;
    this.tvMaximumCoin = tvMaximumCoin;
    this.tvTitle = tvTitle;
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
  public static ProgressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.progress_list_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On a failed lookup, break skips the return and keeps that view's id in id. Example: if img
    // and imgCoin exist but llMaximum does not, the exception names R.id.llMaximum.
    missingId: {
      // The card field is the root itself, not a child lookup, so card and getTypedRoot refer to
      // one object. The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing view is reported.
      CardView card = (CardView) rootView;
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = rootView.findViewById(id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.llMaximum;
      LinearLayout llMaximum = rootView.findViewById(id);
      if (llMaximum == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvMaximum;
      TextView tvMaximum = rootView.findViewById(id);
      if (tvMaximum == null) {
        break missingId;
      }

      id = R.id.tvMaximumCoin;
      TextView tvMaximumCoin = rootView.findViewById(id);
      if (tvMaximumCoin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProgressListItemBinding((CardView) rootView, card, img, imgCoin, llMaximum, rlRight,
          tvCoin, tvMaximum, tvMaximumCoin, tvTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message is readable; it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
