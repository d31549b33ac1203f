package com.calrilin.chat.repository;

import android.content.Context;

import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.PushNotificationTask;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.applozic.mobicomkit.api.account.user.UserLogoutTask;
import com.applozic.mobicomkit.uiwidgets.ApplozicSetting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calrilin.application.DAPApplication;
import com.calrilin.login.LoginActivity;
import com.calrilin.notification.repository.NotificationRepository;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Single shared instance for chat login, logout and push token registration, created on first
 * getInstance call.
 */
public class AppLozicLoginRepository {

    public static final String TAG = "AppLozicLoginRepository";
    private static final String MODULE_NAME = "SAMPLE_MODULE";
    private static AppLozicLoginRepository sInstance = null;
    private UserLogoutTask userLogoutTask;

    private AppLozicLoginRepository() {
    }

    public static AppLozicLoginRepository getInstance() {
        if (sInstance == null) {
            sInstance = new AppLozicLoginRepository();
        }
        return sInstance;
    }

    /**
     * This will fetch firebase notification token from local variable or from firebase server.
     *
     * @param context Context of called activity.
     * */
    public void checkFirebaseNotificationToken(Context context) {
        try {
            ApplozicClient applozicClient = ApplozicClient.getInstance(context);
            applozicClient.setContextBasedChat(true);
            applozicClient.setHandleDial(true);

            Map<ApplozicSetting.RequestCode, String> activityCallbacks = new HashMap<>();
            // Registers LoginActivity's class name for the USER_LOOUT request code.
            activityCallbacks.put(ApplozicSetting.RequestCode.USER_LOOUT, LoginActivity.class.getName());
            ApplozicSetting.getInstance(context).setActivityCallbacks(activityCallbacks);


            // An empty default means no token has been cached yet; a cached token skips the
            // Firebase request entirely.
            String regId = AppSharedPref.getString(context, "firebase_device_token", "");
            if (regId == null || regId.isEmpty()) {
                // Asynchronous: this method returns before the token is cached or sent, and the
                // context stays referenced until the callback runs.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // If the task failed, the exception is logged and nothing is cached or
                        // sent.
                        if (!task.isSuccessful()) {
                            LogManager.printStackTrace(task.getException());
                            return;
                        }

                        String token = task.getResult();

                        // Handle receiving null or empty token case.
                        if (token == null || token.isEmpty()) {
                            return;
                        }

                        LogManager.d("Firebase Token>>", token);
                        // Cached first, so later calls take the else branch without contacting
                        // Firebase.
                        AppSharedPref.setString(context, "firebase_device_token", token);
                        updatePushNotificationOnAppLozic(token, context);
                        updatePushNotificationOnDAPServer(token, context);
                    }
                });
            } else {
                // The chat update catches its own exceptions, so a failure there still lets the
                // DAP server update run.
                updatePushNotificationOnAppLozic(regId, context);
                updatePushNotificationOnDAPServer(regId, context);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * This will login to chat module AppLozic.
     *
     * It will use AppLozic Authentication Type
     *
     * @param userId User id of logging in user
     * @param displayName Display Name of logging in User
     * @param email Email id of logging in user
     * @param contactNo Contact Number of logging in User
     * @param imageLink Image link of Profile Picture of logging in User
     * @param context Context of called activity.
     *
     * */
    public void loginToChat(
            String userId,
            String displayName,
            String email,
            String contactNo,
            String imageLink,
            Context context) {
        // After a successful login the token check runs again. By then
        // updatePushNotificationOnAppLozic's preference check can pass, so the token reaches the
        // chat service.
        UserLoginTask.TaskListener listener = new UserLoginTask.TaskListener() {
            @Override
            public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                checkFirebaseNotificationToken(context);
            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                // Failure is only logged; there is no retry.
                LogManager.d(TAG, "AppLozic login failed");
            }
        };

        User user = new User();

        user.setUserId(userId);
        user.setDisplayName(displayName);
        user.setEmail(email);
        user.setAuthenticationTypeId(User.AuthenticationType.APPLOZIC.getValue());
        user.setPassword(contactNo);
        user.setImageLink(imageLink);

        UserLoginTask task = new UserLoginTask(user, listener, context);
        task.execute((Void) null);
    }


    public void logoutFromApplozic() {
        try {
            UserLogoutTask.TaskListener taskListener = new UserLogoutTask.TaskListener() {
                @Override
                public void onSuccess(Context context) {
                    LogManager.d(TAG, "AppLozic Logout successful");
                    // Cleared in both callbacks so the field only refers to a task that has not
                    // finished.
                    userLogoutTask = null;
                }

                @Override
                public void onFailure(Exception e) {
                    LogManager.d(TAG, "AppLozic Logout Failed");
                    userLogoutTask = null;
                }
            };
            // Uses the application instance rather than a caller's context, so the task keeps no
            // activity alive.
            userLogoutTask = new UserLogoutTask(taskListener, DAPApplication.getInstance());
            userLogoutTask.execute((Void) null);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * This will save firebase notification token over the AppLozic repository.
     *
     * @param firebaseToken Token to be over save on AppLozic server.
     * @param context Context of called activity.
     */
    public void updatePushNotificationOnAppLozic(String firebaseToken, final Context context) {
        // Check if User is logged in AppLozic server or not.
        if (!MobiComUserPreference.getInstance(context).isRegistered()) {
            // Returns without sending when the preference check fails.
            return;
        }

        try {
            PushNotificationTask.TaskListener taskListener = new PushNotificationTask.TaskListener() {
                @Override
                public void onSuccess(RegistrationResponse registrationResponse) {
                    LogManager.d(TAG, "PushNotification success on AppLozic");
                }

                @Override
                public void onFailure(RegistrationResponse registrationResponse, Exception e) {
                    LogManager.d(TAG, "PushNotification failed on AppLozic");
                }
            };

            PushNotificationTask task = new PushNotificationTask(firebaseToken, taskListener, context);
            task.execute((Void) null);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Call api to save token on DAP server.
     *
     * @param firebaseToken Token to be saved on DAP server.
     * @param context Context of called activity.
     */
    public void updatePushNotificationOnDAPServer(String firebaseToken, Context context) {
        try {
            // Call Notification saving API
            NotificationRepository.getInstance().saveFCMTokenToServer(AppUtils.getDeviceId(context), firebaseToken);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

}
