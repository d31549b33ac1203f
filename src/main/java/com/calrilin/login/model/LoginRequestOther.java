package com.calrilin.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login call after a single sign-on web login: the user name and the session state
 * the sign-on page handed back, no password.
 */
public class LoginRequestOther {

    @SerializedName("username")
    private String username;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("os")
    private String os;

    @SerializedName("session_state")
    private String sessionState;

    public LoginRequestOther(String username, String deviceId, String os, String sessionState) {
        this.username = username;
        this.deviceId = deviceId;
        this.os = os;
        this.sessionState = sessionState;
    }

    public String getUsername() {
        return username;
    }
}
