package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version on the server and where to get it (latest_version, in the envelope's appVersion).
 */
public class AppUpdateResponse {

    @SerializedName("version")
    private String version;

    @SerializedName("appUpdateURL")
    private String appUpdateURL;

    public String getVersion() {
        return version;
    }

    public String getAppUpdateURL() {
        return appUpdateURL;
    }
}
