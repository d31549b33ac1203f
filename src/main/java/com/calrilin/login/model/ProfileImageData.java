package com.calrilin.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * New profile image URL returned by user_profile_update.
 */
public class ProfileImageData {

    @SerializedName("user_image")
    private String user_image;

    public String getUser_image() {
        return user_image;
    }
}
