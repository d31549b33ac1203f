/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: reads contacts kept on the device by the stand-in's ChatStore.
 */
package com.applozic.mobicomkit.contact.database;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicommons.people.contact.Contact;

public class ContactDatabase {

    private final Context context;

    public ContactDatabase(Context context) {
        this.context = context;
    }

    /** The contact with this user id, or null. */
    public Contact getContactById(String userId) {
        return ChatStore.get(context).getContact(userId);
    }
}
