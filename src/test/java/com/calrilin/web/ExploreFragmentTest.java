/*
 * Logs in, opens the Explore tab and follows the links of its web page one by one. The links are
 * read once as strings and reused after each WebFlow.back, which must return home to the Explore
 * fragment so the next tap hits the same page. Taps that open a native screen are checked through
 * the new fragment's arguments. Those that start an activity are checked through the Intent caught
 * by LoginFlow.awaitStarted, and the document link through the Intent built after the download
 * listener fires.
 */
package com.calrilin.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.calrilin.ExploreFragment;
import com.calrilin.NewUiApiFragmnet;
import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.mypersonalisedplan.MyPersonalisedPlanHome;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Explore tab of the new UI (a web dashboard) against the replacement backend: its page with
 * the session, and where the page's links lead.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreFragmentTest extends BackendTestBase {

    /** Home, then a tap on the Explore tab. */
    private static HomeActivity openExplore() {
        HomeActivity home = WebFlow.logInToHome("demo", "Demo@1234");
        home.findViewById(R.id.layExplore).performClick();
        // Waits up to 5 s for the tab switch; the result is not asserted, and the test goes on
        // with whatever fragment is current.
        LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof ExploreFragment, 5000);
        return home;
    }

    @Test
    public void theExploreTabShowsItsPageWithTheSessionAndItsLinksOpenTheirScreens() throws Exception {
        HomeActivity home = openExplore();
        String token = AppSharedPref.getString(home, "apiToken", "");
        WebView webView = LoginFlow.webView(HomeFlow.current(home));
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page URL is the explore_ui setting with the session token appended as its only query
        // parameter, so token t1 gives the setting followed by ?mToken=t1.
        assertEquals(AppSharedPref.getString(home, "explore_ui", "") + "?mToken=" + token, url);
        assertEquals(View.VISIBLE, home.bottomBar.getVisibility());
        // Collected once; the same strings serve every later tap after going back.
        List<String> links = LoginFlow.links(webView);

        // A list tile opens the native list.
        LoginFlow.tap(webView, LoginFlow.link(links, "appgetdata?type=CMI"));
        Fragment list = HomeFlow.current(home);
        assertTrue(list instanceof NewUiApiFragmnet);
        assertEquals("CMI", list.getArguments().getString("menu_type"));
        assertEquals("Market insights", list.getArguments().getString("title"));

        // The daily plan opens the personalised plan, through home.
        WebFlow.back(home);
        // Back must land on Explore again, or the next tap would go to another page.
        assertTrue(HomeFlow.current(home) instanceof ExploreFragment);
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), LoginFlow.link(links, "/dsr?"));
        Fragment plan = HomeFlow.current(home);
        assertTrue(plan instanceof MyPersonalisedPlanHome);
        // The plan's URL carries the same session token as the page.
        assertEquals(token, Uri.parse(plan.getArguments().getString("url_path")).getQueryParameter("mToken"));

        // MediPedia opens the native list of the level.
        WebFlow.back(home);
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), LoginFlow.link(links, "medipedia-list?competency_id=k1&level_id=l1"));
        list = HomeFlow.current(home);
        assertTrue(list instanceof NewUiApiFragmnet);
        assertEquals("MEDIPEDIA", list.getArguments().getString("menu_type"));
        // The level id l1 from the link becomes the list's category_id.
        assertEquals("l1", list.getArguments().getString("category_id"));

        // Share expertise asks for the user's consent first, in the web screen.
        WebFlow.back(home);
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), LoginFlow.link(links, "app-terms-cond-rec-video"));
        // Null if no activity starts within 15 s, hence the null check before the Intent is read.
        Intent consent = LoginFlow.awaitStarted(15000);
        assertNotNull("the consent page was not opened", consent);
        assertEquals(RewardWorkWebViewActivity.class.getName(), consent.getComponent().getClassName());
        assertTrue(consent.getBooleanExtra("extra_open_share_exp", false));
        // The consent page handed to the web screen must be served by the backend.
        assertEquals(200, LoginFlow.request(consent.getStringExtra("url_path"), null).code);
    }

    @Test
    public void aDocumentLinkIsDownloadedAndOpenedThroughTheFileProvider() throws Exception {
        HomeActivity home = openExplore();
        WebView webView = LoginFlow.webView(HomeFlow.current(home));
        // The first link of the page containing .pdf.
        String pdf = LoginFlow.link(LoginFlow.links(webView), ".pdf");

        assertTrue(LoginFlow.tap(webView, pdf));
        assertEquals(pdf, shadowOf(webView).getLastLoadedUrl());
        // The server sends a PDF, which the WebView hands to the page's download listener.
        shadowOf(webView).getDownloadListener().onDownloadStart(pdf, "Mozilla/5.0", "", "application/pdf", 0);

        Intent open = LoginFlow.awaitStarted(15000);
        assertNotNull("the document was not opened", open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The document is handed over as a content URI of the app's file provider.
        assertEquals(LoginFlow.fileProviderAuthority(home), open.getData().getAuthority());
    }
}
