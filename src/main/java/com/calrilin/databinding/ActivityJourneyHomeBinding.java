/*
 * Binds activity_journey_home to typed fields: a FrameLayout container, four ImageButtons, the
 * root LinearLayout under a second name, and a nested VideoDetailTopBarBinding for the included
 * top bar. inflate builds the view tree and hands it to bind. bind looks up each child in a fixed
 * order and stops at the first missing one with a NullPointerException that names its resource.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class ActivityJourneyHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton ivLocation;

  @NonNull
  public final ImageButton ivQRCode;

  @NonNull
  public final ImageButton ivRewards;

  @NonNull
  public final ImageButton ivWork;

  @NonNull
  public final LinearLayout mainContentLayout;

  /**
   * Binding for the included top-bar layout rather than a plain view, so its children are reached
   * through this field.
   */
  @NonNull
  public final VideoDetailTopBarBinding top;

  private ActivityJourneyHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageButton ivLocation,
      @NonNull ImageButton ivQRCode, @NonNull ImageButton ivRewards, @NonNull ImageButton ivWork,
      @NonNull LinearLayout mainContentLayout, @NonNull VideoDetailTopBarBinding top) {
    this.rootView = rootView;
    this.container = container;
    this.ivLocation = ivLocation;
    this.ivQRCode = ivQRCode;
    this.ivRewards = ivRewards;
    this.ivWork = ivWork;
    this.mainContentLayout = mainContentLayout;
    this.top = top;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below so inflate
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_journey_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageButton ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageButton ivQRCode = rootView.findViewById(id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.ivRewards;
      ImageButton ivRewards = rootView.findViewById(id);
      if (ivRewards == null) {
        break missingId;
      }

      id = R.id.ivWork;
      ImageButton ivWork = rootView.findViewById(id);
      if (ivWork == null) {
        break missingId;
      }

      // The root is the main content layout itself, so it is cast instead of searched, and no ID
      // check applies to it.
      LinearLayout mainContentLayout = (LinearLayout) rootView;

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding, so top's children are reached through
      // binding_top.
      VideoDetailTopBarBinding binding_top = VideoDetailTopBarBinding.bind(top);

      return new ActivityJourneyHomeBinding((LinearLayout) rootView, container, ivLocation, ivQRCode,
          ivRewards, ivWork, mainContentLayout, binding_top);
    }
    // For example, a layout lacking ivRewards gets past container, ivLocation and ivQRCode, then
    // breaks with id set to ivRewards, whose full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
