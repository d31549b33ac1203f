/*
 * Shows one piece of course content, received as the "video" argument, and picks the viewer from
 * its source type. Documents, links, html and online video go to the WebView, a downloaded video
 * plays in the local VideoView, and SCORM or Virtualtour pages load with cookies and custom
 * headers. onAttach reads the arguments into the static recomendedVideoResponse. onCreateView then
 * builds the view models, UI, toolbar and observers, records viewing history, and finally calls
 * openFiles to dispatch on the source. The static webView, recomendedVideoResponse and
 * isLinkedInLoaded let static callers and later lifecycle callbacks reach the current page, and
 * resetWebview destroys and clears it. Leaving through canGoBack or reloadWebviewURLIfRequired
 * first runs a page script and only then pops the back stack.
 */
package com.calrilin.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonParser;
import com.calrilin.BaseFragment;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.customview.FabView;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.login.LoginRepository;
import com.calrilin.mydownloads.model.DownloadMedia;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.myhistory.model.UpdateHistoryRequest;
import com.calrilin.myhistory.viewmodel.UpdateHistoryViewModel;
import com.calrilin.mypersonalisedplan.EventReloadWebView;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.notes.NoteFragment;
import com.calrilin.security.Encryption;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.DateUtils;
import com.calrilin.utils.DownloadTask;
import com.calrilin.utils.KeyBoardManager;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.WebViewUtil;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.model.RatingResponse;
import com.calrilin.video.viewmodel.VideoViewModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.greenrobot.eventbus.EventBus;

/**
 * The listener interfaces route callbacks back to this one instance. These come from the
 * activity's floating FabView (notes and conversation), from the file download helper, from rating
 * calls, and from taps on the view's own buttons.
 */
public class VideoDetailFragment extends BaseFragment implements RatingsResponseListener, View.OnClickListener, FabView.NoteClick, DownloadCompleteListener, FabView.ConversationClickListener {
    /**
     * Log tag used by the SCORM page client when it logs loaded resources and load errors.
     */
    public static final String TAG = "VideoDetailActivityTAG";
    private VideoViewModel videoViewModel;
    /**
     * Static so that getCourseContent and other outside callers can reach the current page. initUI
     * overwrites it on every onCreateView and resetWebview destroys it and sets it to null, so
     * every use must check for null first.
     */
    public static WebView webView;
    private Menu myMenu;
    private ProgressBar progressBar;
    private MyVideoView videoView;
    private FrameLayout frameLayout;
    private AlertDialog deleteDialog;
    private UpdateHistoryViewModel mUpdateHistoryViewModel;
    private Context mContext;
    private Menu menu;
    private FabView fabView;
    /**
     * Starts as "0". setData replaces it with the content's own rating when that rating is
     * non-empty, and onRatingsSaved writes it back into the content after a successful save.
     */
    private String userRating = "0";
    private View view;
    private ReplaceFragment replaceFragment;
    private ImageView ivDownload, play;
    /**
     * Built when the fragment object is constructed, so it posts to that thread's looper.
     * toggleTopBar uses it to hide the top bar after a delay.
     */
    private Handler handler = new Handler();
    private String loginUI;
    private FrameLayout frameWV;
    private View topVideoBar;
    /**
     * Tracks whether toggleTopBar last showed the top bar, so the next tap hides the bar instead
     * of showing it again.
     */
    private boolean isToolbarVisible;
    private RelativeLayout progress_layout;
    private ProgressBar pb_progress;

    private DownloadsViewModel downloadsViewModel;
    /**
     * Read from the "is_from_journey" argument. It decides how onAttach, onDetach and onDestroy
     * adjust HomeActivity: the journey UI on one side, the drawer and toolbar on the other.
     */
    private boolean isOpenForJourey;
    private String whichApiCall;
    private MediaController mediaController;
    private ImageView imgBack;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private ConversationGroupInfo groupInfo;
    /**
     * Static and set once by the SCORM client when a resource under the aicc URL prefix loads.
     * After that, onResume blanks the page instead of reloading it, and onDestroy clears the
     * WebView cache.
     */
    public static boolean isLinkedInLoaded;
    /**
     * Set only by onConversationClicked. The group observer opens the conversation screen and
     * shows a wait dialog only while this flag is true, so a background group-info update does not
     * open screens.
     */
    private boolean onButtonClick;
    private boolean commandToGoBack;
    private Observer<Resource<ConversationGroupInfo>> groupObserver;
    /**
     * Static copy of the content shown. getBundleData overwrites it on every attach, and
     * getCourseContent reads and updates it from static code.
     */
    public static RecomendedVideoResponse recomendedVideoResponse;
    /**
     * True after a file has been handed to an outside viewer. onResume then skips reloading the
     * SCORM page, so returning from that viewer does not restart the course.
     */
    private boolean wasOpenPDF;
    /**
     * Cookie string saved each time a SCORM page finishes loading. It is passed to HomeActivity
     * together with the aicc URL, so the handed-off page can keep the same session.
     */
    String cookies;
    /**
     * Filled with the two gzip headers in onCreateView and sent only with the SCORM load in
     * scormViewer.
     */
    private  Map extraHeaders=new HashMap();

    /**
     * Reads the system display metrics, so the result is the full display width in pixels no
     * matter how big this fragment's window is. settingOnConfigurationChange uses it to size the
     * views in landscape.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Arguments travel in a Bundle so the fragment can be recreated with them. getBundleData reads
     * them back under the same keys, falling back to "" and false when a key is missing.
     */
    public static VideoDetailFragment getInstance(
            final RecomendedVideoResponse curTopic,
            String whichApiCall, String scormJson,
            boolean isFromJourney) {
        VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("video", curTopic);
        args.putString("which_api_call", whichApiCall);
        args.putString("scorm_json", scormJson);
        args.putBoolean("is_from_journey", isFromJourney);
        videoDetailFragment.setArguments(args);
        return videoDetailFragment;
    }

