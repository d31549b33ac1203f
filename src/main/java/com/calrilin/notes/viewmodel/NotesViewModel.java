package com.calrilin.notes.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.calrilin.network.Resource;
import com.calrilin.notes.model.NoteRequest;
import com.calrilin.notes.model.Notes;
import com.calrilin.notes.repository.NotesRepository;

public class NotesViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<Notes>> mNotes;
    private MediatorLiveData<Resource<String>> mSaveNote;

    public NotesViewModel(Application application) {
        super(application);
    }

    /**
     * Call before getNotes, which adds to the mediator created here.
     */
    public MediatorLiveData<Resource<Notes>> init() {
        if (mNotes == null) {
            mNotes = new MediatorLiveData<>();
        }
        return mNotes;
    }

    /**
     * Call before saveNote, which adds to the mediator created here.
     */
    public MediatorLiveData<Resource<String>> initSaveNote() {
        if (mSaveNote == null) {
            mSaveNote = new MediatorLiveData<>();
        }
        return mSaveNote;
    }

    public void getNotes(String token, String route, String courseId) {
        LiveData<Resource<Notes>> data = NotesRepository.getInstance().getNotes(token, route, courseId);
        mNotes.addSource(data, resource -> {
            mNotes.setValue(resource);
            // The request is over once a final result arrived, so its source is dropped.
            if (resource != null && resource.status != 6) {
                mNotes.removeSource(data);
            }
        });
    }

    public void saveNote(String route, NoteRequest noteRequest) {
        LiveData<Resource<String>> data = NotesRepository.getInstance().saveNote(route, noteRequest);
        mSaveNote.addSource(data, resource -> {
            mSaveNote.setValue(resource);
            if (resource != null && resource.status != 6) {
                mSaveNote.removeSource(data);
            }
        });
    }
}
