package com.calrilin.login;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;

import server.ReplacementServer;

/**
 * Each test gets a fresh replacement backend (its users as in the data file) on a free port, and
 * the app points at it. What the JVM keeps from earlier tests' apps is forgotten first.
 */
public abstract class BackendTestBase {

    protected ReplacementServer server;

    @Before
    public void startBackend() throws Exception {
        forgetFileProviderFolders();
        forgetEventBusSubscribers();
        server = LoginFlow.startBackend();
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("calrilin.base.url");
        System.clearProperty("calrilin.sso.url");
        System.clearProperty("calrilin.journey.url");
    }

    /**
     * FileProvider keeps the folders of the first app it served in a static cache, which outlives
     * the test's app here (each test's app has its own folders).
     */
    public static void forgetFileProviderFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /**
     * EventBus keeps one default instance for the JVM, so the screens of earlier tests (never
     * stopped) would still hear this test's events: each test starts with a new one, as each run of
     * the app does.
     */
    public static void forgetEventBusSubscribers() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
