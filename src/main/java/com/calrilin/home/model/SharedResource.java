/*
 * Binds two Gson keys, a shared-resource button flag kept as a string and the resource URL;
 * neither is checked or parsed here.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

public class SharedResource {

    @SerializedName("isShareResButtonEnabled")
    private String isShareResButtonEnabled;

    @SerializedName("shrdResURL")
    private String shrdResURL;

    public String getIsShareResButtonEnabled() {
        return isShareResButtonEnabled;
    }

    public String getShrdResURL() {
        return shrdResURL;
    }

    public void setIsShareResButtonEnabled(String isShareResButtonEnabled) {
        this.isShareResButtonEnabled = isShareResButtonEnabled;
    }

    public void setShrdResURL(String shrdResURL) {
        this.shrdResURL = shrdResURL;
    }
}
