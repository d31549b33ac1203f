/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls and those the stand-in's own conversation screen reads are
 * here.
 *
 * Message is one chat message kept on the device by the stand-in's ChatStore: in a group
 * (group id set, contact id = sender) or one-to-one (no group id, contact id = the other person).
 */
package com.applozic.mobicomkit.api.conversation;

public class Message {

    private final Integer groupId;
    private final String contactIds;
    private final String senderId;
    private final String message;
    private final boolean outgoing;

    public Message(Integer groupId, String contactIds, String senderId, String message, boolean outgoing) {
        this.groupId = groupId;
        this.contactIds = contactIds;
        this.senderId = senderId;
        this.message = message;
        this.outgoing = outgoing;
    }

    /** The group id, or null for a one-to-one message. */
    public Integer getGroupId() {
        return groupId;
    }

    /** The contact's user id. */
    public String getContactIds() {
        return contactIds;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMessage() {
        return message;
    }

    /** True for a message this device sent. */
    public boolean isOutgoing() {
        return outgoing;
    }
}
