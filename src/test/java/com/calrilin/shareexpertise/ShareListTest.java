/*
 * End-to-end tests of ShareVideoListFragment against the backend of BackendTestBase, driven
 * through ShareFlow: sign in, open the list from the dashboard, pick a device file in
 * DialogActivity and submit it. The first test follows an accepted upload into the list, the
 * upload table and the server's copy, then shares it. The second restarts the backend with a 1 MB
 * limit and checks that nothing is queued, kept or listed. rows and titles lay the RecyclerView
 * out so its children can be read; WebScreenUploadTest reuses titles.
 */
package com.calrilin.shareexpertise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.shareexpertise.repository.ShareExpertiseRepository;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's shared-video list as a new user meets it: uploading a video from it (queued, sent in
 * packets, then listed and shared with others), and a file over the size limit.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareListTest extends BackendTestBase {

    /** The list's rows as laid out on the screen. */
    static List<View> rows(ShareVideoListFragment list) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create child
        // views for the rows that fit that height, so the result covers the visible rows, not
        // every adapter item.
        RecyclerView recycler = list.getView().findViewById(R.id.SharedVideoView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    /**
     * Titles in on-screen order, read from each row's videoName.
     */
    static List<String> titles(ShareVideoListFragment list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.videoName)).getText().toString());
        }
        return titles;
    }

    /**
     * The row's videoStatus text, which the tests compare against string resources such as
     * uploaded.
     */
    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.videoStatus)).getText().toString();
    }

    @Test
    public void aVideoUploadedFromTheListIsListedAndCanBeSharedWithOthers() throws Exception {
        HomeActivity home = ShareFlow.logInToHome();
        ShareVideoListFragment list = ShareFlow.openShareList(home);
        // A new user's list starts empty, which shows as tvNoData becoming visible.
        assertTrue(LoginFlow.waitFor(() -> list.getView().findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE, ShareFlow.WAIT));
        // Over 20 MB: compressed before it goes (the stand-in compressor copies it unchanged).
        File video = ShareFlow.deviceFile(Environment.DIRECTORY_MOVIES, "demo.mp4", 21_500_000);

        // The floating button opens the record / upload chooser; ll2 picks a video from the
        // device, and pick answers the picker with the file.
        list.getView().findViewById(R.id.fabIcon).performClick();
        ShareFlow.choose(R.id.ll2);
        DialogActivity dialog = ShareFlow.pick(video, "video/*");
        assertTrue(LoginFlow.waitFor(() -> dialog.findViewById(R.id.submit_video).isEnabled(), ShareFlow.WAIT));
        // No caption: the upload is titled with the picked file's own name.
        dialog.findViewById(R.id.submit_video).performClick();
        // The screen compresses the video, hands it to the queue and closes; the list follows the upload.
        assertTrue(LoginFlow.waitFor(dialog::isFinishing, ShareFlow.WAIT));
        // The toast confirms the upload was started, before it is listed.
        assertEquals(dialog.getString(R.string.upload_started), ShadowToast.getTextOfLatestToast());

        // The row only reaches the uploaded status after the whole upload, so this wait covers
        // every packet being sent.
        assertTrue("the upload was not listed", LoginFlow.waitFor(() -> rows(list).size() == 1
                && status(rows(list).get(0)).equals(dialog.getString(R.string.uploaded)), ShareFlow.WAIT));
        assertEquals("demo.mp4", titles(list).get(0));
        // The uploaded row in the share-expertise table records that compression ran and how many
        // packets went out.
        List<ShareExpertiseEntity> done = AppDatabase.getAppDatabase().getUploadMediaDao()
                .getMediaByUploadStatus(ShareExpertiseRepository.STATUS_UPLOADED);
        assertEquals(1, done.size());
        assertTrue(done.get(0).isCompressed());
        // 42 packets of 512 KiB for 21,500,000 bytes: 21,500,000 / 524,288 is about 41.01, rounded
        // up to 42.
        assertEquals(42, done.get(0).getTotalNoOfPackets());
        // getFilePath is the server URL of the joined packets, and downloading it checks the
        // reassembly byte for byte.
        assertArrayEquals(Files.readAllBytes(video.toPath()), ShareFlow.download(done.get(0).getFilePath()));
        // The app's copies (picked, compressed) went with the upload.
        assertEquals(0, ShareExpertiseRepository.getUploadFolder(home).list().length);
        // The public Downloads folder either does not exist or holds nothing after the upload.
        File compressed = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(!compressed.isDirectory() || compressed.list().length == 0);

        // Shared with others from its row.
        rows(list).get(0).findViewById(R.id.shareVideo).performClick();
        // Sharing changes the row's status to shared_with_others and hides its share button.
        assertTrue(LoginFlow.waitFor(() -> status(rows(list).get(0)).equals(dialog.getString(R.string.shared_with_others)), ShareFlow.WAIT));
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.shareVideo).getVisibility());
    }

    @Test
    public void aFileOverTheSizeLimitShowsTheLimitAndUploadsNothing() throws Exception {
        // The backend is restarted with navigation defaults setting
        // android_pyp_rp_max_video_upload_size to 1 before sign-in.
        server.stop();
        server = LoginFlow.startBackendWith(seed -> seed.getAsJsonObject("defaults").getAsJsonObject("navigation")
                .addProperty("android_pyp_rp_max_video_upload_size", 1));
        HomeActivity home = ShareFlow.logInToHome();
        // The limit reaches the app after login and is stored as the string 1 under
        // max_video_upload_size; the test waits for it before picking.
        assertTrue(LoginFlow.waitFor(() -> "1".equals(AppSharedPref.getString(home, "max_video_upload_size", "")), ShareFlow.WAIT));
        ShareVideoListFragment list = ShareFlow.openShareList(home);
        File video = ShareFlow.deviceFile(Environment.DIRECTORY_MOVIES, "long.mp4", 2_000_000);

        // This time the list's llUploadNewVideo opens the chooser instead of the floating button.
        list.getView().findViewById(R.id.llUploadNewVideo).performClick();
        ShareFlow.choose(R.id.ll2);
        DialogActivity dialog = ShareFlow.pick(video, "video/*");
        // A zero-length wait on a condition that is already true, used to let the screen handle
        // the picked file before the checks.
        LoginFlow.waitFor(() -> true, 0);

        // The 2,000,000-byte file is over the 1 MB limit, and the same getVideoFileSizeString
        // message appears as the toast and in fileSize.
        String limit = AppUtils.getVideoFileSizeString(dialog);
        assertTrue(limit, limit.endsWith(" 1 MB"));
        assertEquals(limit, ShadowToast.getTextOfLatestToast());
        assertEquals(limit, ((TextView) dialog.findViewById(R.id.fileSize)).getText().toString());
        // Submit stays disabled, and clicking it anyway leaves the screen open.
        assertFalse(dialog.findViewById(R.id.submit_video).isEnabled());
        dialog.findViewById(R.id.submit_video).performClick();
        assertFalse(dialog.isFinishing());

        // Neither upload table has a row with status 2, the upload folder holds no copy, and the
        // list stays empty.
        assertTrue(AppDatabase.getAppDatabase().getUploadMediaDao().getMediaByUploadStatus(2).isEmpty());
        assertTrue(AppDatabase.getAppDatabase().getNativeUploadMediaDao().getMediaByUploadStatus(2).isEmpty());
        assertEquals(0, ShareExpertiseRepository.getUploadFolder(home).list().length);
        assertTrue(titles(list).isEmpty());
    }
}
