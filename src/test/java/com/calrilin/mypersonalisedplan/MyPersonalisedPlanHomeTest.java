/*
 * Robolectric tests of the weekly plan screen, reached after logging in as the demo user through a
 * home intent that carries the plan URL as a browsable VIEW link. openWeeklyPlan builds that
 * intent with planLink, starts home through HomeFlow and waits until MyPersonalisedPlanHome is
 * current. Each test then inspects the plan's WebView through its Robolectric shadow: the URL it
 * loaded, its reload count, its JavaScript bridge, and the screen started when one of its links is
 * tapped. Every plan link points at the inherited base URL, except the one placed on another host.
 */
package com.calrilin.mypersonalisedplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.webkit.WebView;

import com.calrilin.audio.AudioPlayActivity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.home.RecordingCalendarProvider;
import com.calrilin.journeyinduction.JourneyFlow;
import com.calrilin.journeyinduction.JourneyTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The weekly plan as a journey user opens it from a link to the app: the plan page with the
 * session, adding a plan activity to the calendar, and where the plan's links lead.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalisedPlanHomeTest extends JourneyTestBase {

    /** The user signs in, then follows a link to the weekly plan (a deep link into home). */
    private MyPersonalisedPlanHome openWeeklyPlan() {
        // Waits until home's current screen is the plan screen and returns it; /dsr is the plan
        // page's path on the base server.
        return JourneyFlow.awaitShown(HomeFlow.openHome(planLink(base + "/dsr")), MyPersonalisedPlanHome.class);
    }

    /**
     * Starts from the intent that logging in returns, so a session already exists, then marks it
     * as a browsable VIEW link. mpp_url names the page the plan loads; acl_sub_menu_name is later
     * shown as the detail screen's title, as the last test expects.
     */
    private static Intent planLink(String url) {
        Intent home = HomeFlow.logIn("demo", "Demo@1234");
        home.setAction(Intent.ACTION_VIEW);
        home.addCategory(Intent.CATEGORY_BROWSABLE);
        home.putExtra("mpp_url", url);
        home.putExtra("clicked_from", "weekly_plan");
        home.putExtra("acl_sub_menu_name", "My weekly plan");
        return home;
    }

    /** The plan page is given the session, so a plan link to another host does not open. */
    @Test
    public void aPlanOnAnotherHostIsNotOpened() {
        // Same login and extras as planLink gives every test, but the plan URL is on a host other
        // than the test server.
        HomeActivity home = HomeFlow.openHome(planLink("https://elsewhere.example/dsr"));
        // For five seconds home must never show the plan screen, so a page on a foreign host is
        // not opened with the session.
        assertFalse(LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof MyPersonalisedPlanHome, 5000));
    }

    @Test
    public void thePlanShowsItsPageWithTheSession() throws Exception {
        MyPersonalisedPlanHome plan = openWeeklyPlan();
        // The shadow records the last URL given to loadUrl, which is how the test reads what the
        // page was opened with.
        String url = shadowOf(LoginFlow.webView(plan)).getLastLoadedUrl();

        Uri page = Uri.parse(url);
        assertEquals("/dsr", page.getPath());
        // The token saved at login under apiToken must travel as the mToken query parameter.
        assertEquals(AppSharedPref.getString(plan.getContext(), "apiToken", ""), page.getQueryParameter("mToken"));
        // The test server must accept the exact URL, path and token included.
        assertEquals(200, LoginFlow.request(url, null).code);

        // A content viewer that closes asks the plan to show the progress just made.
        EventBus.getDefault().post(new EventReloadWebView(true));
        // Exactly one reload: the plan screen handles the event with true once, so it must be
        // subscribed on the default bus while it is shown.
        assertEquals(1, shadowOf(LoginFlow.webView(plan)).getReloadInvocations());
    }

    @Test
    public void anActivityThePlanSendsIsAddedToTheCalendar() {
        // Registers a recording provider under the calendar authority before the screen opens, so
        // events the plan inserts land there and can be looked up by title.
        RecordingCalendarProvider calendar = Robolectric.setupContentProvider(RecordingCalendarProvider.class, CalendarContract.AUTHORITY);
        MyPersonalisedPlanHome plan = openWeeklyPlan();
        // The page's bridge is registered as icsNativeMethodHandler; calling its postMessage does
        // what the page script would, passing the URL of activity m1 of the weekly plan.
        WebView webView = LoginFlow.webView(plan);

        ((MyPersonalisedPlanHome.WebViewJavaScriptInterface) shadowOf(webView).getJavascriptInterface("icsNativeMethodHandler"))
                .postMessage(base + "/dsr/activity?activities_id=m1&plan=weekly");
        LoginFlow.waitFor(() -> true, 0);
        // Writing to the calendar needs a runtime permission; the helper grants what the activity
        // asked for, and the assertion fails if it asked for nothing.
        assertTrue("calendar access was not asked for", LoginFlow.allowRequestedPermissions(plan.getActivity()));

        // The server names activity m1 'Team sync', and the event is found by that title once the
        // insert arrives.
        assertTrue(LoginFlow.waitFor(() -> calendar.event("Team sync") != null, JourneyFlow.WAIT));
        ContentValues event = calendar.event("Team sync");
        // Only a start in the future is checked, not an exact time.
        assertTrue(event.getAsLong(CalendarContract.Events.DTSTART) > System.currentTimeMillis());
    }

    @Test
    public void aTaskOfThePlanOpensTheContentItNames() throws Exception {
        MyPersonalisedPlanHome plan = openWeeklyPlan();
        // Picks, from the links on the loaded plan page, the one whose URL contains title=Podcast.
        String task = LoginFlow.link(LoginFlow.links(LoginFlow.webView(plan)), "title=Podcast");

        assertTrue(LoginFlow.tap(LoginFlow.webView(plan), task));

        // The tap must start a screen within the shared wait; null means nothing was started.
        Intent player = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertNotNull("the content was not opened", player);
        assertEquals(AudioPlayActivity.class.getName(), player.getComponent().getClassName());
        // a201 is the content id that the podcast task names; it is passed as VIDEOID.
        assertEquals("a201", player.getStringExtra("VIDEOID"));
        // The response to FINALURL carries a location ending in /files/talk.mp3, so the player is
        // sent on to the audio file.
        assertTrue(LoginFlow.request(player.getStringExtra("FINALURL"), null).location.endsWith("/files/talk.mp3"));
    }

    @Test
    public void anyOtherLinkOpensThePlanDetailScreenWithTheSession() throws Exception {
        MyPersonalisedPlanHome plan = openWeeklyPlan();
        String token = AppSharedPref.getString(plan.getContext(), "apiToken", "");

        // A link that is neither a content task nor on another host.
        assertTrue(LoginFlow.tap(LoginFlow.webView(plan), base + "/coaching?title=Coaching"));

        Intent detail = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertNotNull("the plan detail was not opened", detail);
        // Checked first so that an intent with no component fails with a message instead of a
        // NullPointerException on the next line.
        assertNotNull("home starts no screen for the plan detail", detail.getComponent());
        assertEquals(MyPersonalisedPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        String url = detail.getStringExtra("url_path");
        // For example, base/coaching?title=Coaching becomes
        // base/coaching?title=Coaching&mToken=<token>&appback=yes: the token and the appback flag
        // are added after the existing query, in that order.
        assertEquals(base + "/coaching?title=Coaching&mToken=" + token + "&appback=yes", url);
        // The title is the acl_sub_menu_name extra that planLink put on the home intent.
        assertEquals("My weekly plan", detail.getStringExtra("extra_title"));
        assertEquals(200, LoginFlow.request(url, null).code);
    }
}
