/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * User holds the chat account the app logs in with (UserLoginTask registers it on the device).
 * The password and authentication type stay in this object only: with no chat server, nothing
 * checks them.
 */
package com.applozic.mobicomkit.api.account.user;

public class User {

    public enum AuthenticationType {
        APPLOZIC((short) 1);

        private final Short value;

        AuthenticationType(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }

    private String userId;
    private String displayName;
    private String email;
    private String password;
    private String imageLink;
    private Short authenticationTypeId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setAuthenticationTypeId(Short authenticationTypeId) {
        this.authenticationTypeId = authenticationTypeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getImageLink() {
        return imageLink;
    }
}
