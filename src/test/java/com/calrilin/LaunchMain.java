package com.calrilin;

import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.util.Locale;

import server.ReplacementServer;

/**
 * The start command's main(): starts the replacement backend on 127.0.0.1, points the app at it
 * and runs the app under Robolectric (LaunchApp, through JUnitCore).
 * <p>
 * mvn -q test-compile exec:java                                  start as a new install: Splash, Login
 * mvn -q test-compile exec:java -Dexec.args="demo Demo@1234"     and log in as that user, on to Home
 */
public final class LaunchMain {

    public static void main(String[] args) {
        if (args.length == 1 || args.length > 2) {
            System.err.println("Arguments: none, or a user name and a password of the backend's data file");
            System.exit(2);
        }
        if (args.length == 2) {
            System.setProperty("launch.user", args[0]);
            System.setProperty("launch.password", args[1]);
        }
        // Robolectric reads these as system properties; set them here when not given with -D.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Screenshots need Robolectric's native graphics, which runs on x86-64 only.
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        boolean nativeGraphics = arch.equals("amd64") || arch.equals("x86_64");
        if (System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode", nativeGraphics ? "NATIVE" : "LEGACY");
        }
        System.setProperty("launch.screenshots", String.valueOf("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))));

        ReplacementServer server = ReplacementServer.start(0);
        String baseUrl = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("calrilin.base.url", baseUrl);
        System.setProperty("calrilin.sso.url", baseUrl + "sso");
        System.setProperty("calrilin.journey.url", baseUrl + "journey/");
        System.out.println("Replacement backend on " + baseUrl);

        JUnitCore core = new JUnitCore();
        core.addListener(new TextListener(System.out));
        Result result = core.run(LaunchApp.class);
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
