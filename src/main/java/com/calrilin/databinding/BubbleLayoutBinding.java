/*
 * Inflates the bubble_layout resource and holds typed references to its RelativeLayout root and
 * the ImageView found under the bubble_image id. Both inflate overloads end in bind, the only
 * caller of the private constructor, so a returned binding has every field set or bind has thrown.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class BubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final RelativeLayout chatHeadRoot;

  private BubbleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bubbleImage,
      @NonNull RelativeLayout chatHeadRoot) {
    this.rootView = rootView;
    this.bubbleImage = bubbleImage;
    this.chatHeadRoot = chatHeadRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the flag below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bubble_image;
      ImageView bubbleImage = (ImageView) rootView.findViewById(id);
      if (bubbleImage == null) {
        break missingId;
      }

      // chatHeadRoot is the root itself, cast rather than looked up, so it and getRoot return the
      // same object; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout chatHeadRoot = (RelativeLayout) rootView;

      return new BubbleLayoutBinding((RelativeLayout) rootView, bubbleImage, chatHeadRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
