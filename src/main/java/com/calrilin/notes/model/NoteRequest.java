package com.calrilin.notes.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the save-note call: action "add" adds note to the course, action "delete" deletes the
 * note noteId. It carries the user's token itself, as ApiServiceManager.saveNotes sends no map.
 */
public class NoteRequest {

    @SerializedName("token")
    private String token;

    @SerializedName("courseID")
    private String courseId;

    @SerializedName("action")
    private String action;

    @SerializedName("noteId")
    private String noteId;

    @SerializedName("note")
    private String note;

    public NoteRequest(String token, String courseId, String action, String noteId, String note) {
        this.token = token;
        this.courseId = courseId;
        this.action = action;
        this.noteId = noteId;
        this.note = note;
    }
}
