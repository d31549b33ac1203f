package com.calrilin.network.listener;

import com.calrilin.home.model.RecomendedVideoResponse;

/**
 * Told when a downloaded course package starts and finishes being unpacked.
 */
public interface ScormZipperCompleteListener {

    void onStartCompressProgress();

    void onCompressDone(RecomendedVideoResponse response);
}
