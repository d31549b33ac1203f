/*
 * Binds a playback control layout: a LinearLayout root holding four image buttons, two text views,
 * a DefaultTimeBar from the ExoPlayer UI library and four linear layouts. Both inflate overloads
 * load the layout and hand its root to bind. bind searches all eleven ids in declaration order,
 * throws naming the first missing one, and only after every lookup succeeds casts the root and
 * calls the private constructor. All fields are final and non-null, tied to the one inflated root.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.calrilin.R;

public final class ExoPlaybackControlBinding {
  /**
   * Returned by getRoot. It is the exact view passed to bind, so whatever the caller attaches or
   * shows is this LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as the library's DefaultTimeBar rather than a platform view, so the layout entry with
   * this id must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout llExoFW;

  @NonNull
  public final LinearLayout llExoPause;

  @NonNull
  public final LinearLayout llExoPlay;

  @NonNull
  public final LinearLayout llExoRewind;

  /**
   * Private so that instances exist only after bind has confirmed all eleven views, keeping the
   * non-null annotations true.
   */
  private ExoPlaybackControlBinding(@NonNull LinearLayout rootView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull LinearLayout llExoFW, @NonNull LinearLayout llExoPause,
      @NonNull LinearLayout llExoPlay, @NonNull LinearLayout llExoRewind) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.llExoFW = llExoFW;
    this.llExoPause = llExoPause;
    this.llExoPlay = llExoPlay;
    this.llExoRewind = llExoRewind;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the control layout itself. The parent, when
    // given, is used only for the root's layout parameters.
    View root = inflater.inflate(R.layout.exo_playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported.
    int id;
    // If exo_play is found but exo_position is not, the block is left with id set to the
    // exo_position id, and exo_progress through llExoRewind are never searched.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.llExoFW;
      LinearLayout llExoFW = rootView.findViewById(id);
      if (llExoFW == null) {
        break missingId;
      }

      id = R.id.llExoPause;
      LinearLayout llExoPause = rootView.findViewById(id);
      if (llExoPause == null) {
        break missingId;
      }

      id = R.id.llExoPlay;
      LinearLayout llExoPlay = rootView.findViewById(id);
      if (llExoPlay == null) {
        break missingId;
      }

      id = R.id.llExoRewind;
      LinearLayout llExoRewind = rootView.findViewById(id);
      if (llExoRewind == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is of another type. It is
      // reached only after every child lookup has passed.
      return new ExoPlaybackControlBinding((LinearLayout) rootView, exoDuration, exoFfwd, exoPause,
          exoPlay, exoPosition, exoProgress, exoRew, llExoFW, llExoPause, llExoPlay, llExoRewind);
    }
    // Only a break reaches this line, so id is the first id that was not found. getResourceName
    // yields its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
