/*
 * Drives the single sign-on path end to end through LoginFlow: the app is started with its
 * permissions granted, the login screen's tvmexicouser link is tapped, and the test plays the
 * WebView on the SSO page the replacement backend serves. The second test waits for a dialog that
 * has a btnAgree button before Home opens.
 */
package com.calrilin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The single sign-on login: the link on the login screen opens the SSO page, the user signs in
 * there, and the app logs in with the session the page hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMexicoUserActivityTest extends BackendTestBase {

    @Test
    public void signingInOnTheSsoPageLogsInAndOpensHome() throws Exception {
        LoginFlow.allowRequestedPermissions(LoginFlow.startApp());
        LoginActivity login = LoginFlow.next(LoginActivity.class);

        login.findViewById(R.id.tvmexicouser).performClick();

        LoginMexicoUserActivity sso = LoginFlow.next(LoginMexicoUserActivity.class);
        WebView webView = sso.findViewById(R.id.webView);
        // The SSO screen must load the base URL plus "sso", which is the same value
        // LoginFlow.useBackend stores as calrilin.sso.url.
        assertEquals(System.getProperty("calrilin.base.url") + "sso", shadowOf(webView).getLastLoadedUrl());

        // This hands the body of the page carrying session_state to the activity's
        // evaluateJavascript callback, and that starts the app's own login.
        LoginFlow.signInOnSsoPage(sso, "demo", "Demo@1234");

        // The login goes over the network after the page callback, so awaitStarted runs the looper
        // and waits up to 15 s for the next activity.
        Intent next = LoginFlow.awaitStarted(15000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(sso.isFinishing());
        // The logged-in user must be the name typed on the SSO page, which shows the session the
        // page returned was used.
        assertEquals("demo", LoginRepository.getInstance().getLoggedInUser().getUserName());
    }

    @Test
    public void aFirstSpanishSsoLoginShowsTheDisclaimerAndAgreeingOpensHome() throws Exception {
        LoginFlow.allowRequestedPermissions(LoginFlow.startApp());
        LoginFlow.next(LoginActivity.class).findViewById(R.id.tvmexicouser).performClick();
        LoginFlow.signInOnSsoPage(LoginFlow.next(LoginMexicoUserActivity.class), "maria", "Maria@1234");

        // The dialog appears only after the network login, so this polls. Checking for btnAgree
        // confirms that the latest dialog is the one with that layout, not just any dialog.
        assertTrue(LoginFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree) != null, 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();

        assertEquals(HomeActivity.class.getName(), LoginFlow.awaitStarted(15000).getComponent().getClassName());
    }
}
