package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ReplacementServer;

/**
 * What the journey and plan tests do as a journey user and as the WebView: the backend with the
 * user "demo" on the journey (older UI, journey bar), signing in to home, reading the page the
 * WebView shows (the test host's WebView loads nothing itself) and tapping its links.
 */
public final class JourneyFlow {

    public static final long WAIT = 15000;

    private JourneyFlow() {
    }

    /**
     * The backend with demo as a journey user (not a direct journey, the older UI), the app pointed
     * at it and at its journey web app.
     */
    public static ReplacementServer startJourneyBackend() throws IOException, ReflectiveOperationException {
        BackendTestBase.forgetFileProviderFolders();
        BackendTestBase.forgetEventBusSubscribers();
        ReplacementServer server = LoginFlow.startBackendWith(seed -> {
            JsonObject flags = new JsonObject();
            flags.addProperty("is_viex", "1");
            flags.addProperty("dj", "0");
            flags.addProperty("ui", "old");
            seed.getAsJsonArray("users").get(0).getAsJsonObject().add("flags", flags);
        });
        System.setProperty("calrilin.journey.url", "http://127.0.0.1:" + server.port() + "/journey/");
        return server;
    }

    public static void stopBackend(ReplacementServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("calrilin.base.url");
        System.clearProperty("calrilin.sso.url");
        System.clearProperty("calrilin.journey.url");
    }

    /** A new install started from the launcher and signed in: the home screen it opens. */
    public static HomeActivity logInToHome() {
        return openHome(logIn());
    }

    /** A new install started from the launcher and signed in: the intent of the home screen. */
    public static Intent logIn() {
        Intent intent = LoginFlow.logInFromStart("demo", "Demo@1234");
        assertNotNull("login opened nothing", intent);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Home created from this intent, once it shows its first fragment. */
    public static HomeActivity openHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        LoginFlow.waitFor(() -> current(home) != null, 5000);
        return home;
    }

    /** The fragment shown in home's container. */
    public static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until home shows a fragment of this type. */
    public static <T extends Fragment> T awaitShown(HomeActivity home, Class<T> type) {
        LoginFlow.waitFor(() -> type.isInstance(current(home)), WAIT);
        Fragment shown = current(home);
        assertEquals(type, shown == null ? null : shown.getClass());
        return type.cast(shown);
    }

    public static WebView webView(Fragment fragment) {
        return fragment.getView().findViewById(R.id.webView);
    }

    /** The links of the page the WebView shows last, as absolute URLs. */
    public static List<String> links(WebView webView) throws IOException {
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
    public static String link(List<String> links, String part) {
        for (String link : links) {
            if (link.contains(part)) {
                return link;
            }
        }
        throw new AssertionError("the page has no link with " + part + ": " + links);
    }

    /** Taps a link: the WebView asks the page's client first; true when the app took it over. */
    public static boolean tap(WebView webView, String url) {
        boolean taken = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        LoginFlow.waitFor(() -> true, 0);
        return taken;
    }
}
