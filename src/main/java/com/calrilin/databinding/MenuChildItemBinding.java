/*
 * Inflates or wraps one child menu row. The root LinearLayout is exposed both through getRoot and
 * as drawerChildLayout, next to a found icon and text view. bind casts the root, then looks up the
 * two children in order. It returns the binding only when both exist; otherwise it throws, naming
 * the missing ID.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class MenuChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout drawerChildLayout;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final AppTextViewPrimary txtMenu;

  private MenuChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerChildLayout, @NonNull ImageView imgMenu,
      @NonNull AppTextViewPrimary txtMenu) {
    this.rootView = rootView;
    this.drawerChildLayout = drawerChildLayout;
    this.imgMenu = imgMenu;
    this.txtMenu = txtMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the row's root comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root of the wrong type fails with ClassCastException before either
      // lookup.
      LinearLayout drawerChildLayout = (LinearLayout) rootView;

      // id is set before each search so that after a break it names the child that was missing,
      // e.g. txt_menu when img_menu was found but the text view was not.
      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.txt_menu;
      AppTextViewPrimary txtMenu = rootView.findViewById(id);
      if (txtMenu == null) {
        break missingId;
      }

      return new MenuChildItemBinding((LinearLayout) rootView, drawerChildLayout, imgMenu, txtMenu);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
