package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.calrilin.home.HomeActivity;
import com.calrilin.home.HomeFlow;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.google.gson.JsonObject;

import java.io.IOException;

import server.ReplacementServer;

/**
 * What the journey and plan tests do as a journey user and as the WebView: the backend with the
 * user "demo" on the journey (older UI, journey bar), signing in to home and waiting for its screens.
 */
public final class JourneyFlow {

    public static final long WAIT = 15000;

    private JourneyFlow() {
    }

    /**
     * The backend with demo as a journey user (not a direct journey, the older UI), the app pointed
     * at it and at its journey web app.
     */
    public static ReplacementServer startJourneyBackend() throws IOException, ReflectiveOperationException {
        BackendTestBase.forgetFileProviderFolders();
        BackendTestBase.forgetEventBusSubscribers();
        ReplacementServer server = LoginFlow.startBackendWith(seed -> {
            JsonObject flags = new JsonObject();
            flags.addProperty("is_viex", "1");
            flags.addProperty("dj", "0");
            flags.addProperty("ui", "old");
            seed.getAsJsonArray("users").get(0).getAsJsonObject().add("flags", flags);
        });
        System.setProperty("calrilin.journey.url", "http://127.0.0.1:" + server.port() + "/journey/");
        return server;
    }

    public static void stopBackend(ReplacementServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("calrilin.base.url");
        System.clearProperty("calrilin.sso.url");
        System.clearProperty("calrilin.journey.url");
    }

    /** A new install started from the launcher and signed in: the home screen it opens. */
    public static HomeActivity logInToHome() {
        return HomeFlow.openHome(HomeFlow.logIn("demo", "Demo@1234"));
    }

    /** Waits until home shows a fragment of this type. */
    public static <T extends Fragment> T awaitShown(HomeActivity home, Class<T> type) {
        LoginFlow.waitFor(() -> type.isInstance(HomeFlow.current(home)), WAIT);
        Fragment shown = HomeFlow.current(home);
        assertEquals(type, shown == null ? null : shown.getClass());
        return type.cast(shown);
    }
}
