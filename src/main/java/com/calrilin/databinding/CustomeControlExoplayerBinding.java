/*
 * Inflates the custome_control_exoplayer resource and binds its FrameLayout root with two
 * ImageButtons found under the exo_pause and exo_play ids. Callers go through inflate or bind;
 * bind checks exo_pause then exo_play and builds the binding only when both are present.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class CustomeControlExoplayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  private CustomeControlExoplayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomeControlExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeControlExoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, but attaching is done separately
    // below so the returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.custome_control_exoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeControlExoplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      return new CustomeControlExoplayerBinding((FrameLayout) rootView, exoPause, exoPlay);
    }
    // If exo_pause is missing, exo_play is never looked up and the message names exo_pause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
