/*
 * Callback that passes a start-screen Resource result and a profile picture string to its
 * implementer.
 */
package com.calrilin.interfaces;

import com.calrilin.home.model.StartScreenResponse;
import com.calrilin.network.Resource;

public interface DynamicScreenListener {
    void onDynamicScreenReceive(Resource<StartScreenResponse> screenResponseResource, String profile_pic);
}
