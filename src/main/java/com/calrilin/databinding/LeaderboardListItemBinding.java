/*
 * Inflates or wraps one leaderboard row and resolves its views into final fields. The row's root
 * CardView is exposed both through getRoot and as card. Both inflate overloads end in bind. bind
 * first casts the root, then looks up five children in order and returns the binding only if all
 * are found. Otherwise it throws an exception that names the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class LeaderboardListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind takes it from the root itself instead of looking it up.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imgChallange;

  @NonNull
  public final ImageView imgProfilePic;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private LeaderboardListItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView imgChallange, @NonNull ImageView imgProfilePic, @NonNull TextView tvCoins,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.card = card;
    this.imgChallange = imgChallange;
    this.imgProfilePic = imgProfilePic;
    this.tvCoins = tvCoins;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the row's root is returned; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.leaderboard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it runs, so after a break, id holds the view that was not found.
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with ClassCastException
      // before any missing-view check is made.
      CardView card = (CardView) rootView;

      id = R.id.imgChallange;
      ImageView imgChallange = rootView.findViewById(id);
      if (imgChallange == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      ImageView imgProfilePic = rootView.findViewById(id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      // If tvCount is absent but the three earlier views were found, the block exits here and the
      // message names tvCount; tvName is then never searched.
      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LeaderboardListItemBinding((CardView) rootView, card, imgChallange, imgProfilePic,
          tvCoins, tvCount, tvName);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
