package com.calrilin.video.model;

/**
 * Answer of post_rating. The callers only check that one came back; they read none of its
 * ratings.
 */
public class RatingResponse {
}
