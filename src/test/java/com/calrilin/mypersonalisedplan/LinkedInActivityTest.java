package com.calrilin.mypersonalisedplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.journeyinduction.JourneyFlow;
import com.calrilin.journeyinduction.JourneyTestBase;
import com.calrilin.login.LoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The LinkedIn course screen that home opens for a course's LinkedIn page, with the cookies the
 * course viewer had: the page opens with those cookies and its links stay in the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedInActivityTest extends JourneyTestBase {

    @Test
    public void theCoursePageOpensWithTheCookiesItWasGiven() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        String course = base + "/files/page.html";

        home.callLinkedInAcreen(course, true, false, false, "li_session=abc123");
        LinkedInActivity linkedIn = LoginFlow.next(LinkedInActivity.class);
        WebView webView = linkedIn.findViewById(R.id.webView);

        assertEquals(course, shadowOf(webView).getLastLoadedUrl());
        assertEquals(200, LoginFlow.request(course, null).code);
        String cookies = CookieManager.getInstance().getCookie(course);
        assertNotNull(cookies);
        assertTrue(cookies, cookies.contains("li_session=abc123"));
        // The toolbar of the older UI: the logo, no title.
        assertEquals(View.VISIBLE, linkedIn.findViewById(R.id.toolbarLogo).getVisibility());
        assertEquals(View.GONE, linkedIn.findViewById(R.id.tvDistrubution).getVisibility());

        String next = base + "/files/guide.pdf";
        assertTrue(LoginFlow.tap(webView, next));
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());

        linkedIn.onBackPressed();
        assertTrue(linkedIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(linkedIn).getResultCode());
    }
}
