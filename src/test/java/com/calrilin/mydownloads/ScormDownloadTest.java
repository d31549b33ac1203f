/*
 * Checks the SCORM course s501 in category c2. downloadTheCourse gives 1 GiB of free space, taps
 * the course's download button, waits for DOWNLOADED and opens My Downloads; each test then taps
 * the course row. Unlike the other download tests, this class starts its own backend in each test
 * and stops it afterwards, so the second test can change the seed data before starting. A
 * successful unzip moves the status to UNZIPPED; a failed one leaves it at DOWNLOADED and shows
 * the server error toast.
 */
package com.calrilin.mydownloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.ListFlow;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.AppConstants;
import com.calrilin.video.MediaFlow;
import com.calrilin.video.VideoDetailFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ReplacementServer;

/**
 * A downloaded course package (SCORM): opening it from My Downloads unpacks the zip with the
 * password the server hands out and shows the course's launch page; a wrong password opens
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScormDownloadTest {

    private ReplacementServer server;

    /**
     * Runs after each test; the null check covers a test that failed before its backend started,
     * and both URL properties are cleared.
     */
    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("calrilin.base.url");
        System.clearProperty("calrilin.sso.url");
    }

    /** Signed in, the course downloaded from its list and My Downloads showing it. */
    private DownloadFragmentNotification downloadTheCourse(HomeActivity home) {
        DownloadFlow.freeSpace(home, 1L << 30);
        DownloadFlow.tapDownload(DownloadFlow.openCategory(home, "c2"), DownloadFlow.COURSE);
        assertTrue("the course did not download", DownloadFlow.awaitStatus("s501", AppConstants.DBConstants.DOWNLOADED));
        return DownloadFlow.openMyDownloads(home);
    }

    @Test
    public void theCourseIsUnpackedWithTheServersPasswordAndOpens() throws Exception {
        server = LoginFlow.startBackend();
        HomeActivity home = ListFlow.openHome();
        DownloadFlow.row(downloadTheCourse(home), DownloadFlow.COURSE).performClick();

        VideoDetailFragment viewer = MediaFlow.awaitShown(home, VideoDetailFragment.class);
        RecomendedVideoResponse shown = viewer.getArguments().getParcelable("video");
        // The viewer's file path is a URI whose path names the launch page; that page's folder
        // must hold six entries and a lesson.json equal to the served one.
        File page = new File(Uri.parse(shown.getFilePath()).getPath());
        assertEquals("index.html", page.getName());
        assertEquals(6, page.getParentFile().listFiles().length);
        assertArrayEquals(DownloadFlow.served("scorm/lesson.json"), Files.readAllBytes(new File(page.getParentFile(), "lesson.json").toPath()));
        assertEquals(AppConstants.DBConstants.UNZIPPED, DownloadFlow.status("s501"));
    }

    @Test
    public void aWrongPasswordOpensNothing() throws Exception {
        // Rewrites every seed item that has a zipPassword, so the password handed out no longer
        // opens the zip.
        server = LoginFlow.startBackendWith(seed -> {
            for (com.google.gson.JsonElement item : seed.getAsJsonArray("items")) {
                JsonObject i = item.getAsJsonObject();
                if (i.has("zipPassword")) {
                    i.addProperty("zipPassword", "not-the-password");
                }
            }
        });
        HomeActivity home = ListFlow.openHome();
        DownloadFlow.row(downloadTheCourse(home), DownloadFlow.COURSE).performClick();

        assertTrue(LoginFlow.waitFor(() -> home.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()), ListFlow.WAIT));
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertFalse(shown instanceof VideoDetailFragment);
        assertEquals(AppConstants.DBConstants.DOWNLOADED, DownloadFlow.status("s501"));
    }
}
