/*
 * Gson maps each field from its @SerializedName key, Room stores the same fields as columns, and
 * Android moves the item between components as a Parcel. The Parcel format is positional:
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, so the two must change together. The two nested objects that are not
 * Parcelable travel inside the parcel as Gson JSON strings. copy() reuses this round trip to build
 * a separate instance, and toString gives back only the id.
 */
package com.calrilin.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One content item (course, video, audio, document, session...) as the server sends it, and also
 * the Room entity of the downloads table (table RecomendedVideoResponse). The download columns
 * (downloadStatus, downloadedSize, listType, userId, storedPath, isCheck...) are local; listType 0 is
 * a course-list download, 1 a shared-expertise one. workplace, shrdRes and downcount come from the
 * server only and are not stored. Parcelable so that one item or a list can be handed to a screen.
 */
@Entity
public class RecomendedVideoResponse implements Parcelable {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    @SerializedName("_id")
    private String id = "";
    @SerializedName("groupId")
    private String groupId;
    @ColumnInfo(name = "VideoDuration")
    @SerializedName("VideoDuration")
    private String videoDuration;
    @SerializedName("avgRating")
    private String avgRating;
    @SerializedName("recommended")
    private String recommended;
    @SerializedName("htmlUrl")
    private String htmlUrl;
    @ColumnInfo(name = "Datacourseid")
    @SerializedName("Datacourseid")
    private String datacourseid;
    @SerializedName("keywords")
    private String keywords;
    @SerializedName("videoSrc")
    private String videoSrc;
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileSizeOnline")
    private String fileSizeOnline;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("source")
    private String source;
    @SerializedName("statistics")
    private String statistics;
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("conversationCount")
    private String conversationCount;
    @SerializedName("notesCount")
    private String notesCount;
    @SerializedName("skillCoachingCount")
    private String skillCoachingCount;
    @SerializedName("dislikeCount")
    private String dislikeCount;
    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("viewCount")
    private String viewCount;
    @SerializedName("imgHigh")
    private String imgHigh;
    @SerializedName("imgMedium")
    private String imgMedium;
    @SerializedName("imgDefault")
    private String imgDefault;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("publishedAt")
    private String publishedAt;
    @SerializedName("channelTitle")
    private String channelTitle;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("isWatchLater")
    private String isWatchLater;
    /**
     * Watch-later state comes in two forms: isWatchLater is kept as the server's string and
     * edWatchLater as a boolean, and nothing in this class converts one into the other.
     */
    @SerializedName("edWatchLater")
    private boolean edWatchLater;
    @SerializedName("displaySkillCoaching")
    private String displaySkillCoaching;
    @ColumnInfo(name = "TotalUsersRated")
    @SerializedName("TotalUsersRated")
    private String totalUsersRated;
    @SerializedName("usrRating")
    private String usrRating;
    @SerializedName("isSkillCoaching")
    private boolean isSkillCoaching;
    @SerializedName("launchTime")
    private long launchTime;
    /**
     * totalSize stays the text the server sent, while downloadedSize and contentLength are longs,
     * so comparing them needs a parse first; for example Long.parseLong("2048") against 1024. A
     * non-numeric text would throw NumberFormatException.
     */
    @SerializedName("totalSize")
    private String totalSize;
    @SerializedName("downloadedSize")
    private long downloadedSize;
    @SerializedName("timeStamp")
    private long timeStamp;
    @SerializedName("storedPath")
    private String storedPath;
    @SerializedName("downloadStatus")
    private int downloadStatus;
    @SerializedName("userId")
    private String userId;
    @ColumnInfo(name = "is_shared")
    @SerializedName("is_shared")
    private String isShared;
    @SerializedName("vcs")
    private int vcs;
    @SerializedName("contentLength")
    private long contentLength;
    @SerializedName("ascomPoolJSON")
    private String ascomPoolJSON;
    @SerializedName("courseContentType")
    private String courseContentType;
    @SerializedName("isCertification")
    private String isCertification;
    @SerializedName("listType")
    private int listType;
    @SerializedName("downloadedPercentage")
    private int downloadedPercentage;
    @SerializedName("isCourseLocked")
    private boolean isCourseLocked;
    @SerializedName("audioURL")
    private String audioURL;
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("endDate")
    private long endDate;
    @SerializedName("startDateDisplay")
    private String startDateDisplay;
    @SerializedName("endDateDisplay")
    private String endDateDisplay;
    @SerializedName("joinMeetingPath")
    private String joinMeetingPath;
    @SerializedName("buttonValue")
    private String buttonValue;
    @SerializedName("timeSpent")
    private String timeSpent;
    @SerializedName("isViewedMedipedia")
    private boolean isViewedMedipedia;
    @SerializedName("isNotesEnabled")
    private boolean isNotesEnabled;
    @SerializedName("isRatingEnabled")
    private boolean isRatingEnabled;
    @SerializedName("courseLogo")
    private String courseLogo;
    @SerializedName("mid")
    private String mid;
    @ColumnInfo(name = "__v")
    @SerializedName("__v")
    private int v;
    @SerializedName("imgSrc")
    private String imgSrc;
    @SerializedName("statusVT")
    private String statusVT;
    @SerializedName("isCheck")
    private boolean isCheck;
    @Ignore
    @SerializedName("downcount")
    private String downcount;

