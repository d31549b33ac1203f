package com.calrilin.utils;

import com.calrilin.database.entities.ShareExpertiseEntity;

/**
 * EventBus event posted when a recorded or picked file finished uploading ("1") or failed.
 */
public class EventFileUploadStatus {

    private final String status;
    private final ShareExpertiseEntity data;

    public EventFileUploadStatus(String status, ShareExpertiseEntity data) {
        this.status = status;
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public ShareExpertiseEntity getData() {
        return data;
    }
}
