/*
 * Inflates the dialog_title_with_cross resource and binds its RelativeLayout root with an
 * ImageView under iv_close and a TextView under titleDialog. The inflate overloads build the tree
 * and pass it to bind, which resolves iv_close then titleDialog and calls the private constructor
 * only when both are found.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class DialogTitleWithCrossBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleDialog;

  private DialogTitleWithCrossBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleWithCrossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleWithCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; it must be non-null only when
    // attachToParent is true, for the addView call.
    View root = inflater.inflate(R.layout.dialog_title_with_cross, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleWithCrossBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      TextView titleDialog = (TextView) rootView.findViewById(id);
      if (titleDialog == null) {
        break missingId;
      }

      return new DialogTitleWithCrossBinding((RelativeLayout) rootView, ivClose, titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException rather than left as null fields, so every
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
