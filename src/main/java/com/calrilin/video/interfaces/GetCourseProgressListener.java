package com.calrilin.video.interfaces;

/**
 * Result of fetching a course's saved progress before it is opened.
 */
public interface GetCourseProgressListener {

    void onGetProgressSuccess(String progressJson);

    void onGetProgressError(String error);
}
