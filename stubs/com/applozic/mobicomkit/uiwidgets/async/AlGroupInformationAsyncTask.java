/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: in the background, looks the group up in the chat kept on the device
 * (ChatStore); a group the device does not know yet is added, named "Group <id>", since the app's
 * server has just said the user belongs to it. The registered chat user is recorded as a member.
 * Then, on the main thread, the listener's onSuccess runs with the channel, or onFailure when no
 * chat user is registered or the id is not a positive number.
 */
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicommons.people.channel.Channel;

public class AlGroupInformationAsyncTask extends AsyncTask<Void, Void, Channel> {

    public interface GroupMemberListener {
        void onSuccess(Channel channel, Context context);

        void onFailure(Channel channel, Exception e, Context context);
    }

    private final Context context;
    private final Integer groupId;
    private final GroupMemberListener listener;
    private Exception exception;

    public AlGroupInformationAsyncTask(Context context, Integer groupId, GroupMemberListener listener) {
        this.context = context;
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    protected Channel doInBackground(Void... voids) {
        try {
            MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
            if (!preference.isRegistered()) {
                throw new IllegalStateException("No chat user is logged in");
            }
            if (groupId == null || groupId <= 0) {
                throw new IllegalArgumentException("No such group: " + groupId);
            }
            ChatStore store = ChatStore.get(context);
            store.saveChannel(groupId, null);
            store.addChannelMember(groupId, preference.getUserId());
            return store.getChannel(groupId);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Channel channel) {
        if (channel != null) {
            listener.onSuccess(channel, context);
        } else {
            listener.onFailure(null, exception, context);
        }
    }
}
