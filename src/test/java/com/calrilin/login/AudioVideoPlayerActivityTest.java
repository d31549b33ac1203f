/*
 * Tests the welcome video screen that a flagged user gets after login, against the replacement
 * backend. logInAsWelcomeUser signs in as welcome and builds AudioVideoPlayerActivity from the
 * intent login started. welcomeVideoFlag asks the server's login endpoint directly whether the
 * user is still flagged. The first test swaps in a backend whose welcome video is a real file, so
 * the player can reach its end; it then expects home to open and the flag to read 1. The second
 * test closes the screen early and expects the flag to stay 0.
 */
package com.calrilin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/**
 * The welcome video: a user the server flags for it sees it after login; watched to the end it is
 * acknowledged to the server and home opens; closed early, home opens and it stays due.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoPlayerActivityTest extends BackendTestBase {

    private static AudioVideoPlayerActivity logInAsWelcomeUser() {
        Intent next = LoginFlow.logInFromStart("welcome", "Welcome@1234");
        // logInFromStart gives the intent the app started after login; a null here fails with a
        // clear message rather than a later NullPointerException.
        assertNotNull("login opened nothing", next);
        assertEquals(AudioVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AudioVideoPlayerActivity.class, next).setup().get();
    }

    /** Whether the server still flags the user for the welcome video (its login answer). */
    private String welcomeVideoFlag() throws IOException {
        // Posting the same credentials to the backend's login action returns the user's current
        // data, including is_wlcm_video, without going through the app.
        String url = System.getProperty("calrilin.base.url") + "?_r=login";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The JSON body is written by hand, and the request is sent when the response stream is
        // read on the next line.
        connection.getOutputStream().write("{\"username\":\"welcome\",\"password\":\"Welcome@1234\"}".getBytes("UTF-8"));
        JsonObject answer = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
        // The flag is read as a string, so the tests compare it with "1" and "0".
        return answer.getAsJsonObject("data").get("is_wlcm_video").getAsString();
    }

    /**
     * The backend with its usual data, except that the welcome video is a real (2 second) video
     * file: the device's player decodes it and plays it to its end.
     */
    private void useBackendWithPlayableWelcomeVideo() throws IOException {
        // The backend started before the test is stopped first, so that only the one started on
        // the copied data remains for this test.
        server.stop();
        Path data = Files.createTempDirectory("backend");
        Path files = Files.createDirectory(data.resolve("files"));
        // The usual served files are linked into a temporary data folder rather than copied;
        // try-with-resources closes the directory stream that Files.list opens.
        try (Stream<Path> served = Files.list(Paths.get("stubs/server/data/files"))) {
            // Casting the method reference to Iterable lets the stream be walked with a for-each
            // loop.
            for (Path file : (Iterable<Path>) served::iterator) {
                Files.createSymbolicLink(files.resolve(file.getFileName()), file.toAbsolutePath());
            }
        }
        // welcome.mp4 is a test resource beside this class; it is copied in as a real file next to
        // the linked ones.
        try (InputStream video = getClass().getResourceAsStream("welcome.mp4")) {
            Files.copy(video, files.resolve("welcome.mp4"));
        }
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only welcome_video_url in the seed's default links changes; the rest of the data file
        // stays as it is.
        seed.getAsJsonObject("defaults").getAsJsonObject("links").addProperty("welcome_video_url", "welcome.mp4");
        Files.write(data.resolve("seed.json"), seed.toString().getBytes(StandardCharsets.UTF_8));
        // server.data points startBackend at the new folder, and the finally clears it, so later
        // backends use the usual data even if this start throws.
        System.setProperty("server.data", data.toString());
        try {
            server = LoginFlow.startBackend();
        } finally {
            System.clearProperty("server.data");
        }
    }

    @Test
    public void theWelcomeVideoPlaysToTheEndIsAcknowledgedAndHomeOpens() throws IOException {
        useBackendWithPlayableWelcomeVideo();
        AudioVideoPlayerActivity welcome = logInAsWelcomeUser();
        Player player = ((PlayerView) welcome.findViewById(R.id.player_view)).getPlayer();
        assertNotNull("no player", player);
        // The media URI is the base URL plus files/welcome.mp4, which shows the app resolved the
        // seed's relative name against the backend address.
        assertEquals(System.getProperty("calrilin.base.url") + "files/welcome.mp4",
                player.getCurrentMediaItem().playbackProperties.uri.toString());

        assertTrue("the video did not play to its end", LoginFlow.waitFor(() -> {
            // Each poll advances the main looper by 100 ms of fake time so the player's scheduled
            // work runs; 15000 is the waitFor limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return player.getPlaybackState() == Player.STATE_ENDED;
        }, 15000));

        LoginFlow.next(HomeActivity.class);
        // The flag reads 1 after the video played to the end, so the app acknowledged the viewing
        // to the server.
        assertEquals("1", welcomeVideoFlag());
    }

    @Test
    public void closingTheVideoOpensHomeAndKeepsItDue() throws IOException {
        AudioVideoPlayerActivity welcome = logInAsWelcomeUser();

        welcome.findViewById(R.id.close_btn).performClick();

        LoginFlow.next(HomeActivity.class);
        assertTrue(welcome.isFinishing());
        // The flag is still 0 after an early close, so nothing was acknowledged and the video
        // stays due.
        assertEquals("0", welcomeVideoFlag());
    }
}
