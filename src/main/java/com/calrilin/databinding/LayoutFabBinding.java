/*
 * Binds the layout_fab layout: a RelativeLayout root plus nine views found by id. Those are two
 * FloatingActionButtons from the Material components library, four ImageViews and three
 * LinearLayouts. inflate inflates detached, attaches only on request, and calls bind. bind builds
 * the binding only when all nine lookups succeed and otherwise throws, naming the first id it
 * could not find.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrilin.R;

public final class LayoutFabBinding {
  /**
   * Kept private and returned by both getRoot and getRoot_2; the two differ only in declared type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialog;

  /**
   * fab and hiddenView share the type FloatingActionButton. They are told apart only by their ids.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton hiddenView;

  @NonNull
  public final ImageView ivConver;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final ImageView ivShareExp;

  @NonNull
  public final LinearLayout llNoteDescription;

  @NonNull
  public final LinearLayout llShareExpDescription;

  /**
   * Private; bind is the only caller and supplies every view non-null.
   */
  private LayoutFabBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dialog,
      @NonNull FloatingActionButton fab, @NonNull FloatingActionButton hiddenView,
      @NonNull ImageView ivConver, @NonNull ImageView ivNote, @NonNull ImageView ivRating,
      @NonNull ImageView ivShareExp, @NonNull LinearLayout llNoteDescription,
      @NonNull LinearLayout llShareExpDescription) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.fab = fab;
    this.hiddenView = hiddenView;
    this.ivConver = ivConver;
    this.ivNote = ivNote;
    this.ivRating = ivRating;
    this.ivShareExp = ivShareExp;
    this.llNoteDescription = llNoteDescription;
    this.llShareExpDescription = llShareExpDescription;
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
  public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.layout_fab, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails on this call, so the two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of lookups fixes which id is reported when several views are missing. dialog is
    // checked first and llShareExpDescription last, so with both absent the error names dialog.
    missingId: {
      id = R.id.dialog;
      LinearLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.fab;
      // The type comes from the assignment: a view with this id that is not a FloatingActionButton
      // throws ClassCastException.
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      FloatingActionButton hiddenView = rootView.findViewById(id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.ivConver;
      ImageView ivConver = rootView.findViewById(id);
      if (ivConver == null) {
        break missingId;
      }

      id = R.id.ivNote;
      ImageView ivNote = rootView.findViewById(id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.ivRating;
      ImageView ivRating = rootView.findViewById(id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.ivShareExp;
      ImageView ivShareExp = rootView.findViewById(id);
      if (ivShareExp == null) {
        break missingId;
      }

      id = R.id.llNoteDescription;
      LinearLayout llNoteDescription = rootView.findViewById(id);
      if (llNoteDescription == null) {
        break missingId;
      }

      id = R.id.llShareExpDescription;
      LinearLayout llShareExpDescription = rootView.findViewById(id);
      if (llShareExpDescription == null) {
        break missingId;
      }

      // Every argument was checked non-null above. Only the root cast can still fail, when the top
      // element is not a RelativeLayout.
      return new LayoutFabBinding((RelativeLayout) rootView, dialog, fab, hiddenView, ivConver,
          ivNote, ivRating, ivShareExp, llNoteDescription, llShareExpDescription);
    }
    // id is left at the value that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
