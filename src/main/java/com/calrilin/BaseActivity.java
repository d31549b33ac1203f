package com.calrilin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrilin.login.LoginRepository;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.LogManager;

/**
 * Base of the app's activities. While an activity is in front it listens for the forced re-login
 * that the network layer broadcasts (API status "4" or HTTP 403): the stored login is cleared and
 * the login screen replaces the whole task.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Named, not referenced, so that every screen's base does not depend on the login screen. */
    private static final String LOGIN_ACTIVITY = "com.calrilin.login.LoginActivity";

    private final BroadcastReceiver mNavigateToLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            navigateToLogin();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mNavigateToLoginReceiver, new IntentFilter(AppConstants.Broadcasts.ACTION_FOR_RECEIVER_NAVIGATE_TO_LOGIN));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNavigateToLoginReceiver);
        super.onPause();
    }

    private void navigateToLogin() {
        try {
            LoginRepository.getInstance().clearData();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        Intent intent = new Intent();
        intent.setClassName(this, LOGIN_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
