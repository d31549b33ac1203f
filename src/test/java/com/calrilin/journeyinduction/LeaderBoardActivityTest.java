package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.calrilin.R;
import com.calrilin.journeyinduction.dialogs.AbandonChallengeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The achievements screen: its tab, the question before a challenge is abandoned, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    @Test
    public void redeemAsksBeforeTheChallengeIsAbandoned() {
        LeaderBoardActivity screen = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof AchievementFragment);
        assertEquals(View.GONE, screen.findViewById(R.id.tvLeaderBoard).getVisibility());

        page.findViewById(R.id.btnRedeem).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof AbandonChallengeDialog);
        assertTrue(question.isShowing());
        question.findViewById(R.id.tvCancel).performClick();
        assertFalse(question.isShowing());

        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
