/*
 * Gson fills four string fields from the keys userId, password, deviceKey and userKey. There is no
 * constructor or setter, so any key missing from the JSON leaves its getter returning null.
 */
package com.calrilin.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Chat account of the user, sent with the login reply under "applozic".
 */
public class LoginAppLozicResponse {

    @SerializedName("userId")
    private String userId;

    @SerializedName("password")
    private String password;

    @SerializedName("deviceKey")
    private String deviceKey;

    @SerializedName("userKey")
    private String userKey;

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getUserKey() {
        return userKey;
    }
}
