/*
 * Each test opens the home screen, gives it a fresh AudioDevice serving MediaPlayerService, and
 * reaches a playing podcast through openPodcast. It then drives playback time, clicks and network
 * changes on that device. It checks the service, the fragment's views and what the backend stores
 * for item a201. Effects on the server are polled with AudioDevice.runUntil, while service and
 * view state is asserted straight after each step.
 */
package com.calrilin.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.view.View;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.ListFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.video.MediaFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

/**
 * The audio player opened from a list: the service plays the podcast in the foreground with its
 * media notification, a pause is reported to the server and a later opening resumes there, and
 * the end of the last track stops cleanly and completes the podcast.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFragmentTest extends BackendTestBase {

    /**
     * Taps the podcast row in the category list, waits for the AudioFragment, then lets the device
     * deliver the pending service starts; it returns only once the service reports playing, so
     * callers can assert on a running player.
     */
    private static AudioFragment openPodcast(HomeActivity home, AudioDevice device) {
        MediaFlow.tapRow(MediaFlow.openCategoryList(home), "Podcast: customer stories");
        AudioFragment player = MediaFlow.awaitShown(home, AudioFragment.class);
        device.deliverStarts();
        assertTrue("the podcast did not start", AudioDevice.runUntil(() -> device.service().isPlaying()));
        return player;
    }

    /**
     * Asks the backend's podcast_last_time_spent endpoint for video a201 and returns
     * data.timeSpent as text, the form the pause check compares against.
     */
    private static String storedPosition() throws IOException {
        return MediaFlow.call("podcast_last_time_spent", Map.of("videoId", "a201")).getAsJsonObject("data").get("timeSpent").getAsString();
    }

    /** What the play/pause button of the media notification sends to the service. */
    private static String playPauseAction(MediaPlayerService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no foreground notification", notification);
        // Returns the first action whose pending intent carries ACTION_PLAY or ACTION_PAUSE, and
        // null when none does, so a missing button fails the equality checks that use it.
        for (Notification.Action action : notification.actions) {
            String sent = shadowOf(action.actionIntent).getSavedIntent().getAction();
            if (MediaPlayerService.ACTION_PLAY.equals(sent) || MediaPlayerService.ACTION_PAUSE.equals(sent)) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void anAudioRowPlaysWithItsNotificationPausesAndResumesWhereItStopped() throws IOException {
        HomeActivity home = ListFlow.openHome();
        AudioDevice device = new AudioDevice().serveMediaPlayerService();
        AudioFragment player = openPodcast(home, device);

        Notification notification = shadowOf(device.service()).getLastForegroundNotification();
        assertEquals("Podcast: customer stories", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // While the podcast plays, the notification button offers pause.
        assertEquals(MediaPlayerService.ACTION_PAUSE, playPauseAction(device.service()));

        // Playing at least 12 seconds makes the position sent on pause a non-zero whole number of
        // seconds.
        AudioDevice.play(Duration.ofSeconds(12));
        int position = device.service().getCurrentPosition();
        assertTrue(position >= 12000);
        player.getView().findViewById(R.id.mediaActions).performClick();

        assertFalse(device.service().isPlaying());
        // After the pause the same notification button offers play.
        assertEquals(MediaPlayerService.ACTION_PLAY, playPauseAction(device.service()));
        // The integer division truncates to whole seconds before the float conversion: a position
        // of 12345 ms gives 12, then the text "12.0", which must equal the server's timeSpent.
        String expected = String.valueOf((float) (position / 1000));
        assertTrue("the pause did not reach the server", AudioDevice.runUntil(() -> {
            try {
                return expected.equals(storedPosition());
            } catch (IOException e) {
                return false;
            }
        }));

        // Back to the list, and the podcast again: it goes on where it was paused.
        home.onBackPressed();
        // The first device must report stopped before a second one is served, so the resumed
        // position below comes from the newly started service.
        assertTrue(AudioDevice.runUntil(device::stopped));
        AudioDevice again = new AudioDevice().serveMediaPlayerService();
        openPodcast(home, again);
        // Resuming may land on the stored whole second or later: for 12345 ms the lower bound is
        // (12345 / 1000) * 1000 = 12000.
        assertTrue(again.service().getCurrentPosition() >= (position / 1000) * 1000);
    }

    @Test
    public void offlineThePodcastPausesBehindTheBarAndBackOnlineItPlaysOnOnlyIfItWasPlaying() {
        HomeActivity home = ListFlow.openHome();
        AudioDevice device = new AudioDevice().serveMediaPlayerService();
        AudioFragment player = openPodcast(home, device);
        View bar = player.getView().findViewById(R.id.progressBar);
        View playPause = player.getView().findViewById(R.id.mediaActions);

        // Losing the network pauses playback and swaps the play/pause button for the progress bar.
        device.network(false);
        assertFalse(device.service().isPlaying());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, playPause.getVisibility());

        device.network(true);
        assertTrue(device.service().isPlaying());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, playPause.getVisibility());

        // Paused by the user, it stays paused across a loss.
        playPause.performClick();
        device.network(false);
        device.network(true);
        assertFalse(device.service().isPlaying());
    }

    @Test
    public void theEndOfTheLastTrackStopsAndCompletesThePodcast() throws IOException {
        HomeActivity home = ListFlow.openHome();
        AudioDevice device = new AudioDevice().serveMediaPlayerService();
        AudioFragment player = openPodcast(home, device);
        // vcs starts at 0, so a later value of 1 can only come from this playback reaching the
        // end.
        assertEquals(0, MediaFlow.item("a201").get("vcs").getAsInt());

        // Playing the whole PODCAST_MS length runs past the end of the only track.
        AudioDevice.play(Duration.ofMillis(AudioDevice.PODCAST_MS));

        assertFalse(device.service().isPlaying());
        assertTrue("the end was not reported", AudioDevice.runUntil(() -> {
            try {
                return MediaFlow.item("a201").get("vcs").getAsInt() == 1;
            } catch (IOException e) {
                return false;
            }
        }));
        // The fragment stays attached after completion rather than being removed.
        assertTrue(player.isAdded());
    }
}
