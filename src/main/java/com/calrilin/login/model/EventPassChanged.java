package com.calrilin.login.model;

/**
 * EventBus event posted after the password was changed on the server.
 */
public class EventPassChanged {

    private final boolean passChanged;

    public EventPassChanged(boolean passChanged) {
        this.passChanged = passChanged;
    }

    public boolean isPassChanged() {
        return passChanged;
    }
}
