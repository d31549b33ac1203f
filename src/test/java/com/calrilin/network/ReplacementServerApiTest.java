package com.calrilin.network;

import static com.calrilin.network.ApiServiceManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.login.LoginRepository;
import com.calrilin.login.model.LoginRequest;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import com.calrilin.watchlater.repository.WatchLaterRepository;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import server.ReplacementServer;

/**
 * The app's repositories against the replacement backend (stubs/server) and its data file:
 * login, a content list of one menu type, and watch later.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerApiTest {

    private ReplacementServer server;
    private JsonObject seed;

    @Before
    public void startServer() throws IOException {
        server = ReplacementServer.start(0);
        System.setProperty("calrilin.base.url", "http://127.0.0.1:" + server.port() + "/");
        RetrofitConfig.getInstance().initRetrofit();
        try (Reader reader = Files.newBufferedReader(Path.of(System.getProperty("server.data", "stubs/server/data"), "seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("calrilin.base.url");
    }

    @Test
    public void loginGivesATokenAndAWrongPasswordFails() {
        JsonObject user = firstUser();

        Resource<LoginEntity> wrong = await(LoginRepository.getInstance().login(
                request(user.get("username").getAsString(), user.get("password").getAsString() + "x")));
        assertEquals(1, wrong.status);

        Resource<LoginEntity> right = await(LoginRepository.getInstance().login(
                request(user.get("username").getAsString(), user.get("password").getAsString())));
        assertEquals(0, right.status);
        assertFalse(right.data.getApiToken().isEmpty());
        assertEquals(right.data.getApiToken(), LoginRepository.getInstance().getLoggedInUser().getApiToken());
    }

    @Test
    public void contentListOfOneTypeHoldsOnlyThatType() {
        String token = login();

        Resource<List<RecomendedVideoResponse>> list = await(
                RecommendedVideoRepository.getInstance().getRecommendedVideo(token, "KAP", false, false));

        assertEquals(0, list.status);
        assertEquals(publicItemsOfMenu("KAP"), ids(list.data));
    }

    @Test
    public void watchLaterToggleIsSeenInTheNextWatchLaterList() {
        String token = login();
        String id = publicItemsOfMenu("TRN").iterator().next();
        assertFalse(ids(watchLaterList(token)).contains(id));

        assertEquals("true", toggleWatchLater(token, id, "true"));
        List<RecomendedVideoResponse> after = watchLaterList(token);
        assertTrue(ids(after).contains(id));
        assertEquals("1", after.stream().filter(i -> i.getId().equals(id)).findFirst().get().getIsWatchLater());

        assertEquals("false", toggleWatchLater(token, id, "false"));
        assertFalse(ids(watchLaterList(token)).contains(id));
    }

    private JsonObject firstUser() {
        return seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static LoginRequest request(String username, String password) {
        return new LoginRequest(username, password, "test-device", "android", "dap", "49");
    }

    private String login() {
        JsonObject user = firstUser();
        Resource<LoginEntity> result = await(LoginRepository.getInstance().login(
                request(user.get("username").getAsString(), user.get("password").getAsString())));
        assertEquals(0, result.status);
        return result.data.getApiToken();
    }

    /** Ids of the data file's items listed under the menu type that belong to no single user. */
    private Set<String> publicItemsOfMenu(String type) {
        Set<String> ids = new TreeSet<>();
        for (JsonElement e : seed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("owner") && item.has("menus") && item.getAsJsonArray("menus").toString().contains("\"" + type + "\"")) {
                ids.add(item.get("id").getAsString());
            }
        }
        assertFalse(ids.isEmpty());
        return ids;
    }

    private static Set<String> ids(List<RecomendedVideoResponse> items) {
        return items.stream().map(RecomendedVideoResponse::getId).collect(Collectors.toCollection(TreeSet::new));
    }

    private static List<RecomendedVideoResponse> watchLaterList(String token) {
        Resource<List<RecomendedVideoResponse>> list = await(
                RecommendedVideoRepository.getInstance().getWatchLaterList(token, "watch_later_list"));
        assertEquals(0, list.status);
        return list.data;
    }

    /** Returns the flag the repository hands back on success; fails the test on an error. */
    private static String toggleWatchLater(String token, String id, String isWatchLater) {
        String[] answer = new String[1];
        WatchLaterRepository.getInstance().updateWatchLater(token, "update_watch_later", id, isWatchLater, new WatchLaterResponseListener() {
            @Override
            public void onWatchLaterUpdate(String videoId, String flag) {
                answer[0] = flag;
            }

            @Override
            public void onError(String error) {
                answer[0] = "error: " + error;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return answer[0];
    }
}
