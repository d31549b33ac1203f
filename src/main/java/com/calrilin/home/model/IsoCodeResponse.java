/*
 * Gson fills isoCode from the iso_code key; the getter returns null when the reply lacks it.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's language code (get_isocode).
 */
public class IsoCodeResponse {

    @SerializedName("iso_code")
    private String isoCode;

    public String getIsoCode() {
        return isoCode;
    }
}
