package com.calrilin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A content list request through ApiServiceManager, RetrofitConfig (base URL from the
 * calrilin.base.url setting) and WebServiceCallBack, as RecommendedVideoRepository makes it, against
 * a small local HTTP server: the answer must become the right Resource status.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceManagerTest {

    private static final String TOKEN = "token-of-alice";

    private HttpServer server;
    private volatile String lastQuery;
    private volatile JsonObject lastBody;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        useBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("calrilin.base.url");
    }

    /** A list of one item for the known token; status "0", error "0" for any other token. */
    private void answer(HttpExchange exchange) throws IOException {
        lastQuery = exchange.getRequestURI().getQuery();
        lastBody = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String json = TOKEN.equals(lastBody.get("token").getAsString())
                ? "{\"status\":\"1\",\"error\":\"0\",\"data\":[{\"_id\":\"v1\",\"title\":\"Welcome\",\"isWatchLater\":\"0\"}]}"
                : "{\"status\":\"0\",\"error\":\"0\",\"message\":\"Unknown token\",\"data\":[]}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Test
    public void successfulAnswerBecomesSuccessWithTheItems() {
        Resource<List<RecomendedVideoResponse>> result = await(
                RecommendedVideoRepository.getInstance().getRecommendedVideo(TOKEN, "FRC", true, false));

        assertEquals(0, result.status);
        assertEquals(1, result.data.size());
        assertEquals("v1", result.data.get(0).getId());
        assertEquals("Welcome", result.data.get(0).getTitle());
        // The route travels as ?_r=, the arguments as a JSON body of strings.
        assertEquals("_r=get_data", lastQuery);
        assertEquals("FRC", lastBody.get("type").getAsString());
        assertEquals("1", lastBody.get("call_api").getAsString());
    }

    @Test
    public void failedStatusBecomesFailedWithAnEmptyList() {
        Resource<List<RecomendedVideoResponse>> result = await(
                RecommendedVideoRepository.getInstance().getRecommendedVideo("expired-token", "TRN", false, false));

        assertEquals(1, result.status);
        assertTrue(result.data.isEmpty());
    }

    @Test
    public void unreachableServerBecomesInternetError() throws IOException {
        // A port that was free a moment ago: nothing listens there, the connection is refused.
        int freePort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        useBaseUrl("http://127.0.0.1:" + freePort + "/");

        Resource<List<RecomendedVideoResponse>> result = await(
                RecommendedVideoRepository.getInstance().getRecommendedVideo(TOKEN, "TRN", false, false));

        assertEquals(4, result.status);
    }

    private static void useBaseUrl(String url) {
        System.setProperty("calrilin.base.url", url);
        RetrofitConfig.getInstance().initRetrofit();
    }

    /** Runs the main looper until the resource has left the loading state (6). */
    static <T> Resource<T> await(LiveData<Resource<T>> live) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource<T> value = live.getValue();
            if (value != null && value.status != 6) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("No answer within 15 s");
    }
}
