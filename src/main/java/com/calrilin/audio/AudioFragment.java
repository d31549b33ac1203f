/*
 * Plays a list of audio items through MediaPlayerService while this screen mirrors and drives it.
 * onAttach reads the arguments and hides the host's chrome. onCreateView builds the views and
 * observers, then playAudio starts and binds the service. Each prepared track triggers a
 * resume-time request, and its answer seeks and posts startPlayer, which unlocks the controls and
 * starts playback. Skips from buttons or the notification send a "pause" event first; the event
 * observer performs the stored skip, or closes the screen, only once the server answers, using the
 * shared fields mIsNextorPrevious and mShouldCloseWindow. onDestroyView reports, unbinds and stops
 * the service, and onDetach restores the host.
 */
package com.calrilin.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrilin.BaseFragment;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.audio.data.AudioTimeSpentResponse;
import com.calrilin.audio.interfaces.AudioTimeSpentUpdateListener;
import com.calrilin.audio.interfaces.PlayerListener;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.network.EventNetworkConnetivityChange;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.notes.NoteFragment;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.PlayerItemActions;
import com.calrilin.video.model.EventScreenOrientationChange;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import com.calrilin.watchlater.repository.WatchLaterRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The audio player inside HomeActivity, opened from a content list with the list's audio items
 * and the one tapped. It does what AudioPlayActivity does: MediaPlayerService plays the list in
 * the foreground with its media notification, the screen mirrors the state in the seek bar and
 * buttons, resumes each track from the position the server stored and reports play events. The
 * list below offers watch-later, rating, notes, download, certificate and chat actions.
 */
public class AudioFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, AudioTimeSpentUpdateListener, VideoListItemListener, WatchLaterResponseListener {

    public static final String TAG = "AudioFragment";

    /**
     * Argument keys written by getInstance and read back in onAttach; both sides must use these
     * same constants.
     */
    private static final String ARG_AUDIO_LIST = "audio_list";
    private static final String ARG_VIDEO_ID = "video_id";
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
     * PREV and NEXT make the event observer skip tracks once the "pause" event is answered; -1
     * means no skip.
     */
    private static final int PREV = 0;
    private static final int NEXT = 1;
    /**
     * Written by every callAudioFileEventAPI call and cleared by the event observer when the
     * answer arrives, so a second call made before that answer replaces the pending skip.
     */
    private int mIsNextorPrevious = -1;
    /**
     * True only for the pause sent by closeScreen; the event observer then pops the screen and
     * skips no track.
     */
    private boolean mShouldCloseWindow;

    private Context mContext;
    private ReplaceFragment replaceFragment;
    private View view;
    private Toolbar toolbar;
    private TextView tvTitle, tvFinal, tvDynamic;
    private ImageView actionButton, actionNext, actionPrev, imgOrientation, image;
    private ProgressBar progressBar;
    private SeekBar seekBar;
    private RecyclerView mRecyclerView;
    private HomeContentListAdapter mAdapter;
    private AlertDialog deleteDialog;

    /**
     * The list the adapter shows. onAttach swaps in the argument list before the adapter is built,
     * and prepareAudioFileList refills it in place, so the instance handed to
     * HomeContentListAdapter stays the one in use.
     */
    private ArrayList<RecomendedVideoResponse> recomendedVideoResponse = new ArrayList<>();
    private String currentAudioId, whichApiCall, lastSearchText, menuType, templeteCode, processId, categoryId,
            searchType, deepLinkingVideoID, loginUI;
    private boolean isFromSearch, isOpenForJourey;
    /**
     * Row whose watch-later toggle was tapped, read back in onWatchLaterUpdate to update that
     * item.
     */
    private int currentLoadingPage, bookmarkPosition;

    private AudioViewModel mAudioViewModel;
    private RecommendedVideoViewModel mViewModel;
    private DownloadsViewModel downloadsViewModel;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private DownloadCertificateViewModel certificateViewModel;
    private Observer<Resource<ConversationGroupInfo>> groupObserver;
    /**
     * Set by a chat tap and cleared by the group observer, so a value the observer receives
     * without a fresh tap neither opens the chat nor shows the wait dialog.
     */
    private boolean onButtonClick;

