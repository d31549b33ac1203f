package com.calrilin.login;

import org.junit.After;
import org.junit.Before;

import server.ReplacementServer;

/**
 * Each test gets a fresh replacement backend (its users as in the data file) on a free port, and
 * the app points at it.
 */
public abstract class BackendTestBase {

    protected ReplacementServer server;

    @Before
    public void startBackend() {
        server = LoginFlow.startBackend();
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("calrilin.base.url");
        System.clearProperty("calrilin.sso.url");
    }
}
