package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.journeyinduction.dialogs.AbandonChallengeDialog;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The achievements screen as a journey user with the leaderboard on reaches it from home's rewards
 * button: its tab, the question before a challenge is abandoned, the leaderboard page, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest extends BackendTestBase {

    @Test
    public void theRewardsButtonOpensAchievementsAndTheLeaderboardPage() throws Exception {
        HomeActivity home = HomeFlow.openHome(HomeFlow.logIn("jordan", "Jordan@1234"));
        assertEquals(View.VISIBLE, home.layOld.getVisibility());
        home.findViewById(R.id.ivRewards).performClick();
        LeaderBoardActivity screen = LoginFlow.next(LeaderBoardActivity.class);
        ShadowLooper.idleMainLooper();

        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof AchievementFragment);
        page.findViewById(R.id.btnRedeem).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof AbandonChallengeDialog);
        assertTrue(question.isShowing());
        question.findViewById(R.id.tvCancel).performClick();
        assertFalse(question.isShowing());

        // The leaderboard tab opens the login's leaderboard page: the users by metcoins, the user's own row marked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvLeaderBoard).getVisibility());
        screen.findViewById(R.id.tvLeaderBoard).performClick();
        RewardWorkWebViewActivity web = LoginFlow.next(RewardWorkWebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        String board = LoginFlow.request(url, null).body;
        int demo = board.indexOf("<li>Demo User: "), me = board.indexOf("<li><b>Jordan Journey: "), maria = board.indexOf("<li>Maria Lopez: 30</li>");
        assertTrue(board, 0 <= demo && demo < me && me < maria && maria < board.indexOf("<li>Wendy Welcome: 10</li>"));
        // Without a known session the page is refused.
        assertEquals(403, LoginFlow.request(url.replaceAll("mToken=[^&]*", "mToken=unknown"), null).code);

        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
