package com.calrilin.network;

/**
 * EventBus event posted when the device's network connectivity changes.
 */
public class EventNetworkConnetivityChange {

    private final boolean connected;

    public EventNetworkConnetivityChange(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
