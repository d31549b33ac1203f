/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the member the app calls and one list for the app's unread-chat repository are here.
 *
 * What it does: reads the messages kept on the device by the stand-in's ChatStore.
 */
package com.applozic.mobicomkit.api.conversation.database;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.conversation.Message;

import java.util.List;

public class MessageDatabaseService {

    private final Context context;

    public MessageDatabaseService(Context context) {
        this.context = context;
    }

    /** Unread received messages in the group. */
    public int getUnreadMessageCountForChannel(int groupId) {
        return ChatStore.get(context).unreadCountForChannel(groupId);
    }

    /** The latest message of each conversation that has unread messages, newest first. */
    public List<Message> getLatestMessagesOfUnreadConversations() {
        return ChatStore.get(context).getLatestOfUnreadConversations();
    }
}
