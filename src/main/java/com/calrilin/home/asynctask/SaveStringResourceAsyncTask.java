/*
 * Copies a key/value list into one private preferences file on a worker thread, then signals the
 * listener; every input is fixed in the constructor, and as an AsyncTask an instance can be
 * executed only once.
 */
package com.calrilin.home.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.interfaces.OnStringResCompleteListener;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.SharePrefConstants;

import java.util.List;

/**
 * Saves the server's UI strings off the main thread, replacing the stored set, where
 * DAPApplication.getStringByKey reads them; then tells the listener on the main thread. The
 * context may be null (the application is used then).
 */
public class SaveStringResourceAsyncTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final List<StringResourceModel> stringResources;
    private final OnStringResCompleteListener listener;

    public SaveStringResourceAsyncTask(Context context, List<StringResourceModel> stringResources, OnStringResCompleteListener listener) {
        // Only the application context is held, so the background write never keeps an activity
        // alive.
        this.context = context != null ? context.getApplicationContext() : DAPApplication.getInstance();
        this.stringResources = stringResources;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(SharePrefConstants.PREF_STRING_RESOURCES, Context.MODE_PRIVATE).edit();
            // Clearing first drops keys missing from the new list: stored a and b with a list
            // holding only a leaves just a.
            editor.clear();
            for (StringResourceModel model : stringResources) {
                // Null entries and blank keys are skipped; a null value removes its key.
                if (model != null && model.getKey() != null && !model.getKey().isEmpty()) {
                    editor.putString(model.getKey(), model.getValue());
                }
            }
            editor.commit();
        } catch (Exception e) {
            // A failure before commit leaves the old set in place, yet the listener is still told
            // the save completed.
            LogManager.printStackTrace(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (listener != null) {
            listener.onSaveComplete();
        }
    }
}
