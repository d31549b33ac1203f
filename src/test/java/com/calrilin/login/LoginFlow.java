package com.calrilin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.SplashActivity;
import com.calrilin.network.RetrofitConfig;
import com.calrilin.security.TestKeyStoreProvider;
import com.calrilin.termcondition.TermConditionWebViewActivity;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ReplacementServer;

/**
 * What the login tests and the launcher do as the user, the device and the web pages would: start
 * the app, answer the permission request, type and tap, follow the activities the app starts, and
 * act as the WebView for the pages the replacement backend serves (the WebView of the test host
 * loads nothing by itself).
 */
public final class LoginFlow {

    static {
        // The device's key store, for the remembered password's encryption.
        Security.addProvider(new TestKeyStoreProvider());
    }

    private LoginFlow() {
    }

    /** Starts the replacement backend on a free port of 127.0.0.1 and points the app at it. */
    public static ReplacementServer startBackend() {
        ReplacementServer server = ReplacementServer.start(0);
        useBackend("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * A replacement backend whose data file is the usual one changed by the given edit (written to
     * a temporary folder; the media files are shared), and the app pointed at it.
     */
    public static ReplacementServer startBackendWith(Consumer<JsonObject> edit) throws IOException {
        Path original = Paths.get(System.getProperty("server.data", "stubs/server/data"));
        Path data = Files.createTempDirectory("backend");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(original.resolve("seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Files.write(data.resolve("seed.json"), seed.toString().getBytes(StandardCharsets.UTF_8));
        Files.createSymbolicLink(data.resolve("files"), original.resolve("files").toAbsolutePath());
        String usual = System.setProperty("server.data", data.toString());
        try {
            return startBackend();
        } finally {
            if (usual == null) {
                System.clearProperty("server.data");
            } else {
                System.setProperty("server.data", usual);
            }
        }
    }

    /** The app's base URL and SSO page settings; the network client is rebuilt with them. */
    public static void useBackend(String baseUrl) {
        System.setProperty("calrilin.base.url", baseUrl);
        System.setProperty("calrilin.sso.url", baseUrl + "sso");
        RetrofitConfig.getInstance().initRetrofit();
    }

    /** A start of the app from the launcher on a device with release keys. */
    public static SplashActivity startApp() {
        ShadowBuild.setTags("release-keys");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * The activity the app started last, once it has started one; null after the timeout. The
     * system's permission screen (a permission request) does not count.
     */
    public static Intent awaitStarted(long timeoutMs) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return started[0];
    }

    /** Waits for the app to start the given activity and creates it from the intent, as Android does. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = awaitStarted(15000);
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Answers the activity's last permission request as a user tapping Allow; false if none was asked. */
    public static boolean allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Types the user name and password and taps Sign in. */
    public static void signIn(LoginActivity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_user_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A new install started from the launcher, through Login, signed in: the screen after login. */
    public static Intent logInFromStart(String userName, String password) {
        SplashActivity splash = startApp();
        allowRequestedPermissions(splash);
        LoginActivity login = next(LoginActivity.class);
        signIn(login, userName, password);
        return awaitStarted(15000);
    }

    /**
     * The terms page in the T&C screen: its form posts the acceptance to the server, and the page
     * that answers calls the termsCondFormSubmittedHandler bridge.
     */
    public static void acceptTermsOnPage(TermConditionWebViewActivity activity) throws IOException {
        WebView webView = activity.findViewById(R.id.webView);
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("the terms page was not loaded", pageUrl);
        String token = android.net.Uri.parse(pageUrl).getQueryParameter("token");
        String answerUrl = new URL(new URL(pageUrl), "/terms").toString();
        Page answer = request(answerUrl, "token=" + URLEncoder.encode(token, "UTF-8"));
        assertEquals(200, answer.code);
        assertTrue(answer.body.contains("termsCondFormSubmittedHandler.postMessage('termsCondFormSubmitted')"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, answerUrl, null);
        client.onPageFinished(webView, answerUrl);
        ((TermConditionWebViewActivity.WebViewJavaScriptInterface) shadowOf(webView)
                .getJavascriptInterface("termsCondFormSubmittedHandler")).postMessage("termsCondFormSubmitted");
    }

    /**
     * The SSO page in the SSO login screen: the user signs in on the page's form, the browser
     * follows the redirect to the page carrying session_state, and the activity reads that page's
     * body (document.body.innerHTML, which the WebView hands over as a JSON string).
     */
    public static void signInOnSsoPage(LoginMexicoUserActivity activity, String userName, String password) throws IOException {
        WebView webView = activity.findViewById(R.id.webView);
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("the SSO page was not loaded", pageUrl);
        Page form = request(pageUrl, null);
        assertEquals(200, form.code);
        assertTrue(form.body.contains("<form"));
        Page signedIn = request(new URL(new URL(pageUrl), "/sso").toString(),
                "username=" + URLEncoder.encode(userName, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
        assertEquals("the SSO page did not accept the user", 302, signedIn.code);
        String doneUrl = new URL(new URL(pageUrl), signedIn.location).toString();
        webView.loadUrl(doneUrl);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, doneUrl, null);
        client.onPageFinished(webView, doneUrl);
        String body = request(doneUrl, null).body;
        String innerHtml = body.substring(body.indexOf("<body>") + 6, body.indexOf("</body>"));
        assertNotNull("the activity did not read the page", shadowOf(webView).getLastEvaluatedJavascriptCallback());
        assertEquals("document.body.innerHTML", shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(webView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue(new GsonBuilder().disableHtmlEscaping().create().toJson(innerHtml));
    }

    /** An HTTP answer as a browser sees it (redirects not followed). */
    public static final class Page {
        public final int code;
        public final String location;
        public final String body;

        Page(int code, String location, String body) {
            this.code = code;
            this.location = location;
            this.body = body;
        }
    }

    /** GET, or a form POST when form is given. */
    public static Page request(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return new Page(code, location, bytes.toString("UTF-8"));
    }

    public static WebView webView(Fragment fragment) {
        return fragment.getView().findViewById(R.id.webView);
    }

    /** The links of the page the WebView shows last, as absolute URLs. */
    public static List<String> links(WebView webView) throws IOException {
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        Page page = request(pageUrl, null);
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
        waitFor(() -> true, 0);
        return taken;
    }

    /** The first authority of the app's FileProvider, as the manifest declares it. */
    public static String fileProviderAuthority(Activity activity) throws PackageManager.NameNotFoundException {
        for (ProviderInfo provider : activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (provider.name.equals("androidx.core.content.FileProvider")) {
                return provider.authority.split(";")[0];
            }
        }
        throw new AssertionError("no FileProvider declared");
    }
}