    private Intent playerIntent;
    private MediaPlayerService player;
    private boolean serviceBound;
    /**
     * True from startPlayer until the service reports a track change or the view is destroyed;
     * play/pause, seeking and network handling are ignored while it is false.
     */
    private boolean isPrepared;
    /**
     * True between onResume and onPause; updateSeeker stops re-posting itself outside that window.
     */
    private boolean isInForeground;
    /**
     * True while the user drags the thumb, so the automatic progress updates do not move it
     * meanwhile.
     */
    private boolean isSeekerMoving;
    /**
     * Playing state captured when the network drops, used to decide whether to resume when it
     * returns.
     */
    private boolean wasPlaying;
    /**
     * Index of the prepared track in the service's list, -1 before the first onPrepared.
     */
    private int currentIndex = -1;
    /**
     * The list as handed to the service. onItemClicked looks up indices here because playListMedia
     * takes positions in this order, while the adapter's list can be refilled by a reload.
     */
    private final ArrayList<RecomendedVideoResponse> serviceMediaList = new ArrayList<>();
    private RecomendedVideoResponse currentAudioFile;
    /**
     * Runs both startPlayer and seekRunnable; onDestroyView removes all of its pending callbacks
     * at once.
     */
    private final Handler seekHandler = new Handler();

    public static AudioFragment getInstance(ArrayList<RecomendedVideoResponse> audioList, String videoId, String whichApiCall,
                                            String lastSearchText, boolean isFromSearch, String menuType, String templeteCode,
                                            String processId, String categoryId, String searchType, int currentLoadingPage,
                                            boolean isOpenForJourney, String deepLinkingVideoID) {
        // Every parameter goes into the arguments bundle, so the values are still there if the
        // system recreates the fragment.
        AudioFragment fragment = new AudioFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_AUDIO_LIST, audioList);
        args.putString(ARG_VIDEO_ID, videoId);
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
        // The host is kept as ReplaceFragment only when it implements it; otherwise popScreen and
        // the notes screen do nothing.
        if (context instanceof ReplaceFragment) {
            replaceFragment = (ReplaceFragment) context;
        }
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<RecomendedVideoResponse> list = args.getParcelableArrayList(ARG_AUDIO_LIST);
            // A missing list keeps the empty default, so getStartingIndex gives -1 and playAudio
            // closes the screen.
            if (list != null) {
                recomendedVideoResponse = list;
            }
            currentAudioId = args.getString(ARG_VIDEO_ID);
            whichApiCall = args.getString(ARG_WHICH_API_CALL);
            lastSearchText = args.getString(ARG_LAST_SEARCH_TEXT);
            isFromSearch = args.getBoolean(ARG_IS_FROM_SEARCH, false);
            menuType = args.getString(ARG_MENU_TYPE);
            templeteCode = args.getString(ARG_TEMPLETE_CODE);
            processId = args.getString(ARG_PROCESS_ID);
            categoryId = args.getString(ARG_CATEGORY_ID);
            searchType = args.getString(ARG_SEARCH_TYPE);
            // -1 marks that no page number was passed.
            currentLoadingPage = args.getInt(ARG_CURRENT_PAGE, -1);
            isOpenForJourey = args.getBoolean(ARG_IS_FROM_JOURNEY, false);
            deepLinkingVideoID = args.getString(ARG_DEEP_LINK_ID);
        }
        if (context instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) context;
            // Any exception from these host calls is logged, and the attach goes on with the
            // player shown.
            try {
                if (isOpenForJourey) {
                    home.updateUIForJourney(false);
                }
                home.hideToolbar();
                home.setFabView(false, null, 0);
                home.setFooterVisibilty(false);
                home.lockUnlockDrawer(true);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.audio_player_layout, container, false);
        // Read now because onDetach uses it to decide whether the host toolbar comes back.
        loginUI = AppSharedPref.getString(mContext, "login_ui", "");

        toolbar = view.findViewById(R.id.aud_toolbar);
        tvTitle = view.findViewById(R.id.tvDistrubution);
        seekBar = view.findViewById(R.id.seekBar);
        mRecyclerView = view.findViewById(R.id.recycler_list);
        imgOrientation = view.findViewById(R.id.imgOrientation);
        actionButton = view.findViewById(R.id.mediaActions);
        actionNext = view.findViewById(R.id.imgNext);
        actionPrev = view.findViewById(R.id.imgPrev);
        progressBar = view.findViewById(R.id.progressBar);
        image = view.findViewById(R.id.image);
        tvFinal = view.findViewById(R.id.tvFinal);
        tvDynamic = view.findViewById(R.id.tvDynamic);

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // Back goes through closeScreen so that a playing track is paused and reported before the
        // screen leaves.
        toolbar.setNavigationOnClickListener(v -> closeScreen());

        // Providers keyed on this fragment, so the view models live as long as the fragment and
        // not the host activity.
        mAudioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        mViewModel = new ViewModelProvider(this).get(RecommendedVideoViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        certificateViewModel = new ViewModelProvider(this).get(DownloadCertificateViewModel.class);

        // Needed for the network events; onDestroyView unregisters it again.
        EventBus.getDefault().register(this);
        // Both observers use the view lifecycle owner, so they are removed when the view is
        // destroyed.
        setAudioEventObserver();
        setRecommendedVideoObserver();

        // The controls stay locked until the first track is prepared and its resume position known.
        seekBar.setProgress(0);
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(this);
        actionButton.setOnClickListener(this);
        actionButton.setClickable(false);
        imgOrientation.setOnClickListener(this);
        // The skip buttons get listeners only through setSkipButton once a track is prepared.
        actionNext.setOnClickListener(null);
        actionPrev.setOnClickListener(null);

        setRecyclerView();
        // Title and artwork show before the service is even bound; with no match nothing is shown
        // and playAudio closes the screen.
        int index = getStartingIndex(recomendedVideoResponse);
        if (index >= 0) {
            updateMetaData(recomendedVideoResponse.get(index));
        }
        playAudio();
        return view;
    }

    /**
     * Starts the service with the whole list from the tapped item, then binds to it. Without a
     * network, or without a playable URL, the screen closes.
     */
    private void playAudio() {
        if (!NetworkManager.isNetworkAvailable(mContext)) {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            popScreen();
            return;
        }
        int index = getStartingIndex(recomendedVideoResponse);
        // Only the starting item needs a URL here; the other items go to the service without being
        // checked.
        if (index < 0 || recomendedVideoResponse.get(index).getAudioURL() == null || recomendedVideoResponse.get(index).getAudioURL().isEmpty()) {
            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
            popScreen();
            return;
        }
        playerIntent = new Intent(mContext, MediaPlayerService.class);
        // The service receives a copy of the list, so later in-place reloads of
        // recomendedVideoResponse do not change what it plays.
        playerIntent.putParcelableArrayListExtra("media", new ArrayList<>(recomendedVideoResponse));
        playerIntent.putExtra("title", recomendedVideoResponse.get(index).getTitle());
        playerIntent.putExtra("init_index", index);
        serviceMediaList.clear();
        // Kept in the same order as the copy sent to the service, for the index lookups in
        // onItemClicked.
        serviceMediaList.addAll(recomendedVideoResponse);
        // From Android 8.0 a service meant to run in the foreground is started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(playerIntent);
        } else {
            mContext.startService(playerIntent);
        }
        // The service is started as well as bound, so unbinding alone does not end it;
        // onDestroyView stops it explicitly.
        mContext.bindService(playerIntent, connection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MediaPlayerService.LocalBinder, so the service runs in this
            // app's process.
            player = ((MediaPlayerService.LocalBinder) service).getService();
            serviceBound = true;
            player.setPlayingCallBack(new PlayerListener() {
                @Override
                public void onPrepared(RecomendedVideoResponse item, int index) {
                    // Playback does not begin here; the resume-time request runs first and its
                    // answer starts the track.
                    currentIndex = index;
                    currentAudioFile = item;
                    currentAudioId = item != null ? item.getId() : null;
                    callGetAudioResumeTimeAPI(item);
                }

                @Override
                public void onStop(boolean isCloseWindow) {
                    onServiceStop(isCloseWindow);
                }

                @Override
                public void onError() {
                    if (mContext != null) {
                        ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    }
                    // Any player error closes the screen after the toast.
                    popScreen();
                }

                @Override
                public void onAudioChange(RecomendedVideoResponse item) {
                    // Locks play/pause and seeking until the new track has gone through
                    // startPlayer again.
                    isPrepared = false;
                    currentAudioFile = item;
                    currentAudioId = item != null ? item.getId() : null;
                    updateMetaData(item);
                }

                @Override
                public void onShowProgressBar() {
                    // Every control is locked while the service loads; startPlayer unlocks them.
                    actionButton.setClickable(false);
                    actionNext.setOnClickListener(null);
                    actionPrev.setOnClickListener(null);
                    seekBar.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPlayPause() {
                    // The icon follows the service's real state, and the seek loop restarts
                    // whenever playback is running.
                    if (player != null && player.isPlaying()) {
                        actionButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), android.R.drawable.ic_media_pause, null));
                        updateSeeker();
                    } else {
                        actionButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), android.R.drawable.ic_media_play, null));
                    }
                }

                @Override
                public void onNotificationNextClick() {
                    // Notification skips take the same route as the on-screen buttons: a "pause"
                    // event now, the skip when the server answers.
                    callAudioFileEventAPI("pause", false, NEXT);
                }

                @Override
                public void onNotificationPrevClick() {
                    callAudioFileEventAPI("pause", false, PREV);
                }

                @Override
                public void handleNextPrev(int position) {
                    // While a track loads both skip buttons are off; startPlayer turns them on.
                    setSkipButton(actionNext, false);
                    setSkipButton(actionPrev, false);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Without the service the screen cannot play, so it closes.
            serviceBound = false;
            player = null;
            popScreen();
        }
    };

    /**
     * Runs once a track is prepared and its resume position applied: unlocks the controls and
     * starts playback.
     */
    private final Runnable startPlayer = new Runnable() {
        @Override
        public void run() {
            // Guards against a run after onDestroyView has cleared player and view.
            if (player == null || view == null) {
                return;
            }
            if (currentAudioFile != null) {
                updateMetaData(currentAudioFile);
            }
            // A stored "1" for this key keeps the seek bar locked; the default "0" lets the user
            // seek.
            seekBar.setEnabled(!"1".equals(AppSharedPref.getString(mContext, "key_is_hide_audio_seekbar", "0")));
            if (currentIndex > -1) {
                // Skip buttons come back only once a track is fully prepared, using its index in
                // the list.
                handleNextPrevButton(currentIndex);
            }
            // Max and progress are both in milliseconds, so getCurrentPosition maps straight onto
            // the bar.
            seekBar.setMax(player.getDuration());
            tvFinal.setText(formatTime(player.getDuration()));
            isPrepared = true;
            progressBar.setVisibility(View.GONE);
            actionButton.setClickable(true);
            actionButton.setVisibility(View.VISIBLE);
            // Playback starts from any position that setSeekerValue applied just before.
            player.resumeMedia();
            player.buildNotification(MediaPlayerService.ACTION_PLAY);
        }
    };

    /**
     * A single Runnable instance, so updateSeeker can remove the pending post before adding a new
     * one.
     */
    private final Runnable seekRunnable = this::updateSeeker;

    private void callGetAudioResumeTimeAPI(RecomendedVideoResponse audioFile) {
        if (audioFile == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            // The answer comes back through onAudioTimeStampUpdate, since this fragment is passed
            // as the listener.
            mAudioViewModel.getAudioTimeSpent(AppSharedPref.getString(mContext, "apiToken", ""), audioFile.getId(), this);
        } else {
            // Offline nothing more is called: startPlayer is never posted, so the track stays
            // unstarted with its controls locked.
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Failures still start playback, from the beginning.
     */
    @Override
    public void onAudioTimeStampUpdate(Resource<AudioTimeSpentResponse> resource) {
        if (resource == null || mContext == null) {
            return;
        }
        switch (resource.status) {
            case 0:
                ProgressUtils.hideProgressDialog(mContext);
                // Null data gives "", which starts the track from the beginning.
                playAudioAfterResumeTimeAPISuccess(resource.data != null ? resource.data.getTimeSpent() : "");
                break;
            // Status 6 only shows the wait dialog and does not start playback.
            case 6:
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                break;
            default:
                ProgressUtils.hideProgressDialog(mContext);
                // Every status other than 0 and 6 is handled like having no stored position.
                playAudioAfterResumeTimeAPISuccess("");
                break;
        }
    }

    /**
     * A stored position (seconds, possibly fractional) inside the track resumes there with a
     * "resume" event; none, or one at or past the end, starts from the beginning with "start".
     */
    private void playAudioAfterResumeTimeAPISuccess(String timeSpent) {
        if (player == null) {
            return;
        }
        int resumeTimeSecond = 0;
        try {
            if (timeSpent != null && !timeSpent.isEmpty()) {
                // Parsed as a float and truncated: "75.9" gives 75 seconds; text that is not a
                // number keeps 0.
                resumeTimeSecond = (int) Float.parseFloat(timeSpent);
            }
        } catch (NumberFormatException ex) {
            LogManager.printStackTrace(ex);
        }
        // Compared in whole seconds: with a 180000 ms track, 75 seeks to 75000 ms and sends
        // "resume", while 0 or 180 and above send "start".
        if (resumeTimeSecond > 0 && resumeTimeSecond < player.getDuration() / 1000) {
            player.setSeekerValue(resumeTimeSecond * 1000);
            callAudioFileEventAPI("resume", false, -1);
        } else {
            callAudioFileEventAPI("start", false, -1);
        }
        // The event is sent first; startPlayer runs 500 ms later on seekHandler, whose callbacks
        // onDestroyView clears.
        seekHandler.postDelayed(startPlayer, 500);
    }

    /**
     * Reports an event with the track's duration, the current time and the position, all in
     * whole seconds. The skip or close asked for happens when the server has answered.
     */
    public void callAudioFileEventAPI(String type, boolean shouldCloseWindow, int isNextorPrevious) {
        if (mContext == null) {
            return;
        }
        if (shouldCloseWindow) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        }
        // Stored before the request so the event observer can act on them when the answer comes.
        mShouldCloseWindow = shouldCloseWindow;
        mIsNextorPrevious = isNextorPrevious;
        // Falls back to the argument id when no track has been prepared yet.
        String audioId = currentAudioFile != null ? currentAudioFile.getId() : currentAudioId;
        // Whole seconds: 185400 ms gives "185"; null when no service is bound.
        String duration = player != null ? String.valueOf(player.getDuration() / 1000) : null;
        // Integer division runs before the float cast, so 12750 ms gives "12.0".
        String elapsed = player != null ? String.valueOf((float) (player.getCurrentPosition() / 1000)) : null;
        mAudioViewModel.audioFileEventTracking(AppSharedPref.getString(mContext, "apiToken", ""), audioId, type,
                duration, AppUtils.getCurrentTimeInSecond(), elapsed);
    }

    private void setAudioEventObserver() {
        mAudioViewModel.init().observe(getViewLifecycleOwner(), resource -> {
            // Status 6 returns early, keeping the dialog and the pending skip or close until the
            // final answer.
            if (resource == null || resource.status == 6) {
                return;
            }
            ProgressUtils.hideProgressDialog(mContext);
            // Read and reset before branching, so each answer performs at most one skip.
            int skip = mIsNextorPrevious;
            mIsNextorPrevious = -1;
            // A pending close takes priority over any skip.
            if (mShouldCloseWindow) {
                mShouldCloseWindow = false;
                popScreen();
                return;
            }
            // The skip happens for any answered status, failures included, so the track changes
            // even when the report was not accepted.
            if (player != null) {
                if (skip == PREV) {
                    player.skipToPrevious();
                } else if (skip == NEXT) {
                    player.skipToNext(false);
                }
            }
        });
    }

    /**
     * After the last track ends (shouldClose) the list is reloaded, unless it came from search,
     * and an "end" event is sent.
     */
    void onServiceStop(boolean shouldClose) {
        if (view == null) {
            return;
        }
        // A close request reloads the list to refresh its item state and reports "end" for the
        // track that just finished.
        if (shouldClose) {
            if (!isFromSearch) {
                callAPI(menuType);
            }
            callAudioFileEventAPI("end", false, -1);
        }
        // The bar and icon reset whether or not a close was requested.
        seekBar.setProgress(0);
        actionButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), android.R.drawable.ic_media_play, null));
    }

    private void onClickPlayPause() {
        // Taps are ignored until startPlayer has run for the current track.
        if (player == null || !isPrepared) {
            return;
        }
        if (player.isPlaying()) {
            // The event is sent before pausing, so the reported position is the one where the user
            // stopped.
            callAudioFileEventAPI("pause", false, -1);
            player.pauseMedia();
        } else {
            callAudioFileEventAPI("resume", false, -1);
            player.resumeMedia();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mediaActions) {
            onClickPlayPause();
        } else if (id == R.id.imgNext) {
            callAudioFileEventAPI("pause", false, NEXT);
        } else if (id == R.id.imgPrev) {
            callAudioFileEventAPI("pause", false, PREV);
        } else if (id == R.id.imgOrientation) {
            // The rotation itself is done by whichever component subscribes to this event.
            EventBus.getDefault().post(new EventScreenOrientationChange());
        }
    }

    /**
     * Back: a playing track is paused and reported before the screen closes.
     */
    private void closeScreen() {
        // The pause is sent with close set; the screen pops from the event observer once the
        // server answers, behind a wait dialog.
        if (player != null && player.isPlaying()) {
            player.pauseMedia();
            callAudioFileEventAPI("pause", true, -1);
        } else {
            popScreen();
        }
    }

    private void popScreen() {
        // Skipped when the fragment is no longer added or its state is already saved, when the
        // back stack is not changed.
        if (replaceFragment != null && isAdded() && !isStateSaved()) {
            replaceFragment.popBackstack();
        }
    }

    // ---------------------------------------------------------------- list reload

    private void callAPI(String type) {
        PlayerItemActions.reloadList(mContext, mViewModel, templeteCode, type, processId, categoryId);
    }

    private void setRecommendedVideoObserver() {
        mViewModel.init().observe(getViewLifecycleOwner(), resource -> {
            // Only a successful, non-empty reload replaces the shown list; anything else leaves it
            // as it is.
            if (resource != null && resource.status == 0 && resource.data != null && !resource.data.isEmpty()) {
                prepareAudioFileList(resource.data);
            }
        });
    }

    /**
     * The list is refilled in place (the adapter and the service's copy keep their own lists) with
     * the audio items of the reloaded list, so their watch-later and rating state shows.
     */
    private void prepareAudioFileList(List<RecomendedVideoResponse> list) {
        List<RecomendedVideoResponse> audio = new ArrayList<>();
        for (RecomendedVideoResponse item : list) {
            // Keeps items whose source is "audio", ignoring case; all other items of the reload
            // are dropped.
            if ("audio".equalsIgnoreCase(item.getSource())) {
                audio.add(item);
            }
        }
        if (audio.isEmpty() || mAdapter == null) {
            return;
        }
        // Cleared and refilled in place because the adapter holds this same list instance.
        recomendedVideoResponse.clear();
        recomendedVideoResponse.addAll(audio);
        mAdapter.notifyDataSetChanged();
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));
        mAdapter = new HomeContentListAdapter(mContext, recomendedVideoResponse, this, templeteCode, v -> {
            // The row's position comes from the tag of the tapped view.
            bookmarkPosition = (Integer) v.getTag();
            RecomendedVideoResponse item = recomendedVideoResponse.get(bookmarkPosition);
            // An empty path on a "CMI" menu shows the dialog; a null path goes on to the
            // watch-later toggle.
            if (item.getFilePath() != null && item.getFilePath().isEmpty() && "CMI".equals(menuType)) {
                showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
            } else if (NetworkManager.isNetworkAvailable(mContext)) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later",
                        item.getId(), "0".equalsIgnoreCase(item.getIsWatchLater()) ? "true" : "false", this);
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        }, deepLinkingVideoID, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void updateMetaData(RecomendedVideoResponse item) {
        if (item == null || view == null) {
            return;
        }
        tvTitle.setText(item.getTitle());
        // Glide bound to this fragment, so the load is tied to its lifecycle.
        Glide.with(this).load(item.getImgDefault()).into(image);
        if (mAdapter != null) {
            // The adapter marks the playing item, and the whole list redraws to move the marker.
            mAdapter.setCurrentPlayingObject(item);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Skip buttons: the first track has no previous, the last no next, a single track neither.
     */
    private void handleNextPrevButton(int index) {
        // Uses the shown list's size: with 3 items, index 0 disables previous and index 2 disables
        // next.
        int size = recomendedVideoResponse.size();
        setSkipButton(actionPrev, size > 1 && index > 0);
        setSkipButton(actionNext, size > 1 && index < size - 1);
    }

    private void setSkipButton(ImageView button, boolean enabled) {
        try {
            // The icon is picked by comparing identity with actionNext; any other button gets the
            // previous icon.
            Drawable drawable = ContextCompat.getDrawable(mContext, button == actionNext ? R.drawable.ic_player_next : R.drawable.ic_player_previous);
            if (drawable != null) {
                // mutate gives this button its own drawable state, so the tint does not reach
                // other users of the same resource.
                drawable = drawable.mutate();
                drawable.setTint(ContextCompat.getColor(mContext, enabled ? R.color.white : R.color.lightGrayColor));
                button.setImageDrawable(drawable);
            }
        } catch (Resources.NotFoundException ex) {
            LogManager.printStackTrace(ex);
        }
        // A disabled button is grey and also has no listener.
        button.setOnClickListener(enabled ? this : null);
    }

    /**
     * Index of currentAudioId in the given list, -1 when absent.
     */
    private int getStartingIndex(List<RecomendedVideoResponse> list) {
        for (int i = 0; i < list.size(); i++) {
            // Matched ignoring case; items with a null id are skipped, and a null currentAudioId
            // matches none.
            if (list.get(i).getId() != null && list.get(i).getId().equalsIgnoreCase(currentAudioId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Re-posts itself every 500 ms while playing on screen and not being dragged.
     */
    private void updateSeeker() {
        // The loop ends when any condition fails; onResume, onPlayPause and onStopTrackingTouch
        // start it again.
        if (serviceBound && !isSeekerMoving && player != null && player.isPlaying() && isInForeground) {
            seekBar.setProgress(player.getCurrentPosition());
            // Removing first keeps at most one pending update.
            seekHandler.removeCallbacks(seekRunnable);
            seekHandler.postDelayed(seekRunnable, 500);
        }
    }

    /**
     * mm:ss, minutes not capped (3725000 ms gives "62:05").
     */
    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d", seconds / 60) + ":" + String.format(Locale.getDefault(), "%02d", seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label reads the player's position rather than the bar's progress, so during a drag
        // it shows where playback is.
        if (player != null) {
            tvDynamic.setText(formatTime(player.getCurrentPosition()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekerMoving = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekerMoving = false;
        if (player != null && isPrepared) {
            // Progress is in milliseconds, the unit setSeekerValue receives.
            player.setSeekerValue(seekBar.getProgress());
            updateSeeker();
        }
    }

    /**
     * Offline the track pauses and the controls wait; back online it goes on if it was playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionStatusChanged(EventNetworkConnetivityChange event) {
        if (!isPrepared || player == null || view == null) {
            return;
        }
        // The service is told the new state before the screen reacts to it.
        player.setNetworkConnected(event.isConnected());
        if (event.isConnected()) {
            progressBar.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            if (wasPlaying) {
                player.resumeMedia();
            } else {
                // A track that was paused before the drop stays paused, and only its notification
                // is rebuilt.
                player.buildNotification(MediaPlayerService.ACTION_PAUSE);
            }
            // Seeking is re-enabled here after being cut off while offline.
            seekBar.setOnSeekBarChangeListener(this);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            // Captured before pausing, since pauseMedia changes isPlaying.
            wasPlaying = player.isPlaying();
            player.pauseMedia();
            player.buildNotification(MediaPlayerService.ACTION_INIT);
            // Removing the listener means drags while offline neither seek nor update the time
            // label.
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isInForeground = true;
        // Restarts the progress loop only when a track is ready.
        if (isPrepared) {
            updateSeeker();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isInForeground = false;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending startPlayer and progress updates before the views go away.
        seekHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Leaving while a track plays stores its position, so the next opening resumes there.
        if (player != null && player.isPlaying()) {
            callAudioFileEventAPI("pause", false, -1);
            player.pauseMedia();
        }
        // Unbinds even if the connection never came up; the IllegalArgumentException for an
        // unregistered connection is caught.
        if (serviceBound || playerIntent != null) {
            serviceBound = false;
            try {
                mContext.unbindService(connection);
            } catch (IllegalArgumentException e) {
                LogManager.printStackTrace(e);
            }
        }
        if (playerIntent != null) {
            // Stopping the started service ends playback once this screen is gone.
            mContext.stopService(playerIntent);
            playerIntent = null;
        }
        // Cleared so late callbacks find no player and no view and return early.
        player = null;
        isPrepared = false;
        view = null;
        // The old observer left with the view lifecycle; the next chat tap creates and observes a
        // new one.
        groupObserver = null;
        super.onDestroyView();
    }

    /**
     * Gives the host its toolbar and drawer back, as the list screens expect them.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mContext instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) mContext;
            try {
                if (isOpenForJourey) {
                    home.updateUIForJourney(true);
                } else if ("new".equals(loginUI)) {
                    home.hideToolbar();
                } else {
                    home.showToolbar();
                }
                home.setFooterVisibilty(true);
                home.lockUnlockDrawer(false);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        // Later callbacks such as onError, callAudioFileEventAPI and onAudioTimeStampUpdate check
        // for null and stop.
        mContext = null;
    }

    // ---------------------------------------------------------------- list item actions

    @Override
    public void onItemClicked(RecomendedVideoResponse item) {
        // The id is stored even when no switch happens.
        currentAudioId = item.getId();
        int index = getStartingIndex(serviceMediaList);
        // Taps on the current track, or on items not in the service's list, only update the id.
        if (player != null && index >= 0 && index != currentIndex) {
            // The switch is immediate; only the pause is reported first, unlike the skip buttons,
            // which wait for the answer.
            callAudioFileEventAPI("pause", false, -1);
            player.playListMedia(index);
        }
    }

    @Override
    public void onWatchLaterUpdate(String videoId, String isWatchLater) {
        ProgressUtils.hideProgressDialog(mContext);
        // Guarded because a reload may have shrunk the list since the tap.
        if (bookmarkPosition < recomendedVideoResponse.size()) {
            // "false" stores "0" and any other answer stores "1".
            recomendedVideoResponse.get(bookmarkPosition).setIsWatchLater("false".equals(isWatchLater) ? "0" : "1");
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
    public void onNotesClick(RecomendedVideoResponse item) {
        if (player != null && player.isPlaying()) {
            callAudioFileEventAPI("pause", false, -1);
            player.pauseMedia();
        }
        if (replaceFragment != null) {
            replaceFragment.replaceFragment(NoteFragment.getInstance(item, false), NoteFragment.class.getName(), true);
        }
    }

    @Override
    public void onRatingClick(RecomendedVideoResponse item) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.rating_menu_popup_dialog, null);
        RatingBar rating = dialogView.findViewById(R.id.ratingBar);
        TextView txtSubmit = dialogView.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"), getString(R.string.submit)));
        rating.setOnRatingBarChangeListener((ratingBar, rateValue, fromUser) -> {
            txtSubmit.setEnabled(rateValue > 0);
            // Ratings between 0.4 and 1, both excluded, are raised to 1; 0.4 or lower is kept, and
            // submit stays disabled only at 0.
            if (rateValue < 1 && rateValue > 0.4f) {
                ratingBar.setRating(1);
            }
        });
        try {
            // A missing or unparsable stored rating leaves the bar at 0.
            rating.setRating(Float.parseFloat(item.getUsrRating()));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
        // After a successful submit the list is reloaded so the new rating shows.
        txtSubmit.setOnClickListener(v -> PlayerItemActions.submitRating(this, rating.getRating(), item, alertDialog, () -> callAPI(menuType)));
        alertDialog.setOnShowListener((DialogInterface d) -> {
            try {
                txtSubmit.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left));
                rating.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right));
            } catch (Resources.NotFoundException e) {
                LogManager.printStackTrace(e);
            }
        });
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        alertDialog.show();
    }

    @Override
    public void onChatJoinClicked(RecomendedVideoResponse item) {
        if (item == null || item.getId() == null || item.getId().isEmpty()) {
            return;
        }
        if (!NetworkManager.isNetworkAvailable(mContext)) {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            return;
        }
        if (player != null && player.isPlaying()) {
            callAudioFileEventAPI("pause", false, -1);
            player.pauseMedia();
        }
        // Marks this tap so the observer reacts to the request that follows.
        onButtonClick = true;
        // One observer per view; later taps reuse it and only send a new request.
        if (groupObserver == null) {
            groupObserver = resource -> {
                if (resource == null) {
                    return;
                }
                switch (resource.status) {
                    case 0:
                        // The chat opens only for a result that follows a tap.
                        if (resource.data != null && onButtonClick) {
                            AppUtils.openConversationScreen(resource.data.getGroupId(), mContext);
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
        // A request is sent on every tap, even when the observer already exists.
        groupConversationInfoViewModel.getGroupConversationInfo(AppSharedPref.getString(mContext, "apiToken", ""), item.getId(), item);
    }

    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse item) {
        PlayerItemActions.openCertificate(this, certificateViewModel, item);
    }

    @Override
    public void onDownloadClicked(RecomendedVideoResponse item) {
        PlayerItemActions.download(this, downloadsViewModel, item);
    }

    private void showInvalidURLDialog(String message) {
        View dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView btnOk = dialogView.findViewById(R.id.no_button);
        // The shared dialog layout is used with its delete button hidden, leaving only OK.
        dialogView.findViewById(R.id.deleteIt).setVisibility(View.GONE);
        btnOk.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        // The OK text takes the themed button colour saved in preferences, with the resource
        // colour as fallback.
        btnOk.setTextColor(AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary)));
        dialogText.setText(message);
        // deleteDialog is assigned just below, before the dialog shows and the button can be
        // pressed.
        btnOk.setOnClickListener(v -> deleteDialog.dismiss());
        deleteDialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
        deleteDialog.show();
    }

    /**
     * Meeting and share taps have no action on this screen.
     */
    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse item) {
    }

    @Override
    public void onShareResourceClicked(RecomendedVideoResponse item) {
    }
}