    /**
     * The arguments are read first so that isOpenForJourey is known before the HomeActivity
     * adjustment below. A host that is not a HomeActivity gets no replaceFragment, and every later
     * popBackstack call depends on that field.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        try {
            getBundleData();
            if (context instanceof HomeActivity)
                replaceFragment = ((ReplaceFragment) context);

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        // In journey mode the activity switches its journey UI off. Otherwise the drawer is locked
        // while the content is shown.
        if (context instanceof HomeActivity) {
            if (isOpenForJourey)
                ((HomeActivity) context).updateUIForJourney(false);
            else ((HomeActivity) context).lockUnlockDrawer(true);
        }
    }

    /**
     * Without arguments the static recomendedVideoResponse keeps whatever an earlier instance
     * stored. A failure while unparceling is logged, and the fields keep their previous values.
     */
    private void getBundleData() {
        try {
            if (getArguments() != null) {
                recomendedVideoResponse = getArguments().getParcelable("video");
                whichApiCall = getArguments().getString("which_api_call", "");
                isOpenForJourey = getArguments().getBoolean("is_from_journey", false);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Options menu participation is what makes onCreateOptionsMenu run, which hides the
     * notification and search items while content is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters here. The view must be inflated before initUI looks up children, and
        // the view models must exist before the observers are attached. initUI must also run
        // before setUpToolbar and openFiles, because both use webView and the activity views it
        // prepares.
        view = inflater.inflate(R.layout.activity_video_detail, container, false);
        loginUI = AppSharedPref.getString(getActivity(), "login_ui", "");
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        mUpdateHistoryViewModel = new ViewModelProvider(this).get(UpdateHistoryViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        // These headers go only with the SCORM request in scormViewer. The other viewers load
        // their URLs without them.
        extraHeaders.put("Content-Encoding", "gzip");
        extraHeaders.put("Accept-Encoding", "gzip");
        initUI();
        // The "new" login UI hides the activity logo and bottom bar. myMenu is set only in
        // onCreateOptionsMenu, so the null check covers a menu that has not been created yet.
        if (AppSharedPref.getString(getActivity(), "login_ui", "").equals("new")) {
            ((HomeActivity) mContext).enableViews(true);
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
            if (myMenu != null)
                myMenu.findItem(R.id.action_notification).setVisible(false);
        }
        try {
            // Only SCORM content shows the top bar at start. toggleTopBar later shows and hides it
            // on taps.
            if (isMyCourseOrScorm()) {
                topVideoBar.setVisibility(View.VISIBLE);
            } else topVideoBar.setVisibility(View.GONE);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        setUpToolbar();
        setData();
        setDownloadsObserver();
        setUpdateHistoryObserver();
        setUpdatePDFCompletedObserver();
        // Viewing history is recorded once per view creation, either on the server or in the local
        // database, before the content itself opens.
        updateHistoryOnServer(recomendedVideoResponse);
        // Called last, after every observer is attached, so any update the viewers trigger has an
        // observer ready.
        openFiles();
        return view;
    }

    /**
     * For video and SCORM this hides the toolbar, applies the layout for the current orientation
     * and locks the drawer. It then resumes the WebView that onPause paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mContext).showHideMetcoin(true);
        int orientation = getActivity().getResources().getConfiguration().orientation;
        // getSource must not be null here; a null source throws before the try block is reached.
        if (recomendedVideoResponse != null && (recomendedVideoResponse.getSource().equalsIgnoreCase("video") || recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM"))) {
            try {
                if (isMyCourseOrScorm()) {
                    ((HomeActivity) getActivity()).hideToolbar();
                    toggleTopBar();
                } else ((HomeActivity) getActivity()).showHideToolbar(false, 3000L);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            settingOnConfigurationChange(orientation);
            try {
                ((HomeActivity) mContext).lockUnlockDrawer(true);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        if (webView != null) {
            // Reloads the SCORM page on return unless a file was just opened outside the app or
            // the aicc page was already handed to the activity. Either of those would restart the
            // course.
            if (recomendedVideoResponse != null && recomendedVideoResponse.getSource() != null && !recomendedVideoResponse.getSource().isEmpty() && recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM") && !wasOpenPDF && !isLinkedInLoaded) {
                scormViewer(recomendedVideoResponse.getFilePath());
                wasOpenPDF = false;
            }
            // Once the aicc page has been handed off, the local page is replaced with a blank one
            // so its content stops running in the background.
            if (isLinkedInLoaded) {
                webView.loadUrl("about:blank");
            }
            // Releases the transient audio focus that onPause requested for SCORM, so other
            // players may resume.
            if (isMyCourseOrScorm() && mContext != null) {
                ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
            }
            // pauseTimers and resumeTimers act on every WebView in the process, so this undoes the
            // global pause taken in onPause.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * The first call shows the bar and schedules it to hide after 4000 ms; a call while it is
     * shown hides it at once. For example, a tap at 0 s shows the bar and it disappears at 4 s
     * unless another tap hides it sooner.
     */
    private void toggleTopBar() {
        try {
            if (!isToolbarVisible) {
                isToolbarVisible = true;
                topVideoBar.setVisibility(View.VISIBLE);
                if (handler != null)
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isToolbarVisible = false;
                            topVideoBar.setVisibility(View.GONE);
                        }
                    }, 4000);
            } else {
                isToolbarVisible = false;
                topVideoBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Landscape uses the absolute screen size. Portrait uses MATCH_PARENT. Any other
     * orientation value leaves the layout unchanged.
     */
    private void settingOnConfigurationChange(int videoOrientation) {
        try {
            switch (videoOrientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    // In landscape both views get the absolute display size; on a 1920 by 1080
                    // display, both become 1920 by 1080 pixels, with the video centered.
                    webView.setLayoutParams(new FrameLayout.LayoutParams(VideoDetailFragment.getScreenWidth(), VideoDetailFragment.getScreenHeight()));
                    videoView.setLayoutParams(new FrameLayout.LayoutParams(VideoDetailFragment.getScreenWidth(), VideoDetailFragment.getScreenHeight(), Gravity.CENTER));
                    videoView.setIsOrientationLandscape(true);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    videoView.setIsOrientationLandscape(false);
                    break;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Keeps the default "0" when the content has no rating or an empty one.
     */
    private void setData() {
        if (recomendedVideoResponse == null) {
            return;
        }
        try {
            if (recomendedVideoResponse.getUsrRating() != null && !recomendedVideoResponse.getUsrRating().isEmpty()) {
                userRating = String.valueOf(recomendedVideoResponse.getUsrRating());
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Loads the document URL straight into the WebView. Files the page starts to download go
     * through the download listener set in initUI and come back in onDownloadComplete.
     */
    void pdfFileViewer(String url) {
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * Returns false for null. Matching is case-sensitive, so a URL ending in ".PDF" counts as an
     * outside-browser URL while one ending in ".pdf" does not.
     */
    private boolean isOpenInExternalBrowserURL(String url) {
        return (url != null && (!url.endsWith(".pdf") && !url.endsWith(".xlsx")
                && !url.endsWith(".xls") && !url.endsWith(".doc")
                && !url.endsWith(".docx")));
    }

    private void htmlFileViewer(String url) {
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * An empty or null URL does nothing. A failure such as no activity being able to handle the
     * link is logged instead of thrown.
     */
    private void openBrowser(String url) {
        try {
            if (url == null || url.isEmpty()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Wraps the local file in a content URI from FileProvider and grants the viewer read
     * permission on it. wasOpenPDF becomes true whenever no exception occurs, even with an empty
     * path. After a failure it is false and a no-app toast is shown.
     */
    private void openPDFChooser(String filePath, String mimeType) {
        if (mContext != null) {
            try {
                if (filePath != null && !filePath.isEmpty()) {
                    File file = new File(filePath);
                    Uri fileUri = FileProvider.getUriForFile(mContext,
                            "com.metlife.business.dap.generic.file.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
                wasOpenPDF = true;
            } catch (Exception e) {
                wasOpenPDF = false;
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("no_application_available_to_view_this_file"), getString(R.string.no_app_available)));
                LogManager.printStackTrace(e);
            }
        }
    }

    /**
     * Plays a downloaded file in the VideoView at the window's full size, with a MediaController
     * anchored to the view. The overlay play icon is hidden once playback starts.
     */
    void playOfflineVideo(String path) {
        frameLayout.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = new DisplayMetrics();
        ((HomeActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // The width and height come from the window's display metrics, and the left margin is
        // reset to 0 so the video fills the frame from the edge.
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        params.leftMargin = 0;
        mediaController = new MediaController(mContext);
        int orientation = getResources().getConfiguration().orientation;
        // Only landscape sets the flag. In portrait the view keeps whatever value it already had.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setIsOrientationLandscape(true);
        }
        videoView.setLayoutParams(params);
        videoView.setVideoPath(path);
        // Positions playback 100 ms in, since seekTo takes milliseconds, before start is called.
        videoView.seekTo(100);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
        play.setVisibility(View.GONE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        // At the end the controller is shown so the user can replay or seek.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setVisibility(View.GONE);
                mediaController.show();
            }
        });
        // Returning false leaves the error to VideoView's own handling.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                return false;
            }
        });
    }

    /**
     * Needs recomendedVideoResponse to be set, since the URL comes from its file path. The client
     * installed here replaces the default one from initUI.
     */
    void playOnlineVideo() {
        webView.setVisibility(View.VISIBLE);
        String url = recomendedVideoResponse.getFilePath();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (mContext == null) {
                    return;
                }
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openBrowser(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // If the progress bar field is still empty, it is looked up from the view passed
                // to the callback before being shown.
                if (progressBar == null) {
                    progressBar = view.findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Accepts cookies, third-party ones included, for this WebView. It installs a client that
     * hands the aicc page to HomeActivity, saves cookies on each finished page and hides progress
     * on finish or error. The chrome client suppresses alerts and turns exit-style confirms into
     * the app's own dialog.
     */
    private void scormViewer(String scormUrl) {
        webView.setVisibility(View.VISIBLE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogManager.d(TAG, url);
                if (url != null) {
                    // Only the first resource under the aicc prefix triggers the handoff. The
                    // static flag blocks repeats, because many resources share that prefix and
                    // each would otherwise open the activity screen again.
                    if (url.startsWith("https://www.linkedin.com/learning/aicc")) {
                        if (!isLinkedInLoaded) {
                            isLinkedInLoaded = true;
                            webView.loadUrl("about:blank");
                            ((HomeActivity) mContext).callLinkedInAcreen(url, true, false, false, cookies);
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CookieManager cookieManager = CookieManager.getInstance();
                // The cookie string for the finished URL is kept so the next aicc handoff can pass
                // the current session along.
                cookies = cookieManager.getCookie(url);

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                ProgressUtils.hideProgressDialog(mContext);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar == null) {
                    progressBar = view.findViewById(R.id.webviewProgress);
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogManager.e(TAG, "onReceivedError < M");
                if (mContext != null) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                }

                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // URLs that contain the site's address are swallowed without loading. Every other URL
            // is loaded again in this same WebView, so navigation never leaves the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.contains("https://www.linkedin.com/")) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogManager.e(TAG, "onReceivedError >= M");
                if (mContext != null) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                }

                super.onReceivedError(view, request, error);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (result != null)
                    result.cancel();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                try {
                    // A confirm whose message contains any word from this fixed list (leave, exit
                    // and close words in several languages) shows the app's dialog. The page's
                    // confirm is cancelled at once, so its script sees a negative answer. Matching
                    // is case-sensitive: "Exit" is not matched by "exit".
                    if (message != null && (message.contains("leave") || message.contains("exit") || message.contains("abandonar") || message.contains("salir") || message.contains("părăsi") || message.contains("cerca") || message.contains("Ieșire") || message.contains("close") || message.contains("închide") || message.contains("ieșiți") || message.contains("veda") || message.contains("çıkış") || message.contains("kapat") || message.contains("Saída") || message.contains("sair") || message.contains("perto") || message.contains("aproape") || message.contains("lăsa") || message.contains("moarte"))) {
                        showJSDialog(message);
                        result.cancel();
                        return true;
                    }
                    return super.onJsConfirm(view, url, message, result);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    return super.onJsConfirm(view, url, message, result);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        // The SCORM URL loads only when a non-empty stored password exists. The gzip headers from
        // onCreateView are sent with that request.
        String byteMessage = AppSharedPref.getPass(mContext,
                "user_password",
                "");
        if (byteMessage != null && !byteMessage.isEmpty()) {
            try {
                byteMessage = new Encryption(mContext).encrypt(byteMessage.trim())
                        .replaceAll(System.getProperty("line.separator"), "");
            } catch (UnsupportedEncodingException | InvalidKeyException
                    | NoSuchAlgorithmException
                    | InvalidAlgorithmParameterException
                    | NoSuchPaddingException | IllegalBlockSizeException
                    | BadPaddingException e) {
                LogManager.printStackTrace(e);
            }
            webView.loadUrl(scormUrl,extraHeaders);
        }
    }

    /**
     * Tells the server, by content id, that this resource was downloaded. It does nothing when
     * offline.
     */
    private void downloadableResourceApi() {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mUpdateHistoryViewModel.downloadableResourceOnServer(AppSharedPref.getString(mContext, "apiToken", ""), recomendedVideoResponse.getId());
        }
    }

    /**
     * Works only while the fragment is resumed, online and allowed to use storage. It deletes
     * every file in the PDF folder first, so only the new download stays there. DownloadTask
     * reports back through onDownloadComplete on this fragment.
     */
    private void downloadPDF(String docUrl, String title, String category) {
        if (mContext == null) return;
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        if (NetworkManager.isNetworkAvailable(mContext)) {
            if (!DAPApplication.getInstance().isStoragePermission()) {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("permissions_were_not_granted_for_storage"), getString(R.string.storage_permission_not_granted)));
                return;
            }
            String pdfPath = AppFileManager.getInstance(DAPApplication.getInstance()).getPDFPath();
            try {
                File fdelete = new File(pdfPath + File.separator + "" + "pdffile" + ".pdf");
                if (fdelete.exists())
                    fdelete.delete();
                File[] files = new File(pdfPath).listFiles();

                //If this pathname does not denote a directory, then listFiles() returns null.

                for (File file : files) {
                    file.delete();
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            if (pdfPath != null) {
                String fileName = AppFileManager.getFileNameWithExtensionFromURL(docUrl);
                new DownloadTask(docUrl, AppFileManager.getInstance(mContext).getPDFPath(), mContext, fileName, title, category, this);
            }
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * When online and logged in with a user name, it sends a one-item history request stamped with
     * DateUtils.getCurrMilisec10Digit. When offline, it stores the id with
     * System.currentTimeMillis in the local database. When online but not logged in, nothing is
     * recorded.
     */
    private void updateHistoryOnServer(RecomendedVideoResponse curTopic) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            LoginEntity loginEntity = LoginRepository.getInstance()
                    .getLoggedInUser();
            if (curTopic != null && !TextUtils.isEmpty(curTopic.getId()) && loginEntity != null
                    && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty()) {
                UpdateHistoryRequest updateHistoryRequest = new UpdateHistoryRequest(curTopic.getId(), DateUtils.getCurrMilisec10Digit());
                List<UpdateHistoryRequest> requestList = new ArrayList<>();
                requestList.add(updateHistoryRequest);
                mUpdateHistoryViewModel.updateHistoryOnServer(AppSharedPref.getString(mContext, "apiToken", ""), "update_history",
                        loginEntity.getUserName(), requestList);
            }
        } else if (curTopic != null && !TextUtils.isEmpty(curTopic.getId())) {
            mUpdateHistoryViewModel.updateHistoryInDatbase(curTopic.getId(), System.currentTimeMillis());
        }
    }

    /**
     * Removes the group observer, brings the toolbar back, and for SCORM takes transient audio
     * focus so other focus-aware players pause. It then pauses the WebView and asks the page for
     * its blur result.
     */
    @Override
    public void onPause() {
        if (groupConversationInfoViewModel != null) {
            groupConversationInfoViewModel.removeObserver(this);
        }
        ((HomeActivity) getActivity()).showHideToolbar(true, 3000L);
        try {
            if (webView != null) {
                if (recomendedVideoResponse != null && !recomendedVideoResponse.getSource().isEmpty() && recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM")) {
                    Object audioService = mContext.getSystemService(Context.AUDIO_SERVICE);
                    AudioManager audioManager = (AudioManager) audioService;
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
                // pauseTimers stops JavaScript timers in every WebView in the process, not just
                // this one. onResume undoes it.
                webView.pauseTimers();
                webView.onPause();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        if (webView != null) {
            // evaluateJavascript returns its result as JSON text, so a page that returns nothing
            // gives "null" and the fragment stays. Any other non-empty result leaves this screen.
            webView.evaluateJavascript("Appblurcall()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            try {
                                if (s != null && !s.isEmpty() && !s.equals("null")) {
                                    replaceFragment.popBackstack();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                replaceFragment.popBackstack();
                            }
                        }
                    });
        }
        super.onPause();
    }

    /**
     * Builds a dialog that cannot be cancelled and shows the page's confirm text. Cancel only
     * closes the dialog. OK also destroys the WebView and pops the back stack.
     */
    private void showJSDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View deletedView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView deletetext = deletedView.findViewById(R.id.dialogText);
        TextView tvCancel = deletedView.findViewById(R.id.no_button);
        TextView tvOk = deletedView.findViewById(R.id.deleteIt);
        tvCancel.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"), getString(R.string.cancel)));
        tvOk.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        deletetext.setText(message);
        builder.setCancelable(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (deleteDialog != null)
                        deleteDialog.dismiss();
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (deleteDialog != null)
                        deleteDialog.dismiss();
                    resetWebview();
                    replaceFragment.popBackstack();

                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });

        builder.setView(deletedView);
        deleteDialog = builder.create();
        deleteDialog.show();

        try {
            // The button color comes from a stored preference, with the app's btnBgColorPrimary
            // color as the fallback when none is stored.
            int color = AppSharedPref.getInt(mContext, "btnBgColorPrimary",
                    ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            tvOk.setTextColor(color);
            tvCancel.setTextColor(color);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Reports every item as handled, so no other fragment receives the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Stamps the content with the logged-in user id and a time in seconds, checks the network,
     * then acts on the stored download status. IDLE either queues the item while another download
     * runs or starts it. Any status not listed here does nothing.
     */
    private void downloadFile() {
        try {
            LogManager.d(TAG, downloadsViewModel.getDownloadStatus(recomendedVideoResponse.getId()) + "");
            recomendedVideoResponse.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            // The millisecond clock is divided by 1000, so 12345 ms becomes 12 seconds.
            recomendedVideoResponse.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);
            int downloadStatus = downloadsViewModel.getDownloadStatus(recomendedVideoResponse.getId());
            if (!NetworkManager.isNetworkAvailable(getActivity())) {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                return;
            }
            switch (downloadStatus) {
                case AppConstants.DBConstants.IDLE:
                    if (downloadsViewModel.isDownloadingMedia()) {
                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                        downloadsViewModel.addToDownloadQueue(recomendedVideoResponse);
                    } else
                        downloadMedia(recomendedVideoResponse);
                    break;
                case AppConstants.DBConstants.DOWNLOADING:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
                // PARTIAL_DOWNLOAD, and DOWNLOADED below, show the same in-progress message as
                // DOWNLOADING. PENDING shows the already-queued message.
                case AppConstants.DBConstants.PARTIAL_DOWNLOAD:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
                case AppConstants.DBConstants.PENDING:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("already_added_to_download_queue"), getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                    break;
                case AppConstants.DBConstants.DOWNLOADED:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Starts the download through the view model with the stored API token. Progress and results
     * come back through the observer set in setDownloadsObserver.
     */
    private void downloadMedia(RecomendedVideoResponse selectedVideo) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            downloadsViewModel.downloadMedia(AppSharedPref.getString(mContext, "apiToken", ""),
                    selectedVideo);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Restores HomeActivity for the next screen. Journey mode removes the floating button,
     * switches the journey UI back on and calls the activity's JS callback. The "new" login UI
     * hides the toolbar, and any other UI shows it. mContext becomes null afterwards, and the
     * later callbacks return early on that.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (isOpenForJourey) {
            ((HomeActivity) mContext).setFabView(false, null, 0);
            try {
                ((HomeActivity) mContext).updateUIForJourney(true);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            try {
                ((HomeActivity) mContext).callJSMethodCallback();
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            try {
                ((HomeActivity) mContext).enableViews(false);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else if (loginUI.equals("new")) {
            try {
                ((HomeActivity) getActivity()).hideToolbar();
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            try {
                ((HomeActivity) getActivity()).showHideToolbar(true, 3000L);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        enableDownloading(false);
        mContext = null;
    }

    /**
     * Runs before onDetach, so mContext is still set here. It clears the WebView cache after an
     * aicc handoff, releases SCORM audio focus, destroys the WebView and decides the drawer lock.
     * It then posts EventReloadWebView so subscribers can reload their own pages.
     */
    @Override
    public void onDestroy() {
        if (isLinkedInLoaded)
            if (mContext != null) {
                AppUtils.clearWebViewCache(mContext);
            }
        if (isMyCourseOrScorm() && mContext != null) {
            ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
        resetWebview();
        try {
            if (mContext instanceof HomeActivity && isOpenForJourey) {

                ((HomeActivity) mContext).updateUIForJourney(true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        try {
            String currJourneyStatus = AppSharedPref.getString(DAPApplication.getInstance(), "key_is_viex", "");
            String viewexStatus = AppSharedPref.getString(DAPApplication.getInstance(), "pref_direct_journey", "");
            // The drawer stays locked only in journey mode when "key_is_viex" is "1" and
            // "pref_direct_journey" is "0". Every other combination unlocks it.
            if (currJourneyStatus.equalsIgnoreCase("1") && (viewexStatus.equalsIgnoreCase("0")) && isOpenForJourey) {
                ((HomeActivity) mContext).lockUnlockDrawer(true);
            } else {
                ((HomeActivity) mContext).lockUnlockDrawer(false);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        EventBus.getDefault().post(new EventReloadWebView(true));
        super.onDestroy();
    }

    /**
     * Destroys the page and clears the static field. Calling it again does nothing because of the
     * null check.
     */
    private void resetWebview() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Any download update makes the download icon clickable again. The status codes then choose
     * between the error toast, the starting toast, hiding the progress dialog or the offline
     * toast.
     */
    private void setDownloadsObserver() {
        Observer<Resource<DownloadMedia>> statusObserver = new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(Resource<DownloadMedia> downloadMediaResource) {
                if (downloadMediaResource != null) {
                    ivDownload.setClickable(true);
                    switch (downloadMediaResource.status) {
                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            break;
                        case 6:
                            if (mContext != null)
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("starting_download.."), getString(R.string.starting_download)));
                            break;
                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;
                        case 4:
                            if (mContext != null) {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            }
                            break;
                    }
                }
            }

        };
        // Tied to the view lifecycle, so updates stop arriving once this fragment's view is
        // destroyed.
        downloadsViewModel.init()
                .observe(getViewLifecycleOwner(), statusObserver);
    }

    /**
     * Copies the chosen rating into the content only when a response object came back. The success
     * toast shows either way.
     */
    @Override
    public void onRatingsSaved(RatingResponse ratingResponse) {
        if (mContext == null) {
            return;
        }
        ProgressUtils.hideProgressDialog(mContext);
        if (ratingResponse != null) {
            recomendedVideoResponse.setUsrRating(userRating);
        }
        Toast.makeText(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"), getString(R.string.rating_submitted)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRatingsError(String msg) {
        if (mContext == null) {
            return;
        }
        ProgressUtils.hideProgressDialog(mContext);
        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
    }

    @Override
    public void onClick(View v) {
        // A tap reaches here only through views attached to this fragment's activity, which is why
        // an attached activity is assumed.
        assert getActivity() != null;
        switch (v.getId()) {
            case R.id.ivNote:
                startNotesActivity(recomendedVideoResponse);
                break;
            case R.id.iv_download:
                downloadFile();
                break;
            // For video and SCORM a tap on the frame calls showHideToolbar(false, 3000L) and shows
            // the media controller if it is hidden. The controller exists only after a downloaded
            // video has started playing.
            case R.id.videoFrameLayout:
                if (recomendedVideoResponse != null && (recomendedVideoResponse.getSource().equalsIgnoreCase("video")
                        || recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM"))) {
                    ((HomeActivity) getActivity()).showHideToolbar(false,
                            3000L);
                    try {
                        if (mediaController != null && !mediaController.isShowing()) {
                            mediaController.show();
                        }
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                    }
                }
                break;

            case R.id.iv_back:
                if (recomendedVideoResponse != null &&
                        recomendedVideoResponse.getCourseContentType() != null
                        && !recomendedVideoResponse.getCourseContentType().isEmpty()
                        && recomendedVideoResponse.getCourseContentType().equalsIgnoreCase("Document")) {
                    getActivity().onBackPressed();
                } else getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Reapplies the full-screen or match-parent layout for video and SCORM whenever the fragment
     * receives a new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recomendedVideoResponse != null && (recomendedVideoResponse.getSource().equalsIgnoreCase("video")
                || recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM"))) {
            settingOnConfigurationChange(newConfig.orientation);
        }
    }

    @Override
    public void onNoteClick(RecomendedVideoResponse curTopic) {
        startNotesActivity(curTopic);
    }

    /**
     * Swaps in NoteFragment for the given content through the host's replaceFragment. Nothing
     * happens when the host was not a HomeActivity.
     */
    private void startNotesActivity(RecomendedVideoResponse curTopic) {
        try {
            if (replaceFragment != null) {
                replaceFragment.replaceFragment(NoteFragment.getInstance(curTopic, false),
                        NoteFragment.class.getName(), true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Saves the menu in both fields, then hides the notification and search items. For video it
     * checks the download database, and enables downloading only when the download URL is valid
     * and the item is not yet DOWNLOADED. Any other source disables it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        this.myMenu = menu;
        if (menu != null) {
            try {
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
                if (recomendedVideoResponse != null) {
                    if (recomendedVideoResponse.getSource().equalsIgnoreCase("video")) {
                        if (URLUtil.isValidUrl(recomendedVideoResponse.getDownloadUrl()) &&
                                AppDatabase.getAppDatabase().myDownloadsDao().getDownloadStatus(recomendedVideoResponse.getId(),
                                        AppConstants.DBConstants.TYPE_COURSE_LIST) != AppConstants.DBConstants.DOWNLOADED) {
                            enableDownloading(true);
                        }
                    } else
                        enableDownloading(false);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    /**
     * Does nothing before the options menu exists. With either argument the download icon ends up
     * hidden.
     */
    public void enableDownloading(boolean isEnable) {
        if (menu != null) {
            try {
                if (isEnable) {
                    ivDownload.setVisibility(View.GONE);
                } else {
                    ivDownload.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    @Override
    public void onDownloadComplete(String path, String fileExtension) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // AppUtils decides how the finished file opens, and its result is stored in wasOpenPDF so
        // onResume does not reload a SCORM page when the user comes back.
        wasOpenPDF = AppUtils.showFileOpenActions(path, fileExtension, mContext);
        String source = recomendedVideoResponse.getSource();
        // Only the document-like sources ppt, doc, xlsx, image and pdf report the download to the
        // server.
        if (!source.isEmpty() && (source.equalsIgnoreCase("ppt") || source.equalsIgnoreCase("doc") ||
                source.equalsIgnoreCase("xlsx") || source.equalsIgnoreCase("image") ||
                source.equalsIgnoreCase("pdf"))) {
            downloadableResourceApi();
        }
    }

    /**
     * For status 0 it stores the group, gives its id to HomeActivity, and opens the conversation
     * if the user asked for it. Status 6 shows a wait dialog only for a user request. Statuses 1
     * and 3 reset the activity's group id to 0. Every finished state clears onButtonClick.
     */
    private void setGroupInfoObserver() {
        groupObserver = new Observer<Resource<ConversationGroupInfo>>() {
            @Override
            public void onChanged(Resource<ConversationGroupInfo> conversationInfoResource) {
                {
                    if (conversationInfoResource != null) {
                        switch (conversationInfoResource.status) {
                            case 0:
                                groupInfo = conversationInfoResource.data;
                                if (groupInfo != null) {
                                    if (mContext instanceof HomeActivity)
                                        ((HomeActivity) mContext).setGroupId(groupInfo.getGroupId());
                                    if (onButtonClick)
                                        AppUtils.openConversationScreen(groupInfo.getGroupId(),
                                                mContext);
                                }
                                onButtonClick = false;
                                ProgressUtils.hideProgressDialog(mContext);
                                break;
                            case 6:
                                if (onButtonClick)
                                    ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                break;
                            case 1:
                            case 3:
                                if (mContext instanceof HomeActivity)
                                    ((HomeActivity) mContext).setGroupId(0);
                                onButtonClick = false;
                                ProgressUtils.hideProgressDialog(mContext);
                                break;
                        }
                    }
                }
            }
        };
        groupConversationInfoViewModel.init()
                .observe(getViewLifecycleOwner(), groupObserver);
    }

    /**
     * A positive group id cached on HomeActivity opens the conversation at once. Otherwise the
     * group info is fetched, and the observer opens the conversation when it arrives.
     */
    @Override
    public void onConversationClicked(RecomendedVideoResponse selectedVideo) {
        if (HomeActivity.getGroupId() > 0)
            AppUtils.openConversationScreen(HomeActivity.getGroupId(),
                    mContext);
        else {
            if (mContext == null || selectedVideo == null) {
                return;
            }
            onButtonClick = true;
            setGroupInfoObserver();
            callGroupConversationInfoAPI(AppSharedPref.getString(mContext, "apiToken", ""), selectedVideo.getId(), selectedVideo);
        }
    }

    /**
     * Offline, only a toast is shown and the observer gets no update, so onButtonClick stays set
     * until the next result arrives.
     */
    private void callGroupConversationInfoAPI(String apiToken, String trackId, RecomendedVideoResponse recomendedVideoResponse) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            groupConversationInfoViewModel.getGroupConversationInfo(apiToken, trackId, recomendedVideoResponse);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Dispatches on the source type, ignoring case. pdf, link, ppt, doc, xlsx and image load in
     * the WebView, and html loads directly. A video plays from the local copy when one is recorded
     * and online otherwise, while medipedia is always online. SCORM and Virtualtour go to
     * scormViewer. Any other source shows nothing, and a null source is caught and logged.
     */
    private void openFiles() {
        try {
            if (recomendedVideoResponse == null) {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                return;
            }
            String source = recomendedVideoResponse.getSource();
            if (!source.isEmpty() && (source.equalsIgnoreCase("pdf") ||
                    source.equalsIgnoreCase("link") || source.equalsIgnoreCase("ppt")
                    || source.equalsIgnoreCase("doc") || source.equalsIgnoreCase("xlsx") || source.equalsIgnoreCase("image"))) {
                // A null or empty file path leaves the WebView hidden and nothing is loaded.
                if (recomendedVideoResponse.getFilePath() == null || (recomendedVideoResponse.getFilePath() == null || recomendedVideoResponse.getFilePath().isEmpty()))
                    return;
                pdfFileViewer(recomendedVideoResponse.getFilePath());
            } else if (!source.isEmpty() && source.equalsIgnoreCase("html")) {
                htmlFileViewer(recomendedVideoResponse.getFilePath());
            } else if (!source.isEmpty() && source.equalsIgnoreCase("video")) {
                // A downloaded copy plays even without a network. The network check applies only
                // to the online path.
                if (videoViewModel.isFileExist(recomendedVideoResponse.getId(), AppConstants.DBConstants.TYPE_COURSE_LIST)) {
                    RecomendedVideoResponse offlineFile = videoViewModel.getOfflineFileIfExist(recomendedVideoResponse.getId(), AppConstants.DBConstants.TYPE_COURSE_LIST);
                    if (offlineFile != null) {
                        playOfflineVideo(offlineFile.getFilePath());
                    }
                } else {
                    if (NetworkManager.isNetworkAvailable(mContext))
                        playOnlineVideo();
                    else
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                }
            } else if (!source.isEmpty() && source.equalsIgnoreCase("medipedia")) {
                if (NetworkManager.isNetworkAvailable(mContext))
                    playOnlineVideo();
                else {
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                }
            } else if (!source.isEmpty() && (source.equalsIgnoreCase("SCORM") || source.equalsIgnoreCase("Virtualtour"))) {
                // The progress bar shows before loading, and the activity is told a SCORM page is
                // open before scormViewer starts the request.
                showProgress();
                ((HomeActivity) mContext).setIsScormOpen(true);
                scormViewer(recomendedVideoResponse.getFilePath());
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Looks the progress bar up in the inflated view if it is still empty. A failure is logged
     * instead of thrown.
     */
    private void showProgress(){
        try {
            if (progressBar == null) {
                progressBar = view.findViewById(R.id.webviewProgress);
            }
            progressBar.setVisibility(View.VISIBLE);
        }catch (Exception e){
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Sets the activity title from the content, or to empty when there is no content. The "new"
     * login UI also gets a left-aligned 15 sp title and no logo or bottom bar. Every HomeActivity
     * host then gets the floating button for this content, a hidden footer and a locked drawer.
     */
    private void setUpToolbar() {
        try {
            if (mContext instanceof HomeActivity) {
                if (recomendedVideoResponse != null && !recomendedVideoResponse.getTitle().isEmpty()) {
                    ((HomeActivity) mContext).setTitle(recomendedVideoResponse.getTitle());
                } else ((HomeActivity) mContext).setTitle("");
                if (loginUI.equals("new")) {
                    ((HomeActivity) mContext).enableViews(true);
                    ((HomeActivity) mContext).showToolbar();
                    ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                    ((Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;
                    ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                    ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                    ((HomeActivity) mContext).tvDistrubution.setText(recomendedVideoResponse.getTitle());
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                }
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).setFabView(true, recomendedVideoResponse, 0);
                ((HomeActivity) mContext).setFooterVisibilty(false);
                ((HomeActivity) mContext).lockUnlockDrawer(true);
                ((HomeActivity) mContext).showHideMetcoin(true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Needs mContext from onAttach and the inflated view. Without a context it returns before any
     * view is looked up, and every later use of those views would then fail.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {
        if (mContext == null) {
            return;
        }
        try {
            KeyBoardManager.dismissSoftKeyboard(mContext);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        progressBar = view.findViewById(R.id.webviewProgress);
        fabView = getActivity().findViewById(R.id.fabView);
        fabView.setNoteClickListener(this);
        fabView.setConversationClickListener(this);
        topVideoBar = view.findViewById(R.id.top_bar);
        frameWV = view.findViewById(R.id.frameWV);
        imgBack = view.findViewById(R.id.iv_back);
        webView = view.findViewById(R.id.webView);
        videoView = view.findViewById(R.id.videoView);
        frameLayout = view.findViewById(R.id.videoFrameLayout);
        progress_layout = view.findViewById(R.id.layout_progress);
        pb_progress = view.findViewById(R.id.pb_progress_bar);
        // JavaScript, DOM storage, file access and mixed content are enabled so course pages and
        // their scripts can run. The wide viewport with overview mode and an initial scale of 1
        // makes wide pages open zoomed out to fit.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        // Media may start without a user gesture, so course videos can begin on their own.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, true);
        }
        // This default client is replaced by playOnlineVideo or scormViewer when those viewers
        // are used.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Page downloads are handed to WebViewUtil, which uses the progress bar and reports
        // finished files to onDownloadComplete on this fragment.
        WebViewUtil.setWebViewDownloadListener(webView, this, mContext, progressBar, this);
        frameLayout.setOnClickListener(this);
        if (recomendedVideoResponse != null && (recomendedVideoResponse.getSource().equalsIgnoreCase("video")
                || recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM"))) {
            // For video and SCORM, lifting a finger toggles the top bar for SCORM or calls
            // showHideToolbar for video. Returning false in every case lets the WebView still
            // handle the touch itself.
            webView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_MOVE)
                        return false;
                    else if (e.getAction() == MotionEvent.ACTION_UP)
                        if (isMyCourseOrScorm()) toggleTopBar();
                        else ((HomeActivity) getActivity()).showHideToolbar(false, 3000L);
                    return false;
                }
            });
        }
        play = view.findViewById(R.id.play);
        // The download icon belongs to the activity's layout, not this fragment's view.
        ivDownload = getActivity().findViewById(R.id.iv_download);
        try {
            if (recomendedVideoResponse != null && recomendedVideoResponse.getDownloadUrl() != null && URLUtil.isValidUrl(recomendedVideoResponse.getDownloadUrl()) && AppDatabase.getAppDatabase().myDownloadsDao().
                    getDownloadStatus(recomendedVideoResponse.getId(), AppConstants.DBConstants.TYPE_COURSE_LIST) != AppConstants.DBConstants.DOWNLOADED) {
                ivDownload.setVisibility(View.GONE);
            } else ivDownload.setVisibility(View.GONE);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        ivDownload.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    /**
     * True only for a "SCORM" source, ignoring case. Virtualtour content, which also uses
     * scormViewer, returns false.
     */
    private boolean isMyCourseOrScorm() {
        if (recomendedVideoResponse != null) {
            return recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM");
        }
        return false;
    }

    private void setUpdateHistoryObserver() {
        Observer<Resource<String>> statusObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // The history update result is not shown to the user.
            }
        };
        mUpdateHistoryViewModel.init().observe(getViewLifecycleOwner(), statusObserver);
    }

    /**
     * Reports the course-complete request sent by callUpdateCourseCompleteAPI. Status 0 leaves the
     * screen, status 6 shows a wait dialog, and statuses 1, 3 and 4 hide it.
     */
    private void setUpdatePDFCompletedObserver() {
        Observer<Resource<String>> statusObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource != null) {
                    switch (stringResource.status) {
                        case 0:
                            replaceFragment.popBackstack();
                            break;
                        case 6:
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                        case 4:
                        case 3:
                        case 1:
                            ProgressUtils.hideProgressDialog(mContext);
                            break;
                    }
                }
            }
        };
        mUpdateHistoryViewModel.initCourseComplete().observe(getViewLifecycleOwner(), statusObserver);
    }

    /**
     * Reads the page's stored 'api_scormpool' entry and sends it, along with the page cookies, to
     * mark the course complete. The result comes back through setUpdatePDFCompletedObserver.
     */
    public void callUpdateCourseCompleteAPI() {
        if (webView != null) {
            if (recomendedVideoResponse != null && !recomendedVideoResponse.getId().isEmpty()) {
                webView.evaluateJavascript("localStorage.getItem('api_scormpool');",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                try {
                                    // A missing entry comes back as the text "null" and leads to
                                    // the error toast and leaving the screen.
                                    if (s != null && !s.isEmpty() && !s.equals("null")) {
                                        // evaluateJavascript returns a JSON-quoted string, so
                                        // parsing unwraps it; a raw result "\"x1\"" becomes x1.
                                        String json = new JsonParser().parse(s).getAsString();
                                        if (json != null && !json.isEmpty()) {
                                            String cookieArrayString = getAllCookies();
                                            // The request goes out only when the current page has
                                            // cookies. Without them nothing is sent and the screen
                                            // stays.
                                            if (cookieArrayString != null && !cookieArrayString.isEmpty())
                                                mUpdateHistoryViewModel.updateCourseCompleteOnServer(AppSharedPref.getString(mContext,
                                                        "apiToken", ""), recomendedVideoResponse.getId(), recomendedVideoResponse.getVideoId(),
                                                        json, cookieArrayString);
                                        }
                                    } else {
                                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                                        replaceFragment.popBackstack();
                                    }
                                } catch (Exception ex) {
                                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                                    replaceFragment.popBackstack();
                                    // The raw result is logged only on this failure path, after
                                    // the toast and the pop.
                                    LogManager.e("ASCOMJSON", "Could not parse malformed JSON: \"" + s + "\"");
                                }
                            }
                        });
            }
        }
    }

    /**
     * evaluateJavascript runs asynchronously, so the returned value is the content type stored at
     * call time. The page's answer updates recomendedVideoResponse later, for the next call.
     */
    public static String getCourseContent() {
        if (webView != null) {
            webView.evaluateJavascript("getCourseContentType()",
                    new ValueCallback<String>() {
                        public void onReceiveValue(String s) {
                            if (s != null && !s.isEmpty() && !s.equals("null")) {
                                if (recomendedVideoResponse != null) {
                                    String json = new JsonParser().parse(s).getAsString();
                                    if (json != null && !json.isEmpty()) {
                                        recomendedVideoResponse.setCourseContentType(json);
                                    }
                                }

                            }
                        }
                    });
        }
        return recomendedVideoResponse.getCourseContentType();
    }

    /**
     * Content that is not downloaded and has a page loaded first runs callVideoTrackMobileDv. The
     * fragment then waits for its callback, whatever the value, before destroying the page and
     * popping the back stack. Every other case leaves at once.
     */
    public void canGoBack() {
        if (!videoViewModel.isFileExist(recomendedVideoResponse.getId(), AppConstants.DBConstants.TYPE_COURSE_LIST)) {
            if (webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                        getString(R.string.please_wait)));
                webView.evaluateJavascript("callVideoTrackMobileDv()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                ProgressUtils.hideProgressDialog(mContext);
                                resetWebview();
                                replaceFragment.popBackstack();
                            }
                        });
            } else {
                resetWebview();
                replaceFragment.popBackstack();
            }
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            resetWebview();
            replaceFragment.popBackstack();
        }
    }

    /**
     * For SCORM with a loaded page, it calls UMC_Unload inside the contentIFrame and leaves only
     * after that script returns. SCORM without a loaded URL returns without leaving, and any other
     * source leaves at once.
     */
    public void reloadWebviewURLIfRequired() {
        if (recomendedVideoResponse != null && recomendedVideoResponse.getSource() != null && !recomendedVideoResponse.getSource().isEmpty() && recomendedVideoResponse.getSource().equalsIgnoreCase("SCORM")) {
            commandToGoBack = true;
            if (webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                        getString(R.string.please_wait)));
                webView.evaluateJavascript("document.getElementById('contentIFrame').contentWindow.UMC_Unload()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                ProgressUtils.hideProgressDialog(mContext);
                                resetWebview();
                                replaceFragment.popBackstack();
                            }
                        });
            }
        } else {
            resetWebview();
            replaceFragment.popBackstack();
        }
    }

    /**
     * Returns the cookie string CookieManager holds for the current page URL, or "" when no page
     * is loaded.
     */
    public String getAllCookies() {
        if (webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
            CookieManager cookieManager = CookieManager.getInstance();
            return cookieManager.getCookie(webView.getUrl());
        }
        return "";
    }
}
