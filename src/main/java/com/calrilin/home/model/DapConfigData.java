/*
 * Holds a configuration payload mapped by Gson, with most feature switches kept as strings rather
 * than booleans. Callers therefore compare the string values themselves, and a key absent from the
 * JSON leaves that field null. The one int field defaults to 0 when absent. Java names mostly
 * follow the keys, but some differ (terms_cond_url is termConditionURL), so search by the
 * @SerializedName value when tracing a JSON key. Each field has one getter and one setter and no
 * other logic.
 */
package com.calrilin.home.model;

import com.google.gson.annotations.SerializedName;

public class DapConfigData {

    @SerializedName("chat")
    private String chat;

    /**
     * The only numeric field. Gson needs a JSON number or a numeric string here; a missing key
     * leaves 0.
     */
    @SerializedName("cpwd")
    private int cpwd;

    @SerializedName("cwm")
    private String cwm;

    @SerializedName("is_leaderboard")
    private String isLeaderboard;

    @SerializedName("is_mpp")
    private String isMpp;

    @SerializedName("is_terms_cond")
    private String isTermsCond;

    @SerializedName("is_total_metcoin")
    private String isTotalMetcoin;

    @SerializedName("is_viex")
    private String isViex;

    @SerializedName("is_workplacebar_enabled")
    private String isWorkplacebarEnabled;

    @SerializedName("qr")
    private String qr;

    @SerializedName("sj")
    private String sj;

    @SerializedName("st")
    private String st;

    /**
     * The Java name differs from the key, unlike the "wp_terms_cond_url" field further down, whose
     * name keeps the key's snake_case form.
     */
    @SerializedName("terms_cond_url")
    private String termConditionURL;

    @SerializedName("tools_url")
    private String toolsUrl;

    @SerializedName("userLogInFirstTime")
    private String userLogInFirstTime;

    @SerializedName("wp_is_terms_cond")
    private String wpIsTermsCond;

    @SerializedName("wp_chat_url")
    private String wpChatUrl;

    /**
     * The last four fields keep their snake_case key as the Java name, so their accessors read
     * getUser_image and the like.
     */
    @SerializedName("user_image")
    private String user_image;

    @SerializedName("is_disable_audio_seekbar")
    private String is_disable_audio_seekbar;

    @SerializedName("metcoin_report_url")
    private String metcoin_report_url;

    @SerializedName("wp_terms_cond_url")
    private String wp_terms_cond_url;

    public String getChat() {
        return chat;
    }

    public int getCpwd() {
        return cpwd;
    }

    public String getCwm() {
        return cwm;
    }

    public String getIsLeaderboard() {
        return isLeaderboard;
    }

    public String getIsMpp() {
        return isMpp;
    }

    public String getIsTermsCond() {
        return isTermsCond;
    }

    public String getIsTotalMetcoin() {
        return isTotalMetcoin;
    }

    public String getIsViex() {
        return isViex;
    }

    public String getIsWorkplacebarEnabled() {
        return isWorkplacebarEnabled;
    }

    public String getQr() {
        return qr;
    }

    public String getSj() {
        return sj;
    }

    public String getSt() {
        return st;
    }

    public String getTermConditionURL() {
        return termConditionURL;
    }

    public String getToolsUrl() {
        return toolsUrl;
    }

    public String getUserLogInFirstTime() {
        return userLogInFirstTime;
    }

    public String getWpIsTermsCond() {
        return wpIsTermsCond;
    }

    public String getWpChatUrl() {
        return wpChatUrl;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getMetcoin_report_url() {
        return metcoin_report_url;
    }

    public String getWp_terms_cond_url() {
        return wp_terms_cond_url;
    }

    public String getIs_disable_audio_seekbar() {
        return is_disable_audio_seekbar;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setCpwd(int cpwd) {
        this.cpwd = cpwd;
    }

    public void setCwm(String cwm) {
        this.cwm = cwm;
    }

    public void setIsLeaderboard(String isLeaderboard) {
        this.isLeaderboard = isLeaderboard;
    }

    public void setIsMpp(String isMpp) {
        this.isMpp = isMpp;
    }

    public void setIsTermsCond(String isTermsCond) {
        this.isTermsCond = isTermsCond;
    }

    public void setIsTotalMetcoin(String isTotalMetcoin) {
        this.isTotalMetcoin = isTotalMetcoin;
    }

    public void setIsViex(String isViex) {
        this.isViex = isViex;
    }

    public void setIsWorkplacebarEnabled(String isWorkplacebarEnabled) {
        this.isWorkplacebarEnabled = isWorkplacebarEnabled;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setTermConditionURL(String termConditionURL) {
        this.termConditionURL = termConditionURL;
    }

    public void setToolsUrl(String toolsUrl) {
        this.toolsUrl = toolsUrl;
    }

    public void setUserLogInFirstTime(String userLogInFirstTime) {
        this.userLogInFirstTime = userLogInFirstTime;
    }

    public void setWpIsTermsCond(String wpIsTermsCond) {
        this.wpIsTermsCond = wpIsTermsCond;
    }

    public void setWpChatUrl(String wpChatUrl) {
        this.wpChatUrl = wpChatUrl;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setIs_disable_audio_seekbar(String is_disable_audio_seekbar) {
        this.is_disable_audio_seekbar = is_disable_audio_seekbar;
    }

    public void setMetcoin_report_url(String metcoin_report_url) {
        this.metcoin_report_url = metcoin_report_url;
    }

    public void setWp_terms_cond_url(String wp_terms_cond_url) {
        this.wp_terms_cond_url = wp_terms_cond_url;
    }
}
