/*
 * Gson fills the single totalMetcoins count from JSON, and with no setter the class only exposes
 * it for reading.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's metcoin total (get_user_metcoins).
 */
public class MetCoinCountResponse {

    @SerializedName("totalMetcoins")
    private int totalMetcoins;

    public int getTotalMetcoins() {
        return totalMetcoins;
    }
}
