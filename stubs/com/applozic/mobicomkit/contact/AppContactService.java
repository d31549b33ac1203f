/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: reads contacts kept on the device by the stand-in's ChatStore.
 */
package com.applozic.mobicomkit.contact;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicommons.people.contact.Contact;

public class AppContactService {

    private final Context context;

    public AppContactService(Context context) {
        this.context = context;
    }

    /** The contact with this user id, or null. */
    public Contact getContactById(String userId) {
        return ChatStore.get(context).getContact(userId);
    }
}
