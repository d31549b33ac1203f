package com.calrilin.application;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.calrilin.network.EventNetworkConnetivityChange;
import com.calrilin.network.RetrofitConfig;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.utils.sharedpreference.SharePrefConstants;
import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class DAPApplication extends Application {

    private static DAPApplication mInstance;

    private Locale mSystemLocale;

    public static DAPApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mSystemLocale = Locale.getDefault();

        RetrofitConfig.getInstance().initRetrofit();

        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        applyLocale(getLocale());
        listenForConnectivity();
    }

    /** Tells the screens that listen for it when the device loses its network and when one is back. */
    private void listenForConnectivity() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                EventBus.getDefault().post(new EventNetworkConnetivityChange(true));
            }

            @Override
            public void onLost(Network network) {
                EventBus.getDefault().post(new EventNetworkConnetivityChange(false));
            }
        });
    }

    /**
     * The label the server sent for this key (saved by SaveStringResourceAsyncTask into the
     * {@link SharePrefConstants#PREF_STRING_RESOURCES} file), or "" when none is stored.
     * Callers fall back to their R.string text through AppUtils.getStringResource.
     */
    public static String getStringByKey(String key) {
        if (mInstance == null || key == null || key.isEmpty()) {
            return "";
        }
        SharedPreferences strings = mInstance.getSharedPreferences(SharePrefConstants.PREF_STRING_RESOURCES, Context.MODE_PRIVATE);
        return strings.getString(key, "");
    }

    /**
     * The language as the server names it (sent as iso_code / isoCode), the reverse of
     * AppUtils.getAndroidSpecificISOCode; "" before any language is set.
     */
    public String getStringIsoCode() {
        String androidIso = AppSharedPref.getUserLanguage(this, SharePrefConstants.KEY_USER_LANGUAGE, "");
        if (androidIso != null && androidIso.equalsIgnoreCase("cs")) {
            return "es-CL";
        }
        return androidIso == null ? "" : androidIso;
    }

    public Locale getLocale() {
        String androidIso = AppSharedPref.getUserLanguage(this, SharePrefConstants.KEY_USER_LANGUAGE, "");
        if (androidIso == null || androidIso.isEmpty()) {
            return mSystemLocale != null ? mSystemLocale : Locale.getDefault();
        }
        return Locale.forLanguageTag(androidIso);
    }

    /**
     * Stores the app language (an Android language code, see AppUtils.getAndroidSpecificISOCode)
     * with the remembered user data, which a logout keeps, and applies it to the application
     * resources; activities pick it up in attachBaseContext.
     */
    public void setLocale(String androidIso) {
        if (androidIso == null || androidIso.isEmpty()) {
            return;
        }
        AppSharedPref.setUserLanguage(this, SharePrefConstants.KEY_USER_LANGUAGE, androidIso);
        applyLocale(getLocale());
    }

    private void applyLocale(Locale locale) {
        try {
            Locale.setDefault(locale);
            Configuration config = new Configuration(getResources().getConfiguration());
            config.setLocale(locale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * The header token of the logged-in user (GenericResponse.token stored at login), or null.
     */
    public String getToken() {
        return AppSharedPref.getString(this, SharePrefConstants.KEY_TOKEN_HEADER, null);
    }

    public String getDeviceId_2() {
        return getDeviceIdentifier();
    }

    public String getDeviceIdentifier() {
        return AppUtils.getDeviceId(this);
    }

    /**
     * Whether the storage permission the app asks for at start is granted: images on API 33+,
     * external storage before.
     */
    public boolean isStoragePermission() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
