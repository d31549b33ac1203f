/*
 * Maps the row_my_history layout, rooted at a CardView, to typed fields for a row with an image,
 * text fields and a progress bar. inflate builds the tree and passes it to bind. bind resolves
 * nine child ids in a fixed order, takes the root itself as the tenth field, then hands all of
 * them to the private constructor. If any child is absent, bind stops at that one and throws with
 * its resource name, so no instance is built from a partial tree.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrilin.R;

public final class RowMyHistoryBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RelativeLayout downloadedVideoLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView launchDate;

  /**
   * Same object as the private rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView myHistoryCardView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sizeTxt;

  @NonNull
  public final TextView videoDuration;

  private RowMyHistoryBinding(@NonNull CardView rootView, @NonNull ImageView customImage,
      @NonNull LinearLayout detailLayout, @NonNull RelativeLayout downloadedVideoLayout,
      @NonNull FrameLayout frame, @NonNull TextView launchDate,
      @NonNull CardView myHistoryCardView, @NonNull TextView nameText,
      @NonNull ProgressBar progress, @NonNull TextView sizeTxt, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.customImage = customImage;
    this.detailLayout = detailLayout;
    this.downloadedVideoLayout = downloadedVideoLayout;
    this.frame = frame;
    this.launchDate = launchDate;
    this.myHistoryCardView = myHistoryCardView;
    this.nameText = nameText;
    this.progress = progress;
    this.sizeTxt = sizeTxt;
    this.videoDuration = videoDuration;
  }

  @NonNull
  public View getRoot() {
    // Returns the CardView root typed as View.
    return getTypedRoot();
  }

  @NonNull
  public CardView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; attaching is decided by
    // the flag below.
    View root = inflater.inflate(R.layout.row_my_history, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null check breaks out with id still set to the view just looked up. Example: if the
    // first four children resolve but launchDate does not, id stays R.id.launchDate, and the
    // message names that id.
    missingId: {
      id = R.id.customImage;
      ImageView customImage = rootView.findViewById(id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.downloadedVideoLayout;
      RelativeLayout downloadedVideoLayout = rootView.findViewById(id);
      if (downloadedVideoLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.launchDate;
      TextView launchDate = rootView.findViewById(id);
      if (launchDate == null) {
        break missingId;
      }

      // Sitting between the launchDate and nameText lookups, this cast fails with
      // ClassCastException for a non-CardView root only after the first five children were found;
      // a missing one among those is reported first.
      CardView myHistoryCardView = (CardView) rootView;

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sizeTxt;
      TextView sizeTxt = rootView.findViewById(id);
      if (sizeTxt == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      return new RowMyHistoryBinding((CardView) rootView, customImage, detailLayout,
          downloadedVideoLayout, frame, launchDate, myHistoryCardView, nameText, progress, sizeTxt,
          videoDuration);
    }
    // The numeric id is turned into its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
