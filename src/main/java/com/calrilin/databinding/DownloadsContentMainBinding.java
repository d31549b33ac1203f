/*
 * Binds the downloads content layout: a RelativeLayout root that holds one RecyclerView. inflate
 * loads the layout and passes the root to bind, which throws if the RecyclerView id is absent and
 * otherwise builds the binding. getRoot returns the same root that was bound.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;

public final class DownloadsContentMainBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView myRecycler;

  private DownloadsContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView myRecycler) {
    this.rootView = rootView;
    this.myRecycler = myRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching off lets the inflater size the root for that parent, while
    // the add itself stays under the caller's control below.
    View root = inflater.inflate(R.layout.downloads_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsContentMainBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.myRecycler;
      RecyclerView myRecycler = rootView.findViewById(id);
      if (myRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, for instance
      // when bind is given a view from another layout that happens to contain this id.
      return new DownloadsContentMainBinding((RelativeLayout) rootView, myRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
