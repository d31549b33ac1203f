/*
 * Holds one calendar event as Gson fills it from JSON, with each field bound to its key by
 * @SerializedName so Java names can differ from the keys (desc_html, meeting_mode and sDate, for
 * example). Dates, times, duration, repeat and reminder values are kept as the raw strings from
 * the payload and are not parsed or checked here, so callers must handle the format and any null.
 * A key missing from the JSON leaves its field null.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalenderEventResponse {
    /**
     * Attendees come as a plain list of strings; a missing key gives null, not an empty list.
     */
    @SerializedName("attendees")
    private List<String> attendees;

    @SerializedName("desc")
    private String desc;

    @SerializedName("desc_html")
    private String descHtml;

    @SerializedName("duration")
    private String duration;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("location")
    private String location;

    @SerializedName("meeting_mode")
    private String meetingMode;

    @SerializedName("notify_before_time")
    private String notifyBeforeTime;

    @SerializedName("repeat")
    private String repeat;

    @SerializedName("sso_authentication_url")
    private String ssoAuthenticationUrl;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("subject")
    private String subject;

    /**
     * Bound to the lower-case "sDate" key, while the end date uses "endDate"; the accessors follow
     * the field name as getsDate and setsDate.
     */
    @SerializedName("sDate")
    private String sDate;

    public List<String> getAttendees() {
        return attendees;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescHtml() {
        return descHtml;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public String getMeetingMode() {
        return meetingMode;
    }

    public String getNotifyBeforeTime() {
        return notifyBeforeTime;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getSsoAuthenticationUrl() {
        return ssoAuthenticationUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubject() {
        return subject;
    }

    public String getsDate() {
        return sDate;
    }

    public void setAttendees(List<String> attendees) {
        this.attendees = attendees;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescHtml(String descHtml) {
        this.descHtml = descHtml;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMeetingMode(String meetingMode) {
        this.meetingMode = meetingMode;
    }

    public void setNotifyBeforeTime(String notifyBeforeTime) {
        this.notifyBeforeTime = notifyBeforeTime;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setSsoAuthenticationUrl(String ssoAuthenticationUrl) {
        this.ssoAuthenticationUrl = ssoAuthenticationUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }
}
