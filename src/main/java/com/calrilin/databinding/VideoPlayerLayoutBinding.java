/*
 * Holds typed references to the views of the video_player_layout layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and hand the root to bind. bind looks
 * up each required view by id and either builds the binding or throws, naming the first id it
 * could not find. All fields are final and set once in the private constructor, so a binding only
 * exists when every view was found.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.calrilin.R;

public final class VideoPlayerLayoutBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText addCaption;

  @NonNull
  public final RelativeLayout addCaptionLayout;

  @NonNull
  public final TextInputEditText addTags;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llSubmitBtn;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView submitVideo;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final TextView videoSize;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has returned
   * a non-null view.
   */
  private VideoPlayerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText addCaption, @NonNull RelativeLayout addCaptionLayout,
      @NonNull TextInputEditText addTags, @NonNull LinearLayout llPause,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llSubmitBtn, @NonNull ImageView pause,
      @NonNull ImageView play, @NonNull ImageView submitVideo, @NonNull TextView videoDuration,
      @NonNull FrameLayout videoFrameLayout, @NonNull TextView videoSize,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.addCaption = addCaption;
    this.addCaptionLayout = addCaptionLayout;
    this.addTags = addTags;
    this.llPause = llPause;
    this.llPlay = llPlay;
    this.llSubmitBtn = llSubmitBtn;
    this.pause = pause;
    this.play = play;
    this.submitVideo = submitVideo;
    this.videoDuration = videoDuration;
    this.videoFrameLayout = videoFrameLayout;
    this.videoSize = videoSize;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params; attaching
    // is done by addView below. A caller passing true must therefore pass a non-null parent.
    View root = inflater.inflate(R.layout.video_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any id fails here too.
    return bind(root);
  }

  @NonNull
  public static VideoPlayerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all thirteen views were found.
    missingId: {
      id = R.id.addCaption;
      TextInputEditText addCaption = rootView.findViewById(id);
      if (addCaption == null) {
        break missingId;
      }

      id = R.id.addCaptionLayout;
      RelativeLayout addCaptionLayout = rootView.findViewById(id);
      if (addCaptionLayout == null) {
        break missingId;
      }

      id = R.id.addTags;
      TextInputEditText addTags = rootView.findViewById(id);
      if (addTags == null) {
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

      // The resource id uses an underscore, submit_video, while the field is submitVideo.
      id = R.id.submit_video;
      ImageView submitVideo = rootView.findViewById(id);
      if (submitVideo == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      FrameLayout videoFrameLayout = rootView.findViewById(id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoSize;
      TextView videoSize = rootView.findViewById(id);
      if (videoSize == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new VideoPlayerLayoutBinding((RelativeLayout) rootView, addCaption, addCaptionLayout,
          addTags, llPause, llPlay, llSubmitBtn, pause, play, submitVideo, videoDuration,
          videoFrameLayout, videoSize, videoView);
    }
    // Only a break reaches this line, so id is the view that was not found. For example, the
    // message could read "Missing required view with ID: com.calrilin:id/addTags".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
