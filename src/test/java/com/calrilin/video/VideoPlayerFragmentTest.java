package com.calrilin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFragmentNewUi;
import com.calrilin.home.ListFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The video player: a video row plays in the player and goes to the history on the server; a
 * video played to its end counts as completed and the next video of the list starts, up to the last.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerFragmentTest extends BackendTestBase {

    private static VideoPlayerFragment openFromTraining(HomeActivity home, String title) {
        HomeFragmentNewUi training = ListFlow.show(home, HomeFragmentNewUi.newInstance("TRN", "101", "", "", "Training",
                false, "Nothing here", "", false, false));
        MediaFlow.tapRow(training, title);
        return MediaFlow.awaitShown(home, VideoPlayerFragment.class);
    }

    @Test
    public void aVideoRowPlaysInThePlayerAndGoesToTheHistory() {
        HomeActivity home = ListFlow.openHome();

        VideoPlayerFragment player = openFromTraining(home, "Welcome to the product range");
        MyVideoView video = player.getView().findViewById(R.id.videoView);

        assertEquals(MediaFlow.fileUrl("intro.mp4"), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        assertEquals("Welcome to the product range", ((TextView) player.getView().findViewById(R.id.landscapeTitle)).getText().toString());
        assertTrue("the opening did not reach the server's history", MediaFlow.awaitInHistory("v101"));
    }

    @Test
    public void theEndOfAVideoCompletesItAndStartsTheNextUntilTheLast() throws IOException {
        HomeActivity home = ListFlow.openHome();
        VideoPlayerFragment player = openFromTraining(home, "Welcome to the product range");
        MyVideoView video = player.getView().findViewById(R.id.videoView);
        assertEquals(0, MediaFlow.item("v101").get("vcs").getAsInt());

        // The device's player reaches the end of the file.
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        TextView title = player.getView().findViewById(R.id.landscapeTitle);
        assertEquals("Opening a sales call", title.getText().toString());
        assertTrue(video.isPlaying());
        assertTrue(LoginFlow.waitFor(() -> completed("v101"), ListFlow.WAIT));
        assertTrue(MediaFlow.awaitInHistory("v102"));

        // The list's last video ends too (the controls show, without a throw): completed, the player stays on it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("Opening a sales call", title.getText().toString());
        assertTrue(LoginFlow.waitFor(() -> completed("v102"), ListFlow.WAIT));
    }

    private static boolean completed(String id) {
        try {
            return MediaFlow.item(id).get("vcs").getAsInt() == 1;
        } catch (IOException e) {
            return false;
        }
    }
}
