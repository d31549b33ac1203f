/*
 * Binds the layout_profileimagename layout: a RelativeLayout root that is also exposed as rlname,
 * plus one TextView found under the id ivprofile. inflate inflates detached and attaches by hand
 * if asked. bind throws when ivprofile is missing, and otherwise wraps the root.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class LayoutProfileimagenameBinding {
  /**
   * Same object as rlname.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView; bind requires the view with this id to be one.
   */
  @NonNull
  public final TextView ivprofile;

  @NonNull
  public final RelativeLayout rlname;

  private LayoutProfileimagenameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivprofile, @NonNull RelativeLayout rlname) {
    this.rootView = rootView;
    this.ivprofile = ivprofile;
    this.rlname = rlname;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileimagenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileimagenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; the branch below does that.
    View root = inflater.inflate(R.layout.layout_profileimagename, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileimagenameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one lookup can fail, so a break always reports ivprofile.
    missingId: {
      id = R.id.ivprofile;
      TextView ivprofile = rootView.findViewById(id);
      if (ivprofile == null) {
        break missingId;
      }

      // rlname is the root cast directly, not a lookup. A root that is not a RelativeLayout fails
      // here with ClassCastException, after ivprofile was found.
      RelativeLayout rlname = (RelativeLayout) rootView;

      // rootView and rlname refer to the same view.
      return new LayoutProfileimagenameBinding((RelativeLayout) rootView, ivprofile, rlname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
