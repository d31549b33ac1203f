/*
 * Room row and Gson object in one for the native upload queue. Room stores each field as a column
 * under its field name, except id, which maps to "_id", and @SerializedName gives the same names
 * for JSON. NativeUploadMediaDao inserts with REPLACE on that id, picks rows by uploadedStatus
 * oldest first by timeStamp, and drops rows whose userId differs from the current user. The
 * getters and setters do no checks, so callers keep the packet counters and sizes consistent.
 */
package com.calrilin.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A recording or picked file queued for upload from the native recording screen (table
 * NativeUploadEntity). The file at filePath is sent in totalNoOfPackets packets of which packetNo
 * are done (uploadedSize bytes of fileSize); uploadedStatus is the upload state. recordVideoFor
 * tells which screen asked for it (2 SSC, 3 PYP); sscToken, mapId and channelId are handed back to it.
 */
@Entity
public class NativeUploadEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    @SerializedName("_id")
    private String id = "";

    /**
     * Owner of the row. deleteOtherUserData keeps only rows whose userId equals the given one
     * under SQL IS NOT, so a row whose userId is null is deleted as well.
     */
    @SerializedName("userId")
    private String userId;

    @SerializedName("downloadStatus")
    private int downloadStatus;

    @SerializedName("downloadedSize")
    private long downloadedSize;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("uploadedSize")
    private long uploadedSize;

    /**
     * Count of packets already sent; for example packetNo 3 with totalNoOfPackets 5 leaves two
     * packets to send.
     */
    @SerializedName("packetNo")
    private int packetNo;

    @SerializedName("totalNoOfPackets")
    private int totalNoOfPackets;

    @SerializedName("type")
    private String type;

    @SerializedName("tags")
    private String tags;

    @SerializedName("des")
    private String des;

    @SerializedName("dur")
    private String dur;

    @SerializedName("tm")
    private long tm;

    @SerializedName("tz")
    private String tz;

    /**
     * Matched exactly by getMediaByUploadStatus, so the value set here decides which queue query
     * returns the row.
     */
    @SerializedName("uploadedStatus")
    private int uploadedStatus;

    /**
     * Size in bytes of the whole file; with uploadedSize it gives progress, e.g. 40,000 of 100,000
     * bytes uploaded is 40%.
     */
    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("title")
    private String title;

    @SerializedName("sourceType")
    private String sourceType;

    @SerializedName("sscToken")
    private String sscToken;

    @SerializedName("mapId")
    private String mapId;

    /**
     * An int column that stays 0 until set, a value matching neither 2 nor 3.
     */
    @SerializedName("recordVideoFor")
    private int recordVideoFor;

    @SerializedName("source")
    private String source;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * Sort key of getMediaByUploadStatus, ascending: a row left at 0 comes first, and rows with
     * equal timeStamp have no set order between them.
     */
    @SerializedName("timeStamp")
    private long timeStamp;

    /**
     * Text, unlike the numeric fileSize; nothing in this class keeps the two in step.
     */
    @SerializedName("totalSize")
    private String totalSize;

    @SerializedName("imgDefault")
    private String imgDefault;

    @SerializedName("filePath")
    private String filePath;

    /**
     * Non-null as long as only the default "" or non-null setId values are stored; Room relies on
     * this for the key.
     */
    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getUploadedSize() {
        return uploadedSize;
    }

    public void setUploadedSize(long uploadedSize) {
        this.uploadedSize = uploadedSize;
    }

    public int getPacketNo() {
        return packetNo;
    }

    public void setPacketNo(int packetNo) {
        this.packetNo = packetNo;
    }

    public int getTotalNoOfPackets() {
        return totalNoOfPackets;
    }

    public void setTotalNoOfPackets(int totalNoOfPackets) {
        this.totalNoOfPackets = totalNoOfPackets;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public int getUploadedStatus() {
        return uploadedStatus;
    }

    public void setUploadedStatus(int uploadedStatus) {
        this.uploadedStatus = uploadedStatus;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSscToken() {
        return sscToken;
    }

    public void setSscToken(String sscToken) {
        this.sscToken = sscToken;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public int getRecordVideoFor() {
        return recordVideoFor;
    }

    public void setRecordVideoFor(int recordVideoFor) {
        this.recordVideoFor = recordVideoFor;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(String imgDefault) {
        this.imgDefault = imgDefault;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
