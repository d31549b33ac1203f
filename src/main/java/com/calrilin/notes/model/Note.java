package com.calrilin.notes.model;

import com.google.gson.annotations.SerializedName;

/**
 * One note the user wrote on a course: its id, text and when it was written.
 */
public class Note {

    @SerializedName("id")
    private String id;

    @SerializedName("note")
    private String note;

    @SerializedName("created_at")
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
