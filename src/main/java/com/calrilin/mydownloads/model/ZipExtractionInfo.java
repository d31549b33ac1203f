package com.calrilin.mydownloads.model;

import com.google.gson.annotations.SerializedName;

/**
 * Password of a downloaded course package (get_password).
 */
public class ZipExtractionInfo {

    @SerializedName("password")
    private String password;

    public String getPassword() {
        return password;
    }
}
