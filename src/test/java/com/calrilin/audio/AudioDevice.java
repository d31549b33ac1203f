package com.calrilin.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calrilin.video.MediaFlow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Android's part in the audio tests. The system runs MediaPlayerService when the app starts it
 * (each start intent reaches the same service) and hands its binder to the app's bindService; the
 * media stack decodes the backend's podcast file (30 seconds, as the backend lists it). Time on
 * the emulated device moves only when the tests let it.
 */
final class AudioDevice {

    static final int PODCAST_MS = 30000;

    private ServiceController<MediaPlayerService> controller;
    private int startId;
    /** The emulated system records the bind intent as a started one too; the service only gets starts. */
    private final Set<Intent> delivered = Collections.newSetFromMap(new IdentityHashMap<>());
    private NetworkInfo lostNetwork;

    /** Readies the service the app is about to start and bind. */
    AudioDevice serveMediaPlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MediaFlow.fileUrl("talk.mp3")),
                new ShadowMediaPlayer.MediaInfo(PODCAST_MS, 100));
        controller = Robolectric.buildService(MediaPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class),
                controller.get().onBind(new Intent()));
        return this;
    }

    /** The device loses its network (false) or gets it back (true); the system tells the app's network callbacks. */
    void network(boolean connected) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!connected) {
            lostNetwork = connectivity.getActiveNetworkInfo();
        }
        Network network = connectivity.getActiveNetwork();
        shadowOf(connectivity).setActiveNetworkInfo(connected ? lostNetwork : null);
        if (connected) {
            network = connectivity.getActiveNetwork();
        }
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (connected) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
    }

    MediaPlayerService service() {
        return controller.get();
    }

    /** Hands the start intents the app sent for the service to it. */
    void deliverStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (MediaPlayerService.class.getName().equals(intent.getComponent().getClassName()) && delivered.add(intent)) {
                controller.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /** True once the service was stopped by the app. */
    boolean stopped() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null;
    }

    /**
     * Lets the device run (20 ms of device time a step, the network threads in between) until the
     * condition holds; false after 15 s.
     */
    static boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets this much device time pass. */
    static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
