/*
 * Single callback that delivers an audio time-spent result wrapped in a Resource.
 */
package com.calrilin.audio.interfaces;

import com.calrilin.audio.data.AudioTimeSpentResponse;
import com.calrilin.network.Resource;

public interface AudioTimeSpentUpdateListener {
    void onAudioTimeStampUpdate(Resource<AudioTimeSpentResponse> apiResponse);
}
