/*
 * Sends audio playback events and fetches the saved playback position through ApiServiceManager,
 * running each call with WebServiceCallBack. Event results flow through one lazily created
 * MediatorLiveData: first a loading value, then success, failed or serverError, each carrying the
 * last event payload kept in audioEventObj. The position lookup skips LiveData and reports the
 * same states straight to the caller's listener. An observer can only subscribe after init has
 * run, either directly or through audioFileEventTracking.
 */
package com.calrilin.audio;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.calrilin.audio.data.AudioTimeSpentResponse;
import com.calrilin.audio.interfaces.AudioTimeSpentUpdateListener;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server calls of the audio player: the play/pause/start/resume/end events (results on the
 * LiveData of init) and the position where the user stopped last time (handed to a listener).
 */
public class AudioViewModel extends AndroidViewModel {

    /**
     * Created once by init and reused, so every tracking call posts to the same observers.
     */
    private MediatorLiveData<Resource<String>> audioEvent;
    /**
     * Holds the data string from the latest successful event response. It starts empty and is
     * attached to every later state, so a failure still exposes the previous value.
     */
    private String audioEventObj = "";

    public AudioViewModel(Application application) {
        super(application);
    }

    /**
     * Call before audioFileEventTracking, which posts to the LiveData created here.
     */
    public MediatorLiveData<Resource<String>> init() {
        if (audioEvent == null) {
            audioEvent = new MediatorLiveData<>();
        }
        return audioEvent;
    }

    /**
     * Times are whole seconds as strings: duration of the track, the current time and the
     * elapsed position (play_pause_event_tracking).
     */
    public void audioFileEventTracking(String token, String videoId, String eventType, String durationSec, String timeSec, String elapsedSec) {
        final MediatorLiveData<Resource<String>> data = init();
        // setValue delivers synchronously and must run on the main thread, so this method has to
        // be called from it. The callbacks below use postValue instead.
        data.setValue(Resource.loading(audioEventObj));
        Call<GenericResponse<String>> call = ApiServiceManager.audioFileEventTracking(token, videoId, eventType, durationSec, timeSec, elapsedSec);
        new WebServiceCallBack<GenericResponse<String>>().call(call, new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                GenericResponse<String> body = response.body();
                // An HTTP error code or an empty body counts as a server error, not as a failed
                // status.
                if (!response.isSuccessful() || body == null) {
                    data.postValue(Resource.serverError("", audioEventObj));
                } else if ("1".equalsIgnoreCase(body.getStatus())) {
                    // A success without data keeps the earlier payload instead of clearing it.
                    if (body.getData() != null) {
                        audioEventObj = body.getData();
                    }
                    data.postValue(Resource.success(audioEventObj));
                } else {
                    // A null error message becomes an empty string, so the failed state never
                    // carries null text.
                    data.postValue(Resource.failed(body.getError() == null ? "" : body.getError(), audioEventObj));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                data.postValue(Resource.serverError("", audioEventObj));
            }
        });
    }

    /**
     * The listener gets loading first, then success with the stored position (podcast_last_time_spent),
     * failed or serverError.
     */
    public void getAudioTimeSpent(String token, String videoId, final AudioTimeSpentUpdateListener listener) {
        // Loading carries no data, because no position is cached between calls.
        listener.onAudioTimeStampUpdate(Resource.<AudioTimeSpentResponse>loading(null));
        Call<GenericResponse<AudioTimeSpentResponse>> call = ApiServiceManager.getAudioTimeSpent(token, videoId);
        new WebServiceCallBack<GenericResponse<AudioTimeSpentResponse>>().call(call, new Callback<GenericResponse<AudioTimeSpentResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<AudioTimeSpentResponse>> call, Response<GenericResponse<AudioTimeSpentResponse>> response) {
                GenericResponse<AudioTimeSpentResponse> body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onAudioTimeStampUpdate(Resource.<AudioTimeSpentResponse>serverError("", null));
                } else if ("1".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                    listener.onAudioTimeStampUpdate(Resource.success(body.getData()));
                } else {
                    // Any payload sent with a non-matching status is still passed along with the
                    // failure.
                    listener.onAudioTimeStampUpdate(Resource.failed(body.getError() == null ? "" : body.getError(), body.getData()));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<AudioTimeSpentResponse>> call, Throwable t) {
                listener.onAudioTimeStampUpdate(Resource.<AudioTimeSpentResponse>serverError("", null));
            }
        });
    }
}
