/*
 * Logs in, lands on the new-UI home tab and drives its dashboard WebView. The tests cover the
 * loaded URL and session token, the viex token script run when a page finishes, each kind of link
 * the page offers, a PDF download and a one-time sales page. Links are collected once as strings
 * and reused after WebFlow.back returns home to the dashboard. Native lists and the plan are
 * checked through the arguments of the fragment that becomes current, web screens through the
 * Intent caught by LoginFlow.awaitStarted, and in-page loads through the WebView shadow's last
 * loaded URL.
 */
package com.calrilin.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrilin.NewUiApiFragmnet;
import com.calrilin.NewUiFragment;
import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.mypersonalisedplan.MyPersonalisedPlanHome;
import com.calrilin.shareexpertise.ShareVideoListFragment;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The home tab of the new UI (the web dashboard) as a new user meets it, against the replacement
 * backend: its page, and where the page's links lead.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUiFragmentTest extends BackendTestBase {

    @Test
    public void theHomeTabShowsTheDashboardOfTheSessionWithTheViexTokenInItsStorage() throws Exception {
        // Logging in lands on the new-UI home tab, which the cast relies on.
        HomeActivity home = WebFlow.logInToHome("demo", "Demo@1234");
        NewUiFragment tab = (NewUiFragment) HomeFlow.current(home);
        WebView webView = LoginFlow.webView(tab);
        String url = shadowOf(webView).getLastLoadedUrl();

        // The dashboard loads the stored login_url unchanged; since its mToken equals the API
        // token, the stored URL already carries the session.
        assertEquals(AppSharedPref.getString(home, "login_url", ""), url);
        assertEquals(AppSharedPref.getString(home, "apiToken", ""), Uri.parse(url).getQueryParameter("mToken"));
        assertTrue(LoginFlow.links(webView).size() > 5);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, home.bottomBar.getVisibility());

        // Each page that finishes gets the viex token (fetched by home) in its localStorage.
        assertTrue(LoginFlow.waitFor(() -> !AppUtils.getVassToken(home).isEmpty(), 15000));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Start and finish are invoked by hand on the app's own client, as a real page load would
        // invoke them.
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        // The exact script is expected: JSONObject.quote wraps the token in double quotes and
        // escapes it, so a token ab gives localStorage.setItem('viexToken',"ab");.
        assertEquals("localStorage.setItem('viexToken'," + JSONObject.quote(AppUtils.getVassToken(home)) + ");",
                shadowOf(webView).getLastEvaluatedJavascript());
        // Finishing the page hides the progress bar.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.webviewProgress).getVisibility());
    }

    @Test
    public void listLinksOpenTheNativeLists() throws Exception {
        HomeActivity home = WebFlow.logInToHome("demo", "Demo@1234");
        List<String> links = LoginFlow.links(LoginFlow.webView(HomeFlow.current(home)));

        assertTrue(LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), LoginFlow.link(links, "appgetdata?type=FRC")));
        Fragment list = HomeFlow.current(home);
        assertTrue(list instanceof NewUiApiFragmnet);
        assertEquals("FRC", list.getArguments().getString("menu_type"));
        assertEquals("My assigned courses", list.getArguments().getString("title"));

        WebFlow.back(home);
        // Going back must restore the home tab before the next tap.
        assertTrue(HomeFlow.current(home) instanceof NewUiFragment);
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), LoginFlow.link(links, "appspsmsl?processId=p1&levelId=c2"));
        list = HomeFlow.current(home);
        assertTrue(list instanceof NewUiApiFragmnet);
        // processId and levelId map to process_id and category_id; p1/c2 gives the list type
        // process_list_by_category titled Handling objections.
        assertEquals(Arrays.asList("process_list_by_category", "p1", "c2", "Handling objections"), Arrays.asList(
                list.getArguments().getString("menu_type"), list.getArguments().getString("process_id"),
                list.getArguments().getString("category_id"), list.getArguments().getString("title")));

        WebFlow.back(home);
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), LoginFlow.link(links, "medipedia-list?competency_id=k1&level_id=l2"));
        list = HomeFlow.current(home);
        assertTrue(list instanceof NewUiApiFragmnet);
        // The competency k1 becomes process_id and the level l2 becomes category_id.
        assertEquals(Arrays.asList("MEDIPEDIA", "k1", "l2"), Arrays.asList(list.getArguments().getString("menu_type"),
                list.getArguments().getString("process_id"), list.getArguments().getString("category_id")));
    }

    @Test
    public void webToolLinksOpenThePlanTheWebScreenOrPlayInThePage() throws Exception {
        HomeActivity home = WebFlow.logInToHome("demo", "Demo@1234");
        String token = AppSharedPref.getString(home, "apiToken", "");
        List<String> links = LoginFlow.links(LoginFlow.webView(HomeFlow.current(home)));

        // The daily plan (dsr) opens the personalised plan with the session and the user's time.
        String dsr = LoginFlow.link(links, "/dsr?");
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), dsr);
        Fragment plan = HomeFlow.current(home);
        assertTrue(plan instanceof MyPersonalisedPlanHome);
        Uri planUrl = Uri.parse(plan.getArguments().getString("url_path"));
        // The dsr link already has a query, so the token is appended with an ampersand and further
        // parameters such as userdt follow; a link ending dsr?a=1 becomes dsr?a=1&mToken=<token>&…
        assertTrue(planUrl.toString().startsWith(dsr + "&mToken=" + token));
        assertNotNull(planUrl.getQueryParameter("userdt"));
        assertEquals("My daily plan", plan.getArguments().getString("title"));

        // Coaching opens in the web screen, with the session.
        WebFlow.back(home);
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), LoginFlow.link(links, "/coaching?"));
        // Coaching leaves the fragment stack and starts the web activity within 5 s.
        Intent web = LoginFlow.awaitStarted(5000);
        assertEquals(RewardWorkWebViewActivity.class.getName(), web.getComponent().getClassName());
        String webUrl = web.getStringExtra("url_path");
        assertEquals(token, Uri.parse(webUrl).getQueryParameter("mToken"));
        assertEquals("Coaching", web.getStringExtra("extra_title"));
        // The URL handed to the web screen must be served by the backend.
        assertEquals(200, LoginFlow.request(webUrl, null).code);

        // A player stays in the page, with the session, under the back bar with its title.
        WebView webView = LoginFlow.webView(HomeFlow.current(home));
        String player = LoginFlow.link(links, "/player?");
        assertTrue(LoginFlow.tap(webView, player));
        // Unlike dsr and coaching, the player loads in the same WebView, with the token appended
        // after its existing query.
        assertEquals(player + "&mToken=" + token, shadowOf(webView).getLastLoadedUrl());
        // The back bar shows, with the player's title under it.
        assertEquals(View.VISIBLE, HomeFlow.current(home).getView().findViewById(R.id.rlBack).getVisibility());
        assertEquals("Welcome to the product range",
                ((TextView) HomeFlow.current(home).getView().findViewById(R.id.tvtitle)).getText().toString());
    }

    @Test
    public void shareExpertiseAsksForConsentOnceThenOpensTheList() throws Exception {
        HomeActivity home = WebFlow.logInToHome("demo", "Demo@1234");
        String token = AppSharedPref.getString(home, "apiToken", "");
        List<String> links = LoginFlow.links(LoginFlow.webView(HomeFlow.current(home)));
        String share = LoginFlow.link(links, "app-terms-cond-rec-video");

        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), share);
        Intent consent = LoginFlow.awaitStarted(15000);
        assertNotNull("the consent page was not opened", consent);
        assertEquals(RewardWorkWebViewActivity.class.getName(), consent.getComponent().getClassName());
        assertTrue(consent.getBooleanExtra("extra_open_share_exp", false));
        String consentUrl = consent.getStringExtra("url_path");
        // The consent URL is the link itself plus the token, nothing else.
        assertEquals(share + "&mToken=" + token, consentUrl);

        // The user accepts on the consent page; its form posts to the server.
        LoginFlow.Page page = LoginFlow.request(consentUrl, null);
        assertTrue(page.body.contains("<form"));
        // /consent is resolved against the consent URL, which keeps its scheme, host and port but
        // replaces the path and query; the request carries token=<token>.
        assertEquals(200, LoginFlow.request(new java.net.URL(new java.net.URL(consentUrl), "/consent").toString(),
                "token=" + token).code);

        // With consent recorded on the server, the same tap now skips the consent page and opens
        // the share list.
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), share);
        assertTrue(LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof ShareVideoListFragment, 15000));
    }

    @Test
    public void aDocumentLinkIsDownloadedAndOpenedThroughTheFileProvider() throws Exception {
        HomeActivity home = WebFlow.logInToHome("demo", "Demo@1234");
        WebView webView = LoginFlow.webView(HomeFlow.current(home));
        String pdf = LoginFlow.link(LoginFlow.links(webView), ".pdf");

        assertTrue(LoginFlow.tap(webView, pdf));
        assertEquals(pdf, shadowOf(webView).getLastLoadedUrl());
        // ISO-8859-1 maps each character up to U+00FF to exactly one byte, so served.length is a
        // byte count, passed as the content length and later expected as the file size.
        byte[] served = LoginFlow.request(pdf, null).body.getBytes("ISO-8859-1");
        // The server sends a PDF, which the WebView hands to the page's download listener.
        shadowOf(webView).getDownloadListener().onDownloadStart(pdf, "Mozilla/5.0", "", "application/pdf", served.length);

        Intent open = LoginFlow.awaitStarted(15000);
        assertNotNull("the document was not opened", open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content", open.getData().getScheme());
        assertEquals(LoginFlow.fileProviderAuthority(home), open.getData().getAuthority());
        // The read grant lets the receiving viewer open the content URI.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content behind it is the downloaded document.
        try (Cursor file = home.getContentResolver().query(open.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // The provider's SIZE must equal the served byte count, so the whole document was
            // written.
            assertEquals(served.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aSalesPageSetForTheHomeTabIsShownOnceWithItsTitle() {
        HomeActivity home = WebFlow.logInToHome("demo", "Demo@1234");
        // A page the stub backend serves from its files.
        String salesUrl = "http://127.0.0.1:" + server.port() + "/files/page.html";
        AppSharedPref.setString(home, "sales_url", salesUrl);
        AppSharedPref.setString(home, "SALES_TITLE", "Sales insights");

        home.findViewById(R.id.layHome).performClick();
        LoginFlow.waitFor(() -> true, 0);

        assertEquals(salesUrl, shadowOf(LoginFlow.webView(HomeFlow.current(home))).getLastLoadedUrl());
        // With x as the default, the check passes only when an empty string is read back, so the
        // sales URL serves one home tap and is then cleared.
        assertEquals("", AppSharedPref.getString(home, "sales_url", "x"));
        assertEquals("Sales insights", home.tvDistrubution.getText().toString());
        // The sales page hides the bottom bar, which the dashboard keeps visible.
        assertEquals(View.GONE, home.bottomBar.getVisibility());
    }
}
