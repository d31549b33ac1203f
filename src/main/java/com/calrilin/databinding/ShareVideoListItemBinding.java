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

/**
 * A view binding for the {@code share_video_list_item.xml} layout.
 *
 * @noinspection ALL
 */
public final class ShareVideoListItemBinding {
  /** The root view of this view binding. */
  private final CardView rootView;

  /**
   * a {@link TextView} with the ID {@code btnUploading}.
   */
  public final TextView btnUploading;

  /**
   * a {@link LinearLayout} with the ID {@code detailLayout}.
   */
  public final LinearLayout detailLayout;

  /**
   * a {@link RelativeLayout} with the ID {@code downloadedVideoLayout}.
   */
  public final RelativeLayout downloadedVideoLayout;

  /**
   * a {@link FrameLayout} with the ID {@code frame}.
   */
  public final FrameLayout frame;

  /**
   * the root {@link CardView} of this layout.
   */
  public final CardView myHistoryCardView;

  /**
   * a {@link ProgressBar} with the ID {@code progress}.
   */
  public final ProgressBar progress;

  /**
   * a {@link TextView} with the ID {@code shareVideo}.
   */
  public final TextView shareVideo;

  /**
   * a {@link TextView} with the ID {@code videoDate}.
   */
  public final TextView videoDate;

  /**
   * a {@link TextView} with the ID {@code videoDuration}.
   */
  public final TextView videoDuration;

  /**
   * an {@link ImageView} with the ID {@code videoImage}.
   */
  public final ImageView videoImage;

  /**
   * a {@link TextView} with the ID {@code videoName}.
   */
  public final TextView videoName;

  /**
   * a {@link TextView} with the ID {@code videoSize}.
   */
  public final TextView videoSize;

  /**
   * a {@link TextView} with the ID {@code videoStatus}.
   */
  public final TextView videoStatus;

  /**
   * myHistoryCardView receives the same object as rootView. Every other argument has passed a null
   * check in bind.
   */
  private ShareVideoListItemBinding(@NonNull CardView rootView, @NonNull TextView btnUploading,
      @NonNull LinearLayout detailLayout, @NonNull RelativeLayout downloadedVideoLayout,
      @NonNull FrameLayout frame, @NonNull CardView myHistoryCardView,
      @NonNull ProgressBar progress, @NonNull TextView shareVideo, @NonNull TextView videoDate,
      @NonNull TextView videoDuration, @NonNull ImageView videoImage,
      @NonNull TextView videoName, @NonNull TextView videoSize, @NonNull TextView videoStatus) {
    this.rootView = rootView;
    this.btnUploading = btnUploading;
    this.detailLayout = detailLayout;
    this.downloadedVideoLayout = downloadedVideoLayout;
    this.frame = frame;
    this.myHistoryCardView = myHistoryCardView;
    this.progress = progress;
    this.shareVideo = shareVideo;
    this.videoDate = videoDate;
    this.videoDuration = videoDuration;
    this.videoImage = videoImage;
    this.videoName = videoName;
    this.videoSize = videoSize;
    this.videoStatus = videoStatus;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated against the parent only to get matching LayoutParams. A RecyclerView
    // adds item views itself, so an adapter passes attachToParent false.
    View root = inflater.inflate(R.layout.share_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareVideoListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order. If several views are missing, only the first one is named
      // in the exception.
      id = R.id.btnUploading;
      TextView btnUploading = rootView.findViewById(id);
      if (btnUploading == null) {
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

      // The root needs no lookup, because it is myHistoryCardView. A wrong root type throws
      // ClassCastException here, and only after the four lookups above have succeeded.
      CardView myHistoryCardView = (CardView) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shareVideo;
      TextView shareVideo = rootView.findViewById(id);
      if (shareVideo == null) {
        break missingId;
      }

      id = R.id.videoDate;
      TextView videoDate = rootView.findViewById(id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.videoSize;
      TextView videoSize = rootView.findViewById(id);
      if (videoSize == null) {
        break missingId;
      }

      id = R.id.videoStatus;
      TextView videoStatus = rootView.findViewById(id);
      if (videoStatus == null) {
        break missingId;
      }

      // This cast repeats the one above, so both fields refer to one CardView.
      return new ShareVideoListItemBinding((CardView) rootView, btnUploading, detailLayout,
          downloadedVideoLayout, frame, myHistoryCardView, progress, shareVideo, videoDate,
          videoDuration, videoImage, videoName, videoSize, videoStatus);
    }
    // id still holds the missing view's ID, because every break comes right after the assignment
    // that set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
