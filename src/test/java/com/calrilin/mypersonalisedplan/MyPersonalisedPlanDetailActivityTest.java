/*
 * Tests MyPersonalisedPlanDetailActivity after a journey login. openDetail builds it directly from
 * an intent carrying url_path, a title and two flags. The tests then work the WebView through its
 * shadow: they tap links, feed the download listener or post to the callbackHandler interface.
 * They check the loaded URL, the next started intent or whether the activity is finishing.
 * LoginFlow.request fetches the same URLs from the test backend to show the pages are really
 * served.
 */
package com.calrilin.mypersonalisedplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.journeyinduction.JourneyFlow;
import com.calrilin.journeyinduction.JourneyTestBase;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plan detail screen of a signed-in journey user, opened with the extras home gives it for a
 * plan link: its page, the session on the app's links, the browser for meetings, and the page
 * closing it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalisedPlanDetailActivityTest extends JourneyTestBase {

    private MyPersonalisedPlanDetailActivity openDetail(HomeActivity home, String url) {
        Intent intent = new Intent(home, MyPersonalisedPlanDetailActivity.class);
        intent.putExtra("url_path", url);
        intent.putExtra("extra_title", "My weekly plan");
        intent.putExtra("extra_show_metcoin", true);
        intent.putExtra("extra_open_share_exp", false);
        return Robolectric.buildActivity(MyPersonalisedPlanDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsItsPageAndTheAppsLinksCarryTheSession() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        String token = AppSharedPref.getString(home, "apiToken", "");
        // The start URL carries the saved token as mToken plus appback=yes, and the backend must
        // answer it with 200.
        String start = base + "/coaching?title=Coaching&mToken=" + token + "&appback=yes";
        MyPersonalisedPlanDetailActivity detail = openDetail(home, start);
        WebView webView = detail.findViewById(R.id.webView);

        assertEquals(start, shadowOf(webView).getLastLoadedUrl());
        assertEquals(200, LoginFlow.request(start, null).code);

        assertTrue(LoginFlow.tap(webView, base + "/player?type=video&id=v101"));
        // The tapped link had no token, yet the loaded player URL keeps its path and gains an
        // mToken equal to the saved token; the player page served for it refers to intro.mp4.
        Uri player = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("/player", player.getPath());
        assertEquals(token, player.getQueryParameter("mToken"));
        assertTrue(LoginFlow.request(player.toString(), null).body.contains("/files/intro.mp4"));

        // A meeting link opens in the browser.
        assertTrue(LoginFlow.tap(webView, "https://meet.google.com/abc-defg-hij"));
        // Waits for the next started intent, which must be a view intent for the meeting URL
        // itself.
        Intent browser = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://meet.google.com/abc-defg-hij", browser.getDataString());
    }

    @Test
    public void aDocumentThePageServesIsDownloadedAndOpened() throws Exception {
        BackendTestBase.forgetFileProviderFolders();
        HomeActivity home = JourneyFlow.logInToHome();
        MyPersonalisedPlanDetailActivity detail = openDetail(home, base + "/dsr?title=Plan");
        WebView webView = detail.findViewById(R.id.webView);
        String pdf = base + "/files/guide.pdf";
        // ISO-8859-1 encodes each character as one byte, so this length equals the body's
        // character count and serves as the content length.
        int size = LoginFlow.request(pdf, null).body.getBytes("ISO-8859-1").length;

        // The server answers the link with a PDF, which the WebView hands to the download listener.
        shadowOf(webView).getDownloadListener().onDownloadStart(pdf, "Mozilla/5.0", "", "application/pdf", size);

        // The document must arrive as a view intent for a content URI of type application/pdf, and
        // the detail screen finishes after handing it off.
        Intent open = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertNotNull("the document was not opened", open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content", open.getData().getScheme());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void thePageClosesTheScreen() {
        HomeActivity home = JourneyFlow.logInToHome();
        MyPersonalisedPlanDetailActivity detail = openDetail(home, base + "/dsr?title=Plan");
        WebView webView = detail.findViewById(R.id.webView);

        ((MyPersonalisedPlanDetailActivity.WebViewJavaScriptInterface) shadowOf(webView).getJavascriptInterface("callbackHandler"))
                .postMessage("done");

        assertTrue(detail.isFinishing());
    }
}
