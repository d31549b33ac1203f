/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * Channel is a group conversation as kept on the device by the stand-in's ChatStore: its key
 * (the group id the app's server gives), its name and how many received messages are unread.
 */
package com.applozic.mobicommons.people.channel;

public class Channel {

    private final Integer key;
    private final String name;
    private final int unreadCount;

    public Channel(Integer key, String name, int unreadCount) {
        this.key = key;
        this.name = name;
        this.unreadCount = unreadCount;
    }

    /** The group id. */
    public Integer getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /** Unread received messages. */
    public int getUnreadCount() {
        return unreadCount;
    }
}
