/*
 * Binds the activity_home layout, whose root is a DrawerLayout, to typed fields for the drawer,
 * the FabView, the NavigationView and its ExpandableListView menu. inflate creates the tree and
 * defers to bind. bind resolves children in declaration order and throws, naming the first one not
 * found, so a returned binding has every field non-null.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.calrilin.R;
import com.calrilin.customview.FabView;

public final class ActivityHomeBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: the layout's root is itself the drawer, so it is cast rather than
   * looked up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FabView fabView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ExpandableListView navigationmenu;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FabView fabView, @NonNull NavigationView navView,
      @NonNull ExpandableListView navigationmenu) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fabView = fabView;
    this.navView = navView;
    this.navigationmenu = navigationmenu;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails with ClassCastException, not
      // the missing-view message, and id need not be set for this step.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fabView;
      FabView fabView = rootView.findViewById(id);
      if (fabView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigationmenu;
      ExpandableListView navigationmenu = rootView.findViewById(id);
      if (navigationmenu == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, fabView, navView,
          navigationmenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, after id was set to the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
