/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * Contact is the other person of a one-to-one conversation as kept on the device by the
 * stand-in's ChatStore: user id, display name and how many of their messages are unread.
 */
package com.applozic.mobicommons.people.contact;

public class Contact {

    private final String userId;
    private final String displayName;
    private final int unreadCount;

    public Contact(String userId, String displayName, int unreadCount) {
        this.userId = userId;
        this.displayName = displayName;
        this.unreadCount = unreadCount;
    }

    /** The display name, or the user id when there is none. */
    public String getDisplayName() {
        return displayName == null || displayName.isEmpty() ? userId : displayName;
    }

    /** Unread messages from this contact. */
    public Integer getUnreadCount() {
        return unreadCount;
    }
}
