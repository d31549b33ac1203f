package com.calrilin.speedtest;

import com.google.gson.annotations.SerializedName;

/**
 * Click-stream event with the result of a network speed test against
 * AppConstants.SpeedTestConst.SERVER: ping and jitter in milliseconds, download and upload in
 * megabits per second.
 */
public class SpeedTestRequest {

    @SerializedName("event_code")
    private final String eventCode = "bandwidth";

    @SerializedName("username")
    private String username;

    @SerializedName("ip")
    private String ip;

    @SerializedName("ping")
    private String ping;

    @SerializedName("jitter")
    private String jitter;

    @SerializedName("download")
    private String download;

    @SerializedName("upload")
    private String upload;

    public SpeedTestRequest(String username, String ip, String ping, String jitter, String download, String upload) {
        this.username = username;
        this.ip = ip;
        this.ping = ping;
        this.jitter = jitter;
        this.download = download;
        this.upload = upload;
    }
}
