package com.calrilin.network;

import com.calrilin.home.model.AppUpdateResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope most routes answer with. status is "1" on success, "0" on failure, "2" for a
 * route-specific case and "4" when the server wants the user logged in again (see
 * WebServiceCallBack). Login also fills apiToken and token; latest_version fills appVersion.
 */
public class GenericResponse<T> {

    @SerializedName("status")
    private String status;

    @SerializedName("error")
    private String error;

    @SerializedName("data")
    private T data;

    @SerializedName("apiToken")
    private String apiToken;

    @SerializedName("token")
    private String token;

    @SerializedName("appVersion")
    private AppUpdateResponse appVersion;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getToken() {
        return token;
    }

    public AppUpdateResponse getAppVersion() {
        return appVersion;
    }
}
