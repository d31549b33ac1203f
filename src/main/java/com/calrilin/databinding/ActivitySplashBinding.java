/*
 * Collects the views of the activity_splash layout into one object: a background frame and image,
 * two text views and a logo. The inflate overloads create the tree and call bind. bind looks up
 * all five by id, throws naming the first absent id, and otherwise builds the instance over a
 * RelativeLayout root. The constructor is private and reached only after every null check, so code
 * using this object may read any field without checking.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.LogoImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView text;

  @NonNull
  public final LogoImageView topImage;

  @NonNull
  public final TextView version;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull ImageView imgBackground,
      @NonNull TextView text, @NonNull LogoImageView topImage, @NonNull TextView version) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.imgBackground = imgBackground;
    this.text = text;
    this.topImage = topImage;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates with container's layout parameters,
    // then adds the root to container as its last child before binding.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      FrameLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The layout id is top_image, while the field it fills is named topImage.
      id = R.id.top_image;
      LogoImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, backgroundLayout, imgBackground,
          text, topImage, version);
    }
    // Reached only by a break, so id holds the id of the absent view. For example, it holds
    // R.id.text when backgroundLayout and imgBackground were found but text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
