/*
 * Collects the views of the R.layout.activity_dialog_old tree into one object with 17 typed public
 * fields: a caption EditText and its container, close, capture, play, pause and submit images,
 * play, pause, submit and title containers, a title label, a ProgressBar with its label, and a
 * VideoView inside a FrameLayout. inflate builds the layout and hands its root to bind. bind looks
 * up each field's ID under the root in a fixed order and calls the private constructor only when
 * all are found. The first absent ID becomes a NullPointerException message.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class ActivityDialogOldBinding implements ViewBinding {
  /**
   * The top of the tree is a ScrollView here, so getRoot returns that type, and bind's cast fails
   * with ClassCastException for any other root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addCaption;

  @NonNull
  public final RelativeLayout addCaptionLayout;

  @NonNull
  public final ImageView btnClose;

  /**
   * The same R.id.capture is bound as an ImageView here but as a LinearLayout in
   * ActivityDialogBinding. Each layout must therefore give that ID a view of the type its own
   * binder casts to.
   */
  @NonNull
  public final ImageView capture;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llSubmitBtn;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Bound from the ID submit_video as an ImageView, whereas ActivityDialogBinding binds the same
   * ID as a TextView.
   */
  @NonNull
  public final ImageView submitVideo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final VideoView videoView;

  private ActivityDialogOldBinding(@NonNull ScrollView rootView, @NonNull EditText addCaption,
      @NonNull RelativeLayout addCaptionLayout, @NonNull ImageView btnClose,
      @NonNull ImageView capture, @NonNull LinearLayout llPause, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llSubmitBtn, @NonNull LinearLayout llTitle, @NonNull ImageView pause,
      @NonNull ImageView play, @NonNull ProgressBar progress, @NonNull RelativeLayout rlProgress,
      @NonNull ImageView submitVideo, @NonNull TextView title, @NonNull TextView txtProgress,
      @NonNull FrameLayout videoFrameLayout, @NonNull VideoView videoView) {
    // Only bind calls this constructor, after all 17 lookups have returned views, so no field is
    // assigned null.
    this.rootView = rootView;
    this.addCaption = addCaption;
    this.addCaptionLayout = addCaptionLayout;
    this.btnClose = btnClose;
    this.capture = capture;
    this.llPause = llPause;
    this.llPlay = llPlay;
    this.llSubmitBtn = llSubmitBtn;
    this.llTitle = llTitle;
    this.pause = pause;
    this.play = play;
    this.progress = progress;
    this.rlProgress = rlProgress;
    this.submitVideo = submitVideo;
    this.title = title;
    this.txtProgress = txtProgress;
    this.videoFrameLayout = videoFrameLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root's layout params are generated for it, and attaches below,
    // so the returned root is the layout's own top view and not the parent.
    View root = inflater.inflate(R.layout.activity_dialog_old, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogOldBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break exits with the ID that failed. The lookups run
    // in field order, and the earliest absent one is the one reported.
    missingId: {
      id = R.id.addCaption;
      // The generic findViewById casts to the declared type, so a view with a matching ID but the
      // wrong class throws ClassCastException rather than reaching the missing-ID path.
      EditText addCaption = rootView.findViewById(id);
      if (addCaption == null) {
        break missingId;
      }

      id = R.id.addCaptionLayout;
      RelativeLayout addCaptionLayout = rootView.findViewById(id);
      if (addCaptionLayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = rootView.findViewById(id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.llPause;
      LinearLayout llPause = rootView.findViewById(id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.llSubmitBtn;
      LinearLayout llSubmitBtn = rootView.findViewById(id);
      if (llSubmitBtn == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.submit_video;
      ImageView submitVideo = rootView.findViewById(id);
      if (submitVideo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      FrameLayout videoFrameLayout = rootView.findViewById(id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. This is the only place the root is cast to
      // ScrollView.
      return new ActivityDialogOldBinding((ScrollView) rootView, addCaption, addCaptionLayout,
          btnClose, capture, llPause, llPlay, llSubmitBtn, llTitle, pause, play, progress,
          rlProgress, submitVideo, title, txtProgress, videoFrameLayout, videoView);
    }
    // getResourceName converts the failing integer ID into its resource name, for example the
    // btnClose entry when only that lookup fails, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
