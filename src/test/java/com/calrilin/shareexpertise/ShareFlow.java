package com.calrilin.shareexpertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * What the share-expertise tests do as the user, the device and the web pages: sign in to home,
 * open the coaching web screen or the shared-video list from the dashboard, tap the record /
 * upload chooser, answer the file picker with a file on the device, and fetch what the server
 * keeps.
 */
final class ShareFlow {

    static final long WAIT = 20000;

    private ShareFlow() {
    }

    /** A new install started from the launcher and signed in as demo: the home screen. */
    static HomeActivity logInToHome() {
        HomeActivity home = HomeFlow.openHome(HomeFlow.logIn("demo", "Demo@1234"));
        assertTrue("home shows no tab", LoginFlow.waitFor(() -> HomeFlow.current(home) != null
                && HomeFlow.current(home).getView() != null, 5000));
        return home;
    }

    /** The first link of the dashboard page containing part, as an absolute URL. */
    static String dashboardLink(HomeActivity home, String part) throws IOException {
        return LoginFlow.link(LoginFlow.links(LoginFlow.webView(HomeFlow.current(home))), part);
    }

    /** The dashboard's coaching tile: the web screen with the coaching page. */
    static RewardWorkWebViewActivity openCoaching(HomeActivity home) throws IOException {
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), dashboardLink(home, "/coaching?"));
        return LoginFlow.next(RewardWorkWebViewActivity.class);
    }

    /** The dashboard's share-expertise tile: the consent page once (accepted), then the list. */
    static ShareVideoListFragment openShareList(HomeActivity home) throws IOException {
        String share = dashboardLink(home, "app-terms-cond-rec-video");
        String token = AppSharedPref.getString(home, "apiToken", "");
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), share);
        Intent consent = LoginFlow.awaitStarted(WAIT);
        assertNotNull("the consent page was not opened", consent);
        String consentUrl = consent.getStringExtra("url_path");
        assertEquals(200, LoginFlow.request(new URL(new URL(consentUrl), "/consent").toString(), "token=" + token).code);
        LoginFlow.tap(LoginFlow.webView(HomeFlow.current(home)), share);
        assertTrue("the list was not opened", LoginFlow.waitFor(() -> HomeFlow.current(home) instanceof ShareVideoListFragment
                && HomeFlow.current(home).getView() != null, WAIT));
        return (ShareVideoListFragment) HomeFlow.current(home);
    }

    /** Taps a row of the record / upload chooser (R.id.ll1 record, ll2 video, ll3 audio). */
    static void choose(int row) {
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull("the record / upload chooser was not shown", chooser);
        assertTrue(chooser.isShowing());
        chooser.findViewById(row).performClick();
        LoginFlow.waitFor(() -> true, 0);
    }

    /**
     * The record / upload screen, as the app starts it, and the file picker it opens at once,
     * answered with the file (a content Uri, as the device's document picker gives).
     */
    static DialogActivity pick(File file, String expectedType) throws PackageManager.NameNotFoundException {
        DialogActivity dialog = LoginFlow.next(DialogActivity.class);
        ShadowActivity.IntentForResult picker = shadowOf(dialog).getNextStartedActivityForResult();
        assertNotNull("no file picker was opened", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(expectedType, picker.intent.getType());
        Uri uri = FileProvider.getUriForFile(dialog, LoginFlow.fileProviderAuthority(dialog), file);
        shadowOf(dialog).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return dialog;
    }

    /** A file of random bytes in a public folder of the device (Movies, Music ...). */
    static File deviceFile(String folder, String name, int size) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The bytes the server serves at url. */
    static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        connection.disconnect();
        return bytes.toByteArray();
    }
}
