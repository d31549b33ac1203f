/*
 * Binds the fragment_video_player layout: inflate builds the tree and bind pulls out the views the
 * binding exposes, checking each before the private constructor runs. The root LinearLayout
 * doubles as mainContentLayout, while recycler_list and webPlayerLayout are found by id. A missing
 * child ends in a NullPointerException naming its id instead of a binding with a null field.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RelativeLayout webPlayerLayout;

  private FragmentVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContentLayout, @NonNull RecyclerView recyclerList,
      @NonNull RelativeLayout webPlayerLayout) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.recyclerList = recyclerList;
    this.webPlayerLayout = webPlayerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching happens afterwards, and
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Taken before any id is set; a root of another type fails here with ClassCastException, not
      // the missing-id message.
      LinearLayout mainContentLayout = (LinearLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.webPlayerLayout;
      RelativeLayout webPlayerLayout = rootView.findViewById(id);
      if (webPlayerLayout == null) {
        break missingId;
      }

      return new FragmentVideoPlayerBinding((LinearLayout) rootView, mainContentLayout, recyclerList,
          webPlayerLayout);
    }
    // id still holds the lookup that came back null, for example webPlayerLayout when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
