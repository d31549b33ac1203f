/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: in the background, forgets the chat registration and push token
 * (MobiComUserPreference) and the chat kept on the device (ChatStore); then, on the main thread,
 * the listener's onSuccess runs (onFailure if that fails).
 */
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.ChatStore;

public class UserLogoutTask extends AsyncTask<Void, Void, Boolean> {

    public interface TaskListener {
        void onSuccess(Context context);

        void onFailure(Exception exception);
    }

    private final TaskListener listener;
    private final Context context;
    private Exception exception;

    public UserLogoutTask(TaskListener listener, Context context) {
        this.listener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            MobiComUserPreference.getInstance(context).clear();
            ChatStore.get(context).clear();
            return true;
        } catch (Exception e) {
            exception = e;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess(context);
        } else {
            listener.onFailure(exception);
        }
    }
}
