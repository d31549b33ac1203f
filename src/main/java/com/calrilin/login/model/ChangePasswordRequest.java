/*
 * Gson writes the four fields under the keys token, userName, old_password and new_password. They
 * are set once in the constructor and have no getters, so only serialization reads them.
 */
package com.calrilin.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the change_password call.
 */
public class ChangePasswordRequest {

    @SerializedName("token")
    private String token;

    @SerializedName("userName")
    private String userName;

    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

    public ChangePasswordRequest(String token, String userName, String oldPassword, String newPassword) {
        this.token = token;
        this.userName = userName;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
