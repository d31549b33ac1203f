/*
 * Holds start-screen settings that Gson fills from a JSON object, with each field bound to the
 * JSON key named in its @SerializedName. Gson reads and writes the private fields directly, and
 * the getters and setters give the rest of the app access after parsing. Five access flags start
 * true and the MediPedia flag starts false, so a key absent from the JSON keeps that starting
 * value. Absent string and object fields stay null, and the record time stays 0. Apart from the
 * field initial values, the class only stores and returns values.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartScreenResponse {

	/**
	 * Defaults to true. The JSON key must match this annotation value exactly, so a response that
	 * omits it or spells it differently leaves the flag at true.
	 */
	@SerializedName("is_access_course_search")
	private boolean isSearchByCourse=true;

	@SerializedName("is_access_upload_video")
	private boolean isUploadVideo=true;

	@SerializedName("is_access_upload_audio")
	private boolean isUploadAudio=true;

	@SerializedName("is_access_record_video")
	private boolean isRecordVideo=true;

	@SerializedName("is_access_resources_search")
	private boolean isSearchOtherResources=true;

	/**
	 * Unlike the other access flags, this one defaults to false, so MediPedia search stays off
	 * unless the JSON sends true.
	 */
	@SerializedName("is_access_medipedia_search")
	private boolean isAccessMediPediaSearch=false;

	/**
	 * Upload sizes arrive as strings rather than numbers, so a caller comparing them to a file
	 * size must parse them first and handle null when the key is missing.
	 */
	@SerializedName("pyp_rp_max_audio_upload_size")
	private String maxAudioUploadSize;

	/**
	 * The video limit is read from a key with an android prefix while the audio limit's key has
	 * none, so the two come from differently named JSON entries.
	 */
	@SerializedName("android_pyp_rp_max_video_upload_size")
	private String maxVideoUploadSize;

	/**
	 * Kept as an int, unlike the size limits, and left at 0 when the key is missing.
	 */
	@SerializedName("pyp_rp_max_record_time")
	private int recordVideoMaxTime;

	@SerializedName("video_download_msg_size")
	private String videoDownloadWarningSize;

    @Expose
    @SerializedName("competency_id")
    private String competencyId;

    @Expose
    @SerializedName("level_id")
    private String levelId;

    /**
     * From here on several keys are camelCase rather than snake_case. The annotation value, not
     * the field name, is what must match the JSON.
     */
    @SerializedName("menuName")
    private String menuName;

    @SerializedName("subMenuName")
    private String subMenuName;

    @SerializedName("process_id")
    private String processId;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("type")
    private String type;

    @SerializedName("template_code")
    private String templateCode;

    @SerializedName("title")
    private String title;

    @SerializedName("notificationId")
    private String notificationId;

    @SerializedName("menuType")
    private String menuType;

    @SerializedName("subMenuType")
    private String subMenuType;

    /**
     * Nested object that Gson parses into DapConfigData using that class's own annotations. It is
     * null when the key is absent.
     */
    @SerializedName("dapConfigData")
    private DapConfigData dapConfigData;

    @SerializedName("viex_url")
    private String viexUrl;

    @SerializedName("app_core_url")
    private String appCoreUrl;

    @SerializedName("messageToBeShown")
    private String messageToBeShown;

    /**
     * Getters and setters pass values straight through with no checks or conversion, so a setter
     * can override a parsed value with anything, including null.
     */
    public boolean isSearchByCourse() {
        return isSearchByCourse;
    }

    public String getVideoDownloadWarningSize() {
        return videoDownloadWarningSize;
    }

    public void setSearchByCourse(boolean searchByCourse) {
        isSearchByCourse = searchByCourse;
    }

    public boolean isUploadVideo() {
        return isUploadVideo;
    }

    public void setUploadVideo(boolean uploadVideo) {
        isUploadVideo = uploadVideo;
    }

    public boolean isUploadAudio() {
        return isUploadAudio;
    }

    public void setUploadAudio(boolean uploadAudio) {
        isUploadAudio = uploadAudio;
    }

    public boolean isRecordVideo() {
        return isRecordVideo;
    }

    public void setRecordVideo(boolean recordVideo) {
        isRecordVideo = recordVideo;
    }

    public boolean isSearchOtherResources() {
        return isSearchOtherResources;
    }

    public void setSearchOtherResources(boolean searchOtherResources) {
        isSearchOtherResources = searchOtherResources;
    }

    public String getMaxAudioUploadSize() {
        return maxAudioUploadSize;
    }

    public void setMaxAudioUploadSize(String maxAudioUploadSize) {
        this.maxAudioUploadSize = maxAudioUploadSize;
    }

    public String getMaxVideoUploadSize() {
        return maxVideoUploadSize;
    }

    public void setMaxVideoUploadSize(String maxVideoUploadSize) {
        this.maxVideoUploadSize = maxVideoUploadSize;
    }

    public int getRecordVideoMaxTime() {
        return recordVideoMaxTime;
    }

    public void setRecordVideoMaxTime(int recordVideoMaxTime) {
        this.recordVideoMaxTime = recordVideoMaxTime;
    }

    public String getCompetencyId() {
        return competencyId;
    }

    public void setCompetencyId(String competencyId) {
        this.competencyId = competencyId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getSubMenuType() {
        return subMenuType;
    }

    public void setSubMenuType(String subMenuType) {
        this.subMenuType = subMenuType;
    }

    public DapConfigData getDapConfigData() {
        return dapConfigData;
    }

    public void setDapConfigData(DapConfigData dapConfigData) {
        this.dapConfigData = dapConfigData;
    }

    public String getViexUrl() {
        return viexUrl;
    }

    public String getAppCoreUrl() {
        return appCoreUrl;
    }

    public void setAppCoreUrl(String appCoreUrl) {
        this.appCoreUrl = appCoreUrl;
    }

    public void setViexUrl(String viexUrl) {
        this.viexUrl = viexUrl;
    }

    public void setVideoDownloadWarningSize(String videoDownloadWarningSize) {
        this.videoDownloadWarningSize = videoDownloadWarningSize;
    }

    public boolean isAccessMediPediaSearch() {
        return isAccessMediPediaSearch;
    }

    public void setAccessMediPediaSearch(boolean accessMediPediaSearch) {
        isAccessMediPediaSearch = accessMediPediaSearch;
    }

    public String getMessageToBeShown() {
        return messageToBeShown;
    }

    public void setMessageToBeShown(String messageToBeShown) {
        this.messageToBeShown = messageToBeShown;
    }
}
