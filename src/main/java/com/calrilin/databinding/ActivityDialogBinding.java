/*
 * Collects the views of the R.layout.activity_dialog tree into one object with 31 typed public
 * fields. These include a toolbar, a caption EditText, a VideoView inside a FrameLayout, a SeekBar
 * with elapsed and total duration labels, play and pause images, a ProgressBar with a text label,
 * and several containers. inflate builds the layout and passes its root to bind. bind makes 30
 * findViewById lookups, takes the root itself as the parent field, and only then calls the private
 * constructor. Any absent ID ends the process with a NullPointerException that names the resource,
 * so a returned binding never has a null field.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppCustomToolbar;
import com.calrilin.utils.customview.LogoImageView;

public final class ActivityDialogBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the tree. getRoot exposes it, and the public parent field
   * refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addCaption;

  @NonNull
  public final RelativeLayout addCaptionLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout capture;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView imgAudioFile;

  @NonNull
  public final ImageView imgHowTo;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final RelativeLayout llPlayPause;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Not looked up by ID: bind fills it with the root view, so it duplicates getRoot under another
   * name.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout playerControl;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlHowTo;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Bound from the ID submit_video, so an error message for it shows the underscore form, not the
   * field name.
   */
  @NonNull
  public final TextView submitVideo;

  @NonNull
  public final AppCustomToolbar toolbar;

  @NonNull
  public final LogoImageView toolbarLogo;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvElapsedDuration;

  @NonNull
  public final TextView tvGallerySelection;

  @NonNull
  public final TextView tvHowTo;

  @NonNull
  public final TextView tvRecordVideo;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores the references as given, without checks. Only bind calls it, after every lookup has
   * returned a non-null view.
   */
  private ActivityDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText addCaption,
      @NonNull RelativeLayout addCaptionLayout, @NonNull TextView btnCancel,
      @NonNull LinearLayout capture, @NonNull TextView fileSize, @NonNull ImageView imgAudioFile,
      @NonNull ImageView imgHowTo, @NonNull ImageView imgPause, @NonNull ImageView imgPlay,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llGallery,
      @NonNull RelativeLayout llPlayPause, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout parent, @NonNull RelativeLayout playerControl,
      @NonNull SeekBar playerSeekBar, @NonNull ProgressBar progress, @NonNull RelativeLayout rlHowTo,
      @NonNull RelativeLayout rlProgress, @NonNull TextView submitVideo,
      @NonNull AppCustomToolbar toolbar, @NonNull LogoImageView toolbarLogo,
      @NonNull LinearLayout topBar, @NonNull TextView tvElapsedDuration,
      @NonNull TextView tvGallerySelection, @NonNull TextView tvHowTo,
      @NonNull TextView tvRecordVideo, @NonNull TextView tvTotalDuration,
      @NonNull TextView txtProgress, @NonNull FrameLayout videoFrameLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.addCaption = addCaption;
    this.addCaptionLayout = addCaptionLayout;
    this.btnCancel = btnCancel;
    this.capture = capture;
    this.fileSize = fileSize;
    this.imgAudioFile = imgAudioFile;
    this.imgHowTo = imgHowTo;
    this.imgPause = imgPause;
    this.imgPlay = imgPlay;
    this.llControl = llControl;
    this.llGallery = llGallery;
    this.llPlayPause = llPlayPause;
    this.llTitle = llTitle;
    this.parent = parent;
    this.playerControl = playerControl;
    this.playerSeekBar = playerSeekBar;
    this.progress = progress;
    this.rlHowTo = rlHowTo;
    this.rlProgress = rlProgress;
    this.submitVideo = submitVideo;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.topBar = topBar;
    this.tvElapsedDuration = tvElapsedDuration;
    this.tvGallerySelection = tvGallerySelection;
    this.tvHowTo = tvHowTo;
    this.tvRecordVideo = tvRecordVideo;
    this.tvTotalDuration = tvTotalDuration;
    this.txtProgress = txtProgress;
    this.videoFrameLayout = videoFrameLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached from any container, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, because LayoutInflater.inflate returns the parent,
    // not the new root, when it attaches. The parent is still passed so that the root's layout
    // params are generated for that container.
    View root = inflater.inflate(R.layout.activity_dialog, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own top view. A null parent
    // with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its search, so a break leaves id on the first absent ID in this
    // order. Fixing one missing view can therefore reveal another, later one on the next run.
    missingId: {
      id = R.id.addCaption;
      // findViewById is generic and casts to the declared type, so a view that has this ID but is
      // not an EditText throws ClassCastException here instead of breaking out. The same holds for
      // every lookup below.
      EditText addCaption = rootView.findViewById(id);
      if (addCaption == null) {
        break missingId;
      }

      id = R.id.addCaptionLayout;
      RelativeLayout addCaptionLayout = rootView.findViewById(id);
      if (addCaptionLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.capture;
      LinearLayout capture = rootView.findViewById(id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.imgAudioFile;
      ImageView imgAudioFile = rootView.findViewById(id);
      if (imgAudioFile == null) {
        break missingId;
      }

      id = R.id.imgHowTo;
      ImageView imgHowTo = rootView.findViewById(id);
      if (imgHowTo == null) {
        break missingId;
      }

      id = R.id.imgPause;
      ImageView imgPause = rootView.findViewById(id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = rootView.findViewById(id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llPlayPause;
      // Although the field name begins with ll, the view under this ID must be a RelativeLayout,
      // as the declared type decides the cast.
      RelativeLayout llPlayPause = rootView.findViewById(id);
      if (llPlayPause == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // This step makes no search and leaves id unchanged, so a failure in a later lookup still
      // reports that lookup's own ID. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.playerControl;
      RelativeLayout playerControl = rootView.findViewById(id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.playerSeekBar;
      SeekBar playerSeekBar = rootView.findViewById(id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlHowTo;
      RelativeLayout rlHowTo = rootView.findViewById(id);
      if (rlHowTo == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.submit_video;
      TextView submitVideo = rootView.findViewById(id);
      if (submitVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // AppCustomToolbar and LogoImageView are project view classes, so the views under these IDs
      // must be of exactly those classes or their subclasses for the casts to pass.
      AppCustomToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLogo;
      LogoImageView toolbarLogo = rootView.findViewById(id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvElapsedDuration;
      TextView tvElapsedDuration = rootView.findViewById(id);
      if (tvElapsedDuration == null) {
        break missingId;
      }

      id = R.id.tvGallerySelection;
      TextView tvGallerySelection = rootView.findViewById(id);
      if (tvGallerySelection == null) {
        break missingId;
      }

      id = R.id.tvHowTo;
      TextView tvHowTo = rootView.findViewById(id);
      if (tvHowTo == null) {
        break missingId;
      }

      id = R.id.tvRecordVideo;
      TextView tvRecordVideo = rootView.findViewById(id);
      if (tvRecordVideo == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextView tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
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

      // Reached only after all 30 lookups succeed. The root is cast again for the constructor, to
      // the same type already checked for parent.
      return new ActivityDialogBinding((RelativeLayout) rootView, addCaption, addCaptionLayout,
          btnCancel, capture, fileSize, imgAudioFile, imgHowTo, imgPause, imgPlay, llControl,
          llGallery, llPlayPause, llTitle, parent, playerControl, playerSeekBar, progress, rlHowTo,
          rlProgress, submitVideo, toolbar, toolbarLogo, topBar, tvElapsedDuration,
          tvGallerySelection, tvHowTo, tvRecordVideo, tvTotalDuration, txtProgress, videoFrameLayout,
          videoView);
    }
    // Runs only after a break. The resource name, such as the addCaption entry when the first
    // lookup fails, is added to the exception message so the absent view can be found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
