/*
 * Plays a single audio item opened from a link. onCreate reads the VIDEOID, TYPE and FINALURL
 * extras and asks JourneyViewModel for content info. When the answer has a file path, the item
 * becomes a one-element list, and MediaPlayerService is started and bound with that list.
 * PlayerListener callbacks then drive the screen: onPrepared fetches a resume time, and that
 * answer seeks, reports an event and schedules startPlayer to begin playback. Play, pause and skip
 * actions first post an event through AudioViewModel, whose observer performs any pending skip.
 * Shared flags such as serviceBound, isPrepared and isInForeground gate seek polling and most user
 * actions.
 */
package com.calrilin.audio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.audio.data.AudioTimeSpentResponse;
import com.calrilin.audio.interfaces.AudioTimeSpentUpdateListener;
import com.calrilin.audio.interfaces.PlayerListener;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.CertificateViewerActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.interfaces.OnContentInfoAPIListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.journeyinduction.viewmodel.JourneyViewModel;
import com.calrilin.login.LoginRepository;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.network.EventNetworkConnetivityChange;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.notes.NoteFragment;
import com.calrilin.search.model.SearchVideoResponse;
import com.calrilin.search.viewmodel.SearchViewModel;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.model.EventScreenOrientationChange;
import com.calrilin.video.model.RatingResponse;
import com.calrilin.video.repository.VideoDetailRepository;
import com.calrilin.video.viewmodel.VideoViewModel;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import com.calrilin.watchlater.repository.WatchLaterRepository;

