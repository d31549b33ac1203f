/*
 * Binds activity_leader_board to typed references: a container FrameLayout, a tab bar with two
 * TextView labels, a NonSwipeableViewPager, and the included top bar wrapped in its own
 * VideoDetailTopBarBinding. Either inflate overload inflates the layout and calls bind. bind
 * checks each child in turn and throws on the first one absent, so any binding that exists has all
 * fields set. getRoot returns the RelativeLayout at the top of the tree.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;
import com.calrilin.utils.NonSwipeableViewPager;

public final class ActivityLeaderBoardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout leaderboardContainer;

  @NonNull
  public final LinearLayout llTabBar;

  /**
   * Nested binding of the included top bar, built from the view found under R.id.top.
   */
  @NonNull
  public final VideoDetailTopBarBinding top;

  @NonNull
  public final TextView tvAchievements;

  @NonNull
  public final TextView tvLeaderBoard;

  @NonNull
  public final NonSwipeableViewPager viewpagerhome;

  private ActivityLeaderBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout leaderboardContainer, @NonNull LinearLayout llTabBar,
      @NonNull VideoDetailTopBarBinding top, @NonNull TextView tvAchievements,
      @NonNull TextView tvLeaderBoard, @NonNull NonSwipeableViewPager viewpagerhome) {
    this.rootView = rootView;
    this.leaderboardContainer = leaderboardContainer;
    this.llTabBar = llTabBar;
    this.top = top;
    this.tvAchievements = tvAchievements;
    this.tvLeaderBoard = tvLeaderBoard;
    this.viewpagerhome = viewpagerhome;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_leader_board, parent, false);
    // Adds the root manually because inflate above was told not to attach; a true flag with a null
    // parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderBoardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.leaderboardContainer;
      FrameLayout leaderboardContainer = rootView.findViewById(id);
      if (leaderboardContainer == null) {
        break missingId;
      }

      id = R.id.llTabBar;
      LinearLayout llTabBar = rootView.findViewById(id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // Created as soon as top is found, so a missing tvAchievements is reported only after the
      // top-bar binding already exists.
      VideoDetailTopBarBinding binding_top = VideoDetailTopBarBinding.bind(top);

      id = R.id.tvAchievements;
      TextView tvAchievements = rootView.findViewById(id);
      if (tvAchievements == null) {
        break missingId;
      }

      id = R.id.tvLeaderBoard;
      TextView tvLeaderBoard = rootView.findViewById(id);
      if (tvLeaderBoard == null) {
        break missingId;
      }

      id = R.id.viewpagerhome;
      NonSwipeableViewPager viewpagerhome = rootView.findViewById(id);
      if (viewpagerhome == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException after all lookups have succeeded.
      return new ActivityLeaderBoardBinding((RelativeLayout) rootView, leaderboardContainer,
          llTabBar, binding_top, tvAchievements, tvLeaderBoard, viewpagerhome);
    }
    // Gives the full resource name of the first view not found, for example
    // "com.calrilin:id/llTabBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
