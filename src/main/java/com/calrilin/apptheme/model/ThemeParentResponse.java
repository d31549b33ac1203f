package com.calrilin.apptheme.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the theme call: status "1" with the theme in data.
 */
public class ThemeParentResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ThemeResponse data;

    public String getStatus() {
        return status;
    }

    public ThemeResponse getData() {
        return data;
    }
}
