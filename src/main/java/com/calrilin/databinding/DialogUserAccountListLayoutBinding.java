/*
 * Binds the user account list dialog layout, whose CardView root is also exposed as the account
 * parent, together with one title text view. Both inflate overloads load the layout and pass its
 * root to bind. bind requires the root to be a CardView and a view with the title id to exist, and
 * otherwise throws.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrilin.R;

public final class DialogUserAccountListLayoutBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView llAccountParent;

  @NonNull
  public final TextView titleDialog;

  private DialogUserAccountListLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView llAccountParent, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.llAccountParent = llAccountParent;
    this.titleDialog = titleDialog;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAccountListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAccountListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_account_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAccountListLayoutBinding bind(@NonNull View rootView) {
    // The root card itself is the account parent view.
    CardView llAccountParent = (CardView) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before a missing title could be reported.
    int id;
    missingId: {
      id = R.id.titleDialog;
      TextView titleDialog = rootView.findViewById(id);
      if (titleDialog == null) {
        break missingId;
      }

      return new DialogUserAccountListLayoutBinding((CardView) rootView, llAccountParent,
          titleDialog);
    }
    // The title id is the only one that can reach this point. This string shares its name with the
    // label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
