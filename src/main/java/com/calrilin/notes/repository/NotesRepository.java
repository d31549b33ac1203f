package com.calrilin.notes.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.notes.model.NoteRequest;
import com.calrilin.notes.model.Notes;
import com.calrilin.utils.LogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's notes on a course: reading them, and adding or deleting one.
 */
public class NotesRepository {

    private static NotesRepository sInstance;

    private NotesRepository() {
    }

    public static NotesRepository getInstance() {
        if (sInstance == null) {
            sInstance = new NotesRepository();
        }
        return sInstance;
    }

    public LiveData<Resource<Notes>> getNotes(String token, String route, String courseId) {
        MutableLiveData<Resource<Notes>> resource = new MutableLiveData<>();
        resource.setValue(Resource.loading(null));
        Call<GenericResponse<Notes>> call = ApiServiceManager.getNotes(token, route, courseId);
        new WebServiceCallBack<GenericResponse<Notes>>().call(call, new Callback<GenericResponse<Notes>>() {
            @Override
            public void onResponse(Call<GenericResponse<Notes>> call, Response<GenericResponse<Notes>> response) {
                resource.setValue(toResource(response));
            }

            @Override
            public void onFailure(Call<GenericResponse<Notes>> call, Throwable t) {
                resource.setValue(Resource.serverError("", null));
            }
        });
        return resource;
    }

    /**
     * saveNotes takes the route in its first place; the token travels inside the request.
     */
    public LiveData<Resource<String>> saveNote(String route, NoteRequest noteRequest) {
        MutableLiveData<Resource<String>> resource = new MutableLiveData<>();
        resource.setValue(Resource.loading(null));
        Call<GenericResponse<String>> call = ApiServiceManager.saveNotes(route, noteRequest);
        new WebServiceCallBack<GenericResponse<String>>().call(call, new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                resource.setValue(toResource(response));
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                resource.setValue(Resource.serverError("", null));
            }
        });
        return resource;
    }

    /**
     * Status "1" with data is success, another status failed, a missing body or HTTP error
     * serverError.
     */
    private static <T> Resource<T> toResource(Response<GenericResponse<T>> response) {
        try {
            GenericResponse<T> body = response.body();
            if (!response.isSuccessful() || body == null) {
                return Resource.serverError("", null);
            }
            if ("1".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                return Resource.success(body.getData());
            }
            return Resource.failed("", body.getData());
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            return Resource.serverError("", null);
        }
    }
}
