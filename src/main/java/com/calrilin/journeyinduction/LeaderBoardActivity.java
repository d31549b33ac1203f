package com.calrilin.journeyinduction;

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

/**
 * The user's achievements under a back bar, in a pager that only the tabs turn. The leaderboard
 * tab stays hidden: the app has no leaderboard list to show (the server's leaderboard is a web
 * page, shown by RewardWorkWebViewActivity).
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
        mBinding.tvLeaderBoard.setVisibility(View.GONE);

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
        mBinding.tvAchievements.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.top.ivBack) {
            finish();
        } else if (view == mBinding.tvAchievements) {
            mBinding.viewpagerhome.setCurrentItem(0);
        }
    }
}
