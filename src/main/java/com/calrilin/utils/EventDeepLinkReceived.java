package com.calrilin.utils;

/**
 * EventBus event posted when the app is opened through a deep link that names a content item.
 */
public class EventDeepLinkReceived {

    private final String videoId;

    public EventDeepLinkReceived(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
