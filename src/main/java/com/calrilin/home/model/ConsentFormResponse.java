package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user must still accept the consent form (check_user_term_cond).
 */
public class ConsentFormResponse {

    @SerializedName("is_consent_form_enabled")
    private boolean consentFormEnabled;

    public boolean isConsentFormEnabled() {
        return consentFormEnabled;
    }
}
