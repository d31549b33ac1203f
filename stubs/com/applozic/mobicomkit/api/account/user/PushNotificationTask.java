/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: in the background, stores the push token with the device's chat registration
 * (RegisterUserClientService); then, on the main thread, the listener's onSuccess runs, or
 * onFailure when no chat user is registered or the token is empty.
 */
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.api.account.register.RegisterUserClientService;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public class PushNotificationTask extends AsyncTask<Void, Void, Boolean> {

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final String pushNotificationId;
    private final TaskListener listener;
    private final Context context;
    private final RegistrationResponse response = new RegistrationResponse();
    private Exception exception;

    public PushNotificationTask(String pushNotificationId, TaskListener listener, Context context) {
        this.pushNotificationId = pushNotificationId;
        this.listener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            new RegisterUserClientService(context).updatePushNotificationId(pushNotificationId);
            return true;
        } catch (Exception e) {
            exception = e;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess(response);
        } else {
            listener.onFailure(response, exception);
        }
    }
}
