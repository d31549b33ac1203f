/*
 * Wraps the inflated leaderboard layout and holds typed references to its root RelativeLayout and
 * its one RecyclerView. Both inflate forms end in bind, which can also be called directly on a
 * root that is already inflated. bind resolves the views once, and getRoot and the public field
 * then return those same objects.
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

public final class FragmentLeaderboardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerLeaderBoard;

  private FragmentLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerLeaderBoard) {
    this.rootView = rootView;
    this.recyclerLeaderBoard = recyclerLeaderBoard;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so a true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerLeaderBoard;
      RecyclerView recyclerLeaderBoard = (RecyclerView) rootView.findViewById(id);
      if (recyclerLeaderBoard == null) {
        break missingId;
      }

      return new FragmentLeaderboardBinding((RelativeLayout) rootView, recyclerLeaderBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
