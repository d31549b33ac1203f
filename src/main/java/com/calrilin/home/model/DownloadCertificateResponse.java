/*
 * Gson fills the two strings from the reply's cert_img_path and cert_name keys; either stays null
 * when its key is absent.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Certificate image of a completed course (course_certificate).
 */
public class DownloadCertificateResponse {

    @SerializedName("cert_img_path")
    private String certImgPath;

    @SerializedName("cert_name")
    private String certName;

    public String getCertImgPath() {
        return certImgPath;
    }

    public String getCertName() {
        return certName;
    }
}
