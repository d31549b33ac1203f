/*
 * Holds the views of the tab_bar_layout layout: a LinearLayout root with one TabLayout child,
 * found by the ID tab_layout and exposed as tabLayout. inflate builds the view tree and bind wraps
 * it, so callers with an existing view can call bind alone.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.calrilin.R;

/**
 * A view binding for the {@code tab_bar_layout.xml} layout.
 *
 * @noinspection ALL
 */
public final class TabBarLayoutBinding {
  /** The root view of this view binding. */
  private final LinearLayout rootView;

  /**
   * a {@link TabLayout} with the ID {@code tab_layout}.
   */
  public final TabLayout tabLayout;

  private TabBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child the labelled block holds one check. If tab_layout is absent,
      // id still holds it and the message below names it.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast comes last, after the child has been found, so a missing tab_layout is
      // reported before a root type mismatch.
      return new TabBarLayoutBinding((LinearLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
