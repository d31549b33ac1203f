package com.calrilin.shareexpertise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.calrilin.R;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.NativeUploadEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.login.ShadowRootBeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * A role play's recording and a sales skill coaching form's audio, picked from the device in the
 * coaching web screen: sent in packets that the server puts back together, posted as the user's
 * item, and handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRootBeer.class)
public class WebScreenUploadTest extends BackendTestBase {

    @Before
    @After
    public void forgetFileProviderFolders() throws ReflectiveOperationException {
        ShareFlow.forgetFileProviderFolders();
    }

    /** Submit, then the upload's end: the "uploaded" dialog, whose OK closes the screen. */
    private static void submitAndConfirm(DialogActivity dialog, String caption) {
        assertTrue("the picked file was not taken", LoginFlow.waitFor(() -> dialog.findViewById(R.id.submit_video).isEnabled(), ShareFlow.WAIT));
        ((EditText) dialog.findViewById(R.id.addCaption)).setText(caption);
        dialog.findViewById(R.id.submit_video).performClick();
        assertTrue("the upload did not finish", LoginFlow.waitFor(() -> uploadedDialog() != null, ShareFlow.WAIT));
        uploadedDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** The "uploaded" dialog, among the dialogs shown (the web screen shows its own progress too). */
    private static Dialog uploadedDialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.ok_button) != null) {
                return shown;
            }
        }
        return null;
    }

    private static NativeUploadEntity uploaded() {
        List<NativeUploadEntity> rows = AppDatabase.getAppDatabase().getNativeUploadMediaDao().getMediaByUploadStatus(1);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void aRolePlayVideoIsUploadedInPacketsAndThePageGetsTheNewItem() throws Exception {
        HomeActivity home = ShareFlow.logInToHome();
        RewardWorkWebViewActivity coaching = ShareFlow.openCoaching(home);
        WebView webView = coaching.findViewById(R.id.webView);
        // 1.3 MB: three packets of 512 KiB.
        File video = ShareFlow.deviceFile(Environment.DIRECTORY_MOVIES, "pitch.mp4", 1_300_000);

        // The page's record link opens the chooser; the user uploads a video from the device.
        String record = "http://127.0.0.1:" + server.port() + "/coaching/record_local.php?map_id=77&rp_title=Pitch";
        assertTrue(ShareFlow.tap(webView, record));
        ShareFlow.choose(R.id.ll2);
        DialogActivity dialog = ShareFlow.pick(video, "video/*");
        submitAndConfirm(dialog, "My first pitch");

        NativeUploadEntity row = uploaded();
        assertEquals(3, row.getTotalNoOfPackets());
        assertEquals(3, row.getPacketNo());
        assertEquals("77", row.getMapId());
        assertEquals("coaching", row.getSourceType());
        assertEquals(3, row.getRecordVideoFor());
        assertArrayEquals(Files.readAllBytes(video.toPath()), ShareFlow.download(row.getFilePath()));

        // The web screen reloads its page and, after a while, hands it the new item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals("recordedVideoAppend('" + row.getChannelId() + "','demo')", shadowOf(webView).getLastEvaluatedJavascript());

        // The user's shared list shows it, under the role play's title.
        ShareVideoListFragment list = ShareFlow.openShareList(home);
        assertTrue(LoginFlow.waitFor(() -> ShareListTest.titles(list).contains("Pitch"), ShareFlow.WAIT));
    }

    @Test
    public void aSalesCoachingAudioIsUploadedTheSameWayAndTheFormReloads() throws Exception {
        HomeActivity home = ShareFlow.logInToHome();
        RewardWorkWebViewActivity coaching = ShareFlow.openCoaching(home);
        WebView webView = coaching.findViewById(R.id.webView);
        File audio = ShareFlow.deviceFile(Environment.DIRECTORY_MUSIC, "answer.mp3", 700_000);

        assertTrue(ShareFlow.tap(webView, "http://127.0.0.1:" + server.port() + "/ssc/form?gpsAction=SSC-42"));
        ShareFlow.choose(R.id.ll3);
        DialogActivity dialog = ShareFlow.pick(audio, "audio/*");
        submitAndConfirm(dialog, "Objection answer");

        NativeUploadEntity row = uploaded();
        assertEquals(2, row.getTotalNoOfPackets());
        assertEquals("SSC-42", row.getSscToken());
        assertEquals("audio", row.getType());
        assertArrayEquals(Files.readAllBytes(audio.toPath()), ShareFlow.download(row.getFilePath()));
        assertEquals("saveReloadForm('true')", shadowOf(webView).getLastEvaluatedJavascript());
        assertNotNull(row.getChannelId());
    }
}
