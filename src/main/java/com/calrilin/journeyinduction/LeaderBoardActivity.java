/*
 * Builds the screen from a view binding and labels both tabs with server strings, falling back to
 * bundled resources. Every tap goes through one onClick that compares the tapped view with the
 * binding's fields.
 */
package com.calrilin.journeyinduction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.databinding.ActivityLeaderBoardBinding;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

/**
 * The user's achievements under a back bar, in a pager that only the tabs turn. The leaderboard
 * tab shows when the login gave a leaderboard page (pref_leaderboard) and opens that page in
 * RewardWorkWebViewActivity.
 */
public class LeaderBoardActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLeaderBoardBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLeaderBoardBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.top.ivBack.setOnClickListener(this);
        mBinding.tvAchievements.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("achievements"), getString(R.string.achievements)));
        mBinding.tvAchievements.setOnClickListener(this);
        mBinding.tvLeaderBoard.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("leaderboard"), getString(R.string.leaderboard)));
        mBinding.tvLeaderBoard.setOnClickListener(this);
        // An empty stored value, which is also the default when nothing is saved, hides the tab.
        // The same preference supplies the URL sent on tap, so visibility and target stay in step.
        mBinding.tvLeaderBoard.setVisibility(AppSharedPref.getString(this, "pref_leaderboard", "").isEmpty() ? View.GONE : View.VISIBLE);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. With a count of 1,
        // position is always 0 and a single AchievementFragment is created with empty arguments.
        mBinding.viewpagerhome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return AchievementFragment.newInstance("", "");
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // The achievements label starts selected to match page 0. The leaderboard tap opens
        // another activity instead of a page, so this selection is never moved here.
        mBinding.tvAchievements.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.top.ivBack) {
            finish();
        } else if (view == mBinding.tvAchievements) {
            // Page 0 is the only page, so this keeps the pager on it.
            mBinding.viewpagerhome.setCurrentItem(0);
        } else if (view == mBinding.tvLeaderBoard) {
            // The title extra reuses the tab's displayed text, so the web screen shows the same
            // localized label.
            startActivity(new Intent(this, RewardWorkWebViewActivity.class)
                    .putExtra("url_path", AppSharedPref.getString(this, "pref_leaderboard", ""))
                    .putExtra("extra_title", mBinding.tvLeaderBoard.getText().toString()));
        }
    }
}
