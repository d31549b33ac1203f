/*
 * Inflates or wraps one parent menu row and resolves its views into final fields. The root
 * LinearLayout doubles as drawerParentLayout. Its children are an indicator image, a menu icon, a
 * ProgressBar and two custom text views. Both inflate overloads end in bind, which casts the root
 * and then searches for the five children in a fixed order. It returns the binding only when all
 * are present and otherwise throws, naming the first missing ID.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class MenuParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout drawerParentLayout;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppTextViewPrimary txtMenu;

  @NonNull
  public final AppTextViewPrimary txtMenuBold;

  private MenuParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerParentLayout, @NonNull ImageView imgIndicator,
      @NonNull ImageView imgMenu, @NonNull ProgressBar progress, @NonNull AppTextViewPrimary txtMenu,
      @NonNull AppTextViewPrimary txtMenuBold) {
    this.rootView = rootView;
    this.drawerParentLayout = drawerParentLayout;
    this.imgIndicator = imgIndicator;
    this.imgMenu = imgMenu;
    this.progress = progress;
    this.txtMenu = txtMenu;
    this.txtMenuBold = txtMenuBold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row's own root is returned; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.menu_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuParentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-view check.
      LinearLayout drawerParentLayout = (LinearLayout) rootView;

      // Each step writes id before searching, so after a break id holds the absent view.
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

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // If img_indicator, img_menu and progress are found but txt_menu is not, the block exits
      // here and txt_menu_bold is never searched.
      id = R.id.txt_menu;
      AppTextViewPrimary txtMenu = rootView.findViewById(id);
      if (txtMenu == null) {
        break missingId;
      }

      id = R.id.txt_menu_bold;
      AppTextViewPrimary txtMenuBold = rootView.findViewById(id);
      if (txtMenuBold == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field of the binding is
      // filled.
      return new MenuParentItemBinding((LinearLayout) rootView, drawerParentLayout, imgIndicator,
          imgMenu, progress, txtMenu, txtMenuBold);
    }
    // The numeric id is turned into its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
