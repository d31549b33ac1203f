package com.calrilin.database.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one server-localised UI string (route global_dynamic_string): the key the screens
 * look up through DAPApplication.getStringByKey and the text to show for it. Not a Room table.
 */
public class StringResourceModel {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public StringResourceModel() {
    }

    public StringResourceModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
