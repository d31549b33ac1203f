/*
 * Holds the user record a login call returns, filled by Gson from JSON. Each field is bound to a
 * fixed JSON key through @SerializedName, so renaming a Java field or accessor leaves the wire
 * format unchanged, while editing an annotation value changes which key is read. Most flag-like
 * values arrive as strings rather than booleans, so callers must compare text; only
 * isFirstTimeLoggedIn is a boolean and forceChangePass an int. A key missing from the JSON leaves
 * its String or object field null and its primitive field at false or 0. The nested applozic
 * object is parsed in the same pass.
 */
package com.calrilin.login.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * The JSON key user_image differs from the field name, and getUserimage and setUserimage
     * follow the field spelling, not the key.
     */
    @SerializedName("user_image")
    private String userimage;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("channelCode")
    private String channelCode;

    /**
     * The key is roleCode with a capital C, while the field and its accessors use the lowercase
     * spelling rolecode.
     */
    @SerializedName("roleCode")
    private String rolecode;

    @SerializedName("countryName")
    private String countryName;

    /**
     * dj, lb, cwm and chat are kept as the raw strings from their keys, with no parsing or
     * fallback value here.
     */
    @SerializedName("dj")
    private String dj;

    @SerializedName("lb")
    private String lb;

    @SerializedName("cwm")
    private String cwm;

    @SerializedName("chat")
    private String chat;

    /**
     * Read from is_wlcm_video; getIsWelcomeVideo and isWelcomeVideo both read this one field, and
     * setWelcomeVideo and setIsWelcomeVideo both write it.
     */
    @SerializedName("is_wlcm_video")
    private String isWelcomeVideo;

    @SerializedName("is_viex")
    private String isViex;


    @SerializedName("qr")
    private String qr;

    /**
     * is_leaderboard, is_total_metcoin and is_workplacebar_enabled are stored as String, so a
     * check on them compares text rather than testing a boolean, and a missing key gives null.
     */
    @SerializedName("is_leaderboard")
    private String isLeaderboard;

    @SerializedName("is_total_metcoin")
    private String isTotalMetcoin;

    @SerializedName("is_workplacebar_enabled")
    private String isWorkplacebarEnabled;

    @SerializedName("wp_chat_url")
    private String wpChatUrl;

    @SerializedName("username")
    private String username;

    /**
     * is_terms_cond and terms_cond_url are separate fields from the wp_ variants further down;
     * nothing in this class keeps the two sets in step.
     */
    @SerializedName("is_terms_cond")
    private String isTermCondition;

    @SerializedName("terms_cond_url")
    private String termConditionURL;

    @SerializedName("iso_code")
    private String isoCode;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * If the key is absent this reads as false, which cannot be told apart from an explicit false.
     * userLogInFirstTime comes from a different key as a String and is not derived from this
     * field.
     */
    @SerializedName("isFirstTimeLoggedIn")
    private boolean isFirstTimeLoggedIn;

    /**
     * Key wlcm maps to a String field even though one of its getters, isShowWelcomeScreen, has a
     * boolean-style name.
     */
    @SerializedName("wlcm")
    private String showWelcomeScreen;

    /**
     * The wp_ fields keep the JSON key spelling in both the field and accessor names, unlike most
     * other fields.
     */
    @SerializedName("wp_is_terms_cond")
    private String wp_is_terms_cond;

    @SerializedName("wp_notification_url")
    private String wp_notification_url;

    @SerializedName("wp_terms_cond_url")
    private String wp_terms_cond_url;

    @SerializedName("st")
    private String st;

    @SerializedName("sj")
    private String sj;

    /**
     * Key cpwd is held as an int; a missing key gives 0, so a nonzero check treats absence the
     * same as an explicit 0.
     */
    @SerializedName("cpwd")
    private int forceChangePass;

    @SerializedName("ui")
    private String ui;

    @SerializedName("url")
    private String url;

    @SerializedName("email")
    private String email;

    @SerializedName("welcome_video_url")
    private String welcomeVideoUrl;

    /**
     * The accessors for uRoleName and uChannelName keep a lowercase u after get and set, as in
     * getuRoleName.
     */
    @SerializedName("uRoleName")
    private String uRoleName;

    @SerializedName("uChannelName")
    private String uChannelName;

    @SerializedName("userLogInFirstTime")
    private String userLogInFirstTime;

    /**
     * explore_url, learning_url and tools_url are stored exactly as sent, with no URL validation
     * in this class.
     */
    @SerializedName("explore_url")
    private String explore_url;

    @SerializedName("learning_url")
    private String learning_url;

    @SerializedName("tools_url")
    private String tools_url;

    /**
     * Nested object parsed from the applozic key in the same Gson pass; it is null when the key is
     * absent, so readers of getApplozic must handle null.
     */
    @SerializedName("applozic")
    private LoginAppLozicResponse applozic;

    /**
     * The getter keeps the is prefix, while the matching setter drops it, as in
     * setFirstTimeLoggedIn.
     */
    public boolean isFirstTimeLoggedIn() {
        return isFirstTimeLoggedIn;
    }

    public void setFirstTimeLoggedIn(boolean firstTimeLoggedIn) {
        isFirstTimeLoggedIn = firstTimeLoggedIn;
    }

    public LoginAppLozicResponse getApplozic() {
        return applozic;
    }

    public String getWp_is_terms_cond() {
        return wp_is_terms_cond;
    }

    public void setWp_is_terms_cond(String wp_is_terms_cond) {
        this.wp_is_terms_cond = wp_is_terms_cond;
    }

    public String getWp_notification_url() {
        return wp_notification_url;
    }

    public void setWp_notification_url(String wp_notification_url) {
        this.wp_notification_url = wp_notification_url;
    }

    public String getWp_terms_cond_url() {
        return wp_terms_cond_url;
    }

    public void setWp_terms_cond_url(String wp_terms_cond_url) {
        this.wp_terms_cond_url = wp_terms_cond_url;
    }

    public void setApplozic(LoginAppLozicResponse applozic) {
        this.applozic = applozic;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getIsWelcomeVideo() {
        return isWelcomeVideo;
    }

    /**
     * Returns the same String as getIsWelcomeVideo; despite the is prefix it is not a boolean.
     */
    public String isWelcomeVideo() {
        return isWelcomeVideo;
    }

    /**
     * Writes the same field as setIsWelcomeVideo, so whichever setter runs last decides the value.
     */
    public void setWelcomeVideo(String welcomeVideo) {
        isWelcomeVideo = welcomeVideo;
    }

    public void setIsWelcomeVideo(String isWelcomeVideo) {
        this.isWelcomeVideo = isWelcomeVideo;
    }

    public String getIsViex() {
        return isViex;
    }

    public void setIsViex(String isViex) {
        this.isViex = isViex;
    }

    public String getIsWorkplacebarEnabled() {
        return isWorkplacebarEnabled;
    }

    public void setIsWorkplacebarEnabled(String isWorkplacebarEnabled) {
        this.isWorkplacebarEnabled = isWorkplacebarEnabled;
    }

    public String getWpChatUrl() {
        return wpChatUrl;
    }

    public void setWpChatUrl(String wpChatUrl) {
        this.wpChatUrl = wpChatUrl;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    /**
     * Returns 0 when the cpwd key was absent from the response.
     */
    public int getForceChangePass() {
        return forceChangePass;
    }

    public void setForceChangePass(int forceChangePass) {
        this.forceChangePass = forceChangePass;
    }

    public String getIsTotalMetcoin() {
        return isTotalMetcoin;
    }

    public void setIsTotalMetcoin(String isTotalMetcoin) {
        this.isTotalMetcoin = isTotalMetcoin;
    }

    public String getIsLeaderboard() {
        return isLeaderboard;
    }

    public void setIsLeaderboard(String isLeaderboard) {
        this.isLeaderboard = isLeaderboard;
    }

    /**
     * Alias of getShowWelcomeScreen that returns the raw string read from wlcm.
     */
    public String isShowWelcomeScreen() {
        return showWelcomeScreen;
    }

    public String getShowWelcomeScreen() {
        return showWelcomeScreen;
    }

    public void setShowWelcomeScreen(String showWelcomeScreen) {
        this.showWelcomeScreen = showWelcomeScreen;
    }

    public String getuRoleName() {
        return uRoleName;
    }

    public void setuRoleName(String uRoleName) {
        this.uRoleName = uRoleName;
    }

    public String getuChannelName() {
        return uChannelName;
    }

    public void setuChannelName(String uChannelName) {
        this.uChannelName = uChannelName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getRolecode() {
        return rolecode;
    }

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getCwm() {
        return cwm;
    }

    public void setCwm(String cwm) {
        this.cwm = cwm;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getTermConditionURL() {
        return termConditionURL;
    }

    public void setTermConditionURL(String termConditionURL) {
        this.termConditionURL = termConditionURL;
    }

    public String getIsTermCondition() {
        return isTermCondition;
    }

    public void setIsTermCondition(String isTermCondition) {
        this.isTermCondition = isTermCondition;
    }


    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Independent of isFirstTimeLoggedIn; the two can disagree, since each comes from its own key.
     */
    public String getUserLogInFirstTime() {
        return userLogInFirstTime;
    }

    public void setUserLogInFirstTime(String userLogInFirstTime) {
        this.userLogInFirstTime = userLogInFirstTime;
    }

    public String getWelcomeVideoUrl() {
        return welcomeVideoUrl;
    }

    public void setWelcomeVideoUrl(String welcomeVideoUrl) {
        this.welcomeVideoUrl = welcomeVideoUrl;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getExplore_url() {
        return explore_url;
    }

    public void setExplore_url(String explore_url) {
        this.explore_url = explore_url;
    }

    public String getLearning_url() {
        return learning_url;
    }

    public void setLearning_url(String learning_url) {
        this.learning_url = learning_url;
    }

    /**
     * Returns null when tools_url was absent from the response.
     */
    public String getTools_url() {
        return tools_url;
    }

    public void setTools_url(String tools_url) {
        this.tools_url = tools_url;
    }
}
