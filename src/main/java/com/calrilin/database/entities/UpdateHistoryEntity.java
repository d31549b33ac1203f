package com.calrilin.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.TimeZone;

/**
 * Room entity for one content launch kept until it is sent to the server (table
 * UpdateHistoryEntity). The id is the content id, so a later launch of the same content replaces
 * the stored one.
 */
@Entity
public class UpdateHistoryEntity {

    @PrimaryKey
    @NonNull
    private String id = "";

    private long launchedTimeStamp;

    private String timeZone;

    private boolean isSynced;

    public UpdateHistoryEntity() {
    }

    /**
     * A launch recorded now on this device: the device's time zone id is stored with it.
     */
    @Ignore
    public UpdateHistoryEntity(@NonNull String id, long launchedTimeStamp, boolean isSynced) {
        this.id = id;
        this.launchedTimeStamp = launchedTimeStamp;
        this.timeZone = TimeZone.getDefault().getID();
        this.isSynced = isSynced;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getLaunchedTimeStamp() {
        return launchedTimeStamp;
    }

    public void setLaunchedTimeStamp(long launchedTimeStamp) {
        this.launchedTimeStamp = launchedTimeStamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }
}
