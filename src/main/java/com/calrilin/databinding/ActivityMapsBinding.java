/*
 * Holds typed references to the views of the activity_maps layout. Both inflate overloads build
 * the tree from that layout and pass its root to bind. bind looks up four child views by id and
 * either returns a new instance through the private constructor or throws when one is absent.
 * Instances come only from inflate or bind, so every field is filled and non-null before the
 * constructor runs.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppCustomToolbar;
import com.calrilin.utils.customview.LogoImageView;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMyLocation;

  @NonNull
  public final AppCustomToolbar toolbar;

  @NonNull
  public final LogoImageView toolbarLogo;

  @NonNull
  public final LinearLayout topBar;

  private ActivityMapsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMyLocation,
      @NonNull AppCustomToolbar toolbar, @NonNull LogoImageView toolbarLogo,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.btnMyLocation = btnMyLocation;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build layout parameters.
    // Attaching is left to the next step, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id set to the first view
    // not found.
    missingId: {
      id = R.id.btnMyLocation;
      Button btnMyLocation = rootView.findViewById(id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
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

      return new ActivityMapsBinding((RelativeLayout) rootView, btnMyLocation, toolbar,
          toolbarLogo, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
