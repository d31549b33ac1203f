/*
 * Binds the include_textview_tablaout_tab layout, a RelativeLayout root holding an image, a
 * seperator view and a title text. inflate creates the tree and bind checks the three children by
 * id in that order before building the object, so every exposed field is non-null. A root that is
 * not a RelativeLayout fails with ClassCastException only at the final constructor call.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class IncludeTextviewTablaoutTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as plain View, so any widget carrying the seperator id satisfies the lookup.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView tabTitle;

  private IncludeTextviewTablaoutTabBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull View seperator, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.image = image;
    this.seperator = seperator;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTextviewTablaoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflating with attach false, so bind always receives the
   * inflated root itself rather than the parent.
   */
  @NonNull
  public static IncludeTextviewTablaoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_textview_tablaout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTextviewTablaoutTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = rootView.findViewById(id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      return new IncludeTextviewTablaoutTabBinding((RelativeLayout) rootView, image, seperator,
          tabTitle);
    }
    // Reached only through a break, with id naming the first absent child, e.g. tab_title when
    // image and seperator exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
