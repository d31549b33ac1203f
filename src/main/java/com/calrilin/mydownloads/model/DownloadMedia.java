package com.calrilin.mydownloads.model;

/**
 * Where a download stands, as DownloadsViewModel hands it to the screens: the item's id, its
 * download status (AppConstants.DBConstants) and the percent downloaded.
 */
public class DownloadMedia {

    private final String id;
    private final int downloadStatus;
    private final int downloadedPercentage;

    public DownloadMedia(String id, int downloadStatus, int downloadedPercentage) {
        this.id = id;
        this.downloadStatus = downloadStatus;
        this.downloadedPercentage = downloadedPercentage;
    }

    public String getId() {
        return id;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getDownloadedPercentage() {
        return downloadedPercentage;
    }
}
