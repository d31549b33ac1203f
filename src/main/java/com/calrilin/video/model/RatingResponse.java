package com.calrilin.video.model;

import com.google.gson.annotations.SerializedName;

/**
 * Ratings of an item after the user rated it (post_rating).
 */
public class RatingResponse {

    @SerializedName("avgRating")
    private String avgRating;

    @SerializedName("usrRating")
    private String usrRating;

    @SerializedName("TotalUsersRated")
    private String totalUsersRated;

    public String getAvgRating() {
        return avgRating;
    }

    public String getUsrRating() {
        return usrRating;
    }

    public String getTotalUsersRated() {
        return totalUsersRated;
    }
}
