package com.calrilin.journeyinduction;

import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.google.gson.JsonObject;

import org.junit.Before;

/**
 * Each test gets the backend with demo as a journey user (not a direct journey, the older UI), the
 * app pointed at it and at its journey web app; base is the backend's address.
 */
public abstract class JourneyTestBase extends BackendTestBase {

    protected String base;

    @Before
    @Override
    public void startBackend() throws Exception {
        forgetFileProviderFolders();
        forgetEventBusSubscribers();
        server = LoginFlow.startBackendWith(seed -> {
            JsonObject flags = new JsonObject();
            flags.addProperty("is_viex", "1");
            flags.addProperty("dj", "0");
            flags.addProperty("ui", "old");
            seed.getAsJsonArray("users").get(0).getAsJsonObject().add("flags", flags);
        });
        base = "http://127.0.0.1:" + server.port();
        System.setProperty("calrilin.journey.url", base + "/journey/");
    }
}
