/*
 * Tests the journey tab, which home's location button shows as JourneyHomeFragment, with the
 * session's api token passed as mToken. openJourney is the shared first step. Each test then reads
 * the links of the loaded page, taps one through LoginFlow.tap and checks where the app routes it:
 * a course step goes to the audio player, a mashup video to the video detail fragment, and any
 * other step to the web screen with both tokens. Requests to the backend at the end confirm that
 * the server answers the addresses the app built.
 */
package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrilin.R;
import com.calrilin.audio.AudioPlayActivity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.VideoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The journey tab of a journey user against the replacement backend: the journey web app with the
 * session, and where its links lead (content natively, other steps in the web screen).
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyHomeFragmentTest extends JourneyTestBase {

    private JourneyHomeFragment openJourney(HomeActivity home) {
        // The click is followed by awaitShown, so the fragment returned is the one home is
        // actually showing.
        home.findViewById(R.id.ivLocation).performClick();
        return JourneyFlow.awaitShown(home, JourneyHomeFragment.class);
    }

    @Test
    public void theJourneyTabShowsTheJourneyOfTheSession() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        JourneyHomeFragment journey = openJourney(home);
        WebView webView = LoginFlow.webView(journey);
        String url = shadowOf(webView).getLastLoadedUrl();

        // The loaded address is the journey URL set by JourneyTestBase plus ?mToken= and the
        // stored apiToken, in exactly that order.
        assertEquals(System.getProperty("calrilin.journey.url") + "?mToken=" + AppSharedPref.getString(home, "apiToken", ""), url);
        List<String> links = LoginFlow.links(webView);
        LoginFlow.link(links, "type=sumtotal");
        LoginFlow.link(links, "type=mashup-videos");

        // The first page that finishes is loaded once more, and each gets the viex token in its storage.
        assertTrue(LoginFlow.waitFor(() -> !AppUtils.getVassToken(home).isEmpty(), JourneyFlow.WAIT));
        // The wait above is for the viex token, so the script compared below holds a real token.
        // The callbacks are then fired directly on the web view's own client.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, url);
        // Firing onPageFinished twice for the same URL while expecting a single reload checks that
        // only the first finish reloads the page.
        client.onPageFinished(webView, url);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // Only the latest evaluated script is kept, so this is the one from the second finish;
        // each finish injects the token.
        assertEquals("localStorage.setItem('viexToken','" + AppUtils.getVassToken(home) + "');",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aCourseStepOpensItsContentAtTheStepsAddress() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        WebView webView = LoginFlow.webView(openJourney(home));
        // The course step whose query names a201 is chosen, and its full text is kept because the
        // expected player address is built from it.
        String course = LoginFlow.link(LoginFlow.links(webView), "type=sumtotal&v=a201");

        assertTrue(LoginFlow.tap(webView, course));

        // The podcast opens in the audio player, at the step's address with the session.
        Intent player = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertNotNull("the content was not opened", player);
        assertEquals(AudioPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("a201", player.getStringExtra("VIDEOID"));
        String address = player.getStringExtra("FINALURL");
        // The player's address is the tapped link with &token= and the api token appended, so the
        // original query must be kept intact and in order.
        assertEquals(course + "&token=" + AppSharedPref.getString(home, "apiToken", ""), address);
        LoginFlow.Page page = LoginFlow.request(address, null);
        // The server answers the step's address with a 302 to the podcast file; the test checks
        // the redirect target, not the file.
        assertEquals(302, page.code);
        assertTrue(page.location.endsWith("/files/talk.mp3"));
    }

    @Test
    public void aMashupVideoStepOpensTheVideoOfItsEncodedId() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        WebView webView = LoginFlow.webView(openJourney(home));
        String video = LoginFlow.link(LoginFlow.links(webView), "type=mashup-videos");

        assertTrue(LoginFlow.tap(webView, video));

        // The video detail fragment gets the item as a Parcelable under the key video; its id v101
        // and its file path, which redirects to intro.mp4, show the app resolved the link's
        // encoded id.
        RecomendedVideoResponse item = JourneyFlow.awaitShown(home, VideoDetailFragment.class).getArguments().getParcelable("video");
        assertEquals("v101", item.getId());
        assertTrue(LoginFlow.request(item.getFilePath(), null).location.endsWith("/files/intro.mp4"));
    }

    @Test
    public void anyOtherStepOpensTheWebScreenWithBothTokens() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        WebView webView = LoginFlow.webView(openJourney(home));
        // The viex token must be present before the tap, because the web screen's address is
        // expected to carry it as viexToken.
        assertTrue(LoginFlow.waitFor(() -> !AppUtils.getVassToken(home).isEmpty(), JourneyFlow.WAIT));
        // This step is found by its /coaching? path, unlike the others, which are found by their
        // type parameter.
        String coaching = LoginFlow.link(LoginFlow.links(webView), "/coaching?");

        assertTrue(LoginFlow.tap(webView, coaching));

        Intent web = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertNotNull("no web screen was opened", web);
        assertEquals(RewardWorkWebViewActivity.class.getName(), web.getComponent().getClassName());
        Uri url = Uri.parse(web.getStringExtra("url_path"));
        assertEquals(AppSharedPref.getString(home, "apiToken", ""), url.getQueryParameter("mToken"));
        assertEquals(AppUtils.getVassToken(home), url.getQueryParameter("viexToken"));
        // The server accepts the built URL with both tokens and answers 200.
        assertEquals(200, LoginFlow.request(url.toString(), null).code);

        // Back from the web screen, the journey page is told (its backClickM()).
        shadowOf(home).receiveResult(web, android.app.Activity.RESULT_OK, new Intent());
        // Delivering the web screen's RESULT_OK to home is enough for the journey page to be sent
        // backClickM().
        assertEquals("javascript:backClickM();", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
