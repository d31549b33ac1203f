package com.calrilin.apptheme.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app theme: colours as "#RRGGBB" text (see AppUtils.saveThemColorOnPref) and the URL of the
 * logo image, which is downloaded into the theme folder.
 */
public class ThemeResponse {

    @SerializedName("primaryColor")
    private String primaryColor;

    @SerializedName("secondaryColor")
    private String secondaryColor;

    @SerializedName("btnBgColor")
    private String btnBgColor;

    @SerializedName("btnTextColor")
    private String btnTextColor;

    @SerializedName("logoUrl")
    private String logoUrl;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
