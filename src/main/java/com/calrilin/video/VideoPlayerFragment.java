/*
 * Plays videos above the list they were opened from. The arguments give the list and the tapped
 * video; onAttach places that video in the list, and onCreateView builds the views and view
 * models, then calls playVideo. playVideo chooses between MyVideoView and the WebView for each
 * item, records the view in the history and moves the adapter's playing mark. Completion, the skip
 * buttons and list taps all return to playVideo with a new index. Orientation requests go to the
 * activity through an EventBus event and come back through onConfigurationChanged, which lays the
 * player out again.
 */
package com.calrilin.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.BaseFragment;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.customview.FabView;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.interfaces.OnCourseComplete;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.login.LoginRepository;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.myhistory.model.UpdateHistoryRequest;
import com.calrilin.myhistory.repository.MyHistoryRepository;
import com.calrilin.myhistory.viewmodel.UpdateHistoryViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.notes.NoteFragment;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.DateUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.model.EventScreenOrientationChange;
import com.calrilin.video.viewmodel.VideoViewModel;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import com.calrilin.watchlater.repository.WatchLaterRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The video player inside HomeActivity, opened from a content list with the list's videos and
 * the one tapped. The player sits above the list: a copy downloaded to the device, or a media
 * file on the server, plays in MyVideoView; any other link (a web player page) in the WebView,
 * whose links open the browser. Each video opened is added to the history (on the server, or
 * kept on the device until the next sync when offline); a video played to its end is reported
 * complete and the next one starts. Previous/next, rotation to full screen, notes and chat
 * (FabView) and the list's watch-later, rating, download and certificate actions are offered as
 * on the audio player.
 */
