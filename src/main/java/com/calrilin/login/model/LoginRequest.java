/*
 * Gson writes the six fields under the JSON names given by @SerializedName. The constructor sets
 * them all once, and only the user name and password can be read back.
 */
package com.calrilin.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login call (user name and password login).
 */
public class LoginRequest {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("app_version")
    private String appVersion;

    /**
     * Arguments are stored as given, without checks. Gson by default leaves a null field out of
     * the JSON, so a missing value drops that key from the body.
     */
    public LoginRequest(String username, String password, String deviceId, String deviceType, String appId, String appVersion) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.appId = appId;
        this.appVersion = appVersion;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
