/*
 * Shows a certificate image loaded from a URL passed in the launch intent and lets the user save
 * it to the public Downloads folder from the menu. onCreate wraps the content in a swipe-back
 * layout, copies the intent extras into fields and registers an observer on the view model. It
 * then finds the views and starts a Glide load that hides the progress bar on success or failure.
 * The download item starts a DownloadTask. onDownloadComplete reports the download to the server
 * through the same view model, but only for "image" downloads. The application locale is applied
 * when the base context is attached and again on configuration changes.
 */
package com.calrilin.home;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.myhistory.viewmodel.UpdateHistoryViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.DownloadTask;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import com.hannesdorfmann.swipeback.SwipeBack;

import java.util.Locale;

public class CertificateViewerActivity extends BaseActivity implements DownloadCompleteListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CODE = 100;
    private Toolbar toolbar;
    private TextView tvTitle;
    private ImageView imgCertificate;
    private ProgressBar mProgress;
    private String imgURL;
    private String title;
    /**
     * Value of the "download_image" extra; only the exact string "image" changes behavior, in
     * onDownloadComplete.
     */
    private String downloadImage;
    private Locale mCurrentLocale;
    private UpdateHistoryViewModel mUpdateHistoryViewModel;
    /**
     * From the "download_image_id" extra; sent to the server after a completed download.
     */
    private String downloadImageId;
    /**
     * Target directory, rebuilt on each download request.
     */
    String dir = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps newBase in a context whose configuration uses the application locale, so the
        // activity's resources resolve in that language; if any step throws, the untouched newBase
        // is attached instead.
        Context context = newBase;
        try {
            Configuration config = context.getResources().getConfiguration();
            Locale.setDefault(DAPApplication.getInstance().getLocale());
            config.setLocale(DAPApplication.getInstance().getLocale());
            context = context.createConfigurationContext(config);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

        super.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Configuration config = getResources().getConfiguration();
            // Sets the JVM default locale to the application locale again, since a configuration
            // change may carry the system locale.
            Locale.setDefault(DAPApplication.getInstance().getLocale());
            config.setLocale(DAPApplication.getInstance().getLocale());
            createConfigurationContext(config);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout goes into the swipe-back container instead of a plain setContentView, so a
        // swipe from the left edge can close the screen.
        SwipeBack swipeBackLayout = SwipeBack.attach(this,
                com.hannesdorfmann.swipeback.Position.LEFT);
        swipeBackLayout.setContentView(R.layout.activity_certificate_viewer);
        swipeBackLayout.setSwipeBackView(R.layout.layout_swipeback);
        swipeBackLayout.setSwipeBackTransformer(new com.hannesdorfmann.swipeback.transformer.DefaultSwipeBackTransformer() {

            @Override
            public void onSwipeBackCompleted(SwipeBack swipeBackLayout, Activity activity) {
                // Closes the swipe-back panel and then runs the normal back handling, so a
                // completed swipe leaves the screen like the back key.
                swipeBackLayout.closeSwipeBack(false);
                onBackPressed();
            }
        });
       // Created before setUpdateHistoryObserver and before any download can complete, since both
       // use it.
       mUpdateHistoryViewModel = new ViewModelProvider(this).get(UpdateHistoryViewModel.class);

        // Each extra is optional, and a missing one leaves its field null. loadImage and the
        // download menu item both do nothing when imgURL is null or empty.
        if (getIntent() != null && getIntent().hasExtra("extra_url")) {
            imgURL = getIntent().getStringExtra("extra_url");
        }

        if (getIntent() != null && getIntent().hasExtra("extra_title")) {
            title = getIntent().getStringExtra("extra_title");
        }

        if (getIntent() != null && getIntent().hasExtra("download_image")) {
            downloadImage = getIntent().getStringExtra("download_image");
        }

        if (getIntent() != null && getIntent().hasExtra("download_image_id")) {
            downloadImageId = getIntent().getStringExtra("download_image_id");
        }

        // initView must run before loadImage, because the Glide request targets imgCertificate and
        // its listener uses mProgress, both found in initView.
        setUpdateHistoryObserver();
        initView();
        loadImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_certificate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow ends the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_download) {

            if(imgURL != null && !imgURL.isEmpty()){

                // Spaces become underscores, so "My Award" gives "My_Award"; a null title gives an
                // empty name prefix.
                String fileTitle = title == null ? "" : title.replaceAll(" ", "_");
                downloadCertificate(imgURL, "", AppUtils.getMimeType(imgURL), fileTitle.isEmpty() ? "" : fileTitle);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {

        toolbar = findViewById(R.id.certificateToolbar);
        tvTitle = findViewById(R.id.tvTitle);
        imgCertificate = findViewById(R.id.imgCertificate);
        mProgress = findViewById(R.id.progress);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar title is blanked because the title is shown in tvTitle instead.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }
    }


    private void loadImage() {

        // Without a URL no request is made, and the progress bar is left as the layout set it.
        if (imgURL == null || imgURL.isEmpty())
            return;
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(imgURL);

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                mProgress.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its default handling, which sets the
                // drawable into imgCertificate on success.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource,
                                           boolean isFirstResource) {

                mProgress.setVisibility(View.GONE);
                return false;
            }
        });
        // Empty RequestOptions, so the load uses Glide's defaults.
        requestBuilder.apply(new RequestOptions()).into(imgCertificate);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Records the locale in effect when the activity becomes visible; setLocal1 compares
        // against it after a restart.
        mCurrentLocale = getResources().getConfiguration().locale;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setLocal1();

    }

    /**
     * Only updates mCurrentLocale to the application locale when they differ; nothing on screen is
     * refreshed here.
     */
    public void setLocal1() {
        Locale locale = DAPApplication.getInstance().getLocale();
        if (!locale.equals(mCurrentLocale)) {
            mCurrentLocale = locale;
        }
    }

    /**
     * Without a network connection the method shows a toast and returns before anything is
     * requested.
     */
    private void downloadCertificate(String Url, String userAgent, String mimeType, String title) {
        if (!NetworkManager.isNetworkAvailable(this)) {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            return;
        }
        // On API 23 and later a denied read permission triggers a request, but the request is
        // asynchronous and the download below starts in the same call whatever the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, PERMISSION_CODE);
            }
        }

        // Both branches give the same path: the public Downloads directory with a trailing slash.
        if ("image".equals(downloadImage)) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        } else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        }
        if (dir != null) {
            // The file name is the title, then the seconds since the epoch, then ".jpg". For
            // example, "My_Award" at 1700000000 seconds gives "My_Award1700000000.jpg". The
            // extension is fixed even though mimeType is derived from the URL.
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();
            // The activity is passed twice, as the context and as the DownloadCompleteListener
            // whose onDownloadComplete follows.
            new DownloadTask(Url, dir, this, (title + ts + ".jpg"), userAgent, mimeType, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only PERMISSION_CODE is matched, and a granted result takes no further action.
        switch (requestCode) {
            case PERMISSION_CODE:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }

    @Override
    public void onDownloadComplete(String path, String id) {
        // The path and id arguments are not used. The server call sends the stored "apiToken"
        // (default "") and the id taken from the intent.
        if ("image".equals(downloadImage)) {
            if (NetworkManager.isNetworkAvailable(this)) {
                mUpdateHistoryViewModel.downloadableResourceOnServer(AppSharedPref.getString(this, "apiToken", ""), downloadImageId);
            } else {
                ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        }
    }

    private void setUpdateHistoryObserver() {
        // Returns on a null resource and takes no action on any other value.
        Observer<Resource<String>> meetingHistoryStatus = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
            }
        };

        // Observed with this activity as lifecycle owner, so updates arrive only while the
        // activity is started.
        mUpdateHistoryViewModel.init().observe(this, meetingHistoryStatus);
    }

}
