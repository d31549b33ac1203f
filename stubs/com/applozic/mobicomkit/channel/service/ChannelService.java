/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: reads channels (groups) kept on the device by the stand-in's ChatStore. With no
 * chat server, the SDK's local and server lookups are the same here.
 */
package com.applozic.mobicomkit.channel.service;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicommons.people.channel.Channel;

public class ChannelService {

    private final Context context;

    private ChannelService(Context context) {
        this.context = context;
    }

    public static ChannelService getInstance(Context context) {
        return new ChannelService(context);
    }

    /** The channel kept on the device, or null. */
    public Channel getChannelInfo(Integer channelKey) {
        return ChatStore.get(context).getChannel(channelKey);
    }

    /** The channel, or null. */
    public Channel getChannel(Integer channelKey) {
        return ChatStore.get(context).getChannel(channelKey);
    }
}
