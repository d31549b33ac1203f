package com.calrilin.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.login.LoginFlow;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the web dashboard tests do as the user and as the WebView: sign in to home, read the page
 * the WebView shows (the test host's WebView loads nothing itself) and tap its links, which the
 * WebView first offers to the page's client.
 */
final class WebFlow {

    private WebFlow() {
    }

    /** A new install started from the launcher and signed in: the home screen it opens. */
    static HomeActivity logInToHome(String userName, String password) {
        Intent intent = LoginFlow.logInFromStart(userName, password);
        assertNotNull("login opened nothing", intent);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        LoginFlow.waitFor(() -> current(home) != null, 5000);
        assertNotNull("home shows no tab: " + home.getSupportFragmentManager().getFragments(), current(home));
        return home;
    }

    /** The fragment shown in home's container. */
    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static WebView webView(Fragment fragment) {
        return fragment.getView().findViewById(R.id.webView);
    }

    /** The links of the page the WebView shows last, as absolute URLs. */
    static List<String> links(WebView webView) throws IOException {
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        LoginFlow.Page page = LoginFlow.request(pageUrl, null);
        assertEquals(200, page.code);
        List<String> links = new ArrayList<>();
        Matcher href = Pattern.compile("href=\"([^\"]*)\"").matcher(page.body);
        while (href.find()) {
            links.add(new URL(new URL(pageUrl), href.group(1).replace("&amp;", "&")).toString());
        }
        return links;
    }

    /** The first link containing part. */
    static String link(List<String> links, String part) {
        for (String link : links) {
            if (link.contains(part)) {
                return link;
            }
        }
        throw new AssertionError("the page has no link with " + part + ": " + links);
    }

    /** Taps a link: the WebView asks the page's client first; true when the app took it over. */
    static boolean tap(WebView webView, String url) {
        boolean taken = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        LoginFlow.waitFor(() -> true, 0);
        return taken;
    }

    /** The system back key. */
    static void back(HomeActivity home) {
        home.onBackPressed();
        LoginFlow.waitFor(() -> true, 0);
    }
    /** The first authority of the app's FileProvider, as the manifest declares it. */
    static String fileProviderAuthority(HomeActivity home) throws PackageManager.NameNotFoundException {
        for (ProviderInfo provider : home.getPackageManager()
                .getPackageInfo(home.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (provider.name.equals("androidx.core.content.FileProvider")) {
                return provider.authority.split(";")[0];
            }
        }
        throw new AssertionError("no FileProvider declared");
    }
}
