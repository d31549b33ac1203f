/*
 * Binds a CardView-rooted layout with eleven child views: a checkbox, an image, five text views, a
 * progress bar, two linear layouts and a plain view. Both inflate overloads load the layout and
 * pass its root to bind, which checks every id in declaration order before building the binding.
 * The three-argument inflate with attachToParent false suits rows created for a parent list,
 * because the parent supplies layout parameters without the row being added. The fields are final
 * and set once, so a binding keeps pointing at one inflated card for its whole life.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class DownloadsModelBinding {
  /**
   * Exposed only through getRoot. It is the same view passed to bind, so callers that add the card
   * to a parent should use getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox chkBox;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout downloadedVideoLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sizeTxt;

  @NonNull
  public final TextView tvDownloadedStatus;

  @NonNull
  public final AppTextViewPrimary videoDate;

  @NonNull
  public final View viewLeft;

  /**
   * Private, so the only instances come from bind, which has already checked each argument for
   * null.
   */
  private DownloadsModelBinding(@NonNull CardView rootView, @NonNull CheckBox chkBox,
      @NonNull ImageView customImage, @NonNull LinearLayout detailLayout,
      @NonNull LinearLayout downloadedVideoLayout, @NonNull TextView duration,
      @NonNull TextView nameText, @NonNull ProgressBar progress, @NonNull TextView sizeTxt,
      @NonNull TextView tvDownloadedStatus, @NonNull AppTextViewPrimary videoDate,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.chkBox = chkBox;
    this.customImage = customImage;
    this.detailLayout = detailLayout;
    this.downloadedVideoLayout = downloadedVideoLayout;
    this.duration = duration;
    this.nameText = nameText;
    this.progress = progress;
    this.sizeTxt = sizeTxt;
    this.tvDownloadedStatus = tvDownloadedStatus;
    this.videoDate = videoDate;
    this.viewLeft = viewLeft;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the card itself and not the parent, which is
    // what bind and its CardView cast need.
    View root = inflater.inflate(R.layout.downloads_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsModelBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported.
    int id;
    // If progress is found but sizeTxt is missing, id holds the sizeTxt id when the block is left,
    // and tvDownloadedStatus, videoDate and viewLeft are never searched. Only the first missing
    // view is reported.
    missingId: {
      id = R.id.chkBox;
      CheckBox chkBox = rootView.findViewById(id);
      if (chkBox == null) {
        break missingId;
      }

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
      LinearLayout downloadedVideoLayout = rootView.findViewById(id);
      if (downloadedVideoLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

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

      id = R.id.tvDownloadedStatus;
      TextView tvDownloadedStatus = rootView.findViewById(id);
      if (tvDownloadedStatus == null) {
        break missingId;
      }

      id = R.id.videoDate;
      AppTextViewPrimary videoDate = rootView.findViewById(id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      // The CardView cast comes after all eleven lookups, so a root of another type shows up as
      // ClassCastException only once every child view has been found.
      return new DownloadsModelBinding((CardView) rootView, chkBox, customImage, detailLayout,
          downloadedVideoLayout, duration, nameText, progress, sizeTxt, tvDownloadedStatus,
          videoDate, viewLeft);
    }
    // Reached only by a break, so id names the view that was missing. getResourceName turns it
    // into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
