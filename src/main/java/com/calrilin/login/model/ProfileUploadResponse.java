/*
 * Response to a profile-image upload, read by Gson into status, apiToken and a nested
 * ProfileImageData under data. Every field carries @Expose, so each is still read by a Gson built
 * to skip fields without that annotation.
 */
package com.calrilin.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUploadResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("apiToken")
    @Expose
    private String apiToken;
    @SerializedName("data")
    @Expose
    private ProfileImageData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public ProfileImageData getData() {
        return data;
    }

    public void setData(ProfileImageData data) {
        this.data = data;
    }

}
