package com.calrilin.speedtest;

/**
 * Body of the click-stream call that reports a network speed test (ApiService.saveBandwidthData).
 */
public class SpeedTestRequest {
}
