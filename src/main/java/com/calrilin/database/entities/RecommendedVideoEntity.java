package com.calrilin.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity holding the id of a recommended video (table RecommendedVideoEntity).
 */
@Entity
public class RecommendedVideoEntity {

    @PrimaryKey
    @NonNull
    private String id = "";

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }
}
