/*
 * Drives the terms screen that follows login for the user "terms". openTerms logs in and checks
 * that the next screen is the terms activity. It builds that activity from the same intent and
 * checks that its WebView loaded the intent's url_path, which starts with the base URL plus
 * "terms". Each test then acts on the page through the WebView's shadow, calling the client's
 * onPageStarted and the named JavaScript interfaces directly. It reads the next started intent and
 * the signed-in user's terms flag.
 */
package com.calrilin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.termcondition.TermConditionWebViewActivity;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user whose terms are pending sees the terms page after login; accepting it opens home, the
 * page's logout returns to login.
 */
@RunWith(RobolectricTestRunner.class)
public class TermConditionWebViewActivityTest extends BackendTestBase {

    /**
     * Shared start of all three tests; its assertions stop a test early if login does not lead to
     * the terms page or the page URL is off.
     */
    private TermConditionWebViewActivity openTerms() {
        Intent next = LoginFlow.logInFromStart("terms", "Terms@1234");
        assertEquals(TermConditionWebViewActivity.class.getName(), next.getComponent().getClassName());
        TermConditionWebViewActivity terms = Robolectric.buildActivity(TermConditionWebViewActivity.class, next).setup().get();
        WebView webView = terms.findViewById(R.id.webView);
        assertEquals(next.getStringExtra("url_path"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(next.getStringExtra("url_path").startsWith(System.getProperty("calrilin.base.url") + "terms"));
        return terms;
    }

    @Test
    public void acceptingTheTermsOpensHome() throws Exception {
        TermConditionWebViewActivity terms = openTerms();

        LoginFlow.acceptTermsOnPage(terms);

        // Waits up to 5000 ms for the next started activity; after accepting, the user's terms
        // flag must read "0".
        Intent next = LoginFlow.awaitStarted(5000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(terms.isFinishing());
        assertEquals("0", LoginRepository.getInstance().getLoggedInUser().getIsTermCondition());
    }

    @Test
    public void aMessageFromAnotherSiteIsIgnored() {
        TermConditionWebViewActivity terms = openTerms();
        WebView webView = terms.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Reports a page from another host as started, so the form-submitted message below comes
        // from that host; the test then expects no activity start within 300 ms and the flag still
        // "1".
        client.onPageStarted(webView, "https://elsewhere.example/terms", null);

        ((TermConditionWebViewActivity.WebViewJavaScriptInterface) shadowOf(webView)
                .getJavascriptInterface("termsCondFormSubmittedHandler")).postMessage("termsCondFormSubmitted");

        assertNull(LoginFlow.awaitStarted(300));
        assertEquals("1", LoginRepository.getInstance().getLoggedInUser().getIsTermCondition());
    }

    @Test
    public void logoutOnTheTermsPageReturnsToLogin() {
        TermConditionWebViewActivity terms = openTerms();
        WebView webView = terms.findViewById(R.id.webView);
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        // Reports the terms page itself as started, so the logout message below comes from the
        // loaded page and is acted on.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, pageUrl, null);

        ((TermConditionWebViewActivity.WebViewJavaScriptInterface) shadowOf(webView)
                .getJavascriptInterface("userLogoutHandler")).postMessage("user_logout");

        Intent next = LoginFlow.awaitStarted(15000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(terms.isFinishing());
        assertNull(LoginRepository.getInstance().getLoggedInUser());
        // The token reads as the empty default, and the new login screen's user name field still
        // holds "terms".
        assertEquals("", AppSharedPref.getString(terms, "apiToken", ""));
        // The login screen offers the remembered user again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("terms", ((android.widget.EditText) login.findViewById(R.id.et_user_name)).getText().toString());
    }
}
