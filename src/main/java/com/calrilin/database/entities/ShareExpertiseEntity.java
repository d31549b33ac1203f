/*
 * Room entity for the shared-expertise upload queue that inherits every field of
 * RecomendedVideoResponse as a column, so the queue queries can use its userId and timeStamp. The
 * upload fields below become further columns of its own table. Gson reads and writes the same
 * names through @SerializedName. UploadMediaDao inserts with REPLACE, updates rows, lists the rows
 * of one uploadedStatus oldest first, and finds or deletes the rows of other users.
 */
package com.calrilin.database.entities;

import androidx.room.Entity;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.google.gson.annotations.SerializedName;

/**
 * A shared-expertise item (table ShareExpertiseEntity): a content item of the shared-expertise list
 * with the bookkeeping of its chunked upload in front. The file is sent in totalNoOfPackets packets
 * of which packetNo are done (uploadedSize bytes of fileSize); uploadedStatus is the upload state.
 * recordVideoFor tells which screen asked for it (2 SSC, 3 PYP) and sscToken/mapId are handed back
 * to that screen. isCompressed is true when the video was compressed before upload.
 */
@Entity
public class ShareExpertiseEntity extends RecomendedVideoResponse {

    /**
     * Bytes already sent; with fileSize it gives progress, e.g. 25,000 of 100,000 bytes is a
     * quarter done.
     */
    @SerializedName("uploadedSize")
    private long uploadedSize;

    /**
     * Packets done; packetNo equal to totalNoOfPackets means every packet was sent, e.g. 4 of 4.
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
     * Matched exactly by getMediaByUploadStatus, which returns rows oldest first by the inherited
     * timeStamp.
     */
    @SerializedName("uploadedStatus")
    private int uploadedStatus;

    /**
     * A long, so file sizes above the int range fit; the packet counters are ints.
     */
    @SerializedName("fileSize")
    private long fileSize;

    /**
     * Kept with the row so the asking screen can still get it back after the app restarts, since
     * the queue lives in the database.
     */
    @SerializedName("sscToken")
    private String sscToken;

    @SerializedName("mapId")
    private String mapId;

    /**
     * Stays 0 until set, which is neither of the screens 2 or 3.
     */
    @SerializedName("recordVideoFor")
    private int recordVideoFor;

    /**
     * Room stores the boolean as an integer column; Gson uses the key "isCompressed".
     */
    @SerializedName("isCompressed")
    private boolean isCompressed;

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

    public boolean isCompressed() {
        return isCompressed;
    }

    public void setCompressed(boolean isCompressed) {
        this.isCompressed = isCompressed;
    }
}
