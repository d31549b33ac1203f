/*
 * Carries one click-stream event for video content, serialised by Gson under the keys given in
 * @SerializedName. All six values are plain strings with no checks. The videotitle field is
 * declared after the methods, which has no effect on Gson mapping, so it still goes out as
 * "videotitle".
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

public class MedipediaClickStream {

    @SerializedName("event_code")
    private String eventCode;

    @SerializedName("source")
    private String source;

    @SerializedName("url")
    private String url;

    @SerializedName("username")
    private String username;

    /**
     * Key and Java name are both the all-lowercase "videoid".
     */
    @SerializedName("videoid")
    private String videoid;

    public String getEventCode() {
        return eventCode;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    @SerializedName("videotitle")
    private String videotitle;

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }
}