import com.hannesdorfmann.swipeback.Position;
import com.hannesdorfmann.swipeback.SwipeBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, AudioTimeSpentUpdateListener, VideoListItemListener, WatchLaterResponseListener, OnContentInfoAPIListener {

    /**
     * Public, static and not final; the only read shown is as the log tag in downloadFile.
     */
    public static String TAG = "AudioFragment";
    public ImageView imgOrientation;
    /**
     * Read only in the audio event observer, which calls popBackstack on it when
     * mShouldCloseWindow is set; any exception from that call is caught and logged there.
     */
    private ReplaceFragment replaceFragment;

    private ImageView actionPrev, actionNext;
    private String title;
    private Toolbar toolbar;
    private TextView tvMetCoin, tvFinal, tvDynamic;
    private LinearLayout llMetcoinParent;

    private FrameLayout webPlayerLayout;
    private ProgressBar progressBar;
    private ImageView actionButton, image;

    /**
     * PREV and NEXT are the values stored in mIsNextorPrevious that make the audio event observer
     * skip backward or forward; any other value, such as the -1 passed with play, pause, start and
     * end events, means no skip follows.
     */
    private static final int PREV = 0;
    private static final int NEXT = 1;
    /**
     * Both this and mShouldCloseWindow are written by callAudioFileEventAPI just before the
     * request and read when the AudioViewModel answer arrives, so they describe only the most
     * recent event; a second event sent before the first answer overwrites them.
     */
    private int mIsNextorPrevious;
    private boolean mShouldCloseWindow;

    /**
     * Built in playAudio and used to start the service, to bind to it and, in onDestroy, to stop
     * it; it is only set once playAudio has passed its network and list checks.
     */
    private Intent playerIntent;
    /**
     * Turned on in onServiceConnected and off in onDestroy before unbinding; while it is true
     * playAudio refuses to start another service, and updateSeeker polls only while it is true.
     */
    private boolean serviceBound = false;
    /**
     * Set only by startPlayer, so notes, chat join, connectivity handling and the seek refresh on
     * resume all wait until playback has actually been started once.
     */
    private boolean isPrepared;
    /**
     * Created in onServiceConnected, so startPlayer and seekRunnable can only be posted after the
     * service has connected.
     */
    private Handler seekHandler;
    private SeekBar seekBar;

    /**
     * Holds the accumulated search pages; the search observer reads its data list at the start of
     * every update and edits it in place.
     */
    private SearchVideoResponse searchVideoResponse = new SearchVideoResponse();


    private String templeteCode, processId, categoryId, whichApiCall;
    private RecommendedVideoViewModel mViewModel;
    private AudioViewModel mAudioViewModel;
    private SearchViewModel searchVideoViewModel;

    private boolean isNavigateToOtherScreen;
    private DownloadsViewModel downloadsViewModel;

    private boolean isFromSearch;
    private String searchType, menuType;
    private boolean isInForeground;
    private Observer<Resource<ConversationGroupInfo>> groupObserver;
    private Observer<Resource<String>> audioEventObserver;
    private VideoViewModel videoViewModel;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private ConversationGroupInfo groupInfo;
    private boolean onButtonClick;
    private DownloadCertificateViewModel certificateViewModel;
    private AlertDialog deleteDialog, networkDialog;


    /**
     * The playlist shared by the adapter, the service intent, handleNextPrevButton and
     * getStartingIndex. onContentInfoResponse replaces it with a new one-element list before
     * building the adapter, and prepareAudioFileList later refills that same object in place, so
     * the adapter keeps seeing the current contents.
     */
    private ArrayList<RecomendedVideoResponse> recomendedVideoResponse;
    private HomeContentListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * bookmarkPosition is taken from the tapped row's tag in the watch-later click handler and
     * read again in onWatchLaterUpdate, so the update lands on whichever row was tapped last.
     */
    private int currentPlayingIndex, bookmarkPosition;
    private String lastSearchText;
    private String videoId;
    private int currentLoadingPage;
    private RecyclerView mRecyclerView;
    private AlertDialog alertDialog;
    private boolean shouldShowProgress = true;
    private Context context;
    private String noDataMessage;
    /**
     * Set by onPrepared and onItemClicked; its id is sent with every audio event and its source is
     * checked in onConfigurationChanged. Cleared in onDestroy.
     */
    private RecomendedVideoResponse currentAudioFile;


    /**
     * The bound service instance, taken from the LocalBinder; null before the connection and after
     * onDestroy, which is why most player calls check it first.
     */
    private MediaPlayerService player;
    /**
     * Written only by onItemClicked; getStartingIndex compares list ids against it, and while it
     * is null no id matches, so the index stays -1.
     */
    private String currentAudioId;
    /**
     * Recorded when connectivity drops and read when it returns, to choose between resuming
     * playback and showing a paused notification.
     */
    private boolean wasPlaying;
    private boolean isOpenForJourey;
    private String deepLinkingVideoID;
    /**
     * Index reported by onPrepared; startPlayer refreshes the next and previous buttons only once
     * it is above -1.
     */
    private int currentIndex = -1;
    /**
     * True while the user drags the seek bar; updateSeeker stops polling then, so the player
     * position does not pull the thumb away from the finger.
     */
    private boolean isSeekerMoving;
    private JourneyViewModel mJourneyViewModel;
/**
 * Filled from intent extras in onCreate; when there are no extras they stay null and are passed as
 * null to the content info request.
 */
private String deepVideoId=null,deepType=null,deepFinalUrl=null;

    /**
     * Template codes "106" and "105" are checked before the type, so they win over any type value.
     * Either may be null (this screen opens one item from a link), and then no list is reloaded.
     */
    private void callAPI(String type) {

        if ("106".equals(templeteCode))
            callWatchLaterAPI();
        else if ("105".equals(templeteCode))
            callMyHistoryListAPI();
        else if ("process_list_by_category".equals(type)) {
            // The course branches use the processId and categoryId fields; the "MEDIPEDIA" branch
            // also passes the type itself as the request type. Results of every branch come back
            // through mViewModel's LiveData observed in setRecommendedVideoObserver, not as return
            // values.
            callCourseByProcessIdAPI(processId, categoryId);
        } else if ("MEDIPEDIA".equals(type))
            callCourseAPIForMedipedia(type, processId, categoryId);
        else
            callRecomendedVideoListAPI(type);

    }

    private void callRecomendedVideoListAPI(String type) {

    }

    /**
     * Requests the watch-later list; the result is delivered to the observer set up in
     * setRecommendedVideoObserver. Without a network, only a toast is shown.
     */
    public void callWatchLaterAPI() {
        if (NetworkManager.isNetworkAvailable(this)) {
            // The API token is read from shared preferences on each call, with an empty string as
            // the default.
            mViewModel.getWatchLaterList(AppSharedPref.getString(this, "apiToken", ""), "watch_later_list");

        } else {
            // AppUtils.getStringResource receives both the text looked up by key and the bundled
            // string resource; the same pairing is used for every user message in this class.
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Asks for the courses of one process and category; the list arrives through the same
     * mViewModel observer.
     */
    public void callCourseByProcessIdAPI(String processId, String categoryId) {
        if (NetworkManager.isNetworkAvailable(this)) {
            mViewModel.getCourseByProcessId(AppSharedPref.getString(this, "apiToken", ""), "courses_list_by_category", processId, categoryId);
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Same as the course call, but the caller's type string is sent as the request type.
     */
    public void callCourseAPIForMedipedia(String requesttype, String processId, String categoryId) {
        if (NetworkManager.isNetworkAvailable(this)) {
            mViewModel.getCourseForMedipedia(AppSharedPref.getString(this, "apiToken", ""), requesttype, processId, categoryId);
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Asks for the viewing history; the answer is handled by the shared mViewModel observer.
     */
    private void callMyHistoryListAPI() {
        if (NetworkManager.isNetworkAvailable(this)) {
            mViewModel.getMyHistoryDetail(AppSharedPref.getString(this, "apiToken", ""), "view_history");
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Search results go to searchVideoViewModel, whose observer in
     * setRecommendedVideoObserverForSearch merges each page into searchVideoResponse.
     */
    private void callRecommendedVideoListAPI(String lastSearchText, String page, boolean isRefresh, String categoryId) {
        if (NetworkManager.isNetworkAvailable(this)) {
            searchVideoViewModel.getSearchVideoDetail(AppSharedPref.getString(this, "apiToken", ""), "search_list", page, lastSearchText, isRefresh, categoryId);
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Passes this activity as the listener, so the answer comes back through onContentInfoResponse
     * rather than through LiveData.
     */
    private void callGetContentInfoAPI(String videoID,String type,String deepFinalUrl) {
        if (NetworkManager.isNetworkAvailable(this)) {
            mJourneyViewModel.getContentInfo(AppSharedPref.getString(this, "apiToken", ""), videoID, type,
                                             deepFinalUrl,this,"");
        } else {

            // Offline, any progress dialog is dropped and a toast is shown; the activity stays
            // open with nothing playing.
            ProgressUtils.hideProgressDialog(this);
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getResources().getString(R.string.please_check_internet)));
        }
    }

    @Override
    public void onContentInfoResponse(Resource<RecomendedVideoResponse> contentInfoResponseResource) {
        if (contentInfoResponseResource != null)
        {
            switch (contentInfoResponseResource.status) {
                case 0:

                    ProgressUtils.hideProgressDialog(this);

                    RecomendedVideoResponse recomendedVideoResp = contentInfoResponseResource.data;
                    if (recomendedVideoResp != null) {

                        // Only an item with a non-empty file path is played; playAudio then
                        // separately checks the audio URL of the first element.
                        if (recomendedVideoResp.getFilePath() != null && !recomendedVideoResp.getFilePath().isEmpty()) {

                            // The new one-element list must exist before playAudio, which reads
                            // element 0's audio URL and title and puts the whole list into the
                            // service intent.
                            recomendedVideoResponse = new ArrayList<>();
                            recomendedVideoResponse.add(recomendedVideoResp);

                            playAudio();
                            // The adapter is built on the list just created; setRecyclerView runs
                            // even if playAudio has called finish, because finish does not return
                            // control early here.
                            setRecyclerView();

                            // getStartingIndex matches against currentAudioId, which is still null
                            // on the first load, so this normally gives -1; the cover and
                            // highlight are then set later, by startPlayer or the service's
                            // onAudioChange callback.
                            if (recomendedVideoResponse != null && !recomendedVideoResponse.isEmpty() && getStartingIndex() >= 0) {
                                updateMetaData(recomendedVideoResponse.get(getStartingIndex()));
                            }
                        }
                    }
                    break;
                case 6:

                    ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    break;
                case 1:

                    ProgressUtils.hideProgressDialog(this);
                    break;

                case 4:

                    ProgressUtils.hideProgressDialog(this);
                    break;
                case 3:

                    ProgressUtils.hideProgressDialog(this);
                    break;
            }
        }
    }


    /**
     * Bridges to MediaPlayerService: on connection it keeps the service, marks it bound, creates
     * seekHandler and registers the PlayerListener that drives the UI.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because the service runs in this process and hands back its
            // LocalBinder.
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            player = binder.getService();

            serviceBound = true;
            // Created here, on the main thread where connection callbacks arrive, so runnables
            // posted to it touch views on the UI thread.
            seekHandler = new Handler();


            player.setPlayingCallBack(new PlayerListener() {
                @Override
                public void handleNextPrev(int position) {
                    Drawable next = getResources().getDrawable(R.drawable.ic_player_next);
                    Drawable prev = getResources().getDrawable(R.drawable.ic_player_previous);
                    next.setTint(getResources().getColor(R.color.lightGrayColor));
                    prev.setTint(getResources().getColor(R.color.lightGrayColor));
                    actionNext.setImageDrawable(next);
                    actionPrev.setImageDrawable(prev);
                    actionNext.setOnClickListener(null);
                    actionPrev.setOnClickListener(null);

                }

                @Override
                public void onStop(boolean isCloseWindow) {
                    onServiceStop(isCloseWindow);
                }

                @Override
                public void onAudioChange(RecomendedVideoResponse recomendedVideoResponse) {
                    updateMetaData(recomendedVideoResponse);

                }

                @Override
                public void onError() {
                    // Any playback error closes the screen; onDestroy then unbinds and stops the
                    // service.
                    ToastUtils.longToast(AudioPlayActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), AudioPlayActivity.this.getString(R.string.server_error)));
                    finish();

                }

                @Override
                public void onPrepared(RecomendedVideoResponse recomendedVideoResponse, int index) {
                    // Playback is not started here: the index and item are kept and the saved
                    // resume time is requested, and its answer leads to
                    // playAudioAfterResumeTimeAPISuccess and then startPlayer.
                    currentIndex = index;
                    currentAudioFile = recomendedVideoResponse;

                    callGetAudioResumeTimeAPI(currentAudioFile);
                }

                @Override
                public void onNotificationNextClick() {

                    // Notification skips report a pause first; the actual skip is made by the
                    // audio event observer when that answer arrives, because mIsNextorPrevious is
                    // NEXT or PREV.
                    callAudioFileEventAPI("pause", false, NEXT);
                }

                @Override
                public void onNotificationPrevClick() {
                    callAudioFileEventAPI("pause", false, PREV);
                }

                @Override
                public void onPlayPause() {

                    // The icon shows what a tap will do: pause while playing, play otherwise. Seek
                    // polling is restarted when playback resumes, since updateSeeker stops
                    // rescheduling itself while the player is paused.
                    if (player.isPlaying()) {
                        actionButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), android.R.drawable.ic_media_pause, getTheme()));
                        updateSeeker();
                    } else {
                        actionButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), android.R.drawable.ic_media_play, getTheme()));
                    }

                }

                @Override
                public void onShowProgressBar() {

                    // Controls are locked while the service loads; startPlayer unlocks them
                    // through actionButton.setClickable, seekBar.setEnabled and
                    // handleNextPrevButton.
                    if (progressBar != null) {
                        actionButton.setClickable(false);
                        actionNext.setOnClickListener(null);
                        actionPrev.setOnClickListener(null);
                        seekBar.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A lost connection to the service closes the screen with a generic error toast.
            ToastUtils.longToast(AudioPlayActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), AudioPlayActivity.this.getString(R.string.server_error)));
            finish();
        }

    };

    /**
     * Shows the player position as mm:ss. For example, 125,000 ms becomes 125 s, which is 2 min 5
     * s and is shown as "02:05". Minutes are not capped, so 3,725,000 ms shows "62:05".
     */
    private void setElapsedTime() {
        try {
            if (player != null) {
                int seconds = player.getCurrentPosition() / 1000;
                int minutes = seconds / 60;
                seconds = seconds % 60;

                String time = String.format(Locale.getDefault(), "%02d", minutes) + ":" +
                        String.format(Locale.getDefault(), "%02d", seconds);
                tvDynamic.setText(time);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }


    /**
     * Starts and binds the service only when online, not yet bound and holding a first item with
     * an audio URL; every other case shows a toast and finishes the activity.
     */
    private void playAudio() {


        if (NetworkManager.isNetworkAvailable(this)) {
            if (!serviceBound) {
                // Only the first element is checked, because the service is told to start at index
                // 0.
                if (recomendedVideoResponse == null || recomendedVideoResponse.isEmpty() || recomendedVideoResponse.get(0).getAudioURL() == null
                        || recomendedVideoResponse.get(0).getAudioURL().isEmpty()) {

                    ToastUtils.longToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    finish();
                    return;
                }


                // The intent carries the whole list, the first item's title and a starting index
                // of 0.
                playerIntent = new Intent(this, MediaPlayerService.class);
                playerIntent.putParcelableArrayListExtra("media", recomendedVideoResponse);
                playerIntent.putExtra("title", recomendedVideoResponse.get(0).getTitle());
                playerIntent.putExtra("init_index", 0);


                // From Android 8.0, a background app must use startForegroundService, and the
                // service is then expected to promote itself to the foreground soon after
                // starting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(playerIntent);
                } else {
                    startService(playerIntent);
                }


                // Binding after starting means the service outlives the unbind until stopService
                // is called in onDestroy.
                bindService(playerIntent, connection, Context.BIND_AUTO_CREATE);
            } else {
                ToastUtils.longToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                finish();
            }
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            finish();
        }
    }

    /**
     * Rebuilds the playlist in place from a fetched list, keeping only items whose source is
     * "audio". For example, [A audio, B video, C audio] leaves [A, C]. Nothing happens when either
     * list is null or empty, so an empty fetch never empties the playlist.
     */
    private void prepareAudioFileList(List<RecomendedVideoResponse> recomendedVideoResponseList) {

        if (recomendedVideoResponse != null && !recomendedVideoResponse.isEmpty() && recomendedVideoResponseList != null && !recomendedVideoResponseList.isEmpty()) {
            recomendedVideoResponse.clear();

            for (RecomendedVideoResponse recomendedVideo : recomendedVideoResponseList) {
                if (recomendedVideo.getSource().equals("audio")) {
                    recomendedVideoResponse.add(recomendedVideo);
                }
            }
            // Relies on mAdapter, which exists only after setRecyclerView has run.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setRecommendedVideoObserver() {

        // Status 0 with a non-empty result replaces the playlist, and statuses 1 and 3 hide
        // progress (3 also shows an error). Status 4 only shows a toast and leaves any progress
        // dialog up.
        Observer<Resource<List<RecomendedVideoResponse>>> recommendedVideoObserver = recommendedVideoResource -> {
            if (recommendedVideoResource != null)

                switch (recommendedVideoResource.status) {
                    case 0:

                        List<RecomendedVideoResponse> result = recommendedVideoResource.data;
                        if (result != null && !result.isEmpty())
                            prepareAudioFileList(result);
                        ProgressUtils.hideProgressDialog(this);
                        break;
                    case 1:

                        ProgressUtils.hideProgressDialog(this);
                        break;
                    case 3:

                        ProgressUtils.hideProgressDialog(this);
                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                        break;
                    case 4:

                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                        break;
                }
        };
        // init returns the view model's LiveData, observed with this activity's lifecycle so
        // updates stop after destruction.
        mViewModel.init().observe(this, recommendedVideoObserver);
    }

    private void setRecommendedVideoObserverForSearch() {

        Observer<Resource<SearchVideoResponse>> searchVideoObserver = searchVideoResource -> {
            if (searchVideoResource != null) {
                // Taken before the switch, so every status edits the accumulated list that
                // searchVideoResponse holds.
                List<RecomendedVideoResponse> searchList = searchVideoResponse.getData();

                switch (searchVideoResource.status) {
                    case 0:

                        try {
                            SearchVideoResponse result = searchVideoResource.data;
                            if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                                // drop entries that come again so they are not listed twice
                                for (RecomendedVideoResponse item : result.getData()) {
                                    searchList.remove(item);
                                }
                                // Re-sent items move to the end in the new page's order. For
                                // example, holding [A, B, C] and receiving [B, D] gives [A, C, B,
                                // D]. The removal relies on the item type's equals.
                                searchList.addAll(result.getData());
                                searchVideoResponse.setData(searchList);
                                // Page and total are kept from the newest answer, for requesting
                                // further pages.
                                searchVideoResponse.setPage(result.getPage());
                                searchVideoResponse.setTotal(result.getTotal());
                                // The playlist is rebuilt from the whole merged list, not just the
                                // new page.
                                prepareAudioFileList(searchList);
                            } else {
                                // A page with no data clears all results gathered so far.
                                searchList.clear();
                                searchVideoResponse.setData(searchList);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                        try {
                            ProgressUtils.hideProgressDialog(this);
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                        break;
                    case 1:

                        try {
                            ProgressUtils.hideProgressDialog(this);
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                        try {
                            // Status 1 also empties the accumulated results, and each step is
                            // wrapped separately so a failure hiding progress still clears the
                            // list.
                            searchList.clear();
                            searchVideoResponse.setData(searchList);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                        break;
                    case 3:

                        ProgressUtils.hideProgressDialog(this);
                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                        break;
                    case 4:

                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                        break;
                    case 6:

                        ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                        break;
                }
            }
        };
        searchVideoViewModel.init().observe(this, searchVideoObserver);
    }

    /**
     * Builds the vertical list and its adapter over recomendedVideoResponse, and hooks this
     * activity up as the item listener plus a lambda for the watch-later toggle.
     */
    private void setRecyclerView() {
        try {
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            layoutManager.scrollToPositionWithOffset(0, 0);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));
            mAdapter = new HomeContentListAdapter(this, recomendedVideoResponse, this, templeteCode, view -> {
                // Each row's tag carries its index in recomendedVideoResponse.
                bookmarkPosition = (Integer) view.getTag();
                RecomendedVideoResponse item = recomendedVideoResponse.get(bookmarkPosition);
                // Only for menu type "CMI" does an item with an empty file path get the invalid
                // link dialog instead of a watch-later request.
                if (item != null && item.getFilePath() != null && item.getFilePath().isEmpty() && menuType.equals("CMI")) {
                    showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
                } else {
                    bookmarkPosition = (Integer) view.getTag();
                    if (NetworkManager.isNetworkAvailable(this)) {
                        ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                        // The value "0" toggles the item on by sending "true"; any other value
                        // sends "false". The answer arrives in onWatchLaterUpdate, which uses
                        // bookmarkPosition.
                        if ("0".equalsIgnoreCase(recomendedVideoResponse.get(bookmarkPosition).getIsWatchLater())) {
                            WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(this, "apiToken", ""), "update_watch_later",
                                    recomendedVideoResponse.get(bookmarkPosition).getId(), "true", this);
                        } else {
                            WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(this, "apiToken", ""), "update_watch_later",
                                    recomendedVideoResponse.get(bookmarkPosition).getId(), "false", this);
                        }
                    } else {
                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    }
                }
            }, deepLinkingVideoID, true);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    private void setUpToolbar() {
        try {
            toolbar.setTitle("");
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SwipeBack wraps the content view, so a swipe from the left bezel reveals the swipe-back
        // layout.
        SwipeBack swipeBack = SwipeBack.attach(this, Position.LEFT).setTouchMode(SwipeBack.TOUCH_MODE_BEZEL);
        swipeBack.setContentView(R.layout.audio_player_layout);
        swipeBack.setSwipeBackView(R.layout.layout_swipeback);
        swipeBack.setSwipeBackTransformer(new com.hannesdorfmann.swipeback.transformer.DefaultSwipeBackTransformer() {
            @Override
            public void onSwipeBackCompleted(SwipeBack swipeBack, Activity activity) {
                // The swipe view is closed without animation before the back press, so the
                // activity closes from a settled layout.
                swipeBack.closeSwipeBack(false);
                onBackPressed();
            }
        });


        toolbar = findViewById(R.id.aud_toolbar);
        // The toolbar becomes the action bar; its up arrow is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each view model is scoped to this activity through ViewModelProvider, so it survives
        // configuration changes.
        mAudioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        searchVideoViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        mViewModel = new ViewModelProvider(this).get(RecommendedVideoViewModel.class);
        mJourneyViewModel = new ViewModelProvider(this).get(JourneyViewModel.class);
        certificateViewModel = new ViewModelProvider(this).get(DownloadCertificateViewModel.class);

        // Registration is needed for onNetworkConnectionStatusChanged to receive connectivity
        // events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The audio event and list observers are attached once here; the group and certificate
        // observers are attached only when their actions are used.
        setAudioEventObserver();
        setRecommendedVideoObserver();




        seekBar = findViewById(R.id.seekBar);
        mRecyclerView = findViewById( R.id.recycler_list );
        webPlayerLayout = findViewById(R.id.webPlayerLayout);
        imgOrientation = findViewById(R.id.imgOrientation);
        actionButton = findViewById(R.id.mediaActions);
        actionNext = findViewById(R.id.imgNext);
        actionPrev = findViewById(R.id.imgPrev);
        progressBar = findViewById(R.id.progressBar);
        image = findViewById(R.id.image);


        tvFinal = findViewById(R.id.tvFinal);
        tvDynamic = findViewById(R.id.tvDynamic);

        // The seek bar stays disabled and the skip buttons detached until startPlayer runs after
        // preparation.
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(this);
        actionButton.setOnClickListener(this);
        imgOrientation.setOnClickListener(this);

        seekBar.setEnabled(false);
        actionNext.setOnClickListener(null);
        actionPrev.setOnClickListener(null);


        // Missing extras leave the deep-link fields null, and they are still passed to the content
        // info call.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            deepVideoId = extras.getString("VIDEOID");
            deepType = extras.getString("TYPE");
            deepFinalUrl = extras.getString("FINALURL");
        }

        callGetContentInfoAPI(deepVideoId,deepType,deepFinalUrl);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen; onDestroy then stops the service.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    /**
     * Builds a rating dialog that animates in. The submit button sends the chosen rating, and
     * success refreshes the list through callAPI when menuType is non-empty.
     */
    private void onShowRatingDialog(RecomendedVideoResponse videoResponse) {
        View view = LayoutInflater.from(this).inflate(R.layout.rating_menu_popup_dialog, null);
        RatingBar rating = view.findViewById(R.id.ratingBar);
        TextView txtSubmit = view.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"), getString(R.string.submit)));
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rateValue, boolean fromUser) {
                try {
                    // Submit is enabled only for a rating above 0, and a value between 0.4 and 1
                    // is snapped up to 1; for example, 0.5 becomes 1, which fires this listener
                    // again.
                    txtSubmit.setEnabled(rateValue > 0);
                    if (rateValue < 1 && rateValue > 0.4f)
                        ratingBar.setRating(1);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        if (videoResponse != null) {
            try {
                // Shows the user's earlier rating; a non-numeric value is only logged.
                rating.setRating(Float.valueOf(videoResponse.getUsrRating()));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this).setView(view);
        // This local dialog, not the field of the same name, is the one the success callback
        // dismisses.
        AlertDialog alertDialog = alert.create();
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressUtils.showProgressDialog(AudioPlayActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                submitRating(rating.getRating(), new RatingsResponseListener() {
                    @Override
                    public void onRatingsError(String message) {
                        try {
                            ProgressUtils.hideProgressDialog(AudioPlayActivity.this);

                            ToastUtils.shortToast(AudioPlayActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }


                    @Override
                    public void onRatingsSaved(RatingResponse response) {
                        try {
                            ProgressUtils.hideProgressDialog(AudioPlayActivity.this);

                            if (alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            // The list is reloaded through callAPI only when menuType is
                            // non-empty.
                            if (menuType != null)
                                if (!menuType.isEmpty())
                                    callAPI(menuType);
                            ToastUtils.shortToast(AudioPlayActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"), getString(R.string.rating_submitted)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }
                }, videoResponse);
            }
        });
        // Both views are hidden until the dialog is on screen, so their slide-in animations start
        // from the on-show callback.
        txtSubmit.setVisibility(View.INVISIBLE);
        rating.setVisibility(View.INVISIBLE);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    txtSubmit.setVisibility(View.VISIBLE);
                    rating.setVisibility(View.VISIBLE);
                    txtSubmit.startAnimation(AnimationUtils.loadAnimation(AudioPlayActivity.this, R.anim.slide_in_from_left));
                    rating.startAnimation(AnimationUtils.loadAnimation(AudioPlayActivity.this, R.anim.slide_in_from_right));
                } catch (Resources.NotFoundException e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Opens notes only after playback has started and while the screen is in front. Audio is
     * paused first, with a pause event reported. NoteFragment is added over the content root with
     * a back stack entry, so back returns to the player.
     */
    private void startNotesActivity(RecomendedVideoResponse recomendedVideoResponse) {
        try {
            if (!isPrepared || !isInForeground) {
                return;
            }
            if (player != null && player.isPlaying()) {
                callAudioFileEventAPI("pause", false, -1);
                player.pauseMedia();
            }

            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, NoteFragment.getInstance(recomendedVideoResponse, false),
                    NoteFragment.class.getName()).addToBackStack(NoteFragment.class.getName()).commitAllowingStateLoss();

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Sends the rating as text (for example 4.0 becomes "4.0") with the item id, source, title and
     * the logged-in user name. Without a user name it returns without calling the listener.
     */
    private void submitRating(float rateValue, RatingsResponseListener listener, RecomendedVideoResponse item) {
        if (NetworkManager.isNetworkAvailable(this)) {
            try {
                LoginEntity loginData = LoginRepository.getInstance().getLoggedInUser();
                if (loginData == null || loginData.getUserName() == null || loginData.getUserName().isEmpty())
                    return;
                VideoDetailRepository.getInstance().saveRatings(AppSharedPref.getString(this, "apiToken", ""),
                        String.valueOf(rateValue), item.getId(), item.getSource(), loginData.getUserName(), item.getTitle(), listener);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            ProgressUtils.hideProgressDialog(this);
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * The group info answer arrives through the observer attached by setGroupInfoObserver.
     */
    private void callGroupConversationInfoAPI(String apiToken, String id, RecomendedVideoResponse item) {
        if (NetworkManager.isNetworkAvailable(this)) {
            groupConversationInfoViewModel.getGroupConversationInfo(apiToken, id, item);
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    private void setGroupInfoObserver() {

        // The conversation screen is opened only when onButtonClick is set, and statuses 0, 1 and
        // 3 clear the flag. Status 6 shows progress only for a button-triggered request.
        groupObserver = conversationGroupInfoResource -> {
            if (conversationGroupInfoResource != null)

                switch (conversationGroupInfoResource.status) {
                    case 0:

                        groupInfo = conversationGroupInfoResource.data;
                        if (groupInfo != null && onButtonClick)
                            AppUtils.openConversationScreen(groupInfo.getGroupId(), this);
                        onButtonClick = false;
                        ProgressUtils.hideProgressDialog(this);
                        break;
                    case 6:

                        if (onButtonClick)
                            ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                        break;
                    case 1:
                        onButtonClick = false;
                        ProgressUtils.hideProgressDialog(this);
                        break;
                    case 3:
                        onButtonClick = false;
                        ProgressUtils.hideProgressDialog(this);
                        break;
                }
        };
        groupConversationInfoViewModel.init().observe(this,groupObserver);
    }


    private void setCertificateObserver() {

        // Status 0 opens the certificate viewer when an image URL is present. After each final
        // status the observer is removed, so a later click attaches a new one.
        Observer<Resource<DownloadCertificateResponse>> certificateResourceObserver = certificateResource -> {
            if (certificateResource != null)

                switch (certificateResource.status) {
                    case 0:

                        DownloadCertificateResponse result = certificateResource.data;
                        if (result != null) {
                            String imgUrl = result.getCertImgPath();
                            String title = result.getCertName();
                            if (imgUrl != null && !imgUrl.isEmpty()) {
                                Intent intent = new Intent(this, CertificateViewerActivity.class);
                                intent.putExtra("extra_url", imgUrl);
                                intent.putExtra("extra_title", title);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                        }
                        ProgressUtils.hideProgressDialog(this);
                        removeObserver();
                        break;
                    case 6:

                        ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                        break;
                    case 3:

                        ProgressUtils.hideProgressDialog(this);
                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                        removeObserver();
                        break;
                    case 1:

                        ProgressUtils.hideProgressDialog(this);
                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                        removeObserver();
                        break;
                    case 4:

                        ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                        removeObserver();
                        break;
                }
        };
        certificateViewModel.init().observe(this, certificateResourceObserver);
    }

    /**
     * Delegates to the view model with this activity as the lifecycle owner.
     */
    private void removeObserver() {
        certificateViewModel.removeObserver(this);
    }

    private void callCertificateDataAPI(String videoId, String languageCode) {
        if (NetworkManager.isNetworkAvailable(this)) {
            certificateViewModel.getCertificateData(AppSharedPref.getString(this, "apiToken", ""), videoId, languageCode);
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (currentAudioFile != null && !currentAudioFile.getSource().equalsIgnoreCase("video")) {
            if (!currentAudioFile.getSource().equalsIgnoreCase("SCORM"))
                return;
        }

    }


    /**
     * Both sizes come from system resources, so they give the whole display in pixels, independent
     * of this activity's window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onClick(View view) {
        // Play and pause act at once. The skip buttons only report a pause, and the skip follows
        // in the audio event observer. The orientation button posts an
        // EventScreenOrientationChange on the default EventBus.
        if (view.getId() == R.id.mediaActions) {
            onClickPlayPause();
        } else if (view.getId() == R.id.imgNext) {
            callAudioFileEventAPI("pause", false, NEXT);
        } else if (view.getId() == R.id.imgPrev) {
            callAudioFileEventAPI("pause", false, PREV);
        } else if (view.getId() == R.id.imgOrientation) {
            EventBus.getDefault().post(new EventScreenOrientationChange());
        }

    }

    /**
     * Reports an audio event with the item id, the total duration and the elapsed time in seconds,
     * and the current time in seconds. The close and skip intent are stored for the observer to
     * act on when the answer arrives.
     */
    public void callAudioFileEventAPI(String type, boolean shouldCloseWindow, int isNextorPrevious) {
        if (shouldCloseWindow) {
            try {
                ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }


        try {
            String apiToken = AppSharedPref.getString(this, "apiToken", "");
            // AppSharedPref is given "" as the default, so this returns only if that helper itself
            // yields null.
            if (apiToken == null)
                return;
            // Both values are null when no player is bound, and the audio id is null when no item
            // is current; they are sent as they are.
            String duration = getTotalDurationInSecond();
            String elapsedTime = getElapsedTime();
            mShouldCloseWindow = shouldCloseWindow;
            mIsNextorPrevious = isNextorPrevious;
            String audiID = null;
            if (currentAudioFile != null)
                audiID = currentAudioFile.getId();
            mAudioViewModel.audioFileEventTracking(apiToken, audiID, type, duration, AppUtils.getCurrentTimeInSecond(), elapsedTime);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }


    }

    private void setAudioEventObserver() {

        audioEventObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> audioEventResponseResource) {

                // Statuses 0, 1 and 3 all complete the pending action, so a skip happens even when
                // the event report fails; other statuses are ignored.
                if (audioEventResponseResource != null) {
                    switch (audioEventResponseResource.status) {
                        case 0:
                        case 1:
                        case 3:
                            ProgressUtils.hideProgressDialog(AudioPlayActivity.this);
                            try {
                                if (mShouldCloseWindow) {
                                    replaceFragment.popBackstack();
                                }
                            } catch (Exception ex) {
                                LogManager.printStackTrace(ex);
                            }
                            // The skip is done by the service; the stored intent is not reset, so
                            // it stays until the next event overwrites it.
                            if (mIsNextorPrevious == PREV) {
                                player.skipToPrevious();
                            } else if (mIsNextorPrevious == NEXT) {
                                player.skipToNext(false);
                            }
                            break;
                    }
                }
            }
        };

        mAudioViewModel.init().observe(this, audioEventObserver);
    }

    /**
     * The event is sent before the media call, so its elapsed time is the position at the moment
     * of the tap.
     */
    private void onClickPlayPause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            callAudioFileEventAPI("pause", false, -1);
            player.pauseMedia();
        } else {
            callAudioFileEventAPI("resume", false, -1);
            player.resumeMedia();
        }
    }

    /**
     * When the service stops with close requested, the list is reloaded (except for screens opened
     * from search) and an "end" event is sent. The seek bar and play icon are reset in every case.
     */
    void onServiceStop(boolean shouldClose) {

        if (shouldClose) {
            if (!isFromSearch) {
                callAPI(menuType);
            }
            callAudioFileEventAPI("end", false, -1);
        }
        seekBar.setProgress(0);
        actionButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
    }

    /**
     * Called on resume to restart seek polling, which stops while the activity is in the
     * background.
     */
    private void handleReceiver() {
        if (isPrepared && player != null) {
            updateSeeker();
        }

        startService();

    }

    private void startService() {

    }

    /**
     * Run 500 ms after the resume time has been handled. It refreshes the metadata and skip
     * buttons, sizes the seek bar, shows the total time and marks the player prepared. It then
     * starts playback and posts the play notification.
     */
    Runnable startPlayer = new Runnable() {
        @Override
        public void run() {

            if (player != null) {
                if (currentAudioFile != null)
                    updateMetaData(currentAudioFile);

                seekBar.setEnabled(true);
                if (currentIndex > -1) {
                    handleNextPrevButton(currentIndex);
                }
                int duration = player.getDuration();

                // The seek bar works in milliseconds, matching getCurrentPosition and
                // setSeekerValue.
                seekBar.setMax(duration);
                tvFinal.setText(getTotalDuration());
                isPrepared = true;
                progressBar.setVisibility(View.GONE);
                actionButton.setClickable(true);
                actionButton.setVisibility(View.VISIBLE);
                player.resumeMedia();
                player.buildNotification("ACTION_PLAY");
            }
        }
    };

    /**
     * Loads the cover into the image view with Glide and tells the adapter which row to highlight;
     * it relies on mAdapter already existing.
     */
    private void updateMetaData(RecomendedVideoResponse recomendedVideoResponse) {

        if (recomendedVideoResponse != null) {
            Glide.with(this).load(recomendedVideoResponse.getImgDefault()).into(image);
            mAdapter.setCurrentPlayingObject(recomendedVideoResponse);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes this activity as the listener, so the saved time arrives in onAudioTimeStampUpdate.
     */
    private void callGetAudioResumeTimeAPI(RecomendedVideoResponse audioFile) {
        if (NetworkManager.isNetworkAvailable(this)) {
            String apiToken = AppSharedPref.getString(this, "apiToken", "");
            if (audioFile != null) {
                mAudioViewModel.getAudioTimeSpent(apiToken, audioFile.getId(), this);
            }
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    @Override
    public void onAudioTimeStampUpdate(Resource<AudioTimeSpentResponse> audioTimeSpentResponseResource) {
        // Statuses 1 and 3 are treated as having no saved time, so playback still starts from the
        // beginning rather than stalling.
        if (audioTimeSpentResponseResource != null) {
            switch (audioTimeSpentResponseResource.status) {
                case 0:
                    ProgressUtils.hideProgressDialog(this);
                    AudioTimeSpentResponse audioTimeSpentResponse = audioTimeSpentResponseResource.data;
                    if (audioTimeSpentResponse != null) {
                        String timeSpent = audioTimeSpentResponse.getTimeSpent();
                        playAudioAfterResumeTimeAPISuccess(timeSpent);
                    }
                    break;
                case 6:

                    ProgressUtils.showProgressDialog(this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    break;
                case 1:
                case 3:

                    ProgressUtils.hideProgressDialog(this);
                    playAudioAfterResumeTimeAPISuccess("");
                    break;
            }
        }
    }

    /**
     * Seeks to a saved position only if it lies inside the track. For example, "95.7" truncates to
     * 95, and with a 300 s track this seeks to 95,000 ms and reports "resume". An empty,
     * unparsable or zero value, or one of 300 or more, reports "start" instead.
     */
    private void playAudioAfterResumeTimeAPISuccess(String timeSpent) {
        int resumeTimeSecond = 0;
        try {
            if (timeSpent != null && !timeSpent.isEmpty()) {
                resumeTimeSecond = (int) Float.parseFloat(timeSpent);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        if (resumeTimeSecond != 0 && getTotalDurationInSecond() != null && resumeTimeSecond < Integer.parseInt(getTotalDurationInSecond())) {
            player.setSeekerValue(resumeTimeSecond * 1000);
            updateSeeker();
            callAudioFileEventAPI("resume", false, -1);
        } else {
            callAudioFileEventAPI("start", false, -1);
        }
        // startPlayer is scheduled in both branches, so playback always begins half a second after
        // this answer.
        seekHandler.postDelayed(startPlayer, 500);
    }

    /**
     * Repeats the seek refresh; updateSeeker re-posts it, forming a 500 ms loop.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeeker();
        }
    };

    /**
     * The loop continues only while bound, playing, in front and not being dragged; when any
     * condition fails it ends and must be restarted from onPlayPause, onStopTrackingTouch,
     * handleReceiver or the resume seek.
     */
    private void updateSeeker() {
        if (serviceBound && !isSeekerMoving) {

            if (player != null && player.isPlaying() && isInForeground) {
                seekBar.setProgress(player.getCurrentPosition());
                seekHandler.postDelayed(seekRunnable, 500);
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Clearing the flag ends seek polling at its next tick.
        isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();


        isInForeground = true;

        handleReceiver();
    }

    /**
     * Ignored until playback has been prepared. Offline, the play button is hidden, the playing
     * state is saved, audio is paused and the seek listener is detached, so drags neither seek nor
     * update the time. Coming back online reverses this, resuming only if audio was playing
     * before.
     */
    public void onNetworkConnectionChanged(boolean isNetworkAvailable) {
        if (!isPrepared || player == null) {
            return;
        }
        player.setNetworkConnected(isNetworkAvailable);
        if (isNetworkAvailable) {
            progressBar.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            if (wasPlaying)
                player.resumeMedia();
            else
                player.buildNotification("ACTION_PAUSE");
            seekBar.setOnSeekBarChangeListener(this);

        } else {
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            wasPlaying = player.isPlaying();
            player.pauseMedia();
            player.buildNotification("ACTION_INIT");
            seekBar.setOnSeekBarChangeListener(null);

        }
    }

    /**
     * Unbinding and stopping happen only if binding succeeded. The playback fields are cleared
     * afterwards, and EventBus is unregistered in every case.
     */
    @Override
    protected void onDestroy() {

        if (serviceBound) {
            serviceBound = false;
            unbindService(connection);
            stopService(playerIntent);
            currentAudioFile = null;
            currentAudioId = null;
            currentIndex = -1;
            player = null;

        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the position of the item whose id matches currentAudioId, ignoring case, or -1 when
     * the list is empty or nothing matches.
     */
    private int getStartingIndex() {
        if (recomendedVideoResponse != null && !recomendedVideoResponse.isEmpty()) {
            for (int i = 0; i < recomendedVideoResponse.size(); i++) {
                if (recomendedVideoResponse.get(i).getId().equalsIgnoreCase(currentAudioId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Delivered on the main thread, so the view changes in onNetworkConnectionChanged are made on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionStatusChanged(EventNetworkConnetivityChange event) {
        onNetworkConnectionChanged(event.isConnected());
    }

    /**
     * Fires for both user and programmatic changes and always reads the player position, not the
     * progress argument.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setElapsedTime();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekerMoving = true;
    }

    /**
     * The dragged position in milliseconds goes straight to the player, and polling restarts now
     * that dragging has ended.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekerMoving = false;
        player.setSeekerValue(seekBar.getProgress());
        updateSeeker();
    }

    /**
     * Enables skip buttons according to the playlist position. With three items, index 0 greys
     * previous, index 1 enables both and index 2 greys next; a one-item list greys both. An index
     * beyond the last item matches no branch and leaves the buttons unchanged.
     */
    public void handleNextPrevButton(int currentIndex) {

        try {
            Drawable next = getResources().getDrawable(R.drawable.ic_player_next);
            Drawable prev = getResources().getDrawable(R.drawable.ic_player_previous);

            if (recomendedVideoResponse.size() == 1) {
                next.setTint(getResources().getColor(R.color.lightGrayColor));
                prev.setTint(getResources().getColor(R.color.lightGrayColor));
                actionNext.setImageDrawable(next);
                actionPrev.setImageDrawable(prev);
                actionNext.setOnClickListener(null);
                actionPrev.setOnClickListener(null);
            } else if (currentIndex > 0 && currentIndex < recomendedVideoResponse.size() - 1) {
                next.setTint(getResources().getColor(R.color.white));
                prev.setTint(getResources().getColor(R.color.white));
                actionNext.setImageDrawable(next);
                actionPrev.setImageDrawable(prev);
                actionNext.setOnClickListener(this);
                actionPrev.setOnClickListener(this);
            } else if (currentIndex == 0) {
                prev.setTint(getResources().getColor(R.color.lightGrayColor));
                next.setTint(getResources().getColor(R.color.white));
                actionNext.setImageDrawable(next);
                actionPrev.setImageDrawable(prev);
                actionNext.setOnClickListener(this);
                actionPrev.setOnClickListener(null);
            } else if (currentIndex <= recomendedVideoResponse.size() - 1) {
                next.setTint(getResources().getColor(R.color.lightGrayColor));
                prev.setTint(getResources().getColor(R.color.white));
                actionNext.setImageDrawable(next);
                actionPrev.setImageDrawable(prev);
                actionNext.setOnClickListener(null);
                actionPrev.setOnClickListener(this);
            }
        } catch (Resources.NotFoundException ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Formats the track length as mm:ss in the same way as setElapsedTime, giving "00:00" when
     * there is no player.
     */
    private String getTotalDuration() {
        try {
            if (player != null) {
                int seconds = player.getDuration() / 1000;
                int minutes = seconds / 60;
                seconds = seconds % 60;

                return String.format(Locale.getDefault(), "%02d", minutes) + ":" +
                        String.format(Locale.getDefault(), "%02d", seconds);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        return "00:00";
    }

    /**
     * Whole seconds as text; for example, 245,900 ms gives "245". It returns null without a
     * player, which the resume check tests for.
     */
    private String getTotalDurationInSecond() {
        try {
            if (player != null) {
                int seconds = player.getDuration() / 1000;
                return String.valueOf(seconds);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        return null;
    }


    /**
     * The minutes and seconds are recombined, so the value is just the whole seconds played; for
     * example, 125,400 ms gives "125.0".
     */
    private String getElapsedTime() {
        try {
            if (player != null) {
                int seconds = player.getCurrentPosition() / 1000;
                int minutes = seconds / 60;
                seconds = seconds % 60;

                seconds = (minutes * 60) + seconds;
                return String.valueOf((float) seconds);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        return null;
    }

    /**
     * Setting currentAudioId first lets getStartingIndex find the tapped row, and the service then
     * plays that index.
     */
    @Override
    public void onItemClicked(RecomendedVideoResponse recomendedVideoResponse) {
        try {
            currentAudioFile = recomendedVideoResponse;
            currentAudioId = recomendedVideoResponse.getId();

            if (player != null)
                player.playListMedia(getStartingIndex());
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    @Override
    public void onShareResourceClicked(RecomendedVideoResponse item) {

    }


    /**
     * Shared error callback from the listener interfaces this class implements: it hides progress
     * and shows a generic error toast.
     */
    @Override
    public void onError(String error) {


        try {
            ProgressUtils.hideProgressDialog(AudioPlayActivity.this);
            Toast.makeText(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    @Override
    public void onDownloadClicked(RecomendedVideoResponse item) {
        downloadFile(item);
    }

    @Override
    public void onNotesClick(RecomendedVideoResponse item) {
        startNotesActivity(item);

    }

    @Override
    public void onRatingClick(RecomendedVideoResponse item) {
        onShowRatingDialog(item);
    }

    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse item) {

    }

    /**
     * The observer is attached before the request so the certificate answer is received; it
     * removes itself after a final status.
     */
    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse item) {
        if (NetworkManager.isNetworkAvailable(this)) {
            setCertificateObserver();
            callCertificateDataAPI(item.getVideoId(), DAPApplication.getInstance().getStringIsoCode());
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Joins only for an item with an id, and only after playback is prepared and while in front.
     * Audio is paused, and onButtonClick is set so the group observer opens the conversation
     * screen.
     */
    @Override
    public void onChatJoinClicked(RecomendedVideoResponse item) {
        try {
            if (item == null || item.getId() == null || item.getId().isEmpty())
                return;

            if (!isPrepared || !isInForeground) {
                return;
            }
            if (player != null && player.isPlaying()) {
                callAudioFileEventAPI("pause", false, -1);
                player.pauseMedia();
            }


            onButtonClick = true;
            setGroupInfoObserver();
            callGroupConversationInfoAPI(AppSharedPref.getString(this, "apiToken", ""), item.getId(), item);

        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Starts, queues or refuses a download according to its stored status and size. An idle item
     * must have a positive size below free internal storage; on mobile data a large file first
     * gets a confirmation dialog. A size of 0 gives the low-storage message, and a non-numeric
     * size is only logged.
     */
    private void downloadFile(RecomendedVideoResponse downloadItem) {
        try {
            // The threshold only fills the warning text; a missing or "0" preference shows "100".
            String fileDownloadSizeThreshold = AppSharedPref.getString(this, "video_download_size_warning", "0");
            if (fileDownloadSizeThreshold == null || fileDownloadSizeThreshold.isEmpty() || fileDownloadSizeThreshold.equals("0")) {
                fileDownloadSizeThreshold = "100";
            }
            LogManager.d(TAG, "" + downloadsViewModel.getDownloadStatus(downloadItem.getId()));
            // The user id comes from the logged-in row in the Room database, read on the calling
            // thread.
            downloadItem.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            // The timestamp is stored in seconds.
            downloadItem.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);

            int status = downloadsViewModel.getDownloadStatus(downloadItem.getId());
            if (!NetworkManager.isNetworkAvailable(this)) {
                ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                return;
            }
            switch (status) {
                case AppConstants.DBConstants.IDLE:
                    if (downloadItem.getFileSizeOnline() != null && !downloadItem.getFileSizeOnline().isEmpty()) {
                        try {
                            long sizeOnline = Long.parseLong(downloadItem.getFileSizeOnline());
                            if (sizeOnline > 0 && sizeOnline < AppFileManager.getInternalMenoryAvailableSpace(this)) {

                                if (!NetworkManager.isWiFiConnected(this) && AppUtils.isFileSizeHigher(sizeOnline, this)) {
                                    String msg = AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_about_to_download_a_package_of_more_than_100_mb_on_mobile_data._do_you_want_to_proceed?"), getString(R.string.download_on_mobile_data_warning));
                                    if (msg != null && !msg.isEmpty()) {
                                        // The "%@" placeholder in the message is replaced with the
                                        // threshold.
                                        msg = msg.replace("%@", fileDownloadSizeThreshold);
                                    }
                                    showMobileDataWarning(msg, downloadItem);
                                } else {
                                    // Only one media download runs at a time; further ones are
                                    // queued in the downloads view model.
                                    if (!downloadsViewModel.isDownloadingMedia()) {
                                        downloadMedia(downloadItem);
                                    } else {
                                        ToastUtils.showToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                                        downloadsViewModel.addToDownloadQueue(downloadItem);
                                    }
                                }
                            } else {
                                String msg = AppUtils.getStringResource(DAPApplication.getStringByKey("unable_to_download_package,_as_%1$s_space_is_required_to_download_it!"), getResources().getString(R.string.low_memory_warning));
                                if (msg != null && !msg.isEmpty()) {
                                    // The placeholder is replaced with the required size,
                                    // formatted by AppConstants.getSize.
                                    msg = msg.replace("%@", AppConstants.getSize(sizeOnline));
                                }
                                ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
                            }
                        } catch (NumberFormatException e) {
                            LogManager.printStackTrace(e);
                        }
                    }
                    break;
                // Downloading, partially downloaded and downloaded items all show the same
                // in-progress message.
                case AppConstants.DBConstants.DOWNLOADING:
                case AppConstants.DBConstants.PARTIAL_DOWNLOAD:
                case AppConstants.DBConstants.DOWNLOADED:
                    ToastUtils.showToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
                case AppConstants.DBConstants.PENDING:
                    ToastUtils.showToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("already_added_to_download_queue"), getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                    break;
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    private void downloadMedia(RecomendedVideoResponse item) {
        if (NetworkManager.isNetworkAvailable(this)) {
            downloadsViewModel.downloadMedia(AppSharedPref.getString(this, "apiToken", ""), item);
        } else {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Reuses the delete dialog layout as a one-button notice: the yes button is hidden and
     * no_button acts as OK. The dialog is kept in deleteDialog so the OK handler can dismiss it.
     */
    private void showInvalidURLDialog(String res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflatedLayout = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = inflatedLayout.findViewById(R.id.dialogText);
        TextView btnOk = inflatedLayout.findViewById(R.id.no_button);
        TextView btnYes = inflatedLayout.findViewById(R.id.deleteIt);
        btnYes.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        btnYes.setVisibility(View.GONE);
        btnOk.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        dialogText.setText(res);
        btnOk.setOnClickListener(v -> {
            if (deleteDialog != null)
                deleteDialog.dismiss();
        });

        builder.setView(inflatedLayout);
        deleteDialog = builder.create();
        deleteDialog.show();
        try {
            // The button colour comes from a stored preference, with the app colour as the
            // default.
            btnOk.setTextColor(AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary)));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * A non-cancelable yes or no prompt. Yes downloads at once or queues the item, using the same
     * rule as downloadFile, while No only closes the dialog.
     */
    private void showMobileDataWarning(String res, RecomendedVideoResponse item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflatedLayout = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = inflatedLayout.findViewById(R.id.dialogText);
        TextView btnNo = inflatedLayout.findViewById(R.id.no_button);
        TextView btnYes = inflatedLayout.findViewById(R.id.deleteIt);
        btnNo.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)));
        btnYes.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        dialogText.setText(res);
        btnNo.setOnClickListener(v -> {
            if (networkDialog != null)
                networkDialog.dismiss();
        });

        btnYes.setOnClickListener(v -> {
            if (networkDialog != null)
                networkDialog.dismiss();
            if (!downloadsViewModel.isDownloadingMedia()) {
                downloadMedia(item);
            } else {
                ToastUtils.showToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                downloadsViewModel.addToDownloadQueue(item);
            }
        });

        builder.setView(inflatedLayout);
        builder.setCancelable(false);
        networkDialog = builder.create();
        networkDialog.show();
        try {
            int color = AppSharedPref.getInt(this, "btnBgColorPrimary", ContextCompat.getColor(this, R.color.btnBgColorPrimary));
            btnYes.setTextColor(color);
            btnNo.setTextColor(color);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Applies the server's answer to the row at bookmarkPosition: "false" stores "0" and anything
     * else stores "1". The videoId argument is not read.
     */
    @Override
    public void onWatchLaterUpdate(String videoId, String isWatchLater) {
        if ("false".equals(isWatchLater)) {
            recomendedVideoResponse.get(bookmarkPosition).setIsWatchLater("0");

        } else {
            recomendedVideoResponse.get(bookmarkPosition).setIsWatchLater("1");

        }

        ProgressUtils.hideProgressDialog(this);
        mAdapter.notifyDataSetChanged();
    }
}
