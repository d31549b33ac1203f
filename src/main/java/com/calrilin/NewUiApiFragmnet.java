/*
 * Shows one menu's list of learning items inside HomeActivity and opens the matching screen when a
 * row is tapped: a SCORM package, an audio or video player, an image viewer, notes or a detail
 * page. newInstance packs the options into arguments, onCreate reads them back and builds the view
 * models, and onCreateView wires the views, the adapter over mVideoList and the LiveData observers
 * before callAPI starts a fetch chosen by menuType. The list observer clears and refills
 * mVideoList and notifies the adapter, then rebuilds the audio-only and video-only playlists from
 * it. Row actions (watch later, download, rating, chat, meeting, certificate, share) go to view
 * models or repository singletons and report back through observers or this class's listener
 * methods, which all use mContext and the shared lists. The meeting registration flow waits for
 * calendar permission and resumes in onRequestPermissionsResult from the videoId, startDate and
 * actionFor fields.
 */
package com.calrilin;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.application.DAPApplication;
import com.calrilin.audio.AudioFragment;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.CertificateViewerActivity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.model.RecomendedVideoResponseComparator;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.home.viewmodel.DrawerMenuViewModel;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.login.LoginRepository;
import com.calrilin.mydownloads.model.DownloadMedia;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.myhistory.viewmodel.DeleteHistoryViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.network.downloads.ScormZipperAsyncTask;
import com.calrilin.network.listener.ScormZipperCompleteListener;
import com.calrilin.notes.NoteFragment;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.EventDeepLinkReceived;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.VideoDetailFragment;
import com.calrilin.video.VideoPlayerFragment;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.model.RatingResponse;
import com.calrilin.video.repository.CourseProgressRepository;
import com.calrilin.video.repository.VideoDetailRepository;
import com.calrilin.video.viewmodel.VideoViewModel;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import com.calrilin.watchlater.repository.WatchLaterRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NewUiApiFragmnet extends Fragment implements VideoListItemListener, WatchLaterResponseListener,
        WatchLaterClearListener, ScormZipperCompleteListener, GetCourseProgressListener, OnICSDataListener {

    RelativeLayout rlBack;
    ImageView ivBack;
    TextView tvtitle;
    /**
     * Filled from the stored "apiToken" preference in onCreateView; the request methods below read
     * the preference again on each call instead of this field, so a token stored after view
     * creation still reaches them.
     */
    String token;
    /**
     * Shown in the header once, in onCreateView; setTitle only changes this field, so a later call
     * takes effect the next time the view is created.
     */
    String title;
    /**
     * Log tag for the LogManager.d calls in this class.
     */
    public static final String TAG = "NewUiApiFragment";
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so returning
     * from the back stack reuses the same hierarchy and initView finds the same child views again.
     */
    private View mRootView;
    private RecyclerView mRecyclerView;
    private TextView emptyViewDesc;
    private ReplaceFragment replaceFragment;
    /**
     * menuType picks the fetch in callAPI and the clear-toolbar behaviour in checkIfListIsEmpty;
     * templeteCode goes to the adapter and to the detail, audio and player screens; processId and
     * categoryId feed the category and MEDIPEDIA fetches and the players; noDataMessage is the
     * empty-view text.
     */
    private String menuType, templeteCode, noDataMessage, processId, categoryId;
    private ViewGroup emptyView;
    /**
     * shouldShowProgress is set back to true at the start of every list update and set to false
     * only when a non-empty list arrives. orderByPriority comes from the arguments and decides
     * whether the list is sorted by RecomendedVideoResponseComparator.
     */
    private boolean shouldShowProgress = true, orderByPriority;
    private SwipeRefreshLayout pullToRefresh;
    private RecommendedVideoViewModel mViewModel;
    /**
     * Backing list for the adapter. It is created in onCreateView and, within one view lifetime,
     * only cleared and refilled, so the adapter built on it in setRecyclerView keeps seeing the
     * current rows.
     */
    private List<RecomendedVideoResponse> mVideoList;
    /**
     * Rows of mVideoList whose source is exactly "audio", rebuilt by prepareAudioFileList and
     * handed to AudioFragment as its playlist.
     */
    ArrayList<RecomendedVideoResponse> audioList;
    private HomeContentListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private RelativeLayout rlHome, clearToolbar;
    private LinearLayout clearButtonLayout, llTotalVideoCount;
    private TextView btnClearAll, tvTotalVideoCount;
    private CalendarEventViewModel mCalendarEventViewModel;
    /**
     * Row from the last onItemClicked; openVideoPlayScreen reads it later, which can happen after
     * the course-progress request has returned.
     */
    private RecomendedVideoResponse video;
    private Context mContext;
    /**
     * Meeting request saved by onMeetingButtonClick, so the status call can be repeated after
     * calendar permission is granted and the meeting-status observer can follow up with the
     * calendar-event request.
     */
    private String videoId, startDate, actionFor;
    /**
     * Rows of mVideoList whose source is exactly "video", rebuilt with audioList and handed to
     * VideoPlayerFragment.
     */
    List<RecomendedVideoResponse> videoList;
    /**
     * Adapter position of the last watch-later toggle, read from the clicked view's tag.
     * onWatchLaterUpdate changes the row at this position, so it relies on the list not being
     * reordered while the request is running.
     */
    private int bookmarkPosition;
    private WebView webView;
    private DeleteHistoryViewModel deleteHistoryViewModel;
    private DownloadCertificateViewModel certificateViewModel;
    private Observer<Resource<ConversationGroupInfo>> groupInfoObserver;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private DownloadsViewModel downloadsViewModel;
    /**
     * deleteDialog is shared by both clear dialogs and the unavailable-link notice, and holds
     * whichever was created last. networkDialog holds the mobile-data warning and alertDialog the
     * settings prompt, so each button handler can dismiss the dialog it belongs to.
     */
    private AlertDialog deleteDialog, networkDialog, alertDialog;
    private boolean isOpenForVideoPlayer;
    private DrawerMenuViewModel mDrawerMenuViewModel;
    /**
     * Video id from the "videoId" argument, passed to the adapter when it is built;
     * setDeepLinkData can replace it in the adapter later.
     */
    private String deepLinkingVideoID;
    private VideoViewModel videoViewModel;
    Boolean clickitem = false;

    private boolean isOpenForNotificationClick;

    /**
     * On the unread-count broadcast, redraws every current row. The guards matter because the
     * adapter and the list exist only after onCreateView has run.
     */
    private BroadcastReceiver unreadCountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared as an exact string; any other action is ignored.
            if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {
                try {
                    if (mAdapter != null && mVideoList != null && !mVideoList.isEmpty()) {
                        // A range change over all positions makes each bound row rebind, which
                        // refreshes any per-row counts without rebuilding the list.
                        mAdapter.notifyItemRangeChanged(0, mVideoList.size());
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        }
    };

    /**
     * Stores all screen options in the arguments Bundle so they survive fragment recreation.
     * onCreate reads them back under the same key strings, so a key renamed here must be renamed
     * there too.
     */
    public static NewUiApiFragmnet newInstance(String menuType, String templateCode, String processId, String categoryId,
                                               String title, boolean orderByPriority, String noDataMessage,
                                               String videoId, boolean openForVideoPlayer, boolean openForNotificationClick) {
        NewUiApiFragmnet fragment = new NewUiApiFragmnet();
        Bundle bundle = new Bundle();
        bundle.putString("menu_type", menuType);
        bundle.putString("templete_code", templateCode);
        bundle.putString("process_id", processId);
        bundle.putString("category_id", categoryId);
        bundle.putString("title", title);
        bundle.putBoolean("order_by_priority", orderByPriority);
        bundle.putString("no_data_msg", noDataMessage);
        bundle.putString("videoId", videoId);
        bundle.putBoolean("open_for_video_player", openForVideoPlayer);
        bundle.putBoolean("open_for_notification_click", openForNotificationClick);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes the host activity implement ReplaceFragment; any other host throws
        // ClassCastException here. The context is kept for toasts, dialogs and the HomeActivity
        // casts used throughout.
        replaceFragment = (ReplaceFragment) context;
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ((HomeActivity) mContext).hideToolbar();
        // ViewModelProvider(this) ties each view model to this fragment, so the same instances
        // survive a configuration change and are cleared when the fragment is destroyed.
        mDrawerMenuViewModel = new ViewModelProvider(this).get(DrawerMenuViewModel.class);
        mViewModel = new ViewModelProvider(this).get(RecommendedVideoViewModel.class);
        mCalendarEventViewModel = new ViewModelProvider(this).get(CalendarEventViewModel.class);
        deleteHistoryViewModel = new ViewModelProvider(this).get(DeleteHistoryViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        certificateViewModel = new ViewModelProvider(this).get(DownloadCertificateViewModel.class);
        // Missing keys fall back to empty strings for text values and false for the flags.
        Bundle bundle = getArguments();
        if (bundle != null) {
            templeteCode = bundle.getString("templete_code", "");
            menuType = bundle.getString("menu_type", "");
            processId = bundle.getString("process_id", "");
            categoryId = bundle.getString("category_id", "");
            title = bundle.getString("title", "");
            noDataMessage = bundle.getString("no_data_msg", "");
            orderByPriority = bundle.getBoolean("order_by_priority", false);
            deepLinkingVideoID = bundle.getString("videoId", "");
            isOpenForVideoPlayer = bundle.getBoolean("open_for_video_player", false);
            isOpenForNotificationClick = bundle.getBoolean("open_for_notification_click", false);
        }
    }

    /**
     * Builds or reuses the screen every time the view is created: lists are made new, views are
     * found, the back arrow is mirrored for right-to-left languages, and the list, observers and
     * bottom bar are set up before the first fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try {
            // Inflating only while null keeps the earlier hierarchy when the fragment comes back
            // from the back stack.
            if (mRootView == null)
                mRootView = inflater.inflate(R.layout.fragment_new_ui_api_fragmnet, container, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlBack = mRootView.findViewById(R.id.rlBack);
        ivBack = mRootView.findViewById(R.id.ivBack);
        tvtitle = mRootView.findViewById(R.id.tvtitle);
        // The lists are made new here, so setRecyclerView must run after this point to build the
        // adapter on the current mVideoList.
        mVideoList = new ArrayList<>();
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        initView();

        // A 180-degree rotation mirrors the arrow. isRTL looks only at the first letter of the
        // locale's display name; the second check also mirrors it when the locale string contains
        // "ar", as in "ar_EG".
        if (isRTL(Locale.getDefault())) {
            ivBack.setRotation(180);
        } else {
            String currentlang = Locale.getDefault().toString();
            if (currentlang.contains("ar")) {
                ivBack.setRotation(180);
            }

        }
        tvtitle.setText(title);

        // Read once per view creation from the stored preference, with an empty string when
        // nothing is stored.
        token = AppSharedPref.getString(mContext, "apiToken", "");
        // The adapter has to exist before the observers are added, because their callbacks call
        // methods on mAdapter. The list and download observers are bound to the view's lifecycle,
        // so they are removed with the view and added again here.
        setRecyclerView();
        setRecommendedVideoObserver();
        setDownloadsObserver();
        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
        // Runs on every view creation, so coming back from a pushed screen fetches the list again.
        callAPI(menuType);

        // Back goes through the host's ReplaceFragment.popBackstack instead of finishing the
        // activity.
        ivBack.setOnClickListener(v -> {
            replaceFragment.popBackstack();
        });
        return mRootView;
    }


    /**
     * Finds the child views and installs pull-to-refresh. When offline, the refresh handler only
     * stops the spinner; otherwise it sets the activity's SCORM flag to true before fetching, and
     * callRecomendedVideoListAPI sends that flag and then sets it back to false.
     */
    private void initView() {
        webView = mRootView.findViewById(R.id.webView);
        rlHome = mRootView.findViewById(R.id.rlHome);
        emptyView = mRootView.findViewById(R.id.emptyView);
        pullToRefresh = mRootView.findViewById(R.id.pullToRefresh);
        llTotalVideoCount = mRootView.findViewById(R.id.llTotalVideoCount);
        tvTotalVideoCount = mRootView.findViewById(R.id.tvTotalVideoCount);
        emptyViewDesc = mRootView.findViewById(R.id.emptyViewDesc);
        mRecyclerView = mRootView.findViewById(R.id.recycler_list);
        clearToolbar = mRootView.findViewById(R.id.belowToolbar);
        clearButtonLayout = mRootView.findViewById(R.id.clear_all_ll);
        btnClearAll = mRootView.findViewById(R.id.clearAll);
        btnClearAll.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("clear_all"), getString(R.string.clear_all)));
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mContext != null && NetworkManager.isNetworkAvailable(mContext)) {
                    ((HomeActivity) mContext).setIsScormOpen(true);
                    callAPI(menuType);
                } else {
                    pullToRefresh.setRefreshing(false);
                }

            }
        });
        // Enables or disables the swipe gesture once, from the network state at view creation; in
        // this class nothing re-checks it when connectivity changes.
        setPullToRefreshListener();
    }

    /**
     * Decides direction from the first character of the locale's display name, in the default
     * display language. For example, an Arabic locale named in Arabic starts with an Arabic
     * letter, gives DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC and returns true, while "English (United
     * States)" starts with "E" and returns false.
     */
    public static boolean isRTL(Locale locale) {
        final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the notification and search items of the host's menu. findItem returns null for an
        // item that is not in the menu; the resulting exception is only logged.
        super.onCreateOptionsMenu(menu, inflater);
        try {
            MenuItem notification = menu.findItem(R.id.action_notification);
            notification.setVisible(false);
            MenuItem search = menu.findItem(R.id.action_search);
            search.setVisible(false);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    public class WebViewJavaScriptInterface {
        public WebViewJavaScriptInterface(Context context) {
        }

        /**
         * Called from JavaScript in the web view.
         */
        @JavascriptInterface
        public void postMessage(final String jsonString) {


        }
    }

    //Call API according to Menu Selected...


    private void callAPI(String menuType) {
        // Three routes: "process_list_by_category" loads by process and category, "MEDIPEDIA"
        // sends the menu type with process and category, and any other value asks for the general
        // list with menuType as the request type.
        if (menuType.equals("process_list_by_category")) {
            callCourseByProcessIdAPI(processId, categoryId);
        } else if (menuType.equals("MEDIPEDIA")) {
            callCourseAPIForMedipedia(menuType, processId, categoryId);
        } else {
            callRecomendedVideoListAPI(menuType);
        }
    }

    /**
     * Shows the wait dialog first; when offline it hides the dialog again and shows a toast
     * instead of sending the request.
     */
    public void callCourseAPIForMedipedia(String menuType, String processId, String categoryId) {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            // The token is read from preferences on every call, so a newly stored token is sent on
            // the next request.
            mViewModel.getCourseForMedipedia(AppSharedPref.getString(mContext, "apiToken", ""), menuType, processId, categoryId);
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Sends the fixed request type "courses_list_by_category" whatever menuType holds.
     */
    public void callCourseByProcessIdAPI(String processId, String categoryId) {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getCourseByProcessId(AppSharedPref.getString(mContext, "apiToken", ""), "courses_list_by_category", processId, categoryId);
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Fetches the watch-later list again with type "watch_later_list"; onClearWatchLater calls it
     * after a clear.
     */
    public void callWatchLaterAPI() {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getWatchLaterList(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_list");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Asks for the general list, sending the activity's SCORM and periodic-call flags. The SCORM
     * flag is set back to false afterwards whether or not a request was sent, so a true value from
     * pull-to-refresh reaches one call at most.
     */
    private void callRecomendedVideoListAPI(String menuType) {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

        if (mContext == null)
            return;

        try {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                mViewModel.getRecommendeVideo(AppSharedPref.getString(mContext, "apiToken", ""), menuType, ((HomeActivity) mContext).isScormOpen(), ((HomeActivity) mContext).isPeriodicApiCallRequired());
            } else {
                ProgressUtils.hideProgressDialog(mContext);
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
            ((HomeActivity) mContext).setIsScormOpen(false);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Updates the toolbar and count row to match mVideoList; call it after the list changes. An
     * empty list hides the clear toolbar; otherwise the toolbar is shown only for menu types "106"
     * and "105", and the count row only for "106".
     */
    void checkIfListIsEmpty() {

        // The empty view is shown here as well, matching toggleView(false).
        if (mVideoList.isEmpty()) {
            clearToolbar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (menuType.equals("106") || menuType.equals("105")) {
                clearToolbar.setVisibility(View.VISIBLE);
                // A new listener is set on every non-empty update; it reads menuType when tapped,
                // not when it was set.
                clearButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuType.equals("106")) {
                            // For "106", the adapter's selected ids go to the watch-later clear
                            // dialog; nothing happens when the selection is null or empty.
                            String selectedListItem = mAdapter.getSelectedListItem();
                            if (selectedListItem != null && !selectedListItem.isEmpty()) {
                                onDeleteDialog(selectedListItem);
                            }
                        } else if (menuType.equals("105")) {
                            // For "105", the whole history is cleared after the confirm dialog; no
                            // selection is needed.
                            deleteHistoryDialog();
                        }
                    }
                });
            }

            if (menuType.equals("106")) {
                llTotalVideoCount.setVisibility(View.VISIBLE);
            } else {
                llTotalVideoCount.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Adds the observer for the list LiveData from mViewModel.init(), bound to the view lifecycle,
     * so it is removed with the view and added again on the next onCreateView. Every update first
     * shows the wait dialog; each status branch then hides it, except the loading branch and the
     * default branch.
     */
    private void setRecommendedVideoObserver() {
        Observer<Resource<List<RecomendedVideoResponse>>> observer =
                new Observer<Resource<List<RecomendedVideoResponse>>>() {
                    @Override
                    public void onChanged(@Nullable Resource<List<RecomendedVideoResponse>> resource) {


                        shouldShowProgress = true;
                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

                        if (resource != null) {
                            switch (resource.status) {
                                case 0: // success
                                    // Stops the pull-to-refresh spinner in case this update
                                    // answers a swipe.
                                    pullToRefresh.setRefreshing(false);

                                    List<RecomendedVideoResponse> dataList = resource.data;

                                    // Non-empty data: replace the contents of mVideoList, sort if
                                    // asked, notify the adapter, rebuild the playlists and update
                                    // the count. prepareAudioFileList reads mVideoList, so running
                                    // it after the sort gives the players the same order as the
                                    // screen.
                                    if (dataList != null && !dataList.isEmpty()) {
                                        shouldShowProgress = false;
                                        toggleView(true);
                                        mVideoList.clear();
                                        mVideoList.addAll(dataList);

                                        try {
                                            if (orderByPriority) {
                                                // A sort failure is logged and the unsorted order
                                                // from the response is kept.
                                                Collections.sort(mVideoList, new RecomendedVideoResponseComparator());
                                            }
                                        } catch (Exception e) {
                                            LogManager.printStackTrace(e);
                                        }
                                        mAdapter.notifyDataSetChanged();

                                        //adding audio file to list..
                                        prepareAudioFileList();

                                        try {
                                            // The count is the size of the received data, which
                                            // equals the list size because the list was just
                                            // cleared and refilled.
                                            setTotalVideoCount(dataList.size());
                                        } catch (Exception e) {
                                            LogManager.printStackTrace(e);
                                        }
                                    } else {
                                        // handle empty data
                                        shouldShowProgress = true;
                                        // The empty-view text comes from the arguments, or from
                                        // setNoDataMsg if it was called.
                                        if (noDataMessage != null && emptyViewDesc != null) {
                                            AppUtils.setFormatedNoDataString(noDataMessage, emptyViewDesc);
                                        }
                                        toggleView(false);
                                    }
                                    if (mContext != null) {
                                        ProgressUtils.hideProgressDialog(mContext);
                                    }

                                    // The toolbar visibility is updated after both the filled and
                                    // the empty path.
                                    checkIfListIsEmpty();
                                    ProgressUtils.hideProgressDialog(mContext);
                                    break;

                                // An error shows the server-error text in the empty view and as a
                                // toast, then updates the toolbar.
                                case 3: // error
                                    pullToRefresh.setRefreshing(false);
                                    shouldShowProgress = true;
                                    if (mContext != null)
                                        ProgressUtils.hideProgressDialog(mContext);
                                    if (emptyView != null) {
                                        AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), emptyViewDesc);
                                    }

                                    toggleView(false);


                                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));


                                    checkIfListIsEmpty();

                                    break;

                                // This branch shows the caller's no-data message and the empty
                                // view, the same as a successful reply with an empty list.
                                case 1: // no data
                                    shouldShowProgress = true;
                                    pullToRefresh.setRefreshing(false);
                                    if (mContext != null) {
                                        ProgressUtils.hideProgressDialog(mContext);

                                    }
                                    if (noDataMessage != null && emptyViewDesc != null) {
                                        AppUtils.setFormatedNoDataString(noDataMessage, emptyViewDesc);
                                    }

                                    toggleView(false);
                                    checkIfListIsEmpty();

                                    break;

                                // Shows the offline text in the empty view; checkIfListIsEmpty is
                                // not called here, so the clear toolbar keeps its earlier
                                // visibility.
                                case 4: // no internet
                                    pullToRefresh.setRefreshing(false);
                                    shouldShowProgress = true;

                                    if (mContext != null) {
                                        ProgressUtils.hideProgressDialog(mContext);
                                    }

                                    AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)), emptyViewDesc);
                                    toggleView(false);
                                    break;

                                // Shows the wait dialog again; a later status update is what hides
                                // it.
                                case 6: // loading
                                    shouldShowProgress = true;
                                    if (mContext != null && shouldShowProgress) {
                                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                    }
                                    break;

                                default:
                                    // Any other status only stops the spinner, so the wait dialog
                                    // shown at the top of this callback stays visible.
                                    pullToRefresh.setRefreshing(false);
                                    break;
                            }
                        }

                    }
                };
        // init() is called on every view creation, and each call adds a new observer bound to the
        // current view lifecycle.
        mViewModel.init().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Enables the swipe gesture when a network is available and disables it otherwise; the refresh
     * listener itself is set in initView.
     */
    private void setPullToRefreshListener() {
        try {
            if (mContext != null && NetworkManager.isNetworkAvailable(mContext)) {
                pullToRefresh.setEnabled(true);
                LogManager.d(TAG, "Listener: added");
            } else {
                LogManager.d(TAG, "Listener: removed");
                pullToRefresh.setEnabled(false);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Shows the total number of videos in the list.
     */
    public void setTotalVideoCount(int videoslistSize) {
        // Appending "" turns the number into text, for example 12 becomes "12"; passing the int
        // itself to setText would be read as a string resource id.
        tvTotalVideoCount.setText(videoslistSize + "");
    }

    /**
     * Sets up a vertical LinearLayoutManager starting at the top, a divider decoration and the
     * adapter over mVideoList. Exceptions during setup are logged, which leaves mAdapter null if
     * the adapter was not built.
     */
    private void setRecyclerView() {
        if (mContext != null) {
            try {

                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                layoutManager.scrollToPositionWithOffset(0, 0);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setNestedScrollingEnabled(false);
                // Tells the RecyclerView that its size does not depend on adapter content, so item
                // changes do not force a relayout of the list view itself.
                mRecyclerView.setHasFixedSize(true);

                mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));


                // The adapter gets this fragment as VideoListItemListener for the row actions,
                // plus a separate click listener for the watch-later toggle; that listener needs
                // the clicked view's tag to hold the row position as an Integer.
                mAdapter = new HomeContentListAdapter(mContext, mVideoList, this, templeteCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookmarkPosition = (Integer) v.getTag();

                        RecomendedVideoResponse response = mVideoList.get(bookmarkPosition);
                        // A CMI row whose file path is empty but not null shows the
                        // unavailable-link notice instead of toggling; onItemClicked,
                        // onChatJoinClicked and onDownloadClicked apply the same test.
                        if (response != null && response.getFilePath() != null && response.getFilePath().isEmpty() && menuType.equals("CMI")) {
                            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));

                        } else {
                            bookmarkPosition = (Integer) v.getTag();
                            if (NetworkManager.isNetworkAvailable(mContext)) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                // The request flips the flag: a row holding "0" sends "true", any
                                // other value sends "false". The reply reaches this fragment as
                                // WatchLaterResponseListener, and onWatchLaterUpdate stores "0"
                                // when the reply says "false" and "1" otherwise.
                                if ("0".equalsIgnoreCase(mVideoList.get(bookmarkPosition).getIsWatchLater())) {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later", mVideoList.get(bookmarkPosition).getId(), "true", NewUiApiFragmnet.this);
                                } else {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later", mVideoList.get(bookmarkPosition).getId(), "false", NewUiApiFragmnet.this);
                                }
                            } else {
                                // When offline, the wait dialog is not shown and only the toast
                                // appears.
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            }
                        }

                    }
                }, deepLinkingVideoID, false);

                mRecyclerView.setAdapter(mAdapter);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }


    /**
     * Shows either the list or the empty view, never both.
     */
    private void toggleView(boolean hasData) {

        if (hasData) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the observer for the meeting-status LiveData. On success, with a logged-in user name
     * and a stored videoId and actionFor, a "vilt_register" action follows up with the
     * calendar-event request; the success, no-data and error branches then pass this fragment to
     * mViewModel.removeObserver.
     */
    private void setMeetingStatusObserver() {

        Observer<Resource<String>> observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: // success
                            LoginEntity loggedInUser = LoginRepository.getInstance().getLoggedInUser();
                            if (loggedInUser != null && loggedInUser.getUserName() != null && !loggedInUser.getUserName().isEmpty()
                                    && videoId != null && !videoId.isEmpty()
                                    && actionFor != null && !actionFor.isEmpty()) {
                                // Only registration adds a calendar event; a join only updates the
                                // status.
                                if (actionFor.equalsIgnoreCase("vilt_register")) {
                                    callICSEventAPI(videoId, loggedInUser.getUserName());
                                }
                            }
                            mViewModel.removeObserver(NewUiApiFragmnet.this);


                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            break;

                        case 1: // no data
                            mViewModel.removeObserver(NewUiApiFragmnet.this);
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            break;

                        case 3: // error
                            if (mContext != null) {
                                mViewModel.removeObserver(NewUiApiFragmnet.this);
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }

                            break;

                        // The no-internet and loading branches do not call removeObserver.
                        case 4: // no internet
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                    }


                }
            }
        };
        // Bound to the view lifecycle; onMeetingButtonClick calls this before each status request
        // so a handler is in place.
        mViewModel.initUpdateMeetingViewModel().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Sends the selected-id string with type "watch_later_clear_all", passing this fragment as
     * WatchLaterClearListener to receive the result. The wait dialog appears only when online.
     */
    void callClearWatchLaterAPI(String selectedlist) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            WatchLaterRepository.getInstance().clearWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_clear_all", selectedlist, NewUiApiFragmnet.this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Builds a custom yes/no dialog from delete_all_dialog. Yes dismisses it, adds the
     * delete-history observer and only then sends the request, so a handler exists when the result
     * arrives; no only dismisses it.
     */
    private void deleteHistoryDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView no_button = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);

        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.no_alert)));
        dialogText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_all?"), getString(R.string.clear_all_dialog_text)));
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });
        deleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                setDeleteHistoryObserver();
                callDeleteHistoryAPI();
            }
        });

        alertDialog.setView(dialogView);
        // Stored in deleteDialog so the button handlers, which were created before it, can dismiss
        // it.
        deleteDialog = alertDialog.create();
        deleteDialog.show();
        try {
            // Both buttons take the stored "btnBgColorPrimary" colour, defaulting to the resource
            // colour; a failure only logs and keeps the layout's colours.
            int defaultColor = ContextCompat.getColor(mContext, R.color.btnBgColorPrimary);
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary", defaultColor);
            deleteIt.setTextColor(btnBgColorPrimary);
            no_button.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * Same layout and colouring as deleteHistoryDialog with the watch-later text; yes passes the
     * captured selection string to callClearWatchLaterAPI.
     */
    private void onDeleteDialog(String selectedlist) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView no_button = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);

        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.no_alert)));
        dialogText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_watch_later?"), getString(R.string.clear_all_watch_later)));
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });
        deleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                callClearWatchLaterAPI(selectedlist);

            }
        });

        alertDialog.setView(dialogView);
        deleteDialog = alertDialog.create();
        deleteDialog.show();

        try {
            int defaultColor = ContextCompat.getColor(mContext, R.color.btnBgColorPrimary);
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary", defaultColor);
            deleteIt.setTextColor(btnBgColorPrimary);
            no_button.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }


    private void callICSEventAPI(String videoId, String userName) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mCalendarEventViewModel.getICSEvent(AppSharedPref.getString(mContext, "apiToken", ""), videoId, userName, null, null, "todo_list", DAPApplication.getInstance().getStringIsoCode(), this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }


    /**
     * Chooses how to start a download from the status downloadsViewModel gives for the id. For 0
     * the online size is checked; 3 shows the already-queued toast; 1, 2 and 4 show the
     * in-progress toast; any other value does nothing. The offline check comes after the row is
     * stamped and before the switch.
     */
    private void downloadFile(RecomendedVideoResponse response) {

        try {

            // The size named in the mobile-data warning is "100" unless the
            // "video_download_size_warning" preference holds a non-empty value other than "0"; for
            // example "250" makes the message say 250.
            String defaultSize = "100";
            if (mContext != null) {
                String vsize = AppSharedPref.getString(mContext, "video_download_size_warning", "0");
                if (vsize != null && !vsize.isEmpty() && !vsize.equals("0")) {
                    defaultSize = vsize;
                }
            }


            LogManager.d(TAG, downloadsViewModel.getDownloadStatus(response.getId()) + "");
            // Stamps the row with the logged-in user id and the current time in whole seconds;
            // integer division drops the milliseconds, so 5,250 ms becomes 5.
            response.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            response.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);

            int downloadStatus = downloadsViewModel.getDownloadStatus(response.getId());

            if (!NetworkManager.isNetworkAvailable(getActivity())) {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                return;
            }

            switch (downloadStatus) {
                case 0:
                    if (response.getFileSizeOnline() != null && !response.getFileSizeOnline().isEmpty()) {
                        try {
                            // The size has to parse as a long, be positive and be smaller than the
                            // free internal storage; zero, negative or too-large values lead to
                            // the low-storage toast below.
                            long size = Long.parseLong(response.getFileSizeOnline());
                            if (size > 0 && size < AppFileManager.getInternalMenoryAvailableSpace(mContext)) {
                                // The warning appears only off Wi-Fi and only when
                                // AppUtils.isFileSizeHigher accepts the size; on Wi-Fi any size
                                // that fits in storage goes straight on.
                                if (!NetworkManager.isWiFiConnected(mContext) && AppUtils.isFileSizeHigher(size, mContext)) {
                                    String message = AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_about_to_download_a_package_of_more_than_100_mb_on_mobile_data._do_you_want_to_proceed?"), getString(R.string.download_on_mobile_data_warning));
                                    if (message != null && !message.isEmpty()) {
                                        // The translated text holds a "%@" placeholder, which is
                                        // replaced by the size chosen above.
                                        message = message.replace("%@", defaultSize);
                                    }
                                    showMobileDataWarning(message, response);
                                } else {
                                    // Only one download runs at a time through the view model; a
                                    // second request is added to its queue with a toast.
                                    if (!downloadsViewModel.isDownloadingMedia()) {
                                        // API call for download
                                        downloadMedia(response);
                                    } else {
                                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                                        // add to download queue
                                        downloadsViewModel.addToDownloadQueue(response);
                                    }
                                }
                            } else {
                                String message = AppUtils.getStringResource(DAPApplication.getStringByKey("unable_to_download_package,_as_%1$s_space_is_required_to_download_it!"), getResources().getString(R.string.low_memory_warning));
                                if (message != null && !message.isEmpty()) {
                                    // The "%@" placeholder is replaced by the needed size as
                                    // formatted by AppConstants.getSize.
                                    message = message.replace("%@", AppConstants.getSize(size));
                                }
                                ToastUtils.showToast(mContext, message, Toast.LENGTH_SHORT);
                            }
                        } catch (NumberFormatException n) {
                            LogManager.printStackTrace(n);
                        }
                    }
                    break;
                case 3:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("already_added_to_download_queue"), getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                    break;
                case 1:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
                case 2:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
                case 4:
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
                default:
                    // Do nothing
                    break;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }


    /**
     * A confirm dialog that cannot be cancelled, so the user must choose. Yes makes the
     * download-or-queue choice again at tap time, so a download that started while the dialog was
     * open sends this item to the queue.
     */
    private void showMobileDataWarning(String message, final RecomendedVideoResponse response) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        View dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView no_button = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);
        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)));
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        dialogText.setText(message);
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkDialog != null) {
                    networkDialog.dismiss();
                }
            }
        });
        deleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkDialog != null) {
                    networkDialog.dismiss();
                }

                if (!downloadsViewModel.isDownloadingMedia()) {
                    // API call for download
                    downloadMedia(response);
                } else {
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                    // add to download queue
                    downloadsViewModel.addToDownloadQueue(response);
                }
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        networkDialog = alertDialog.create();
        networkDialog.show();

        try {
            int defaultColor = ContextCompat.getColor(mContext, R.color.btnBgColorPrimary);
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary", defaultColor);
            deleteIt.setTextColor(btnBgColorPrimary);
            no_button.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * onDownloadCertificateClicked adds setCertificateObserver before calling this, so the result
     * has a handler. Returns early when detached.
     */
    private void callCertificateDataAPI(String videoId, String isocode) {

        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            certificateViewModel.getCertificateData(AppSharedPref.getString(mContext, "apiToken", ""), videoId, isocode);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }



    /**
     * Sends "empty_history" without showing a wait dialog here; the observer shows one when a
     * loading status arrives.
     */
    private void callDeleteHistoryAPI() {
        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            deleteHistoryViewModel.deleteAllHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "empty_history");
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Sends the row together with its id; the observer added by setGroupInfoObserver handles the
     * reply.
     */
    private void callGroupConversationInfoAPI(String token, String videoId, RecomendedVideoResponse vdoResponse) {
        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            groupConversationInfoViewModel.getGroupConversationInfo(token, videoId, vdoResponse);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }



    /**
     * Requests the history list with type "view_history", showing the wait dialog before the
     * request and hiding it again when offline.
     */
    private void callMyHistoryListAPI() {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getMyHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "view_history");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }


    /**
     * Observer for the delete-history result, bound to the fragment rather than its view. Success
     * empties mVideoList and refreshes the adapter and toolbar; no-data shows the message carried
     * by the resource.
     */
    private void setDeleteHistoryObserver() {
        Observer<Resource<String>> observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> deleteHistoryResponseResource) {

                if (deleteHistoryResponseResource != null) {
                    switch (deleteHistoryResponseResource.status) {
                        case 0: // success
                            // The local list is emptied only after the server confirms, so a
                            // failed delete leaves the rows on screen.
                            mVideoList.clear();
                            mAdapter.notifyDataSetChanged();
                            checkIfListIsEmpty();
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("history_cleared_successfully"), getString(R.string.history_cleared_successfully)));
                            break;

                        case 1: // no data
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, deleteHistoryResponseResource.message);
                            break;

                        case 3: // error
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));

                            break;

                        case 4: // no internet
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                    }
                }
            }
        };
        deleteHistoryViewModel.init().observe(this, observer);
    }

    /**
     * Handles download request updates: success and error hide the wait dialog, no-data hides it
     * and shows the server-error toast, and loading shows the starting toast and redraws all rows.
     */
    private void setDownloadsObserver() {
        Observer<Resource<DownloadMedia>> observer = new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(@Nullable Resource<DownloadMedia> downloadMediaResource) {

                if (downloadMediaResource != null) {
                    switch (downloadMediaResource.status) {
                        case 0: // success

                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            break;

                        case 1: // no data
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);

                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;

                        case 3: // error
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            break;

                        case 4: // no internet
                            if (mContext != null) {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            }
                            break;
                        case 6: // loading
                            if (mContext != null) {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("starting_download.."), getString(R.string.starting_download)));
                            }
                            try {
                                // Redrawing lets each row rebind to the view model's download
                                // state.
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                LogManager.printStackTrace(e);
                            }
                            break;
                    }
                }
            }
        };
        downloadsViewModel.init().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Passes this fragment to the view model's removeObserver before adding a fresh observer.
     * Success opens the conversation screen for the returned group id; no-data shows the
     * not-authorised toast.
     */
    private void setGroupInfoObserver() {
        groupConversationInfoViewModel.removeObserver(this);
        groupInfoObserver = new Observer<Resource<ConversationGroupInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<ConversationGroupInfo> groupInfoResource) {

                if (groupInfoResource != null) {
                    switch (groupInfoResource.status) {
                        case 0: // success
                            ConversationGroupInfo groupInfo = groupInfoResource.data;
                            if (groupInfo != null) {
                                AppUtils.openConversationScreen(groupInfo.getGroupId(), mContext);
                            }
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            break;

                        case 1: // no data
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_authorized_to_access_conversations!_please_contact_administrator_for_same"), getString(R.string.not_authorised_chat)));
                            }
                            break;

                        case 3: // error
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;

                        case 4: // no internet
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                    }
                }
            }
        };
        // The owner here is the fragment itself, not its view lifecycle.
        groupConversationInfoViewModel.init().observe(this, groupInfoObserver);
    }

    /**
     * Observer for the calendar-event LiveData from initICSEvent. Success adds the event through
     * AppUtils.addEvent, fetches the list again and passes this fragment to removeObserver; the
     * no-data and error branches also call removeObserver but do not fetch.
     */
    private void setICSEventObserver() {
        Observer<Resource<CalenderEventResponse>> observer = new Observer<Resource<CalenderEventResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<CalenderEventResponse> resource) {

                if (resource != null) {
                    switch (resource.status) {
                        case 0: // success
                            CalenderEventResponse resp = resource.data;
                            if (resp != null) {
                                AppUtils.addEvent(mContext, resp);
                            }
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            // Fetching again after the event is added refreshes the rows from the
                            // server.
                            callAPI(menuType);
                            mCalendarEventViewModel.removeObserver(NewUiApiFragmnet.this);
                            break;

                        case 1: // no data
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);
                            mCalendarEventViewModel.removeObserver(NewUiApiFragmnet.this);
                            break;

                        case 3: // error
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            mCalendarEventViewModel.removeObserver(NewUiApiFragmnet.this);
                            break;

                        case 4: // no internet
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                    }
                }
            }
        };
        mCalendarEventViewModel.initICSEvent().observe(this, observer);
    }



    /**
     * This method is used to download media file
     */
    private void downloadMedia(RecomendedVideoResponse response) {
        // Returns early when detached; download progress is reported to the observer from
        // setDownloadsObserver.
        if (mContext == null)
            return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            downloadsViewModel.downloadMedia(AppSharedPref.getString(mContext, "apiToken", ""), response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    /**
     * Handles the certificate reply: on success with a non-empty image path, opens
     * CertificateViewerActivity with the URL, title and image flag; a null body shows the error
     * toast. Every status except loading then calls removeObserver.
     */
    private void setCertificateObserver() {
        Observer<Resource<DownloadCertificateResponse>> observer = new Observer<Resource<DownloadCertificateResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<DownloadCertificateResponse> certificateResponseResource) {

                if (certificateResponseResource != null) {
                    switch (certificateResponseResource.status) {
                        case 0: // success
                            DownloadCertificateResponse response = certificateResponseResource.data;
                            if (response != null) {
                                String certPath = response.getCertImgPath();
                                String certName = response.getCertName();
                                // A response with an empty path opens nothing and shows no
                                // message, though the dialog is still hidden.
                                if (certPath != null && !certPath.isEmpty()) {
                                    Intent certificateIntent = new Intent(mContext, CertificateViewerActivity.class);
                                    certificateIntent.putExtra("extra_url", certPath);
                                    certificateIntent.putExtra("download_image", "image");
                                    certificateIntent.putExtra("extra_title", certName);
                                    startActivity(certificateIntent);
                                }
                            } else {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }

                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);

                            removeObserver();
                            break;

                        case 1: // no data
                        case 3: // error
                            if (mContext != null)
                                ProgressUtils.hideProgressDialog(mContext);

                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            removeObserver();

                            break;

                        case 4: // no internet

                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            removeObserver();
                            break;
                        case 6: // loading

                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                    }
                }
            }
        };
        // Bound to the fragment itself; onDownloadCertificateClicked calls this before each
        // certificate request.
        certificateViewModel.init().observe(this, observer);
    }


    /**
     * Passes this fragment to the certificate view model's removeObserver; any exception is
     * logged.
     */
    private void removeObserver() {
        try {
            if (certificateViewModel != null) {
                certificateViewModel.removeObserver(this);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * EventBus subscriber: a non-empty video id from a deep-link event is handed to the adapter
     * and all rows are redrawn. EventBus delivers to it only while this fragment is registered
     * with the bus.
     */
    @org.greenrobot.eventbus.Subscribe
    public void setDeepLinkData(EventDeepLinkReceived event) {
        String videoId = event.getVideoId();
        if (videoId != null && !videoId.isEmpty()) {
            mAdapter.setDeepLinkData(videoId);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the stored message, used by later empty results, and the text shown now;
     * emptyViewDesc is assigned in initView, so this is meant for use after the view exists.
     */
    public void setNoDataMsg(String str) {
        noDataMessage = str;
        AppUtils.setFormatedNoDataString(str, emptyViewDesc);
    }

    /**
     * Stores the title only; onCreateView copies it into the header.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the calendar request code is handled; other codes go no further than the super
        // call.
        if (requestCode == AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE) {
            try {
                int grantedCount = 0;
                for (int i = 0; i < permissions.length; i++) {
                    String perm = permissions[i];
                    // A denied permission whose rationale is no longer shown leads to the settings
                    // prompt, because after such a denial the system dialog will not be shown
                    // again.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!shouldShowRequestPermissionRationale(perm)) {
                            showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"), getString(R.string.alert_calendar_permission)));
                        }
                    } else {
                        grantedCount++;
                    }
                }
                // every requested calendar permission granted
                if (grantedCount > 0 && grantedCount == permissions.length) {
                    // The saved meeting request is repeated only when at least one permission came
                    // back and every one of them was granted, for example WRITE and READ both
                    // granted gives 2 == 2. An empty result, as delivered when the request is
                    // interrupted, gives 0 and is skipped.
                    if (startDate != null && !startDate.isEmpty() && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty()) {
                        callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    /**
     * Opens this app's system details page through a "package:" URI so the user can grant calendar
     * access by hand; failures such as no matching activity are logged.
     */
    private void goToSettings() {
        if (mContext != null) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + mContext.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 101);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }

    }

    /**
     * Reply to callICSEventAPI. Success adds the event, confirms with a long toast, hides the
     * dialog, fetches the list again and passes this fragment to removeObserver; the no-data and
     * error branches call removeObserver without fetching.
     */
    @Override
    public void onDataReceived(Resource<CalenderEventResponse> resource) {
        if (resource != null) {
            switch (resource.status) {
                case 0: // success
                    CalenderEventResponse resp = resource.data;
                    if (resp != null) {
                        AppUtils.addEvent(mContext, resp);
                        if (mContext != null)
                            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                    }
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    callAPI(menuType);

                    mCalendarEventViewModel.removeObserver(this);
                    break;

                case 1: // no data
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    mCalendarEventViewModel.removeObserver(this);
                    break;

                case 3: // error
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    }
                    mCalendarEventViewModel.removeObserver(this);

                    break;
                case 4: // no internet
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    break;
                case 6: // loading
                    if (mContext != null) {
                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    }
                    break;
            }
        }
    }

    /**
     * Sends the meeting action with the start date as text; the observer from
     * setMeetingStatusObserver handles the reply and, for registrations, goes on to
     * callICSEventAPI.
     */
    private void callMeetingStatusUpdateAPI(String videoId, String date, String actionFor) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mViewModel.updateMeetingStatus(AppSharedPref.getString(mContext, "apiToken", ""), videoId, date, actionFor);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    /**
     * A yes/no prompt that cannot be cancelled; yes opens the app's settings page. It is kept in
     * alertDialog so both handlers can dismiss it.
     */
    private void showDialog(String message) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setMessage(message);
            alert.setCancelable(false);
            alert.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    goToSettings();
                }
            });

            alert.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog = alert.create();
            alertDialog.show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * True only when both READ_CALENDAR and WRITE_CALENDAR are granted.
     */
    private boolean haveCalendarReadWritePermissions() {
        int permissionCheckRead = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR);
        int permissionCheckWrite = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);
        return (permissionCheckRead == PackageManager.PERMISSION_GRANTED && permissionCheckWrite == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Requests only the calendar permissions that are still missing, write first; for example,
     * with only read missing the array is [READ_CALENDAR]. With both granted nothing is requested,
     * and results arrive in onRequestPermissionsResult under
     * CALENDAR_HELPER_PERMISSION_REQUEST_CODE.
     */
    private void requestCalendarReadWritePermission() {
        try {

            List<String> perms = new ArrayList<>();
            int permissionCheckWriteCal = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);
            int permissionCheckReadCal = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR);

            if (permissionCheckWriteCal != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.WRITE_CALENDAR);
            }

            if (permissionCheckReadCal != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_CALENDAR);
            }


            if (perms.size() > 0) {
                String[] para = new String[perms.size()];
                for (int i = 0; i < perms.size(); i++) {
                    para[i] = perms.get(i);
                }
                requestPermissions(para, AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Handles a row tap. CMI rows with an empty path show the unavailable notice. SCORM rows fetch
     * course progress first when the test below passes, and the progress callbacks then open the
     * screen; every other row opens at once with no progress.
     */
    @Override
    public void onItemClicked(RecomendedVideoResponse vdo) {
        clickitem = true;
        if (vdo != null && vdo.getFilePath() != null && vdo.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));

        } else {
            try {

                this.video = vdo;
                // A null source throws here and is caught and logged below, so nothing opens.
                if (vdo != null && !vdo.getSource().isEmpty() && vdo.getSource().equalsIgnoreCase("SCORM")) {

                    String scormJsonPath = DownloadsRepository.getInstance().getScormJsonByVideoId(vdo.getId());
                    // Progress is fetched only when online and either the package file exists with
                    // no stored SCORM JSON or the stored JSON is empty. For example: file present,
                    // JSON null, fetch; JSON "", fetch; JSON non-empty, open directly.
                    if (NetworkManager.isNetworkAvailable(mContext)
                            && ((videoViewModel.isFileExist(vdo.getId(), 0) && scormJsonPath == null)
                            || (scormJsonPath != null && scormJsonPath.isEmpty()))) {

                        if (mContext != null)
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                        // This fragment is passed as GetCourseProgressListener;
                        // onGetProgressSuccess or onGetProgressError opens the screen and hides
                        // this dialog.
                        CourseProgressRepository.getInstance().getCourseProgress(AppSharedPref.getString(mContext, "apiToken", ""), vdo.getId(), NewUiApiFragmnet.this);
                    } else {
                        animateListAndOpenNextScreen(null);
                    }

                } else {
                    animateListAndOpenNextScreen(null);
                }

            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes the progress on to openVideoPlayScreen unchanged.
     */
    private void animateListAndOpenNextScreen(String progress) {
        openVideoPlayScreen(progress);
    }

    /**
     * Routes the stored row by source, compared without case: SCORM, audio, video and image each
     * have their own branch, and anything else opens VideoDetailFragment. Returns early when
     * detached or when no row was stored.
     */
    private void openVideoPlayScreen(String progress) {
        if (mContext == null)
            return;
        if (video != null) {
            try {
                ReplaceFragment frag = replaceFragment;
                if (frag != null) {
                    String source = video.getSource();
                    if (!source.isEmpty() && source.equalsIgnoreCase("SCORM")) {

                        // For a SCORM package already on the device, the stored copy is checked
                        // and extracted again if needed; without a local copy the detail screen
                        // opens with the progress.
                        if (videoViewModel.isFileExist(video.getId(), 0)) {

                            RecomendedVideoResponse res = videoViewModel.getOfflineFileIfExist(video.getId(), 0);

                            if (res != null) {
                                File file = new File(res.getFilePath());

                                // The test comes down to a directory holding exactly six entries;
                                // for example 5 or 7 entries, or a plain file, start
                                // ScormZipperAsyncTask, which reports to this fragment as
                                // ScormZipperCompleteListener.
                                if (file.exists() &&
                                        file.isDirectory()
                                        && file.listFiles().length > 1
                                        && file.listFiles().length == 6) {

                                    // Do nothing

                                } else {
                                    ScormZipperAsyncTask scormZipperAsyncTask = new ScormZipperAsyncTask(res, mContext, NewUiApiFragmnet.this);
                                    scormZipperAsyncTask.execute();
                                }

                            }


                        } else {
                            frag.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, progress, false), VideoDetailFragment.class.getName(), true);
                        }

                    } else if (!source.isEmpty() && source.equalsIgnoreCase("audio")) {


                        // Audio gets the audio-only playlist and the tapped id; video gets the
                        // video-only playlist and the row itself. Both playlists follow the order
                        // shown on screen, because they are rebuilt after sorting.
                        frag.replaceFragment(AudioFragment.getInstance(audioList, video.getId(), templeteCode,
                                null, false, menuType,
                                templeteCode, processId, categoryId, null, -1, false, null), AudioFragment.class.getName(), true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("video")) {
                        frag.replaceFragment(VideoPlayerFragment.getInstance(videoList, video, templeteCode,
                                null, false, menuType,
                                templeteCode, processId, categoryId, null, -1, false, null), VideoPlayerFragment.class.getName(), true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("image")) {
                        // open image viewer..
                        Intent certificateIntent = new Intent(mContext, CertificateViewerActivity.class);
                        // Images open in CertificateViewerActivity with the row's own path, title
                        // and id.
                        certificateIntent.putExtra("extra_url", video.getFilePath());
                        certificateIntent.putExtra("extra_title", video.getTitle());
                        certificateIntent.putExtra("download_image", "image");
                        certificateIntent.putExtra("download_image_id", video.getId());
                        startActivity(certificateIntent);


                    } else {
                        frag.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, null, false), VideoDetailFragment.class.getName(), true);
                    }

                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }

        } else {
            LogManager.d(TAG, "videoid can't be blank or null");
        }
    }


    /**
     * Adds the meeting-status observer and saves the id, the start date and the action derived
     * from the button label. A register action with a positive start date needs calendar
     * permission first; a join action sends the status at once. Separately, a "join" label with a
     * meeting path opens that path in the browser, so with start date 0 no status is sent but the
     * path still opens.
     */
    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse response) {
        setMeetingStatusObserver();
        videoId = response.getVideoId();
        // The date is kept as the raw number in text form, for example 1715 becomes "1715";
        // onRequestPermissionsResult checks this string when it repeats the call.
        startDate = String.valueOf(response.getStartDate());
        actionFor = AppUtils.getVILTAction(response.getButtonValue());
        if (response.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_register")) {
            if (haveCalendarReadWritePermissions()) {
                callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
            } else {
                // After the system dialog, the saved fields let onRequestPermissionsResult send
                // the status request.
                requestCalendarReadWritePermission();
            }
        } else if (response.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_join")) {
            callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
        }

        if (mContext != null && response.getJoinMeetingPath() != null && !response.getJoinMeetingPath().isEmpty() && response.getButtonValue().equalsIgnoreCase("join")) {
            AppUtils.openBrowser(response.getJoinMeetingPath(), mContext);
        }
    }


    /**
     * Appends the API token, the device name and an empty app_version parameter to the
     * shared-resource URL, and opens it in RewardWorkWebViewActivity only when the enable flag is
     * exactly the string "true".
     */
    @Override
    public void onShareResourceClicked(RecomendedVideoResponse response) {
        if (response != null && response.getShrdRes() != null && !response.getShrdRes().equals("")) {
            String apiToken = AppSharedPref.getString(mContext, "apiToken", "");
            String url = response.getShrdRes().getShrdResURL() + "&token=" + apiToken + "&device=Android&app_version=";

            if (response.getShrdRes().getIsShareResButtonEnabled().equals("true")) {
                // Web View
                Intent webIntent = new Intent(getActivity(), RewardWorkWebViewActivity.class);
                webIntent.putExtra("url_path", url);
                getActivity().startActivity(webIntent);
            }
        }

    }

    @Override
    public void onNotesClick(RecomendedVideoResponse response) {
        // Notes open only when online, as a new fragment through startNotesActivity.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            startNotesActivity(response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    @Override
    public void onRatingClick(RecomendedVideoResponse response) {
        // The rating dialog opens only when online; submitRating checks the network again when the
        // user submits.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            onShowRatingDialog(response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    /**
     * Applies the CMI empty-path test, then adds the group-info observer before the request so the
     * reply has a handler; rows with an empty id do nothing.
     */
    @Override
    public void onChatJoinClicked(RecomendedVideoResponse response) {
        try {
            if (response != null && response.getFilePath() != null && response.getFilePath().isEmpty() && menuType.equals("CMI")) {
                showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
            } else if (response != null && !TextUtils.isEmpty(response.getId())) {
                setGroupInfoObserver();
                callGroupConversationInfoAPI(AppSharedPref.getString(mContext, "apiToken", ""), response.getId(), response);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Runs after a clear: requests the watch-later list again, resets the adapter's selection, and
     * empties the local list at once so the empty state shows before any new data comes back.
     */
    @Override
    public void onClearWatchLater(String ids) {
        callWatchLaterAPI();
        if (mAdapter != null) {
            mAdapter.resetSelected();
        }
        if (mContext != null) {
            ProgressUtils.hideProgressDialog(mContext);
            mVideoList.clear();
            mAdapter.notifyDataSetChanged();
            checkIfListIsEmpty();
        }
    }

    /**
     * Adds the certificate observer, then requests the certificate for the row's video id in the
     * current language.
     */
    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse response) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            setCertificateObserver();
            callCertificateDataAPI(response.getVideoId(), DAPApplication.getInstance().getStringIsoCode());
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Changes the row at bookmarkPosition: "false" stores "0" and any other value "1", then hides
     * the dialog and redraws. Does nothing once detached.
     */
    @Override
    public void onWatchLaterUpdate(String uid, String isWatchLater) {
        if (mContext != null) {
            if ("false".equals(isWatchLater)) {
                mVideoList.get(bookmarkPosition).setIsWatchLater("0");
            } else {
                mVideoList.get(bookmarkPosition).setIsWatchLater("1");
            }
            ProgressUtils.hideProgressDialog(mContext);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Error callback from the listener interfaces this class implements: hides the wait dialog and
     * shows the server-error toast, or does nothing once detached.
     */
    @Override
    public void onError(String error) {
        try {
            if (mContext == null)
                return;

            ProgressUtils.hideProgressDialog(mContext);
            Toast.makeText(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Applies the same CMI empty-path test as a row tap before handing the row to downloadFile.
     */
    @Override
    public void onDownloadClicked(RecomendedVideoResponse vdo) {


        if (vdo != null && vdo.getFilePath() != null && vdo.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            downloadFile(vdo);
        }
    }

    /**
     * Turns the two-button layout into a one-button notice by hiding yes and relabelling no as OK.
     * It is stored in deleteDialog, replacing any earlier reference there.
     */
    private void showInvalidURLDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        View dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView no_button = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        deleteIt.setVisibility(View.GONE);
        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        dialogText.setText(message);
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });

        alertDialog.setView(dialogView);
        deleteDialog = alertDialog.create();
        deleteDialog.show();
        try {
            int defaultColor = ContextCompat.getColor(mContext, R.color.btnBgColorPrimary);
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary", defaultColor);
            no_button.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Pushes NoteFragment for the row onto the back stack through the host; failures are logged.
     */
    private void startNotesActivity(RecomendedVideoResponse resp) {
        try {
            if (replaceFragment != null) {
                replaceFragment.replaceFragment(NoteFragment.getInstance(resp, false), NoteFragment.class.getName(), true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Replaces the container's content and adds it to the back stack when asked. If commit throws,
     * for example IllegalStateException after the activity has saved its state, the same
     * transaction is rebuilt and committed allowing state loss, so the change can be lost if the
     * activity is later restored.
     */
    public void replaceFragmentshow(Fragment fragment, String tag, boolean addToStack) {
        if (addToStack) {
            try {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment, tag);
                transaction.addToBackStack(tag);
                transaction.commit();

            } catch (Exception e) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment, tag);
                transaction.addToBackStack(tag);
                transaction.commitAllowingStateLoss();
                LogManager.printStackTrace(e);

            }
        } else {
            try {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment, tag);
                transaction.commit();


            } catch (Exception e) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment, tag);
                transaction.commitAllowingStateLoss();
                LogManager.printStackTrace(e);
            }

        }
    }




    /**
     * Shows a rating popup preset to the user's current rating. Submit is enabled only for a
     * rating above 0, and values between 0.4 and 1 are raised to 1, so 0.5 becomes 1.0. A saved
     * rating closes the dialog and fetches the list again; on error only a toast appears and the
     * dialog stays open.
     */
    private void onShowRatingDialog(RecomendedVideoResponse video) {
        View ratingPopup = LayoutInflater.from(mContext).inflate(R.layout.rating_menu_popup_dialog, null);
        RatingBar ratingBar = ratingPopup.findViewById(R.id.ratingBar);
        final TextView txtSubmit = ratingPopup.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"), mContext.getString(R.string.submit)));
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {
                try {
                    if (ratingValue > 0) {
                        txtSubmit.setEnabled(true);
                    } else {
                        txtSubmit.setEnabled(false);
                    }

                    // Raising the rating to 1 calls this listener again with 1.0, which keeps
                    // submit enabled and changes nothing further.
                    if (ratingValue < 1 && ratingValue > (float) 0.4) {
                        ratingBar.setRating(1);
                    }
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }
            }
        });


        try {
            if (video != null) {
                // A null or non-numeric rating string throws here and is logged, which leaves the
                // bar at its default.
                ratingBar.setRating(Float.valueOf(video.getUsrRating()));
            }

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        final AlertDialog popDialog = new AlertDialog.Builder(mContext)
                .setView(ratingPopup)
                .create();


        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), mContext.getString(R.string.please_wait)));
                // Reads the bar's value when tapped, so it includes the raise to 1 described
                // above.
                submitRating(ratingBar.getRating(), new RatingsResponseListener() {
                    @Override
                    public void onRatingsSaved(RatingResponse response) {
                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            if (popDialog.isShowing()) {
                                popDialog.dismiss();
                            }
                            // The list is fetched again only when menuType is set, so rows show
                            // the new rating.
                            if (menuType != null && !menuType.isEmpty()) {
                                callAPI(menuType);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"), mContext.getString(R.string.rating_submitted)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }

                    }

                    @Override
                    public void onRatingsError(String message) {
                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), mContext.getString(R.string.server_error)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }
                }, video);
            }
        });

        //Adding Animation to pop the rating view from right - left;
        txtSubmit.setVisibility(View.INVISIBLE);
        // Both views start hidden and become visible in onShow, so the slide-in animations play
        // from the edges instead of the views appearing first.
        ratingBar.setVisibility(View.INVISIBLE);
        Window popWindow = popDialog.getWindow();
        // The window animation style must be set before show so that opening and closing use it.
        popWindow.getAttributes().windowAnimations = R.style.DialogAnimation;
        popDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    txtSubmit.setVisibility(View.VISIBLE);
                    ratingBar.setVisibility(View.VISIBLE);
                    Animation ratingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
                    Animation ratingBarAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
                    txtSubmit.startAnimation(ratingAnimation);
                    ratingBar.startAnimation(ratingBarAnimation);
                } catch (Resources.NotFoundException exp) {
                    LogManager.printStackTrace(exp);
                }
            }
        });


        popDialog.show();
    }

    /**
     * Progress has arrived: the screen opens with it and the dialog from onItemClicked is hidden.
     */
    @Override
    public void onGetProgressSuccess(String data) {
        animateListAndOpenNextScreen(data);
        ProgressUtils.hideProgressDialog(mContext);
    }

    /**
     * Even if progress fails, the screen still opens, just without progress.
     */
    @Override
    public void onGetProgressError(String data) {
        animateListAndOpenNextScreen(null);
        ProgressUtils.hideProgressDialog(mContext);
    }

    /**
     * Sends the rating as text, for example 3.5f becomes "3.5", with the row's id, source and
     * title and the logged-in user name; the reply goes to the listener from the dialog. When
     * offline it hides the wait dialog and shows a toast.
     */
    private void submitRating(float rating, RatingsResponseListener listener, RecomendedVideoResponse video) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            try {
                LoginEntity loggedInUser = LoginRepository.getInstance().getLoggedInUser();
                if (loggedInUser != null && loggedInUser.getUserName() != null && !loggedInUser.getUserName().isEmpty()) {
                    VideoDetailRepository.getInstance().saveRatings(AppSharedPref.getString(mContext, "apiToken", ""), String.valueOf(rating), video.getId(), video.getSource(), loggedInUser.getUserName(), video.getTitle(), listener);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }

        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), mContext.getString(R.string.please_check_internet)));
        }
    }



    /**
     * Rebuilds both playlists from mVideoList using exact, case-sensitive source matches, so a
     * source of "Audio" goes into neither list. A null source throws here.
     */
    private void prepareAudioFileList() {
        audioList.clear();
        videoList.clear();
        if (mVideoList != null && !mVideoList.isEmpty()) {
            for (RecomendedVideoResponse recomendedVideoResponse : mVideoList) {
                if (recomendedVideoResponse.getSource().equals("audio")) {
                    audioList.add(recomendedVideoResponse);
                }
                if (recomendedVideoResponse.getSource().equals("video")) {
                    videoList.add(recomendedVideoResponse);
                }
            }
        }
    }

    @Override
    public void onCompressDone(RecomendedVideoResponse recomendedVideoResponse) {

    }

    @Override
    public void onStartCompressProgress() {

    }
}
