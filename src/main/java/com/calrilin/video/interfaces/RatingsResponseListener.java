package com.calrilin.video.interfaces;

import com.calrilin.video.model.RatingResponse;

/**
 * Result of sending a rating for one item.
 */
public interface RatingsResponseListener {

    void onRatingsSaved(RatingResponse ratingResponse);

    void onRatingsError(String error);
}
