package com.calrilin.notes.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's notes on one course, newest last.
 */
public class Notes {

    @SerializedName("notes")
    private List<Note> notes;

    public List<Note> getNotes() {
        return notes;
    }
}
