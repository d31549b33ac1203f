/*
 * Exercises VideoDetailFragment three ways against the test backend. It is opened from a row of
 * the sales category list, shown directly with no network, and shown for a video whose download
 * record points at a local file. Items are fetched with MediaFlow.item and parsed by Gson into
 * RecomendedVideoResponse, so each test starts from the server's own description of the item.
 * Checks then read the WebView or video view shadows, the server history or the local
 * update-history table.
 */
package com.calrilin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.calrilin.R;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.UpdateHistoryEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.ListFlow;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.BackendTestBase;
import com.calrilin.utils.AppConstants;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The content viewer: a document row opens its URL in the viewer and lands in the history on the
 * server; offline the opening is kept on the device for the next sync; a downloaded video plays
 * from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailFragmentTest extends BackendTestBase {

    @Test
    public void aPdfRowOpensTheViewerWithItsUrlAndGoesToTheHistory() {
        HomeActivity home = ListFlow.openHome();
        MediaFlow.tapRow(MediaFlow.openCategoryList(home), "Product guide");

        VideoDetailFragment viewer = MediaFlow.awaitShown(home, VideoDetailFragment.class);
        WebView page = viewer.getView().findViewById(R.id.webView);

        assertEquals(View.VISIBLE, page.getVisibility());
        // The viewer loads the backend's file URL, the base URL property followed by
        // files/guide.pdf, not a copy on the device.
        assertEquals(MediaFlow.fileUrl("guide.pdf"), shadowOf(page).getLastLoadedUrl());
        // Polls the server history until d301, the id used for the guide, shows up.
        assertTrue("the opening did not reach the server's history", MediaFlow.awaitInHistory("d301"));
    }

    @Test
    public void offlineTheOpeningIsKeptOnTheDevice() throws Exception {
        HomeActivity home = ListFlow.openHome();
        // Fetched while the network is still up; connectivity is cut only afterwards.
        RecomendedVideoResponse guide = new Gson().fromJson(MediaFlow.item("d301"), RecomendedVideoResponse.class);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app finds itself without a connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ListFlow.show(home, VideoDetailFragment.getInstance(guide, "", null, false));

        List<String> kept = AppDatabase.getAppDatabase().updateHistoryDao().getAllUnSyncedDownloads().stream()
                .map(UpdateHistoryEntity::getId).collect(Collectors.toList());
        // List equality demands exactly one kept row, and that row is for d301.
        assertEquals(List.of("d301"), kept);
    }

    @Test
    public void aDownloadedVideoPlaysFromTheDevice() throws Exception {
        HomeActivity home = ListFlow.openHome();
        RecomendedVideoResponse video = new Gson().fromJson(MediaFlow.item("v101"), RecomendedVideoResponse.class);
        File copy = new File(home.getFilesDir(), "v101.mp4");
        // The source path resolves against the working directory of the test run.
        Files.copy(Paths.get("stubs/server/data/files/intro.mp4"), copy.toPath());
        // A second parse, so the object handed to the viewer carries no file path and the local
        // copy can only be found through the download record.
        RecomendedVideoResponse download = new Gson().fromJson(MediaFlow.item("v101"), RecomendedVideoResponse.class);
        download.setFilePath(copy.getAbsolutePath());
        download.setDownloadStatus(AppConstants.DBConstants.DOWNLOADED);
        download.setListType(AppConstants.DBConstants.TYPE_COURSE_LIST);
        // Stored as downloaded with the copy's absolute path; the player's path check shows the
        // viewer took it from this record.
        AppDatabase.getAppDatabase().myDownloadsDao().insert(download);

        VideoDetailFragment viewer = ListFlow.show(home, VideoDetailFragment.getInstance(video, "", null, false));
        MyVideoView player = viewer.getView().findViewById(R.id.videoView);

        assertEquals(View.VISIBLE, viewer.getView().findViewById(R.id.videoFrameLayout).getVisibility());
        // The local file plays, not the server URL.
        assertEquals(copy.getAbsolutePath(), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
    }
}
