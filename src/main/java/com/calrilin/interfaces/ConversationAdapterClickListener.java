package com.calrilin.interfaces;

import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;

public interface ConversationAdapterClickListener {

    /**
     * Receives the group of the tapped conversation, or, when it is no group, the contact.
     */
    void onItemClick(Channel channel, Contact contact);
}
