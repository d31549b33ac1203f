/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it and
 * its chat server can't be had. This class is the stand-in's own: not part of the real SDK.
 *
 * What it does: keeps the chat on the device, in a small SQLite database of its own
 * ("chat_standin.db"): channels (groups) with their members, contacts, and messages, each
 * received message unread until its conversation is opened. The other stand-in classes read and
 * write through it.
 */
package com.applozic.mobicomkit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public final class ChatStore extends SQLiteOpenHelper {

    private static ChatStore instance;
    private static Context instanceContext;

    private ChatStore(Context context) {
        super(context, "chat_standin.db", null, 1);
    }

    /** The store of this application (a new one when the application object changed). */
    public static synchronized ChatStore get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instanceContext != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new ChatStore(app);
            instanceContext = app;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE channel (channel_key INTEGER PRIMARY KEY, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE channel_member (channel_key INTEGER NOT NULL, user_id TEXT NOT NULL,"
                + " PRIMARY KEY (channel_key, user_id))");
        db.execSQL("CREATE TABLE contact (user_id TEXT PRIMARY KEY, display_name TEXT)");
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, channel_key INTEGER,"
                + " contact_id TEXT, sender_id TEXT, body TEXT, created_at INTEGER, outgoing INTEGER,"
                + " unread INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the channel, or renames it when a name is given. */
    public synchronized void saveChannel(int key, String name) {
        Channel existing = getChannel(key);
        if (existing != null && (name == null || name.isEmpty())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("channel_key", key);
        values.put("name", name == null || name.isEmpty() ? "Group " + key : name);
        getWritableDatabase().insertWithOnConflict("channel", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void addChannelMember(int key, String userId) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("channel_key", key);
        values.put("user_id", userId);
        getWritableDatabase().insertWithOnConflict("channel_member", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The user ids of the channel's members, in the order they joined. */
    public synchronized List<String> getChannelMembers(int key) {
        List<String> members = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT user_id FROM channel_member WHERE channel_key = ? ORDER BY rowid",
                new String[]{String.valueOf(key)})) {
            while (cursor.moveToNext()) {
                members.add(cursor.getString(0));
            }
        }
        return members;
    }

    /** The channel with its unread count, or null when the key is null or unknown. */
    public synchronized Channel getChannel(Integer key) {
        if (key == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM channel WHERE channel_key = ?",
                new String[]{String.valueOf(key)})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Channel(key, cursor.getString(0), unreadCountForChannel(key));
        }
    }

    /** Adds the contact, or renames it when a name is given. */
    public synchronized void saveContact(String userId, String displayName) {
        if (getContact(userId) != null && (displayName == null || displayName.isEmpty())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("display_name", displayName);
        getWritableDatabase().insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The contact with its unread count, or null when the id is null or unknown. */
    public synchronized Contact getContact(String userId) {
        if (userId == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT display_name FROM contact WHERE user_id = ?",
                new String[]{userId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Contact(userId, cursor.getString(0), unreadCountForContact(userId));
        }
    }

    /**
     * Stores a message. channelKey null means one-to-one with contactId; in a group contactId is
     * the sender. Received messages start unread.
     */
    public synchronized void addMessage(Integer channelKey, String contactId, String senderId, String body,
                                        long createdAt, boolean outgoing) {
        ContentValues values = new ContentValues();
        values.put("channel_key", channelKey);
        values.put("contact_id", contactId);
        values.put("sender_id", senderId);
        values.put("body", body);
        values.put("created_at", createdAt);
        values.put("outgoing", outgoing ? 1 : 0);
        values.put("unread", outgoing ? 0 : 1);
        getWritableDatabase().insert("message", null, values);
    }

    /** The messages of a group (channelKey set) or of a one-to-one conversation, oldest first. */
    public synchronized List<Message> getMessages(Integer channelKey, String contactId) {
        String where = channelKey != null ? "channel_key = ?" : "channel_key IS NULL AND contact_id = ?";
        String arg = channelKey != null ? String.valueOf(channelKey) : contactId;
        return query("SELECT channel_key, contact_id, sender_id, body, outgoing FROM message WHERE "
                + where + " ORDER BY created_at, id", new String[]{arg});
    }

    /** Marks every message of the conversation read. */
    public synchronized void markRead(Integer channelKey, String contactId) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        if (channelKey != null) {
            getWritableDatabase().update("message", values, "channel_key = ?", new String[]{String.valueOf(channelKey)});
        } else {
            getWritableDatabase().update("message", values, "channel_key IS NULL AND contact_id = ?",
                    new String[]{contactId});
        }
    }

    public synchronized int unreadCountForChannel(int key) {
        return count("SELECT COUNT(*) FROM message WHERE unread = 1 AND channel_key = ?", String.valueOf(key));
    }

    private synchronized int unreadCountForContact(String userId) {
        return count("SELECT COUNT(*) FROM message WHERE unread = 1 AND channel_key IS NULL AND contact_id = ?",
                userId);
    }

    /** The latest message of each conversation that has unread messages, newest first. */
    public synchronized List<Message> getLatestOfUnreadConversations() {
        return query("SELECT channel_key, contact_id, sender_id, body, outgoing FROM message m"
                + " WHERE id = (SELECT MAX(id) FROM message n WHERE"
                + " (m.channel_key IS NOT NULL AND n.channel_key = m.channel_key)"
                + " OR (m.channel_key IS NULL AND n.channel_key IS NULL AND n.contact_id = m.contact_id))"
                + " AND EXISTS (SELECT 1 FROM message u WHERE u.unread = 1 AND"
                + " ((m.channel_key IS NOT NULL AND u.channel_key = m.channel_key)"
                + " OR (m.channel_key IS NULL AND u.channel_key IS NULL AND u.contact_id = m.contact_id)))"
                + " ORDER BY created_at DESC, id DESC", null);
    }

    /** Forgets every channel, contact and message. */
    public synchronized void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("message", null, null);
        db.delete("channel_member", null, null);
        db.delete("channel", null, null);
        db.delete("contact", null, null);
    }

    private int count(String sql, String arg) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{arg})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private List<Message> query(String sql, String[] args) {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                messages.add(new Message(cursor.isNull(0) ? null : cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4) == 1));
            }
        }
        return messages;
    }
}