    @Ignore
    @SerializedName("workplace")
    private WorkPlaceBar workplace;

    @Ignore
    @SerializedName("shrdRes")
    private SharedResource shrdRes;

    /**
     * Gson and Room can build an empty instance through this constructor and then fill it; id
     * keeps its default and every other field stays null, 0 or false until then.
     */
    public RecomendedVideoResponse() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected RecomendedVideoResponse(Parcel in) {
        // writeString(id) writes null only if setId was given null despite @NonNull; mapping that
        // back to the default keeps the primary key non-null for any later Room insert.
        String parcelId = in.readString();
        id = parcelId == null ? "" : parcelId;
        groupId = in.readString();
        videoDuration = in.readString();
        avgRating = in.readString();
        recommended = in.readString();
        htmlUrl = in.readString();
        datacourseid = in.readString();
        keywords = in.readString();
        videoSrc = in.readString();
        isActive = in.readString();
        filePath = in.readString();
        fileSizeOnline = in.readString();
        downloadUrl = in.readString();
        source = in.readString();
        statistics = in.readString();
        commentCount = in.readString();
        conversationCount = in.readString();
        notesCount = in.readString();
        skillCoachingCount = in.readString();
        dislikeCount = in.readString();
        likeCount = in.readString();
        viewCount = in.readString();
        imgHigh = in.readString();
        imgMedium = in.readString();
        imgDefault = in.readString();
        description = in.readString();
        title = in.readString();
        publishedAt = in.readString();
        channelTitle = in.readString();
        channelId = in.readString();
        videoId = in.readString();
        isWatchLater = in.readString();
        // Booleans travel as one byte each; any non-zero byte reads back as true, matching the 1
        // or 0 that writeToParcel writes.
        edWatchLater = in.readByte() != 0;
        displaySkillCoaching = in.readString();
        totalUsersRated = in.readString();
        usrRating = in.readString();
        isSkillCoaching = in.readByte() != 0;
        // Each read must use the same type as the matching write: readLong here against a
        // writeLong takes 8 bytes, and reading an int or string instead would shift every later
        // field.
        launchTime = in.readLong();
        totalSize = in.readString();
        downloadedSize = in.readLong();
        timeStamp = in.readLong();
        storedPath = in.readString();
        downloadStatus = in.readInt();
        userId = in.readString();
        isShared = in.readString();
        vcs = in.readInt();
        contentLength = in.readLong();
        ascomPoolJSON = in.readString();
        courseContentType = in.readString();
        isCertification = in.readString();
        listType = in.readInt();
        downloadedPercentage = in.readInt();
        isCourseLocked = in.readByte() != 0;
        audioURL = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        startDateDisplay = in.readString();
        endDateDisplay = in.readString();
        joinMeetingPath = in.readString();
        buttonValue = in.readString();
        timeSpent = in.readString();
        isViewedMedipedia = in.readByte() != 0;
        isNotesEnabled = in.readByte() != 0;
        isRatingEnabled = in.readByte() != 0;
        courseLogo = in.readString();
        mid = in.readString();
        v = in.readInt();
        imgSrc = in.readString();
        statusVT = in.readString();
        isCheck = in.readByte() != 0;
        downcount = in.readString();
        // A null string, written when a nested object was absent, comes back as null from Gson's
        // fromJson, so an absent workplace or shrdRes stays absent after the round trip.
        Gson gson = new Gson();
        workplace = gson.fromJson(in.readString(), WorkPlaceBar.class);
        shrdRes = gson.fromJson(in.readString(), SharedResource.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a read at the same position in the Parcel constructor. A field added
        // only here, say a string before groupId, would make the constructor read that new string
        // into groupId, the old groupId into videoDuration, and so on to the end.
        dest.writeString(id);
        dest.writeString(groupId);
        dest.writeString(videoDuration);
        dest.writeString(avgRating);
        dest.writeString(recommended);
        dest.writeString(htmlUrl);
        dest.writeString(datacourseid);
        dest.writeString(keywords);
        dest.writeString(videoSrc);
        dest.writeString(isActive);
        dest.writeString(filePath);
        dest.writeString(fileSizeOnline);
        dest.writeString(downloadUrl);
        dest.writeString(source);
        dest.writeString(statistics);
        dest.writeString(commentCount);
        dest.writeString(conversationCount);
        dest.writeString(notesCount);
        dest.writeString(skillCoachingCount);
        dest.writeString(dislikeCount);
        dest.writeString(likeCount);
        dest.writeString(viewCount);
        dest.writeString(imgHigh);
        dest.writeString(imgMedium);
        dest.writeString(imgDefault);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(publishedAt);
        dest.writeString(channelTitle);
        dest.writeString(channelId);
        dest.writeString(videoId);
        dest.writeString(isWatchLater);
        dest.writeByte((byte) (edWatchLater ? 1 : 0));
        dest.writeString(displaySkillCoaching);
        dest.writeString(totalUsersRated);
        dest.writeString(usrRating);
        dest.writeByte((byte) (isSkillCoaching ? 1 : 0));
        // Longs and ints have a fixed width in the parcel, while strings carry their own length,
        // so a type changed on one side only breaks every field after it.
        dest.writeLong(launchTime);
        dest.writeString(totalSize);
        dest.writeLong(downloadedSize);
        dest.writeLong(timeStamp);
        dest.writeString(storedPath);
        dest.writeInt(downloadStatus);
        dest.writeString(userId);
        dest.writeString(isShared);
        dest.writeInt(vcs);
        dest.writeLong(contentLength);
        dest.writeString(ascomPoolJSON);
        dest.writeString(courseContentType);
        dest.writeString(isCertification);
        dest.writeInt(listType);
        dest.writeInt(downloadedPercentage);
        dest.writeByte((byte) (isCourseLocked ? 1 : 0));
        dest.writeString(audioURL);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(startDateDisplay);
        dest.writeString(endDateDisplay);
        dest.writeString(joinMeetingPath);
        dest.writeString(buttonValue);
        dest.writeString(timeSpent);
        dest.writeByte((byte) (isViewedMedipedia ? 1 : 0));
        dest.writeByte((byte) (isNotesEnabled ? 1 : 0));
        dest.writeByte((byte) (isRatingEnabled ? 1 : 0));
        dest.writeString(courseLogo);
        dest.writeString(mid);
        dest.writeInt(v);
        dest.writeString(imgSrc);
        dest.writeString(statusVT);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        // downcount is not stored by Room but is still parcelled, so a screen that receives the
        // item keeps the server's value.
        dest.writeString(downcount);
        // The two nested server objects are not Parcelable: they travel as JSON (null stays null).
        Gson gson = new Gson();
        dest.writeString(workplace == null ? null : gson.toJson(workplace));
        dest.writeString(shrdRes == null ? null : gson.toJson(shrdRes));
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and primitives and no file descriptors, so no content
        // flags are needed.
        return 0;
    }

    /**
     * A copy of the item made through its parcel form, so that changing the copy leaves this one
     * as it is.
     */
    public RecomendedVideoResponse copy() {
        // Parcel.obtain takes a parcel from the system pool; after the writes its position sits at
        // the end, and without setDataPosition(0) every read would find no data and give nulls and
        // zeros.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            // Going through CREATOR builds the copy exactly as a receiving screen would, and
            // workplace and shrdRes are rebuilt from JSON, so the copy shares no nested objects
            // with this item; recycle in finally returns the parcel to the pool even if reading
            // throws.
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Android looks up a Parcelable's creator by the public static field named CREATOR, so its
     * name and modifiers must stay as they are for a receiver to rebuild items.
     */
    public static final Creator<RecomendedVideoResponse> CREATOR = new Creator<RecomendedVideoResponse>() {
        @Override
        public RecomendedVideoResponse createFromParcel(Parcel in) {
            return new RecomendedVideoResponse(in);
        }

        @Override
        public RecomendedVideoResponse[] newArray(int size) {
            // newArray lets the framework make a typed array of the right size when an array of
            // these items is read from a parcel.
            return new RecomendedVideoResponse[size];
        }
    };

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getDatacourseid() {
        return datacourseid;
    }

    public void setDatacourseid(String datacourseid) {
        this.datacourseid = datacourseid;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSizeOnline() {
        return fileSizeOnline;
    }

    public void setFileSizeOnline(String fileSizeOnline) {
        this.fileSizeOnline = fileSizeOnline;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatistics() {
        return statistics;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getConversationCount() {
        return conversationCount;
    }

    public void setConversationCount(String conversationCount) {
        this.conversationCount = conversationCount;
    }

    public String getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(String notesCount) {
        this.notesCount = notesCount;
    }

    public String getSkillCoachingCount() {
        return skillCoachingCount;
    }

    public void setSkillCoachingCount(String skillCoachingCount) {
        this.skillCoachingCount = skillCoachingCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(String dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getImgHigh() {
        return imgHigh;
    }

    public void setImgHigh(String imgHigh) {
        this.imgHigh = imgHigh;
    }

    public String getImgMedium() {
        return imgMedium;
    }

    public void setImgMedium(String imgMedium) {
        this.imgMedium = imgMedium;
    }

    public String getImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(String imgDefault) {
        this.imgDefault = imgDefault;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getIsWatchLater() {
        return isWatchLater;
    }

    public void setIsWatchLater(String isWatchLater) {
        this.isWatchLater = isWatchLater;
    }

    public boolean isEdWatchLater() {
        return edWatchLater;
    }

    public void setEdWatchLater(boolean edWatchLater) {
        this.edWatchLater = edWatchLater;
    }

    public String getDisplaySkillCoaching() {
        return displaySkillCoaching;
    }

    public void setDisplaySkillCoaching(String displaySkillCoaching) {
        this.displaySkillCoaching = displaySkillCoaching;
    }

    public String getTotalUsersRated() {
        return totalUsersRated;
    }

    public void setTotalUsersRated(String totalUsersRated) {
        this.totalUsersRated = totalUsersRated;
    }

    public String getUsrRating() {
        return usrRating;
    }

    public void setUsrRating(String usrRating) {
        this.usrRating = usrRating;
    }

    public boolean isSkillCoaching() {
        return isSkillCoaching;
    }

    public void setSkillCoaching(boolean isSkillCoaching) {
        this.isSkillCoaching = isSkillCoaching;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStoredPath() {
        return storedPath;
    }

    public void setStoredPath(String storedPath) {
        this.storedPath = storedPath;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsShared() {
        return isShared;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public int getVcs() {
        return vcs;
    }

    public void setVcs(int vcs) {
        this.vcs = vcs;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getAscomPoolJSON() {
        return ascomPoolJSON;
    }

    public void setAscomPoolJSON(String ascomPoolJSON) {
        this.ascomPoolJSON = ascomPoolJSON;
    }

    public String getCourseContentType() {
        return courseContentType;
    }

    public void setCourseContentType(String courseContentType) {
        this.courseContentType = courseContentType;
    }

    public String getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getDownloadedPercentage() {
        return downloadedPercentage;
    }

    public void setDownloadedPercentage(int downloadedPercentage) {
        this.downloadedPercentage = downloadedPercentage;
    }

    public boolean isCourseLocked() {
        return isCourseLocked;
    }

    public void setCourseLocked(boolean isCourseLocked) {
        this.isCourseLocked = isCourseLocked;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getStartDateDisplay() {
        return startDateDisplay;
    }

    public void setStartDateDisplay(String startDateDisplay) {
        this.startDateDisplay = startDateDisplay;
    }

    public String getEndDateDisplay() {
        return endDateDisplay;
    }

    public void setEndDateDisplay(String endDateDisplay) {
        this.endDateDisplay = endDateDisplay;
    }

    public String getJoinMeetingPath() {
        return joinMeetingPath;
    }

    public void setJoinMeetingPath(String joinMeetingPath) {
        this.joinMeetingPath = joinMeetingPath;
    }

    public String getButtonValue() {
        return buttonValue;
    }

    public void setButtonValue(String buttonValue) {
        this.buttonValue = buttonValue;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public boolean isViewedMedipedia() {
        return isViewedMedipedia;
    }

    public void setViewedMedipedia(boolean isViewedMedipedia) {
        this.isViewedMedipedia = isViewedMedipedia;
    }

    public boolean isNotesEnabled() {
        return isNotesEnabled;
    }

    public void setNotesEnabled(boolean isNotesEnabled) {
        this.isNotesEnabled = isNotesEnabled;
    }

    public boolean isRatingEnabled() {
        return isRatingEnabled;
    }

    public void setRatingEnabled(boolean isRatingEnabled) {
        this.isRatingEnabled = isRatingEnabled;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getStatusVT() {
        return statusVT;
    }

    public void setStatusVT(String statusVT) {
        this.statusVT = statusVT;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * There is no setter: downcount, like workplace and shrdRes below, is set only by Gson from
     * the response or by the Parcel constructor.
     */
    public String getDowncount() {
        return downcount;
    }

    /**
     * Returns null for an item loaded from Room, for one whose JSON lacked the key, and after a
     * parcel trip that carried null.
     */
    public WorkPlaceBar getWorkplace() {
        return workplace;
    }

    public SharedResource getShrdRes() {
        return shrdRes;
    }

    /**
     * The id: lists of items are joined into comma-separated id lists (watch-later clear).
     */
    @NonNull
    @Override
    public String toString() {
        // Any string conversion of the item, including concatenation and logging, yields only the
        // id; joining items with a separator, for example TextUtils.join(",", list), calls this on
        // each element, so items with ids a1 and b2 give a1,b2.
        return id;
    }
}
