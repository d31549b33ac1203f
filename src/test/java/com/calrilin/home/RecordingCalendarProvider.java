package com.calrilin.home;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device calendar for the tests: it keeps what the app writes into it.
 */
public class RecordingCalendarProvider extends ContentProvider {

    final List<Uri> uris = new ArrayList<>();
    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        uris.add(uri);
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** The values of the first row written to the events table with this title, or null. */
    public synchronized ContentValues event(String title) {
        for (int i = 0; i < rows.size(); i++) {
            if (uris.get(i).getPath().endsWith("/events") && title.equals(rows.get(i).getAsString("title"))) {
                return rows.get(i);
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
