/*
 * Inflates the dialog_title_layout resource and binds its LinearLayout root with a TextView under
 * exemptionSubHeading4 and a LinearLayout under llsubhead. Both inflate overloads end in bind,
 * which looks the children up in that order and builds the binding only when both exist.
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

public final class DialogTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exemptionSubHeading4;

  /**
   * Resolved with findViewById, which also matches the root itself, so whether this is the same
   * object as getRoot() depends on which view in the layout carries the llsubhead id.
   */
  @NonNull
  public final LinearLayout llsubhead;

  private DialogTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exemptionSubHeading4, @NonNull LinearLayout llsubhead) {
    this.rootView = rootView;
    this.exemptionSubHeading4 = exemptionSubHeading4;
    this.llsubhead = llsubhead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If exemptionSubHeading4 is absent, llsubhead is not looked up and the message names
    // exemptionSubHeading4.
    missingId: {
      id = R.id.exemptionSubHeading4;
      TextView exemptionSubHeading4 = (TextView) rootView.findViewById(id);
      if (exemptionSubHeading4 == null) {
        break missingId;
      }

      id = R.id.llsubhead;
      LinearLayout llsubhead = (LinearLayout) rootView.findViewById(id);
      if (llsubhead == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new DialogTitleLayoutBinding((LinearLayout) rootView, exemptionSubHeading4, llsubhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
