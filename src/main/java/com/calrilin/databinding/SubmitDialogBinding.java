/*
 * Holds the views of the submit_dialog layout, whose LinearLayout root contains an ImageView and a
 * TextView button. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up both children by ID and builds the binding only if both exist, exposing the root through
 * getRoot() and again as rateParent.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

/**
 * A view binding for the {@code submit_dialog.xml} layout.
 *
 * @noinspection ALL
 */
public final class SubmitDialogBinding {
  /** The root view of this view binding. */
  private final LinearLayout rootView;

  /**
   * an {@link ImageView} with the ID {@code alarmIcon}.
   */
  public final ImageView alarmIcon;

  /**
   * a {@link TextView} with the ID {@code ok_button}.
   */
  public final TextView okButton;

  /**
   * the root {@link LinearLayout} of this layout.
   */
  public final LinearLayout rateParent;

  private SubmitDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmIcon,
      @NonNull TextView okButton, @NonNull LinearLayout rateParent) {
    this.rootView = rootView;
    this.alarmIcon = alarmIcon;
    this.okButton = okButton;
    this.rateParent = rateParent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submit_dialog, parent, false);
    // The view is added to the parent here rather than by the inflater, so bind always receives
    // the inflated root itself, whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarmIcon;
      ImageView alarmIcon = rootView.findViewById(id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // rateParent is the root itself. It is cast after both lookups, so a missing alarmIcon or
      // ok_button is reported as a missing ID before a wrongly typed root can raise
      // ClassCastException.
      LinearLayout rateParent = (LinearLayout) rootView;

      return new SubmitDialogBinding((LinearLayout) rootView, alarmIcon, okButton, rateParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
