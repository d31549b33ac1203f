package com.calrilin.mypersonalisedplan;

/**
 * EventBus event posted when a content viewer closes: a screen showing a web page reloads it when
 * isRefresh is true, so the page shows the progress just made.
 */
public class EventReloadWebView {

    private final boolean isRefresh;

    public EventReloadWebView(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
