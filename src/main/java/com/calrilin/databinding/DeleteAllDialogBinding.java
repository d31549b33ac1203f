/*
 * Inflates the delete_all_dialog resource and binds its LinearLayout root with three TextViews
 * found by the deleteIt, dialogText and no_button ids. The rateParent field is not searched for;
 * it is the root itself. bind does the lookups in that order and calls the private constructor
 * only when all succeed.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class DeleteAllDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteIt;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView noButton;

  /**
   * Same object as getRoot(), assigned from the root cast in bind.
   */
  @NonNull
  public final LinearLayout rateParent;

  private DeleteAllDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteIt,
      @NonNull TextView dialogText, @NonNull TextView noButton,
      @NonNull LinearLayout rateParent) {
    this.rootView = rootView;
    this.deleteIt = deleteIt;
    this.dialogText = dialogText;
    this.noButton = noButton;
    this.rateParent = rateParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_all_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAllDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup so the code after the block can report it; with
    // dialogText missing, the message names dialogText and no_button is never checked.
    missingId: {
      id = R.id.deleteIt;
      TextView deleteIt = (TextView) rootView.findViewById(id);
      if (deleteIt == null) {
        break missingId;
      }

      id = R.id.dialogText;
      TextView dialogText = (TextView) rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.no_button;
      TextView noButton = (TextView) rootView.findViewById(id);
      if (noButton == null) {
        break missingId;
      }

      // Taking rateParent from the root means no rateParent id is checked; a root that is not a
      // LinearLayout throws ClassCastException here, before the constructor call.
      LinearLayout rateParent = (LinearLayout) rootView;

      return new DeleteAllDialogBinding((LinearLayout) rootView, deleteIt, dialogText, noButton,
          rateParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