public class VideoPlayerFragment extends BaseFragment implements View.OnClickListener, VideoListItemListener,
        WatchLaterResponseListener, OnCourseComplete, FabView.NoteClick, FabView.ConversationClickListener {

    public static final String TAG = "VideoPlayerFragment";

    /**
     * Bundle keys written by getInstance and read back in onAttach; the two must use the same
     * keys.
     */
    private static final String ARG_VIDEO_LIST = "video_list";
    private static final String ARG_VIDEO = "video";
    private static final String ARG_WHICH_API_CALL = "which_api_call";
    private static final String ARG_LAST_SEARCH_TEXT = "last_search_text";
    private static final String ARG_IS_FROM_SEARCH = "is_from_search";
    private static final String ARG_MENU_TYPE = "menu_type";
    private static final String ARG_TEMPLETE_CODE = "templete_code";
    private static final String ARG_PROCESS_ID = "process_id";
    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_SEARCH_TYPE = "search_type";
    private static final String ARG_CURRENT_PAGE = "current_loading_page";
    private static final String ARG_IS_FROM_JOURNEY = "is_from_journey";
    private static final String ARG_DEEP_LINK_ID = "deep_linking_video_id";

    /**
     * Set in onAttach and cleared in onDetach; late callbacks test it for null.
     */
    private Context mContext;
    private ReplaceFragment replaceFragment;
    /**
     * Null after onDestroyView; updatePlayButton, applyOrientation and courseComplete test it to
     * tell whether the views still exist.
     */
    private View view;
    private RelativeLayout webPlayerLayout, rlControls, landscapeTopBar;
    private FrameLayout videoFrameLayout, frameWV;
    private MyVideoView videoView;
    private WebView webView;
    private ProgressBar webviewProgress;
    private ImageView imgPlay, imgNext, imgPre, imgOrientation, imgOrientation1, imgMediaType, imgBack;
    private TextView landscapeTitle;
    private RecyclerView mRecyclerView;
    private HomeContentListAdapter mAdapter;
    private MediaController mediaController;
    private FabView fabView;

    /**
     * refreshList clears and refills this list in place rather than replacing it.
     */
    private ArrayList<RecomendedVideoResponse> videoList = new ArrayList<>();
    private RecomendedVideoResponse currentVideo;
    /**
     * -1 means no video. onAttach, playVideo and refreshList keep it at currentVideo's place in
     * videoList.
     */
    private int currentIndex = -1;
    /**
     * Row whose watch-later button was tapped last; onWatchLaterUpdate writes the server's answer
     * to this row.
     */
    private int bookmarkPosition;
    /**
     * True while MyVideoView is the player and false while the WebView is. It decides what
     * stopPlayback stops and whether the play button shows.
     */
    private boolean isInVideoView;
    private boolean isLandscape;
    private String whichApiCall, lastSearchText, menuType, templeteCode, processId, categoryId, searchType,
            deepLinkingVideoID, loginUI;
    private boolean isFromSearch, isOpenForJourey;
    private int currentLoadingPage;
    /**
     * The player's height in portrait, as the layout gives it.
     */
    private int portraitPlayerHeight;

    private VideoViewModel videoViewModel;
    private UpdateHistoryViewModel mUpdateHistoryViewModel;
    private RecommendedVideoViewModel mViewModel;
    private DownloadsViewModel downloadsViewModel;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private DownloadCertificateViewModel certificateViewModel;
    /**
     * Made once per view by onChatJoinClicked and dropped in onDestroyView, so each view has at
     * most one group observer.
     */
    private Observer<Resource<ConversationGroupInfo>> groupObserver;
    /**
     * Set by a chat tap, so that only an answer to that tap opens the conversation; the group
     * observer clears it on any final answer.
     */
    private boolean onButtonClick;

    public static VideoPlayerFragment getInstance(List<RecomendedVideoResponse> videoList, RecomendedVideoResponse video,
                                                  String whichApiCall, String lastSearchText, boolean isFromSearch,
                                                  String menuType, String templeteCode, String processId, String categoryId,
                                                  String searchType, int currentLoadingPage, boolean isOpenForJourney,
                                                  String deepLinkingVideoID) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the arguments; a null list becomes an empty one.
        args.putParcelableArrayList(ARG_VIDEO_LIST, videoList == null ? new ArrayList<>() : new ArrayList<>(videoList));
        args.putParcelable(ARG_VIDEO, video);
        args.putString(ARG_WHICH_API_CALL, whichApiCall);
        args.putString(ARG_LAST_SEARCH_TEXT, lastSearchText);
        args.putBoolean(ARG_IS_FROM_SEARCH, isFromSearch);
        args.putString(ARG_MENU_TYPE, menuType);
        args.putString(ARG_TEMPLETE_CODE, templeteCode);
        args.putString(ARG_PROCESS_ID, processId);
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_SEARCH_TYPE, searchType);
        args.putInt(ARG_CURRENT_PAGE, currentLoadingPage);
        args.putBoolean(ARG_IS_FROM_JOURNEY, isOpenForJourney);
        args.putString(ARG_DEEP_LINK_ID, deepLinkingVideoID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // A host that does not implement ReplaceFragment leaves this null; back in portrait and
        // the notes tap then do nothing.
        if (context instanceof ReplaceFragment) {
            replaceFragment = (ReplaceFragment) context;
        }
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<RecomendedVideoResponse> list = args.getParcelableArrayList(ARG_VIDEO_LIST);
            if (list != null) {
                videoList = list;
            }
            currentVideo = args.getParcelable(ARG_VIDEO);
            whichApiCall = args.getString(ARG_WHICH_API_CALL);
            lastSearchText = args.getString(ARG_LAST_SEARCH_TEXT);
            isFromSearch = args.getBoolean(ARG_IS_FROM_SEARCH, false);
            menuType = args.getString(ARG_MENU_TYPE);
            templeteCode = args.getString(ARG_TEMPLETE_CODE);
            processId = args.getString(ARG_PROCESS_ID);
            categoryId = args.getString(ARG_CATEGORY_ID);
            searchType = args.getString(ARG_SEARCH_TYPE);
            // -1 when the argument is missing.
            currentLoadingPage = args.getInt(ARG_CURRENT_PAGE, -1);
            isOpenForJourey = args.getBoolean(ARG_IS_FROM_JOURNEY, false);
            deepLinkingVideoID = args.getString(ARG_DEEP_LINK_ID);
        }
        // The tapped video is played from its place in the list (added when the list lacks it).
        if (currentVideo != null) {
            // Example: list A, B, C with B tapped gives index 1. A tapped D that is not in the
            // list is put at the front with index 0.
            currentIndex = indexOf(currentVideo.getId());
            if (currentIndex < 0) {
                videoList.add(0, currentVideo);
                currentIndex = 0;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_player, container, false);
        // Read here for onDetach, which picks the host's toolbar state by it.
        loginUI = AppSharedPref.getString(mContext, "login_ui", "");
        // The view models are scoped to this fragment, so they outlive a recreated view but not
        // the fragment.
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        mUpdateHistoryViewModel = new ViewModelProvider(this).get(UpdateHistoryViewModel.class);
        mViewModel = new ViewModelProvider(this).get(RecommendedVideoViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        certificateViewModel = new ViewModelProvider(this).get(DownloadCertificateViewModel.class);
        mUpdateHistoryViewModel.init().observe(getViewLifecycleOwner(), result -> {
            // The history update is not shown; a failure is kept on the device by the repository.
        });
        // Only a successful reload (status 0 with data) updates the list; failures are ignored.
        mViewModel.init().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null && resource.status == 0 && resource.data != null) {
                refreshList(resource.data);
            }
        });
        // initUI must run first, because setUpHost, setRecyclerView, applyOrientation and
        // playVideo use the views it finds.
        initUI();
        EventBus.getDefault().register(this);
        setUpHost();
        setRecyclerView();
        // The starting orientation is read from the current configuration, since the screen may
        // already be landscape when the player opens.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyOrientation();
        // -1 means onAttach had no video, so only the error toast is shown.
        if (currentIndex >= 0) {
            playVideo(currentIndex);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {
        webPlayerLayout = view.findViewById(R.id.webPlayerLayout);
        // The layout height is saved before any landscape change, so applyOrientation can restore
        // it when the screen goes back to portrait.
        portraitPlayerHeight = webPlayerLayout.getLayoutParams().height;
        mRecyclerView = view.findViewById(R.id.recycler_list);
        videoFrameLayout = view.findViewById(R.id.videoFrameLayout);
        frameWV = view.findViewById(R.id.frameWV);
        videoView = view.findViewById(R.id.videoView);
        webView = view.findViewById(R.id.webView);
        webviewProgress = view.findViewById(R.id.webviewProgress);
        rlControls = view.findViewById(R.id.rlControls);
        landscapeTopBar = view.findViewById(R.id.landscapeTopBar);
        landscapeTitle = view.findViewById(R.id.landscapeTitle);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgNext = view.findViewById(R.id.imgNext);
        imgPre = view.findViewById(R.id.imgPre);
        imgOrientation = view.findViewById(R.id.imgOrientation);
        imgOrientation1 = view.findViewById(R.id.imgOrientation1);
        imgMediaType = view.findViewById(R.id.imgMediaType);
        imgBack = view.findViewById(R.id.imgBack);

        // JavaScript, DOM storage and playback without a tap are turned on for web player pages;
        // compatibility mode lets a secure page load some insecure media.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            // Every link the page follows opens in the browser app, and returning true stops the
            // WebView from loading it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openBrowser(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webviewProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webviewProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                webviewProgress.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        });

        // The controller is anchored to the player frame and drives MyVideoView.
        mediaController = new MediaController(mContext);
        mediaController.setAnchorView(videoFrameLayout);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        // webviewProgress also serves as the buffering spinner for MyVideoView: playInVideoView
        // shows it, and the prepared and error listeners hide it.
        videoView.setOnPreparedListener(mp -> {
            webviewProgress.setVisibility(View.GONE);
            updatePlayButton();
        });
        videoView.setOnCompletionListener(mp -> onVideoCompleted());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        videoView.setOnErrorListener((mp, what, extra) -> {
            webviewProgress.setVisibility(View.GONE);
            if (mContext != null) {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
            }
            updatePlayButton();
            return true;
        });

        videoFrameLayout.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        imgPre.setOnClickListener(this);
        imgOrientation.setOnClickListener(this);
        imgOrientation1.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    /**
     * The host shows the title with an Up button, and the notes/chat button for the video.
     */
    private void setUpHost() {
        // Only HomeActivity is set up; any other host gets no toolbar, footer or FAB changes.
        if (!(mContext instanceof HomeActivity)) {
            return;
        }
        HomeActivity home = (HomeActivity) mContext;
        // Failures in the host calls are logged, and the player still opens.
        try {
            if (isOpenForJourey) {
                home.updateUIForJourney(false);
            }
            home.showToolbar();
            home.enableViews(true);
            home.setFooterVisibilty(false);
            home.lockUnlockDrawer(true);
            // The FAB lives in the activity layout; this fragment becomes its note and chat
            // listener.
            fabView = home.findViewById(R.id.fabView);
            if (fabView != null) {
                fabView.setNoteClickListener(this);
                fabView.setConversationClickListener(this);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));
        // The lambda handles the watch-later button. The row comes from the view's tag, and the
        // flag sent is the opposite of the current one: isWatchLater "0" sends "true", anything
        // else sends "false".
        mAdapter = new HomeContentListAdapter(mContext, videoList, this, templeteCode, v -> {
            bookmarkPosition = (Integer) v.getTag();
            RecomendedVideoResponse item = videoList.get(bookmarkPosition);
            if (NetworkManager.isNetworkAvailable(mContext)) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                // The answer comes back to this fragment's onWatchLaterUpdate or onError.
                WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later",
                        item.getId(), "0".equalsIgnoreCase(item.getIsWatchLater()) ? "true" : "false", this);
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        }, deepLinkingVideoID, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    // ---------------------------------------------------------------- playback

    /**
     * Plays the video at index: the device copy when there is one, else (online only) the server's
     * file in the video view or its page in the web view.
     */
    void playVideo(int index) {
        // Indexes out of range do nothing, such as next on the last video; the skip buttons are
        // also disabled at the ends.
        if (index < 0 || index >= videoList.size()) {
            return;
        }
        // The old player is stopped before the index moves, because stopPlayback reads
        // isInVideoView for the player still showing.
        stopPlayback();
        currentIndex = index;
        currentVideo = videoList.get(index);
        showTitle(currentVideo);
        updateSkipButtons();
        if (mAdapter != null) {
            mAdapter.setCurrentPlayingObject(currentVideo);
            mAdapter.notifyDataSetChanged();
        }
        if (mContext instanceof HomeActivity) {
            ((HomeActivity) mContext).setFabView(true, currentVideo, index);
        }
        // Each start adds a history entry, including going back to a video already seen.
        updateHistoryOnServer(currentVideo);

        // A downloaded copy wins even when online. Its stored path is used only when that file is
        // still on disk; otherwise the copy's file path is tried.
        RecomendedVideoResponse offlineFile = videoViewModel.getOfflineFileIfExist(currentVideo.getId(), AppConstants.DBConstants.TYPE_COURSE_LIST);
        if (offlineFile != null) {
            String path = !TextUtils.isEmpty(offlineFile.getStoredPath()) && new File(offlineFile.getStoredPath()).exists()
                    ? offlineFile.getStoredPath() : offlineFile.getFilePath();
            playInVideoView(path);
        } else if (!NetworkManager.isNetworkAvailable(mContext)) {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            updatePlayButton();
        } else if (TextUtils.isEmpty(currentVideo.getFilePath())) {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
            updatePlayButton();
        } else if (isMediaFile(currentVideo.getFilePath())) {
            playInVideoView(currentVideo.getFilePath());
        } else {
            playInWebView(currentVideo.getFilePath());
        }
    }

    /**
     * True for a link to a video or audio file that the video view can stream.
     */
    static boolean isMediaFile(String url) {
        // getPath excludes the query and fragment, so a link like a.mp4?token=1 still matches.
        String path = Uri.parse(url).getPath();
        // An opaque URI such as mailto:x has no path and is treated as a web page.
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.ROOT);
        return path.endsWith(".mp4") || path.endsWith(".m4v") || path.endsWith(".3gp") || path.endsWith(".webm")
                || path.endsWith(".mkv") || path.endsWith(".m3u8") || path.endsWith(".mov");
    }

    private void playInVideoView(String path) {
        isInVideoView = true;
        frameWV.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        imgMediaType.setImageResource(R.drawable.ic_video);
        // The spinner stays until the prepared or error listener hides it.
        webviewProgress.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
        // start() right after setVideoPath makes VideoView play as soon as the file is prepared;
        // the button is refreshed again in onPrepared.
        videoView.start();
        updatePlayButton();
    }

    private void playInWebView(String url) {
        isInVideoView = false;
        videoView.setVisibility(View.GONE);
        frameWV.setVisibility(View.VISIBLE);
        imgMediaType.setImageResource(R.drawable.ic_video);
        // A web player page has its own controls, so the native play button is hidden.
        imgPlay.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    private void stopPlayback() {
        if (isInVideoView) {
            videoView.stopPlayback();
        } else if (webView != null) {
            // Loading about:blank ends the page's playback but keeps the WebView, which is reused
            // for the next link.
            webView.loadUrl("about:blank");
        }
    }

    private void togglePlayPause() {
        // Pausing a web page's video from here is not possible, so the toggle only works for
        // MyVideoView.
        if (!isInVideoView) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        updatePlayButton();
    }

    private void updatePlayButton() {
        // Guards calls that arrive after onDestroyView, when the views are gone.
        if (view == null) {
            return;
        }
        if (!isInVideoView) {
            imgPlay.setVisibility(View.GONE);
            return;
        }
        imgPlay.setVisibility(View.VISIBLE);
        imgPlay.setImageResource(videoView.isPlaying() ? R.drawable.ic_media_pause : R.drawable.ic_media_play);
    }

    /**
     * The end of a video reports it complete; the next one in the list starts, and after the last
     * the play button offers a replay.
     */
    private void onVideoCompleted() {
        RecomendedVideoResponse finished = currentVideo;
        // Completion is reported only when online; offline it is not reported here.
        if (finished != null && NetworkManager.isNetworkAvailable(mContext)) {
            // The answer comes back to courseComplete or courseCompleteError.
            MyHistoryRepository.getInstance().updateCourseCompleteOnServer(AppSharedPref.getString(mContext, "apiToken", ""),
                    finished.getId(), finished.getVideoId(), "", "", this);
        }
        // Example: with three videos, when index 1 finishes, index 2 starts; when index 2
        // finishes, the controller bar shows so the user can replay.
        if (currentIndex < videoList.size() - 1) {
            playVideo(currentIndex + 1);
        } else {
            updatePlayButton();
            if (mediaController != null) {
                mediaController.show();
            }
        }
    }

    @Override
    public void courseComplete() {
        // The list is reloaded so the finished video shows as completed.
        if (!isFromSearch && view != null) {
            // menuType is the type passed to PlayerItemActions.reloadList, and the answer reaches
            // refreshList through the view model observer.
            callAPI(menuType);
        }
    }

    @Override
    public void courseCompleteError() {
        LogManager.e(TAG, "course completion not saved");
    }

    /**
     * Online the view is sent at once (seconds since 1970); offline it is kept on the device
     * (milliseconds) and sent by the next sync.
     */
    private void updateHistoryOnServer(RecomendedVideoResponse item) {
        if (mContext == null || item == null || TextUtils.isEmpty(item.getId())) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
            // Online but with no logged-in user name, the view is neither sent nor stored.
            if (loginEntity != null && !TextUtils.isEmpty(loginEntity.getUserName())) {
                List<UpdateHistoryRequest> requestList = new ArrayList<>();
                // Epoch seconds, for example 1700000000 rather than 1700000000000.
                requestList.add(new UpdateHistoryRequest(item.getId(), DateUtils.getCurrMilisec10Digit()));
                mUpdateHistoryViewModel.updateHistoryOnServer(AppSharedPref.getString(mContext, "apiToken", ""), "update_history",
                        loginEntity.getUserName(), requestList);
            }
        } else {
            mUpdateHistoryViewModel.updateHistoryInDatbase(item.getId(), System.currentTimeMillis());
        }
    }

    private void showTitle(RecomendedVideoResponse item) {
        landscapeTitle.setText(item.getTitle());
        if (mContext instanceof HomeActivity) {
            ((HomeActivity) mContext).setTitle(item.getTitle());
        }
    }

    private void updateSkipButtons() {
        // Example: with four videos at index 0, previous is grey and disabled and next is white
        // and enabled.
        setSkipButton(imgPre, currentIndex > 0);
        setSkipButton(imgNext, currentIndex < videoList.size() - 1);
    }

    private void setSkipButton(ImageView button, boolean enabled) {
        try {
            Drawable drawable = ContextCompat.getDrawable(mContext, button == imgNext ? R.drawable.ic_player_next : R.drawable.ic_player_previous);
            if (drawable != null) {
                // mutate() gives this button its own drawable state, so the tint does not recolour
                // other users of the same drawable.
                drawable = drawable.mutate();
                drawable.setTint(ContextCompat.getColor(mContext, enabled ? R.color.white : R.color.lightGrayColor));
                button.setImageDrawable(drawable);
            }
        } catch (Resources.NotFoundException e) {
            LogManager.printStackTrace(e);
        }
        // The enabled state is set even when the drawable lookup failed.
        button.setEnabled(enabled);
    }

    private int indexOf(String id) {
        for (int i = 0; i < videoList.size(); i++) {
            // Ids are compared ignoring case, and the first match wins. Items with a null id never
            // match, and a null id argument finds nothing.
            if (videoList.get(i).getId() != null && videoList.get(i).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return -1;
    }

    private void openBrowser(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Failures such as no app to open the link are caught and logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgPlay) {
            togglePlayPause();
        } else if (id == R.id.imgNext) {
            playVideo(currentIndex + 1);
        } else if (id == R.id.imgPre) {
            playVideo(currentIndex - 1);
        } else if (id == R.id.imgOrientation || id == R.id.imgOrientation1) {
            EventBus.getDefault().post(new EventScreenOrientationChange());
        } else if (id == R.id.imgBack) {
            // In landscape, back first returns to portrait; only in portrait does it leave the
            // player.
            if (isLandscape) {
                EventBus.getDefault().post(new EventScreenOrientationChange());
            } else if (replaceFragment != null) {
                replaceFragment.popBackstack();
            }
        } else if (id == R.id.videoFrameLayout) {
            // A tap on the player toggles the custom controls and, for native video, also shows
            // the MediaController bar.
            rlControls.setVisibility(rlControls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (isInVideoView && mediaController != null && !mediaController.isShowing()) {
                mediaController.show();
            }
        }
    }

    // ---------------------------------------------------------------- orientation

    /**
     * The orientation button turns the screen: landscape shows the player alone, full screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenOrientationChange(EventScreenOrientationChange event) {
        Activity activity = getActivity();
        if (activity != null) {
            // The request locks the orientation until onDetach resets it to UNSPECIFIED.
            // SENSOR_LANDSCAPE allows either landscape side. isLandscape changes later in
            // onConfigurationChanged, not here.
            activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyOrientation();
    }

    private void applyOrientation() {
        if (view == null) {
            return;
        }
        // The cast requires webPlayerLayout's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webPlayerLayout.getLayoutParams();
        params.height = isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : portraitPlayerHeight;
        webPlayerLayout.setLayoutParams(params);
        mRecyclerView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        landscapeTopBar.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        imgOrientation.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        // videoView gets new centred MATCH_PARENT params each time; MyVideoView's own measuring
        // then fills the space or fits inside it.
        videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setIsOrientationLandscape(isLandscape);
        if (mContext instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) mContext;
            if (isLandscape) {
                home.hideToolbar();
                // In landscape the FAB is hidden; in portrait it comes back for the current video
                // if there is one.
                home.setFabView(false, null, 0);
            } else {
                home.showToolbar();
                home.setFabView(currentVideo != null, currentVideo, currentIndex);
            }
        }
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onPause() {
        super.onPause();
        // The video is paused, not stopped. onResume does not restart it; the play button does.
        if (isInVideoView && videoView.isPlaying()) {
            videoView.pause();
            updatePlayButton();
        }
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregistered here to match the register call in onCreateView, so no event reaches a
        // fragment without views.
        EventBus.getDefault().unregister(this);
        if (groupConversationInfoViewModel != null) {
            // Called before super.onDestroyView, while getViewLifecycleOwner is still available.
            groupConversationInfoViewModel.removeObserver(getViewLifecycleOwner());
        }
        // Cleared so the next view builds and attaches a new observer.
        groupObserver = null;
        videoView.stopPlayback();
        webView.destroy();
        // Nulling view tells later callbacks that the views are gone.
        view = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Activity activity = getActivity();
        if (activity != null) {
            // Releases the orientation lock set by the orientation button.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (mContext instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) mContext;
            try {
                home.setFabView(false, null, 0);
                // The host goes back to the state for where the player was opened from. Journey
                // mode restores the journey UI, the "new" login layout hides the toolbar, and
                // otherwise showHideToolbar is called with 3000L.
                if (isOpenForJourey) {
                    home.updateUIForJourney(true);
                    home.enableViews(false);
                } else if ("new".equals(loginUI)) {
                    home.hideToolbar();
                } else {
                    home.showHideToolbar(true, 3000L);
                }
                home.setFooterVisibilty(true);
                home.lockUnlockDrawer(false);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        // Cleared last; late callbacks test mContext for null.
        mContext = null;
    }

    // ---------------------------------------------------------------- list reload

    private void callAPI(String type) {
        PlayerItemActions.reloadList(mContext, mViewModel, templeteCode, type, processId, categoryId);
    }

    /**
     * Replaces the list with the reloaded videos, keeping the playing one current.
     */
    private void refreshList(List<RecomendedVideoResponse> list) {
        List<RecomendedVideoResponse> videos = new ArrayList<>();
        for (RecomendedVideoResponse item : list) {
            // Only items whose source is "video" are kept, so other content in the reloaded list
            // is dropped.
            if ("video".equalsIgnoreCase(item.getSource())) {
                videos.add(item);
            }
        }
        // An empty result leaves the current list untouched.
        if (videos.isEmpty() || mAdapter == null) {
            return;
        }
        String playingId = currentVideo != null ? currentVideo.getId() : null;
        videoList.clear();
        videoList.addAll(videos);
        // Example: while B plays, a new list A, B, C gives index 1, and the new B object becomes
        // current. If B is missing, the old B is put back at index 0.
        int index = indexOf(playingId);
        if (index >= 0) {
            currentIndex = index;
            currentVideo = videoList.get(index);
            mAdapter.setCurrentPlayingObject(currentVideo);
        } else if (currentVideo != null) {
            videoList.add(0, currentVideo);
            currentIndex = 0;
        }
        updateSkipButtons();
        mAdapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- list and FAB actions

    @Override
    public void onItemClicked(RecomendedVideoResponse item) {
        int index = indexOf(item.getId());
        // Tapping the video already playing, or one not in the list, does nothing.
        if (index >= 0 && index != currentIndex) {
            playVideo(index);
        }
    }

    @Override
    public void onWatchLaterUpdate(String videoId, String isWatchLater) {
        ProgressUtils.hideProgressDialog(mContext);
        // The row is found by the position saved at tap time. An answer of "false" stores "0";
        // anything else stores "1".
        if (bookmarkPosition < videoList.size()) {
            videoList.get(bookmarkPosition).setIsWatchLater("false".equals(isWatchLater) ? "0" : "1");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        if (mContext == null) {
            return;
        }
        ProgressUtils.hideProgressDialog(mContext);
        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
    }

    @Override
    public void onNoteClick(RecomendedVideoResponse curTopic) {
        // The FAB's note tap and a list row's note tap share one path.
        onNotesClick(curTopic);
    }

    @Override
    public void onNotesClick(RecomendedVideoResponse item) {
        // The video is paused before the notes screen replaces the player.
        if (isInVideoView && videoView.isPlaying()) {
            videoView.pause();
        }
        if (replaceFragment != null && item != null) {
            replaceFragment.replaceFragment(NoteFragment.getInstance(item, false), NoteFragment.class.getName(), true);
        }
    }

    @Override
    public void onConversationClicked(RecomendedVideoResponse selectedVideo) {
        // A group id already known to HomeActivity opens the chat at once; otherwise it is looked
        // up first.
        if (HomeActivity.getGroupId() > 0) {
            AppUtils.openConversationScreen(HomeActivity.getGroupId(), mContext);
        } else {
            onChatJoinClicked(selectedVideo);
        }
    }

    @Override
    public void onChatJoinClicked(RecomendedVideoResponse item) {
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return;
        }
        if (!NetworkManager.isNetworkAvailable(mContext)) {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            return;
        }
        if (isInVideoView && videoView.isPlaying()) {
            videoView.pause();
            updatePlayButton();
        }
        onButtonClick = true;
        // The observer is attached once per view; later taps only send a new request.
        if (groupObserver == null) {
            groupObserver = resource -> {
                if (resource == null) {
                    return;
                }
                // 0 means success, 6 means loading, and anything else is a failure; the progress
                // dialog shows only for a load started by a tap.
                switch (resource.status) {
                    case 0:
                        if (resource.data != null) {
                            if (mContext instanceof HomeActivity) {
                                ((HomeActivity) mContext).setGroupId(resource.data.getGroupId());
                            }
                            if (onButtonClick) {
                                AppUtils.openConversationScreen(resource.data.getGroupId(), mContext);
                            }
                        }
                        onButtonClick = false;
                        ProgressUtils.hideProgressDialog(mContext);
                        break;
                    case 6:
                        if (onButtonClick) {
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                        }
                        break;
                    default:
                        onButtonClick = false;
                        ProgressUtils.hideProgressDialog(mContext);
                        break;
                }
            };
            groupConversationInfoViewModel.init().observe(getViewLifecycleOwner(), groupObserver);
        }
        groupConversationInfoViewModel.getGroupConversationInfo(AppSharedPref.getString(mContext, "apiToken", ""), item.getId(), item);
    }

    @Override
    public void onRatingClick(RecomendedVideoResponse item) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.rating_menu_popup_dialog, null);
        RatingBar rating = dialogView.findViewById(R.id.ratingBar);
        TextView txtSubmit = dialogView.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"), getString(R.string.submit)));
        // Submit is enabled only above zero stars. A value above 0.4 and below 1 is raised to one
        // star; for example, a drag to 0.5 sets 1.
        rating.setOnRatingBarChangeListener((ratingBar, rateValue, fromUser) -> {
            txtSubmit.setEnabled(rateValue > 0);
            if (rateValue < 1 && rateValue > 0.4f) {
                ratingBar.setRating(1);
            }
        });
        try {
            // A missing or non-numeric saved rating is logged, and the bar keeps its layout value.
            rating.setRating(Float.parseFloat(item.getUsrRating()));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
        // After the rating is saved, the list is reloaded with menuType.
        txtSubmit.setOnClickListener(v -> PlayerItemActions.submitRating(this, rating.getRating(), item, dialog, () -> callAPI(menuType)));
        dialog.show();
    }

    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse item) {
        // The certificate request, the progress dialog and the viewer launch all run in
        // PlayerItemActions.openCertificate.
        PlayerItemActions.openCertificate(this, certificateViewModel, item);
    }

    @Override
    public void onDownloadClicked(RecomendedVideoResponse item) {
        // The state, space and connection checks run in PlayerItemActions.download.
        PlayerItemActions.download(this, downloadsViewModel, item);
    }

    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse item) {
    }

    @Override
    public void onShareResourceClicked(RecomendedVideoResponse item) {
    }
}
