/*
 * Exercises downloads end to end against the test backend. Each test opens Home with a set amount
 * of free storage and taps a download button in category c1, whose videos are v101 and v102. It
 * then checks the downloads table through DownloadFlow.status or download, compares the stored
 * file with the bytes the backend serves, or looks at My Downloads. Status checks poll until the
 * expected state appears or ListFlow.WAIT runs out, which gives the background download time to
 * finish.
 */
package com.calrilin.mydownloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.ListFlow;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.MediaFlow;
import com.calrilin.video.VideoDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Downloads for offline use: a row's download button stores the file and My Downloads lists it;
 * one download runs at a time and the next waits in the queue; a stopped download goes on from
 * where it stopped; deleting removes file and row; a downloaded item opens without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends BackendTestBase {

    /**
     * 2^30 bytes; freeSpace turns this into 1073741824 / 4096 = 262144 free blocks.
     */
    private static final long GIGABYTE = 1L << 30;

    /**
     * Every test except the no-space one starts here; free space is registered after Home opens
     * and before any tap, so downloads see a full gigabyte.
     */
    private HomeActivity openHome() {
        HomeActivity home = ListFlow.openHome();
        DownloadFlow.freeSpace(home, GIGABYTE);
        return home;
    }

    @Test
    public void theDownloadButtonStoresTheVideoAndMyDownloadsListsIt() throws Exception {
        HomeActivity home = openHome();
        DownloadFlow.tapDownload(DownloadFlow.openCategory(home, "c1"), DownloadFlow.VIDEO);

        assertTrue("the download did not finish", DownloadFlow.awaitStatus("v101", AppConstants.DBConstants.DOWNLOADED));
        RecomendedVideoResponse stored = DownloadFlow.download("v101");
        assertArrayEquals(DownloadFlow.served("intro.mp4"), Files.readAllBytes(new File(stored.getFilePath()).toPath()));

        View row = DownloadFlow.row(DownloadFlow.openMyDownloads(home), DownloadFlow.VIDEO);
        assertEquals("Downloaded", ((TextView) row.findViewById(R.id.tvDownloadedStatus)).getText().toString());
    }

    @Test
    public void aSecondDownloadWaitsInTheQueueAndRunsAfterTheFirst() {
        HomeActivity home = openHome();
        RecyclerView rows = ListFlow.rows(DownloadFlow.openCategory(home, "c1"));
        View first = ListFlow.row(rows, DownloadFlow.VIDEO), second = ListFlow.row(rows, DownloadFlow.VIDEO_2);
        first.findViewById(R.id.imageDownload).performClick();
        // The taps come back to back, so the second arrives while the first is still running: it
        // gets the queue toast and PENDING at once, and only later reaches DOWNLOADED.
        second.findViewById(R.id.imageDownload).performClick();

        assertEquals("Added to the download queue.", ShadowToast.getTextOfLatestToast());
        assertEquals(AppConstants.DBConstants.PENDING, DownloadFlow.status("v102"));
        assertTrue(DownloadFlow.awaitStatus("v101", AppConstants.DBConstants.DOWNLOADED));
        assertTrue("the queued download did not run", DownloadFlow.awaitStatus("v102", AppConstants.DBConstants.DOWNLOADED));
    }

    @Test
    public void aStoppedDownloadGoesOnFromWhereItStopped() throws Exception {
        HomeActivity home = openHome();
        DownloadFlow.tapDownload(DownloadFlow.openCategory(home, "c1"), DownloadFlow.VIDEO);
        // Stopping straight after the tap leaves v101 as a partial download with a file at its
        // stored path.
        DownloadsRepository.getInstance().stopDownload();
        assertTrue(DownloadFlow.awaitStatus("v101", AppConstants.DBConstants.PARTIAL_DOWNLOAD));
        // What was on the device when it stopped: the first 300 bytes (marked, to tell them apart).
        File file = new File(DownloadFlow.download("v101").getStoredPath());
        byte[] kept = new byte[300];
        // Overwrites the partial file with 300 zero bytes. Continuing must add the rest from
        // offset 300, so the final file is the served one with its first 300 bytes still zero;
        // rewriting from byte 0 would replace them and fail the comparison.
        Files.write(file.toPath(), kept);

        // Resumes the queue using the token saved at login.
        DownloadsRepository.getInstance().continueDownload(AppSharedPref.getString(home, "apiToken", ""), 0);

        assertTrue(DownloadFlow.awaitStatus("v101", AppConstants.DBConstants.DOWNLOADED));
        byte[] served = DownloadFlow.served("intro.mp4");
        byte[] expected = served.clone();
        Arrays.fill(expected, 0, 300, (byte) 0);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void deletingRemovesTheFileAndTheRow() {
        HomeActivity home = openHome();
        DownloadFlow.tapDownload(DownloadFlow.openCategory(home, "c1"), DownloadFlow.VIDEO);
        assertTrue(DownloadFlow.awaitStatus("v101", AppConstants.DBConstants.DOWNLOADED));
        File file = new File(DownloadFlow.download("v101").getStoredPath());
        DownloadFragmentNotification screen = DownloadFlow.openMyDownloads(home);

        // Ticks the row's checkbox, presses delete and confirms in the dialog; afterwards the
        // table row and the file must be gone and the empty-folder view visible.
        DownloadFlow.row(screen, DownloadFlow.VIDEO).findViewById(R.id.chkBox).performClick();
        screen.getView().findViewById(R.id.deleteImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteIt).performClick();
        LoginFlow.waitFor(() -> true, 0);

        assertNull(DownloadFlow.download("v101"));
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.folderEmpty).getVisibility());
    }

    @Test
    public void aDownloadedVideoOpensWithoutANetwork() {
        HomeActivity home = openHome();
        DownloadFlow.tapDownload(DownloadFlow.openCategory(home, "c1"), DownloadFlow.VIDEO);
        assertTrue(DownloadFlow.awaitStatus("v101", AppConstants.DBConstants.DOWNLOADED));
        // With the backend stopped and no active network, the viewer can only get the video from
        // the device, which the stored-path comparison below confirms.
        server.stop();
        server = null;
        DownloadFlow.offline(home);

        DownloadFlow.row(DownloadFlow.openMyDownloads(home), DownloadFlow.VIDEO).performClick();

        VideoDetailFragment viewer = MediaFlow.awaitShown(home, VideoDetailFragment.class);
        RecomendedVideoResponse shown = viewer.getArguments().getParcelable("video");
        assertEquals(DownloadFlow.download("v101").getStoredPath(), shown.getFilePath());
    }

    @Test
    public void withoutFreeSpaceNothingIsDownloaded() {
        HomeActivity home = ListFlow.openHome();
        // Zero bytes gives 0 free blocks out of 1000, so the tap must leave v101 IDLE, show the
        // space toast and leave the repository not downloading.
        DownloadFlow.freeSpace(home, 0);

        DownloadFlow.tapDownload(DownloadFlow.openCategory(home, "c1"), DownloadFlow.VIDEO);

        assertEquals(AppConstants.DBConstants.IDLE, DownloadFlow.status("v101"));
        assertEquals("Unable to download the package: 7 KB of free space is needed.", ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadsRepository.getInstance().isDownloadingMedia());
    }
}
