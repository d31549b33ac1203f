/*
 * Inflates the dialog_content_layout resource and binds its LinearLayout root, a WebView under
 * disclaimer_wb and a TextView under titleDialog. The llsubhead field is the root itself, not a
 * looked-up child. bind checks disclaimer_wb first, then titleDialog, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class DialogContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView disclaimerWb;

  /**
   * Refers to the same LinearLayout as getRoot().
   */
  @NonNull
  public final LinearLayout llsubhead;

  @NonNull
  public final TextView titleDialog;

  private DialogContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull WebView disclaimerWb,
      @NonNull LinearLayout llsubhead, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.disclaimerWb = disclaimerWb;
    this.llsubhead = llsubhead;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching afterwards keeps root pointing at the inflated
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.disclaimer_wb;
      WebView disclaimerWb = (WebView) rootView.findViewById(id);
      if (disclaimerWb == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before titleDialog is even searched for.
      LinearLayout llsubhead = (LinearLayout) rootView;

      id = R.id.titleDialog;
      TextView titleDialog = (TextView) rootView.findViewById(id);
      if (titleDialog == null) {
        break missingId;
      }

      return new DialogContentLayoutBinding((LinearLayout) rootView, disclaimerWb, llsubhead,
          titleDialog);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
