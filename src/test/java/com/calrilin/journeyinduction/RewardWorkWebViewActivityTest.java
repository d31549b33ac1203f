/*
 * Tests the web screen as home opens it from two buttons: rewards (ivRewards) and tools (ivWork).
 * openRewards waits until login has stored the rewards page address before clicking. bridge
 * fetches the JavaScript interface the activity registered under a given name, so a test can call
 * postMessage as the page would. Each test signs in fresh. Together they check the loaded URL, the
 * metcoin header, how page links are routed, the bridge calls for calendar, logout and close, and
 * a swipe back from the left edge.
 */
package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrilin.R;
import com.calrilin.audio.AudioPlayActivity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.RecordingCalendarProvider;
import com.calrilin.login.LoginActivity;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's web screen as a journey user meets it from the rewards and tools buttons: the page with
 * the metcoin count, the links it routes, and the page's calls into the app (meeting to calendar,
 * logout, close) and the swipe back.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardWorkWebViewActivityTest extends JourneyTestBase {

    /** Home's rewards button opens the rewards screen (the web screen with the metcoin header). */
    private RewardWorkWebViewActivity openRewards(HomeActivity home) {
        // The rewards address arrives in preferences some time after login, so the wait comes
        // before the click; if it is still empty after JourneyFlow.WAIT, the test fails with this
        // message.
        assertTrue("the rewards page address did not arrive",
                LoginFlow.waitFor(() -> !AppSharedPref.getString(home, "key_is_metcoine_report_url", "").isEmpty(), JourneyFlow.WAIT));
        home.findViewById(R.id.ivRewards).performClick();
        return LoginFlow.next(RewardWorkWebViewActivity.class);
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /**
     * Each name maps to an interface instance of WebViewJavaScriptInterface; a name the activity
     * never registered gives null, and the test's postMessage call then throws.
     */
    private static RewardWorkWebViewActivity.WebViewJavaScriptInterface bridge(Activity activity, String name) {
        return (RewardWorkWebViewActivity.WebViewJavaScriptInterface) shadowOf(webView(activity)).getJavascriptInterface(name);
    }

    @Test
    public void theRewardsScreenShowsTheRewardsPageAndTheUsersMetcoins() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        String token = AppSharedPref.getString(home, "apiToken", "");
        RewardWorkWebViewActivity rewards = openRewards(home);
        WebView webView = webView(rewards);

        // The web view loads exactly the stored report URL, with nothing added to it.
        assertEquals(AppSharedPref.getString(home, "key_is_metcoine_report_url", ""), shadowOf(webView).getLastLoadedUrl());
        assertEquals(200, LoginFlow.request(shadowOf(webView).getLastLoadedUrl(), null).code);
        TextView metcoins = rewards.findViewById(R.id.tvMetcoin);
        // The test waits for the metcoin header to become visible before parsing its text, so the
        // count is not read before it is filled in.
        assertTrue(LoginFlow.waitFor(() -> rewards.findViewById(R.id.llMetcoinParent).getVisibility() == View.VISIBLE, JourneyFlow.WAIT));
        // parseInt throws if the header text is not a whole number, which also fails the test.
        assertTrue(Integer.parseInt(metcoins.getText().toString()) >= 120);

        // The page shows the same count, the user's own.
        assertTrue(LoginFlow.request(shadowOf(webView).getLastLoadedUrl(), null).body.contains("Metcoins: " + metcoins.getText() + "<"));

        // The page's progress puts the session into its storage.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        // A progress of 50 is enough to trigger the injection, and the script must hold the same
        // viex token the app has stored.
        assertEquals("localStorage.setItem('viexToken','" + AppUtils.getVassToken(rewards) + "');",
                shadowOf(webView).getLastEvaluatedJavascript());

        // A course the metcoins were earned on opens a web screen with its player, with the session.
        assertTrue(LoginFlow.tap(webView, LoginFlow.link(LoginFlow.links(webView), "id=v102")));
        // The course link starts another web screen rather than a native player, with mToken and
        // the course title in the query of its url_path.
        Intent course = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertEquals(RewardWorkWebViewActivity.class.getName(), course.getComponent().getClassName());
        Uri url = Uri.parse(course.getStringExtra("url_path"));
        assertEquals(token, url.getQueryParameter("mToken"));
        // getQueryParameter decodes the value, so the URL may carry the title percent-encoded.
        assertEquals("Opening a sales call", url.getQueryParameter("title"));
        // The server's page for that URL embeds intro.mp4, which shows the link reached the player
        // of course v102.
        assertTrue(LoginFlow.request(url.toString(), null).body.contains("src=\"/files/intro.mp4\""));
    }

    @Test
    public void aMeetingThePageSendsIsAddedToTheCalendar() {
        // A recording provider registered under the calendar authority captures inserted events,
        // so the test reads them back by title.
        RecordingCalendarProvider calendar = Robolectric.setupContentProvider(RecordingCalendarProvider.class, CalendarContract.AUTHORITY);
        RewardWorkWebViewActivity rewards = openRewards(JourneyFlow.logInToHome());

        // The message is a coaching URL carrying meeting_id m1 and a percent-encoded title; the
        // event is later found under the decoded title Team sync.
        bridge(rewards, "meetingIcsHandler").postMessage(base + "/coaching?meeting_id=m1&title=Team%20sync");
        LoginFlow.waitFor(() -> true, 0);
        // Calendar access is asked for after the message; allowRequestedPermissions grants what
        // the activity requested and returns false when nothing was asked for.
        assertTrue("calendar access was not asked for", LoginFlow.allowRequestedPermissions(rewards));

        assertTrue(LoginFlow.waitFor(() -> calendar.event("Team sync") != null, JourneyFlow.WAIT));
        ContentValues event = calendar.event("Team sync");
        // The location and start time are not in the posted message, so the app must have fetched
        // them for meeting m1.
        assertEquals("Room 2", event.getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertTrue(event.getAsLong(CalendarContract.Events.DTSTART) > System.currentTimeMillis());
    }

    @Test
    public void thePageLogsTheUserOut() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        String token = AppSharedPref.getString(home, "apiToken", "");
        RewardWorkWebViewActivity rewards = openRewards(home);

        // The logout bridge is called with the text user_logout, as the page would post it.
        bridge(rewards, "userLogoutHandler").postMessage("user_logout");

        Intent login = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertNotNull("the login screen was not opened", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly CLEAR_TASK with NEW_TASK: the login screen replaces the whole
        // task, so back cannot return to the signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(rewards.isFinishing());
        // The server no longer knows the session.
        assertEquals(403, LoginFlow.request(base + "/coaching?mToken=" + token, null).code);
    }

    @Test
    public void theToolsPageOpensItsPodcastInThePlayerAndItsAssignmentsWithTheirTitle() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        // ivWork opens the same activity class as rewards, but on the tools page.
        home.findViewById(R.id.ivWork).performClick();
        RewardWorkWebViewActivity tools = LoginFlow.next(RewardWorkWebViewActivity.class);
        WebView webView = webView(tools);
        List<String> links = LoginFlow.links(webView);

        // The links are read once from the tools page as first loaded, and both taps below use
        // that list.
        assertTrue(LoginFlow.tap(webView, LoginFlow.link(links, "audio_player")));
        Intent player = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertEquals(AudioPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("a201", player.getStringExtra("VIDEOID"));
        assertEquals("audio", player.getStringExtra("TYPE"));

        assertTrue(LoginFlow.tap(webView, LoginFlow.link(links, "self_assignment")));
        // The assignment link loads inside the same screen: the header takes the title My
        // assignments, and the new page lists assignment s501.
        assertEquals("My assignments", ((TextView) tools.findViewById(R.id.tvDistrubution)).getText().toString());
        assertTrue(LoginFlow.links(webView).toString().contains("id=s501"));
    }

    /** A page reached from a link to another host (a notification's, say) is not given the session. */
    @Test
    public void aPageOnAnotherHostIsNotGivenTheSession() {
        HomeActivity home = JourneyFlow.logInToHome();
        // The screen is built directly from an intent whose url_path is on another host, without
        // going through home.
        Intent link = new Intent(home, RewardWorkWebViewActivity.class).putExtra("url_path", "https://elsewhere.example/start");
        WebView view = webView(Robolectric.buildActivity(RewardWorkWebViewActivity.class, link).setup().get());

        // The web view calls shouldOverrideUrlLoading when a page navigates; whatever it loads for
        // the other host must not carry mToken.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/next?step=2");

        assertFalse(shadowOf(view).getLastLoadedUrl().contains("mToken"));
    }

    @Test
    public void thePageClosesTheScreen() {
        RewardWorkWebViewActivity rewards = openRewards(JourneyFlow.logInToHome());

        // callbackHandler posted with true finishes the screen at once.
        bridge(rewards, "callbackHandler").postMessage("true");

        assertTrue(rewards.isFinishing());
    }

    @Test
    public void aSwipeFromTheLeftEdgeGoesBack() {
        RewardWorkWebViewActivity rewards = openRewards(JourneyFlow.logInToHome());
        // The content frame's first child is the swipe-back container that wraps the layout, so
        // the touches go to it rather than to the web view.
        View swipeBack = ((ViewGroup) rewards.findViewById(android.R.id.content)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        float y = 200;

        // The gesture starts at x 5 near the left edge, moves to 60 and then 250, and lifts at
        // 250. Every event has y 200 and the same down time, so together they form one rightward
        // drag of 245 pixels.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_UP, 250}}) {
            // The action is stored as a float in the array and cast back to int for obtain.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), (int) step[0], step[1], y, 0);
            swipeBack.dispatchTouchEvent(event);
            // recycle returns each obtained event to the pool once it has been dispatched.
            event.recycle();
        }

        assertTrue(rewards.isFinishing());
        // The swipe ends with RESULT_OK, the same result that makes the journey tab call
        // backClickM().
        assertEquals(Activity.RESULT_OK, shadowOf(rewards).getResultCode());
    }
}
