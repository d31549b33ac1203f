/*
 * Both tests open the home screen against the test backend and then build AudioPlayActivity
 * directly through playPodcast. playPodcast supplies the extras a journey page passes and an
 * AudioDevice that serves MediaPlayerService. The end test plays the full podcast length and polls
 * the backend's vcs counter for a201. The notes test clicks the track's notes icon and checks the
 * fragment that takes over the content area.
 */
package com.calrilin.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.home.ListFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.notes.NoteFragment;
import com.calrilin.video.MediaFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

/**
 * The audio screen a journey page opens for a podcast link: it plays the one podcast, and the end
 * of that last track stops the player without an error and reports the podcast as heard.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest extends BackendTestBase {

    @Test
    public void theEndOfTheLastTrackIsReportedWithoutAnError() throws IOException {
        ListFlow.openHome();
        AudioDevice device = new AudioDevice().serveMediaPlayerService();
        AudioPlayActivity screen = playPodcast(device);
        // vcs is 0 before playing, so reaching 1 shows the end was reported by this run.
        assertEquals(0, MediaFlow.item("a201").get("vcs").getAsInt());

        AudioDevice.play(Duration.ofMillis(AudioDevice.PODCAST_MS));

        assertFalse(device.service().isPlaying());
        // Reaching the end of the track does not finish the screen.
        assertFalse(screen.isFinishing());
        assertTrue("the end was not reported", AudioDevice.runUntil(() -> {
            try {
                return MediaFlow.item("a201").get("vcs").getAsInt() == 1;
            } catch (IOException e) {
                return false;
            }
        }));
    }

    @Test
    public void tappingNotesOnTheTrackWhilePlayingOpensItsNotes() {
        ListFlow.openHome();
        AudioDevice device = new AudioDevice().serveMediaPlayerService();
        AudioPlayActivity screen = playPodcast(device);

        // Clicks the notes icon on the playing track's row in the screen's own list.
        ListFlow.row(screen.findViewById(R.id.recycler_list), "Podcast: customer stories").findViewById(R.id.imgNotes).performClick();
        // Runs the fragment transaction the click committed, so findFragmentById sees the new
        // fragment at once.
        screen.getSupportFragmentManager().executePendingTransactions();
        Fragment notes = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(notes instanceof NoteFragment);
        assertEquals("Podcast: customer stories", ((TextView) notes.getView().findViewById(R.id.header)).getText().toString());
        // Opening the notes also pauses the podcast.
        assertFalse(device.service().isPlaying());
    }

    /** Opens the screen with what the journey page hands over for its podcast link, until it plays. */
    private static AudioPlayActivity playPodcast(AudioDevice device) {
        // VIDEOID, TYPE and FINALURL are the extras put on the launch intent; FINALURL points at
        // the test server's talk.mp3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPlayActivity.class);
        intent.putExtra("VIDEOID", "a201");
        intent.putExtra("TYPE", "audio");
        intent.putExtra("FINALURL", MediaFlow.fileUrl("talk.mp3"));
        // setup() takes the activity through create, start and resume, as a launch would.
        AudioPlayActivity screen = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().get();
        assertTrue("the podcast was not asked for", AudioDevice.runUntil(() -> {
            // Delivering starts inside the polled condition, unlike openPodcast in the fragment
            // test, also picks up a service start requested after setup returns.
            device.deliverStarts();
            return device.service().isPlaying();
        }));
        return screen;
    }
}
