/*
 * Binds the drawer logout footer layout, whose LinearLayout root also serves as the logout parent
 * and holds two image views and a menu text view. Both inflate overloads load the layout and pass
 * its root to bind. bind uses no shared id variable. Each lookup is checked in turn and throws at
 * once with that view's own id, then the root is cast and the binding is built.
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

public final class DrawerLogoutFooterLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgLogout;

  @NonNull
  public final LinearLayout llLogoutParent;

  @NonNull
  public final TextView txtMenu;

  private DrawerLogoutFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull ImageView imgLogout,
      @NonNull LinearLayout llLogoutParent, @NonNull TextView txtMenu) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.imgLogout = imgLogout;
    this.llLogoutParent = llLogoutParent;
    this.txtMenu = txtMenu;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLogoutFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLogoutFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, the returned view is the layout root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.drawer_logout_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLogoutFooterLayoutBinding bind(@NonNull View rootView) {
    // The order img_indicator, img_logout, txt_menu decides which id the exception names when more
    // than one view is missing.
    ImageView imgIndicator = rootView.findViewById(R.id.img_indicator);
    if (imgIndicator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.img_indicator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView imgLogout = rootView.findViewById(R.id.img_logout);
    if (imgLogout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.img_logout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root layout itself is the logout parent view.
    LinearLayout llLogoutParent = (LinearLayout) rootView;
    // The root was cast above, so a root that is not a LinearLayout fails with ClassCastException
    // before txt_menu is looked up.
    TextView txtMenu = rootView.findViewById(R.id.txt_menu);
    if (txtMenu == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txt_menu);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView and llLogoutParent are the same object, so getRoot and the llLogoutParent field
    // refer to one view.
    return new DrawerLogoutFooterLayoutBinding((LinearLayout) rootView, imgIndicator, imgLogout,
        llLogoutParent, txtMenu);
  }
}
