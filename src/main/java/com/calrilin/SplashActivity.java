/*
 * Runs the launch screen: it stops on a rooted device, otherwise downloads localized string
 * resources when a country, channel, API token and language are stored, then checks runtime
 * permissions and routes the user. The isStringResourceSaved flag gates routing, so goToNext does
 * nothing until onSaveComplete has run, whether it is reached directly, from the observer, or from
 * the save task given this activity as listener. Permission results, the settings screen and the
 * settings dialog each re-enter goToNext. Routing leads to login, terms and conditions, a welcome
 * video or home, and each of those paths finishes this activity.
 */
package com.calrilin;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.StringResourceModel;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.asynctask.SaveStringResourceAsyncTask;
import com.calrilin.home.viewmodel.StringResourceViewModel;
import com.calrilin.interfaces.OnStringResCompleteListener;
import com.calrilin.login.AudioVideoPlayerActivity;
import com.calrilin.login.LoginActivity;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.Resource;
import com.calrilin.termcondition.TermConditionWebViewActivity;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.scottyab.rootbeer.RootBeer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplashActivity extends BaseActivity implements OnStringResCompleteListener {

    /**
     * Runtime permissions checked before routing. onCreate fills this by API level before calling
     * getStringResources, because onSaveComplete can run synchronously from there and
     * checkPermissions iterates this array.
     */
    String[] permissions;
    private StringResourceViewModel stringResourceViewModel;
    private Locale mCurrentLocale;
    /**
     * Set only in onSaveComplete; while it is false, goToNext returns without acting, so a
     * permission callback that arrives earlier does not route.
     */
    private boolean isStringResourceSaved;
    /**
     * Held so the dialog's OK button can dismiss it before finishing.
     */
    private AlertDialog rootDialog;

    /**
     * Chooses the post-login screen: the video player when is_welcome_video equals "0" (ignoring
     * case) and a video URL is stored, otherwise home. Clear-top and clear-task flags leave the
     * chosen screen alone in the task, so back does not return here.
     */
    private void callNextActivity() {
        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String directJourney = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");

        String welcomeVideoStatus = AppSharedPref.getString(DAPApplication.getInstance(), "is_welcome_video", "");
        String welcomeVideoUrl = AppSharedPref.getString(DAPApplication.getInstance(), "welcome_video_url", "");

        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        if (welcomeVideoStatus != null && !welcomeVideoStatus.isEmpty() && welcomeVideoStatus.equalsIgnoreCase("0") && welcomeVideoUrl != null && !welcomeVideoUrl.isEmpty())
            intent = new Intent(SplashActivity.this, AudioVideoPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Deep-link data from the launching intent is carried over, and the returned intent
        // replaces the local one.
        intent = AppUtils.getDeepLinkingIntent(intent, getIntent());
        // Trace: key_is_viex "1" with pref_direct_journey "1" gives VIEX_WITH_DJ; "1" with any
        // other journey value gives VIEX_WITHOUT_DJ; any other key_is_viex value, including the
        // empty default, gives NO_VIEX.
        if (isViex.equalsIgnoreCase("1")) {
            if (directJourney.equalsIgnoreCase("1"))
                intent.putExtra("caller_type", AppConstants.VIEX_WITH_DJ);
            else
                intent.putExtra("caller_type", AppConstants.VIEX_WITHOUT_DJ);
        } else
            intent.putExtra("caller_type", AppConstants.NO_VIEX);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only when every entry of permissions is already granted. Otherwise it requests
     * just the missing ones under request code 100 and returns false, leaving the next step to
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;

    }

    /**
     * The fetch runs only when all four values are non-empty; if any is missing, routing starts at
     * once through onSaveComplete with the fallback strings.
     */
    private void getStringResources() {
        String isoCode = DAPApplication.getInstance().getStringIsoCode();
        String countryCode = AppSharedPref.getString(SplashActivity.this, "country_code", "");
        String channelCode = AppSharedPref.getString(SplashActivity.this, "channel_code", "");
        String apiToken = AppSharedPref.getString(SplashActivity.this, "apiToken", "");

        if (countryCode != null && !countryCode.isEmpty() && channelCode != null && !channelCode.isEmpty() && apiToken != null && !apiToken.isEmpty() && isoCode != null && !isoCode.isEmpty()) {
            stringResourceViewModel.getAllStringResourceFromAPIAndSaveToDB(apiToken, countryCode, channelCode, isoCode, false);
            // SPLASH_DELAY_TIME is a shared static, so once a fetch starts, the delayed posts in
            // goToLogin and goToNext use zero for the rest of this process.
            AppConstants.SPLASH_DELAY_TIME = 0L;
        } else
            onSaveComplete();
    }

    /**
     * After SPLASH_DELAY_TIME, clears stored login data, opens login with any deep-link data, and
     * finishes.
     */
    private void goToLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginRepository.getInstance().clearData();
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                intent = AppUtils.getDeepLinkingIntent(intent, getIntent());
                startActivity(intent);
                finish();
            }
        }, AppConstants.SPLASH_DELAY_TIME);
    }

    /**
     * Routing order: no stored user or an empty user name goes to login; a first-time login in
     * "es" goes to login; a terms URL with flag "1" opens the terms page; anything else reaches
     * callNextActivity after the delay.
     */
    private void goToNext() {
        String isViex = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
        String directJourney = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
        LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
        if (isStringResourceSaved) {
             if (loginEntity != null && !loginEntity.getUserName().isEmpty()) {
                // This check comes before the terms check, so a first-time "es" user is sent to
                // login even when terms are pending.
                if (loginEntity.isFirstTimeLoggedIn() && loginEntity.getIsoCode().equals("es")) {
                    goToLogin();
                } else if (loginEntity.getTermConditionURL() != null && !loginEntity.getTermConditionURL().isEmpty() && loginEntity.getIsTermCondition().equalsIgnoreCase("1"))
                    openTermAndConditionWindow(loginEntity.getTermConditionURL());
                else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callNextActivity();
                        }
                    }, AppConstants.SPLASH_DELAY_TIME);
                }
            } else {
                goToLogin();
            }
        }
    }

    /**
     * Opens this app's system settings page under request code 101, which onActivityResult treats
     * as a return from settings.
     */
    private void goToSettings() {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(myAppSettings, 101);
    }

    /**
     * Observes the view model's resource stream for this activity's lifecycle; each non-empty list
     * is saved by a task that receives this activity as its completion listener.
     */
    private void setStringResourceObserver() {
        final Observer<Resource<List<StringResourceModel>>> stringResourceObserver = new Observer<Resource<List<StringResourceModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<StringResourceModel>> listResource) {
                // A null resource is ignored, while an empty or missing list still completes, so
                // routing is not left waiting.
                if (listResource != null) {
                    List<StringResourceModel> messages = listResource.data;
                    if (messages != null && !messages.isEmpty())
                        new SaveStringResourceAsyncTask(null, messages, SplashActivity.this).execute();
                    else
                        onSaveComplete();
                }

            }
        };

        stringResourceViewModel.init().observe(this, stringResourceObserver);
    }

    /**
     * Reuses the delete-confirmation layout with its confirm button hidden, so OK is the only
     * action, and OK finishes the activity. Because the dialog is not cancelable and onCreate
     * skips getStringResources on this path, a rooted device never reaches routing.
     */
    private void showDeviceRootDialog(String info, String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView txtMsg = view.findViewById(R.id.dialogText);
        TextView btnNo = view.findViewById(R.id.no_button);
        TextView btnYes = view.findViewById(R.id.deleteIt);
        btnYes.setVisibility(View.GONE);
        btnNo.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.ok_alert)));
        txtMsg.setText(errorMsg);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootDialog != null) rootDialog.dismiss();
                SplashActivity.this.finish();
            }
        });

        builder.setView(view);
        builder.setCancelable(false);
        rootDialog = builder.create();
        rootDialog.show();

        // Colours are applied after show(); a failure reading the stored or resource colour is
        // logged and leaves the default colours.
        try {
            int btnBgColorPrimary = AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary));
            btnYes.setTextColor(btnBgColorPrimary);
            btnNo.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Wraps the base context in a configuration carrying the application's locale before super, so
     * this activity's resources resolve in that language; on failure the unmodified context is
     * attached.
     */
    @Override
    protected void attachBaseContext(Context context) {
        try {
            Configuration config = context.getResources().getConfiguration();
            Locale.setDefault(DAPApplication.getInstance().getLocale());
            config.setLocale(DAPApplication.getInstance().getLocale());
            context = context.createConfigurationContext(config);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        super.attachBaseContext(context);
    }

    /**
     * Any OK result, or any return from settings (101), leads to goToNext, and both inner branches
     * do the same; permissions are not re-checked here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || requestCode == 101)
            if (requestCode == 101 && DAPApplication.getInstance().isStoragePermission()) {
                goToNext();
            } else {
                goToNext();
            }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Re-applies the application's locale as the process default after a configuration change;
     * errors are only logged.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Configuration config = this.getResources().getConfiguration();
            Locale.setDefault(DAPApplication.getInstance().getLocale());
            config.setLocale(DAPApplication.getInstance().getLocale());
            this.createConfigurationContext(config);

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // API 33 and later ask for media-image and notification permissions; earlier versions ask
        // for external storage write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        // The view model and observer exist before getStringResources, which may start the fetch
        // that the observer receives.
        stringResourceViewModel = new ViewModelProvider(this).get(StringResourceViewModel.class);
        setStringResourceObserver();

        // Only a device that is not rooted loads strings and moves on; a rooted one shows the
        // blocking dialog.
        RootBeer objRootBeer = new RootBeer(this);
        if (objRootBeer.isRooted()) {
            showDeviceRootDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.root_device_msg));
        } else {
            getStringResources();
        }

        ImageView imageView = findViewById(R.id.imgBackground);
        // The same drawable is the placeholder, so the background shows while Glide loads it.
        Glide.with(this).load(R.drawable.splash_bg).apply(new RequestOptions().placeholder(R.drawable.splash_bg)).into(imageView);
        TextView tvLoginTop = findViewById(R.id.text);
        tvLoginTop.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("distribution_advantage_platform"), getString(R.string.login_top_text)));

        try {
            TextView tvVersion = findViewById(R.id.version);
            // The label comes from the downloaded strings with a resource fallback; if the label
            // is "Version:" and the version code is 5, the text becomes "Version: 5", and an empty
            // label stays empty.
            String sVersionName = AppUtils.getStringResource(DAPApplication.getStringByKey("version:"), getString(R.string.version_name));
            if (sVersionName != null && !sVersionName.isEmpty())
                sVersionName = sVersionName + " " + AppUtils.getAppVersionCode();
            tvVersion.setText(sVersionName);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        ImageView ivLogo = findViewById(R.id.top_image);
        ivLogo.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("metlife"), getString(R.string.metlife)));


    }

    /**
     * Only request code 100 is handled. A denied permission for which no rationale should be
     * shown, typically one the user has blocked from further prompts, brings up the settings
     * dialog at most once per result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            boolean isDialogShown = false;
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!shouldShowRequestPermissionRationale(p) && !isDialogShown) {
                        String msg = AppUtils.getStringResource(DAPApplication.getStringByKey("storage_permission_is_required_for_this_app._do_you_want_to_try_again?"), getString(R.string.alert_storage_permission));
                        showDialog(msg);
                        isDialogShown = true;
                    }
                }

            }
            // One step on, however many of the permissions were granted, unless the settings
            // dialog is showing and will take that step itself.
            if (!isDialogShown) {
                goToNext();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setLocal1();
    }

    /**
     * Marks strings as ready, then on API 23 and later routes only if all permissions are already
     * held; a pending request resumes in onRequestPermissionsResult.
     */
    @Override
    public void onSaveComplete() {
        isStringResourceSaved = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                goToNext();
            }
        } else {
            goToNext();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCurrentLocale = getResources().getConfiguration().locale;
    }

    /**
     * Opens the terms web view with the given URL plus data copied from the launching intent, then
     * finishes.
     */
    public void openTermAndConditionWindow(String fullPath) {
        Intent intent = AppUtils.getIntentData(new Intent(SplashActivity.this, TermConditionWebViewActivity.class), getIntent());
        intent.putExtra("url_path", fullPath);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces mCurrentLocale with the application's locale when they differ.
     */
    public void setLocal1() {
        Locale ConfigLocale = DAPApplication.getInstance().getLocale();
        if (!ConfigLocale.equals(mCurrentLocale)) {
            mCurrentLocale = ConfigLocale;
        }
    }

    /**
     * Settings prompt: Yes opens the app settings page, whose return goes through
     * onActivityResult; No keeps routing without the permission.
     */
    public void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        goToSettings();
                    }
                });

        builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToNext();
            }
        });
        builder.create().show();
    }

}
