/*
 * Drives uploads started from the coaching page in RewardWorkWebViewActivity: tapping a page link
 * opens the record / upload chooser, and ShareFlow.pick answers DialogActivity's file picker.
 * submitAndConfirm submits and closes the screen through the uploaded dialog. uploaded then reads
 * the single native-upload row with status 1, and the tests check its fields, the server's
 * reassembled file and the JavaScript the web screen evaluates afterwards. The recording test
 * restarts the backend with a 120-second record time and checks that the camera intent carries it.
 */
package com.calrilin.shareexpertise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.calrilin.R;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.NativeUploadEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * A role play's video and a sales skill coaching form's audio, picked from the device in the
 * coaching web screen: sent in packets that the server puts back together, posted as the user's
 * item, and handed back to the page. And a recording, made with the camera app.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreenUploadTest extends BackendTestBase {

    /** Submit, then the upload's end: the "uploaded" dialog, whose OK closes the screen. */
    private static void submitAndConfirm(DialogActivity dialog, String caption) {
        // Submit becomes enabled once the picked file is taken in, so the caption is set and
        // Submit clicked only after this wait.
        assertTrue("the picked file was not taken", LoginFlow.waitFor(() -> dialog.findViewById(R.id.submit_video).isEnabled(), ShareFlow.WAIT));
        ((EditText) dialog.findViewById(R.id.addCaption)).setText(caption);
        dialog.findViewById(R.id.submit_video).performClick();
        // The upload runs on after the click; its end shows as a dialog with ok_button, found by
        // uploadedDialog.
        assertTrue("the upload did not finish", LoginFlow.waitFor(() -> uploadedDialog() != null, ShareFlow.WAIT));
        // OK on that dialog is what finishes DialogActivity.
        uploadedDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** The "uploaded" dialog, among the dialogs shown (the web screen shows its own progress too). */
    private static Dialog uploadedDialog() {
        // Returns the first dialog in getShownDialogs that is still showing and has an ok_button.
        // Progress dialogs lack that view and are skipped, and a null result keeps the wait in
        // submitAndConfirm polling.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.ok_button) != null) {
                return shown;
            }
        }
        return null;
    }

    private static NativeUploadEntity uploaded() {
        // Exactly one native-upload row with status 1 must exist, or the assertion fails.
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
        // The tap must succeed; the map_id and rp_title in this link are what the upload row and
        // the list title carry later.
        assertTrue(LoginFlow.tap(webView, record));
        ShareFlow.choose(R.id.ll2);
        DialogActivity dialog = ShareFlow.pick(video, "video/*");
        submitAndConfirm(dialog, "My first pitch");

        NativeUploadEntity row = uploaded();
        // 1,300,000 / 524,288 is about 2.48, rounded up to 3 packets, and a packet number equal to
        // the total shows the last one was sent.
        assertEquals(3, row.getTotalNoOfPackets());
        assertEquals(3, row.getPacketNo());
        // The link's map_id 77 is kept, and the row is marked as coming from coaching with a
        // record-for value of 3.
        assertEquals("77", row.getMapId());
        assertEquals("coaching", row.getSourceType());
        assertEquals(3, row.getRecordVideoFor());
        // getFilePath is the server URL of the joined packets, compared byte for byte with the
        // picked file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), ShareFlow.download(row.getFilePath()));

        // The web screen reloads its page and, after a while, hands it the new item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        // After 13 seconds of main-looper time the page is given recordedVideoAppend with the
        // row's channel id and demo.
        assertEquals("recordedVideoAppend('" + row.getChannelId() + "','demo')", shadowOf(webView).getLastEvaluatedJavascript());

        // The user's shared list shows it, under the role play's title.
        ShareVideoListFragment list = ShareFlow.openShareList(home);
        // The list shows the rp_title from the link, Pitch, not the caption or the file name.
        assertTrue(LoginFlow.waitFor(() -> ShareListTest.titles(list).contains("Pitch"), ShareFlow.WAIT));
    }

    @Test
    public void aSalesCoachingAudioCarriesTheFormsTokenAndTheFormReloads() throws Exception {
        HomeActivity home = ShareFlow.logInToHome();
        RewardWorkWebViewActivity coaching = ShareFlow.openCoaching(home);
        WebView webView = coaching.findViewById(R.id.webView);
        File audio = ShareFlow.deviceFile(Environment.DIRECTORY_MUSIC, "answer.mp3", 100_000);

        // The form's gpsAction value SSC-42 is what ends up as the row's ssc token.
        assertTrue(LoginFlow.tap(webView, "http://127.0.0.1:" + server.port() + "/ssc/form?gpsAction=SSC-42"));
        ShareFlow.choose(R.id.ll3);
        DialogActivity dialog = ShareFlow.pick(audio, "audio/*");
        submitAndConfirm(dialog, "Objection answer");

        NativeUploadEntity row = uploaded();
        assertEquals("SSC-42", row.getSscToken());
        assertEquals("audio", row.getType());
        // For this form the web screen evaluates saveReloadForm('true') rather than appending an
        // item.
        assertEquals("saveReloadForm('true')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aRecordingAsksForTheCameraAndLastsAtMostTheServersRecordTime() throws Exception {
        // The backend is restarted with pyp_rp_max_record_time 120 in its navigation defaults, and
        // the wait confirms the app stored it as max_record_time before coaching opens.
        server.stop();
        server = LoginFlow.startBackendWith(seed -> seed.getAsJsonObject("defaults").getAsJsonObject("navigation")
                .addProperty("pyp_rp_max_record_time", 120));
        HomeActivity home = ShareFlow.logInToHome();
        assertTrue(LoginFlow.waitFor(() -> AppSharedPref.getInt(home, "max_record_time", 0) == 120, ShareFlow.WAIT));
        RewardWorkWebViewActivity coaching = ShareFlow.openCoaching(home);

        assertTrue(LoginFlow.tap(coaching.findViewById(R.id.webView),
                "http://127.0.0.1:" + server.port() + "/coaching/record_local.php?map_id=78&rp_title=Demo"));
        ShareFlow.choose(R.id.ll1);
        // ll1 records with the camera instead of picking a file, and the how-to text shows the 120
        // seconds as 2 minutes.
        DialogActivity dialog = LoginFlow.next(DialogActivity.class);
        assertEquals("Record a video of up to 2 minutes with your camera.",
                ((TextView) dialog.findViewById(R.id.tvHowTo)).getText().toString());
        // The camera permission request must be granted before any camera intent can be looked
        // for.
        assertTrue("the camera permission was not asked", LoginFlow.allowRequestedPermissions(dialog));

        ShadowActivity.IntentForResult camera;
        // Started-for-result intents are taken in order, skipping permission requests, until the
        // first other one or none is left.
        do {
            camera = shadowOf(dialog).getNextStartedActivityForResult();
        } while (camera != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(camera.intent.getAction()));
        assertNotNull("the camera was not opened", camera);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // EXTRA_DURATION_LIMIT is in seconds, so 120 is the server's record time passed through
        // unchanged.
        assertEquals(120, camera.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));

        // The camera app stores the recording and hands back its Uri; the screen shows it.
        File recording = ShareFlow.deviceFile(Environment.DIRECTORY_DCIM, "VID_0001.mp4", 600_000);
        // The result Uri comes from the app's FileProvider, the same form the file picker's result
        // takes.
        shadowOf(dialog).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()
                .setData(FileProvider.getUriForFile(dialog, LoginFlow.fileProviderAuthority(dialog), recording)));
        // The recording is accepted: Submit becomes enabled and the video preview frame is shown.
        assertTrue(LoginFlow.waitFor(() -> dialog.findViewById(R.id.submit_video).isEnabled(), ShareFlow.WAIT));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.videoFrameLayout).getVisibility());
    }
}
