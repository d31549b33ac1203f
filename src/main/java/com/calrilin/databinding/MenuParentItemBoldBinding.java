/*
 * Inflates or wraps the bold variant of a parent menu row. It resolves an indicator image, a menu
 * icon and a plain TextView into final fields. Both inflate overloads end in bind, which finds the
 * three children in order. bind returns the binding only when all exist and the root is a
 * LinearLayout. Otherwise it throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class MenuParentItemBoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView txtMenu;

  private MenuParentItemBoldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull ImageView imgMenu, @NonNull TextView txtMenu) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.imgMenu = imgMenu;
    this.txtMenu = txtMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuParentItemBoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuParentItemBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_parent_item_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuParentItemBoldBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, if
    // img_indicator is present but img_menu is absent, the block exits at the second check and
    // txt_menu is not searched.
    missingId: {
      id = R.id.img_indicator;
      ImageView imgIndicator = rootView.findViewById(id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.txt_menu;
      TextView txtMenu = rootView.findViewById(id);
      if (txtMenu == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new MenuParentItemBoldBinding((LinearLayout) rootView, imgIndicator, imgMenu, txtMenu);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
