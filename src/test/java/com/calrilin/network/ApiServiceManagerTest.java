/*
 * Drives RecommendedVideoRepository's content-list request end to end against an in-process JDK
 * HTTP server on a loopback port. RetrofitConfig is pointed at the server by setting the
 * calrilin.base.url system property and rebuilding Retrofit. startServer starts a fresh server for
 * each test, and stopServer removes the property so later tests don't inherit this base URL. await
 * pumps the main looper until the LiveData leaves status 6, and each test then checks the status
 * code: 1 for a refused token, 4 for an unreachable server.
 */
package com.calrilin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.repository.RecommendedVideoRepository;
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
 * a small local HTTP server: a refused token or an unreachable server must become the right
 * Resource status.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceManagerTest {

    /**
     * The value doesn't decide either outcome: the server refuses every token, and the unreachable
     * test never reaches a server.
     */
    private static final String TOKEN = "token-of-alice";

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free loopback port; a backlog of 0 means the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path is answered by answer, so the path the repository requests doesn't matter
        // here.
        server.createContext("/", this::answer);
        server.start();
        // Retrofit requires its base URL to end with a slash, so the slash is kept.
        useBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that the next test class does not build its client against this stopped
        // server.
        System.clearProperty("calrilin.base.url");
    }

    /** The server refuses every token: status "0", error "0". */
    private void answer(HttpExchange exchange) throws IOException {
        // The reply is HTTP 200 and the refusal sits only in the JSON status, so the code under
        // test must read the body to reach the failed status.
        byte[] bytes = "{\"status\":\"0\",\"error\":\"0\",\"message\":\"Unknown token\",\"data\":[]}"
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is sent before the body, so it must be the count of UTF-8 bytes, not of
        // characters.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Test
    public void failedStatusBecomesFailedWithAnEmptyList() {
        Resource<List<RecomendedVideoResponse>> result = await(
                RecommendedVideoRepository.getInstance().getRecommendedVideo("expired-token", "TRN", false, false));

        // Status 1 for the refused token; data is still a list, empty rather than null.
        assertEquals(1, result.status);
        assertTrue(result.data.isEmpty());
    }

    @Test
    public void unreachableServerBecomesInternetError() throws IOException {
        // A port that was free a moment ago: nothing listens there, the connection is refused.
        int freePort;
        // Binding to port 0 and closing the socket yields a port that was free a moment ago;
        // try-with-resources closes the socket before the request is made.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        // Overrides the base URL that startServer set, for this test only.
        useBaseUrl("http://127.0.0.1:" + freePort + "/");

        Resource<List<RecomendedVideoResponse>> result = await(
                RecommendedVideoRepository.getInstance().getRecommendedVideo(TOKEN, "TRN", false, false));

        // 4 is the status for a request whose connection failed.
        assertEquals(4, result.status);
    }

    /**
     * Sets the property first, then calls initRetrofit, so the client is rebuilt for the new URL.
     */
    private static void useBaseUrl(String url) {
        System.setProperty("calrilin.base.url", url);
        RetrofitConfig.getInstance().initRetrofit();
    }

    /** Runs the main looper until the resource has left the loading state (6). */
    static <T> Resource<T> await(LiveData<Resource<T>> live) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on Robolectric's paused main looper, so results posted to it
            // reach the LiveData.
            shadowOf(Looper.getMainLooper()).idle();
            Resource<T> value = live.getValue();
            // A null value or status 6 means the request has not finished.
            if (value != null && value.status != 6) {
                return value;
            }
            try {
                // A short sleep gives the network thread time between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("No answer within 15 s");
    }
}
