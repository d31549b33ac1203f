/*
 * Holds one user's login details as a Room row: each private field becomes a column of the same
 * name, which Room reads and writes through the getter and setter pair beside it. The row is keyed
 * by apiToken alone, so two objects with the same token map to the same row.
 */
package com.calrilin.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for the signed-in user (table LoginEntity). One row per apiToken; the login stores a
 * new row with INSERT OR REPLACE and logout deletes them all. isTermCondition is kept as text
 * ("1" = terms still to be accepted).
 */
@Entity
public class LoginEntity {

    /**
     * Columns take their names from the fields, so renaming a field here also renames its column
     * and changes the schema Room checks against the stored database.
     */
    private String userName;

    private String userFullName;

    private String email;

    private String channelName;

    private String roleName;

    private String deviceKey;

    private String userKey;

    private String userId;

    private String password;

    private String applozicPassword;

    /**
     * The "" initializer keeps the key non-null on an object built by the no-argument constructor
     * before any setter runs.
     */
    @PrimaryKey
    @NonNull
    private String apiToken = "";

    /**
     * A separate nullable column that plays no part in the primary key.
     */
    private String token;

    private String isoCode;

    /**
     * Room stores this as an integer column holding 0 or 1, unlike the text flags below; it is
     * false when never set.
     */
    private boolean isFirstTimeLoggedIn;

    /**
     * Nullable text rather than a boolean, so any check must handle null and compare strings
     * instead of testing true or false.
     */
    private String isTermCondition;

    private String termConditionURL;

    private String setMetcoineFirstTimeLogin;

    /**
     * Like the other String fields, these code columns hold SQL NULL when never set.
     */
    private String countrycode;

    private String rolecode;

    private String channelcode;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApplozicPassword() {
        return applozicPassword;
    }

    public void setApplozicPassword(String applozicPassword) {
        this.applozicPassword = applozicPassword;
    }

    /**
     * This never returns null, because both the field initializer and setApiToken turn a missing
     * value into "".
     */
    @NonNull
    public String getApiToken() {
        return apiToken;
    }

    /**
     * A null token (a response without apiToken) is kept as "", since the column is the NOT NULL key.
     */
    public void setApiToken(String apiToken) {
        // Every entity saved without a token therefore shares the key "", so that key can identify
        // only one row at a time.
        this.apiToken = apiToken == null ? "" : apiToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public boolean isFirstTimeLoggedIn() {
        return isFirstTimeLoggedIn;
    }

    public void setFirstTimeLoggedIn(boolean firstTimeLoggedIn) {
        isFirstTimeLoggedIn = firstTimeLoggedIn;
    }

    public String getIsTermCondition() {
        return isTermCondition;
    }

    public void setIsTermCondition(String isTermCondition) {
        this.isTermCondition = isTermCondition;
    }

    public String getTermConditionURL() {
        return termConditionURL;
    }

    public void setTermConditionURL(String termConditionURL) {
        this.termConditionURL = termConditionURL;
    }

    public String getSetMetcoineFirstTimeLogin() {
        return setMetcoineFirstTimeLogin;
    }

    public void setSetMetcoineFirstTimeLogin(String setMetcoineFirstTimeLogin) {
        this.setMetcoineFirstTimeLogin = setMetcoineFirstTimeLogin;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getRolecode() {
        return rolecode;
    }

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public String getChannelcode() {
        return channelcode;
    }

    /**
     * This is a plain assignment with no normalization, unlike setApiToken, so null is stored as
     * is.
     */
    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }
}
