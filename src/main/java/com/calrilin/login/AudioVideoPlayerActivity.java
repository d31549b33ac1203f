/*
 * Shows the URL saved in the welcome_video_url preference, either in the player or in the web view
 * depending on the URL's path, and goes straight to home when that URL is empty. When playback
 * ends, onVideoCompleted reports it to the server through ISOCodeRepository. Every way out (end of
 * playback, close, cancel, back) ends in goToHome, which runs only once. The player exists from
 * playVideo until onDestroy and is paused in onPause.
 */
package com.calrilin.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.repository.ISOCodeRepository;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hannesdorfmann.swipeback.Position;
import com.hannesdorfmann.swipeback.SwipeBack;

import java.util.Locale;

/**
 * The welcome video, shown once after login or at start while the server says it is due
 * (pref is_welcome_video "0" with a welcome_video_url). A media file plays in the player, any
 * other page in the web view. When the video ends the server is told (update_welcome_screen with
 * is_wlcm_video_complete), and the home screen opens. Close, back or a swipe from the left edge
 * skip to the home screen; the video is then due again next time.
 */
public class AudioVideoPlayerActivity extends BaseActivity {

    /**
     * Null unless playVideo ran, and null again after onDestroy; the play button, onPause and
     * onDestroy all check for that.
     */
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private WebView webView;
    private ImageView ivPlay;
    /**
     * Set by the first goToHome call, so a later call from back, close or a repeated LiveData
     * value cannot start a second home screen.
     */
    private boolean isHomeOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through SwipeBack rather than setContentView, so the findViewById
        // calls below only work after this line.
        SwipeBack.attach(this, Position.LEFT)
                .setContentView(R.layout.layout_video_player)
                .setSwipeBackView(R.layout.layout_swipeback)
                .setSwipeBackTransformer(new SwipeBackCallback(this));

        playerView = findViewById(R.id.player_view);
        webView = findViewById(R.id.webView);
        ivPlay = findViewById(R.id.play);
        // Both close controls go through onBackPressed, so they take the same single-run path to
        // home.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.close_btn).setOnClickListener(closeListener);
        findViewById(R.id.llCancel).setOnClickListener(closeListener);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.play();
                }
            }
        });

        // A missing or empty URL opens home at once, without building a player or loading a page.
        String videoUrl = AppSharedPref.getString(DAPApplication.getInstance(), "welcome_video_url", "");
        if (videoUrl == null || videoUrl.isEmpty()) {
            goToHome();
        } else if (isMediaFile(videoUrl)) {
            playVideo(videoUrl);
        } else {
            showPage(videoUrl);
        }
    }

    /**
     * Only the path is checked, so a query string does not matter: a path of "/v/Intro.MP4"
     * becomes "/v/intro.mp4" and gives true, while a path with no known extension gives false and
     * the URL opens as a page.
     */
    private static boolean isMediaFile(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.ROOT);
        return path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".webm")
                || path.endsWith(".mkv") || path.endsWith(".3gp") || path.endsWith(".mp3");
    }

    private void playVideo(String videoUrl) {
        webView.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        // A new player is built for each call and released in onDestroy.
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    onVideoCompleted();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The play button shows whenever playback stops for any reason, and tapping it
                // calls play().
                ivPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // An error does not move on to home; the user can tap play to retry or leave with
                // close or back.
                LogManager.printStackTrace(error);
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void showPage(String url) {
        playerView.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this view. Nothing on the page path
        // calls onVideoCompleted, so a page is left only by close, back or a swipe.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Tells the server the video was watched, then opens the home screen whatever it answers.
     */
    private void onVideoCompleted() {
        // When offline, no server call is made and is_welcome_video is left unchanged.
        if (!NetworkManager.isNetworkAvailable(this)) {
            goToHome();
            return;
        }
        String token = AppSharedPref.getString(this, "apiToken", "");
        LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
        // If there is no logged-in user or no user name, an empty name is sent.
        String userName = user != null && user.getUserName() != null ? user.getUserName() : "";
        ISOCodeRepository.getInstance().updateWelcomeVideo(token, userName).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // Values with status 6 are ignored and the observer keeps waiting. Any other
                // status opens home, but only status 0 saves is_welcome_video as "1".
                if (resource != null && resource.status != 6) {
                    if (resource.status == 0) {
                        AppSharedPref.setString(DAPApplication.getInstance(), "is_welcome_video", "1");
                    }
                    goToHome();
                }
            }
        });
    }

    private void goToHome() {
        if (isHomeOpened) {
            return;
        }
        isHomeOpened = true;
        // The intent is built from the incoming one through AppUtils.getIntentData, and
        // caller_type is passed on, defaulting to AppConstants.NO_VIEX.
        Intent intent = AppUtils.getIntentData(new Intent(this, HomeActivity.class), getIntent());
        intent.putExtra("caller_type", getIntent().getIntExtra("caller_type", AppConstants.NO_VIEX));
        startActivity(intent);
        // finish removes this screen, so back from home does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always goes to home instead of only closing this screen.
        goToHome();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing resumes playback when the screen comes back; the play button is shown and the
        // user taps it.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super and set to null, so later checks see no player.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // The app locale is applied before super.attachBaseContext so resources load in that
            // locale; if this throws, the unchanged context is used.
            Configuration config = newBase.getResources().getConfiguration();
            Locale.setDefault(DAPApplication.getInstance().getLocale());
            config.setLocale(DAPApplication.getInstance().getLocale());
            newBase = newBase.createConfigurationContext(config);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        super.attachBaseContext(newBase);
    }
}
