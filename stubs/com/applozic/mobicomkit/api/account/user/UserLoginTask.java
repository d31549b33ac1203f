/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: in the background, registers the user as this device's chat user
 * (MobiComUserPreference); when a different user was registered before, the chat kept on the
 * device (ChatStore) is cleared first. Then, on the main thread, the listener's onSuccess runs,
 * or onFailure when the user has no id. There is no chat server, so no password is checked.
 */
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final User user;
    private final TaskListener listener;
    private final Context context;
    private final RegistrationResponse response = new RegistrationResponse();
    private Exception exception;

    public UserLoginTask(User user, TaskListener listener, Context context) {
        this.user = user;
        this.listener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            if (user.getUserId() == null || user.getUserId().isEmpty()) {
                throw new IllegalArgumentException("The chat user has no id");
            }
            MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
            if (!user.getUserId().equals(preference.getUserId())) {
                ChatStore.get(context).clear();
            }
            preference.register(user);
            return true;
        } catch (Exception e) {
            exception = e;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess(response, context);
        } else {
            listener.onFailure(response, exception);
        }
    }
}
