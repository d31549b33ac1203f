/*
 * Shows a list of learning items for one menu entry and sends each action on those items to the
 * matching request or screen. callAPI picks a list request from the template code and menu type.
 * The list observer copies the returned items into mVideoList, which the adapter holds by
 * reference, and prepareAudioFileList splits that list into the audio and video subsets handed to
 * the players. Row actions from the adapter go to view models or repositories, and their results
 * come back through LiveData observers or through the listener interfaces this class implements.
 * Several fields carry state across these asynchronous round trips: video for the opened item,
 * bookmarkPosition for the bookmarked row, and videoId, startDate and actionFor for a meeting
 * registration that may wait on the calendar permission prompt.
 */
package com.calrilin.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.audio.AudioFragment;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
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
import com.calrilin.network.EventNetworkConnetivityChange;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's item listener and the repository listener interfaces, so row clicks and
 * request results call straight back into this fragment. Most of those callbacks test mContext
 * before touching the screen, because it is null once the fragment is detached.
 */
public class HomeContentListFragment extends Fragment implements VideoListItemListener, WatchLaterResponseListener,
        WatchLaterClearListener, ScormZipperCompleteListener, GetCourseProgressListener, OnICSDataListener {

    public static final String TAG = "HomeContentListFragment";
    /**
     * Request codes for RewardWorkWebViewActivity; callNextWebView picks one of the three from its
     * isJsCall and isShareExp flags.
     */
    private static final int DETAIL_WEBVIEW_RESULT = 201;
    private static final int DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL = 204;
    private static final int SHARE_EXP_RESULT = 205;
    /**
     * Set in onAttach only when the host is a HomeActivity, and reset to null in onDetach. A null
     * value therefore means either a different host or a detached fragment. Many methods below
     * cast it to HomeActivity directly.
     */
    private Context mContext;

    /**
     * API token read once in onCreateView and appended only by openDirectWebView; the request
     * methods read the token from AppSharedPref again at call time.
     */
    private String token;
    private SwipeRefreshLayout pullToRefresh;
    private ViewGroup emptyView;
    private TextView emptyViewDesc;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Text for the empty view. It starts from the no_data_msg argument and can be replaced by
     * setNoDataMsg or callSales.
     */
    private String noDataMessage;

    /**
     * Backing list of the adapter, created in onCreateView and passed to HomeContentListAdapter by
     * reference. It is only ever cleared and refilled, never reassigned, so the adapter keeps
     * seeing the current items. bookmarkPosition and the tag of a bookmark view are indexes into
     * it.
     */
    private List<RecomendedVideoResponse> mVideoList;
    /**
     * Item last passed to onItemClicked. openVideoPlayScreen reads it later, possibly only after
     * the course progress request returns, so it must not change in between.
     */
    private RecomendedVideoResponse video;

    String title;
    private View mRootView;
    private RelativeLayout rlHome;
    private boolean shouldShowProgress = true;

    private RecommendedVideoViewModel mViewModel;
    private CalendarEventViewModel mCalendarEventViewModel;
    private DrawerMenuViewModel mDrawerMenuViewModel;
    private DeleteHistoryViewModel deleteHistoryViewModel;
    private DownloadsViewModel downloadsViewModel;
    private VideoViewModel videoViewModel;
    /**
     * When true, the list observer sorts received items with RecomendedVideoResponseComparator
     * before showing them; otherwise the received order is kept.
     */
    private boolean orderByPriority;
    private DownloadCertificateViewModel certificateViewModel;
    /**
     * alertDialog holds the calendar settings prompt. deleteDialog is shared by the invalid-link,
     * clear-watch-later and clear-history dialogs. networkDialog holds the mobile-data warning.
     * Each button listener dismisses through its field, so the field must point at the dialog
     * currently on screen.
     */
    private AlertDialog alertDialog, deleteDialog, networkDialog;

    private String processId;
    private String categoryId;

    /**
     * Row index of the last bookmark click. onWatchLaterUpdate uses it, not the returned video id,
     * to change the flag, so the list must keep the same order until that response arrives.
     */
    private int bookmarkPosition;
    private LinearLayout llTotalVideoCount;
    private TextView tvTotalVideoCount;
    private ReplaceFragment replaceFragment;

    private TextView btnClearAll;

    private LinearLayout clearButtonLayout;

    private RelativeLayout clearToolbar;

    private GroupConversationInfoViewModel groupConversationInfoViewModel;

    private Observer<Resource<ConversationGroupInfo>> groupInfoObserver;

    /**
     * Template code from the arguments. callAPI tests it before menuType. It also decides the
     * clear toolbar and the count row in checkIfListIsEmpty, and it is passed to the adapter and
     * to the player and detail fragments.
     */
    private String templeteCode;


    /**
     * Menu type from the arguments. It selects the list request in callAPI. It is compared with
     * "CMI" before an item is opened, downloaded or joined, and with "FRC" or "MCC" in onResume.
     */
    private String menuType;

    /**
     * When true, onResume does not make the host footer visible.
     */
    private boolean isOpenForVideoPlayer;

    /**
     * When true, callAPI enables the host views and the options menu hides the notification and
     * search actions.
     */
    private boolean isOpenForNotificationClick;

    /**
     * Created in setRecyclerView only when mContext is set. The observers, the deep-link handler
     * and the watch-later callbacks all call it.
     */
    private HomeContentListAdapter mAdapter;

    /**
     * Single route from onItemClicked and the course progress callbacks to openVideoPlayScreen.
     * progressJson is null whenever no progress was fetched.
     */
    private void animateListAndOpenNextScreen(String progressJson){
        openVideoPlayScreen(progressJson);
    }

    /**
     * Video id from the videoId argument, handed to the adapter when the adapter is built. Later
     * deep links reach the adapter through setDeepLinkData instead.
     */
    private String deepLinkingVideoID;

    /**
     * Packs every value into the arguments bundle, and onCreate reads them back under the same
     * keys, so a key renamed here must be renamed there too. Creating the fragment this way
     * matters: without a bundle, onCreate leaves templeteCode and menuType null, and callAPI calls
     * equals on both.
     */
    public static HomeContentListFragment newInstance(String menu_type,
                                                      String templete_code,
                                                      String processId,
                                                      String categoryId,
                                                      String title, boolean orderByPriority,
                                                      String NO_DATA_MSG, String videoid, boolean isOpenForVideoPlayer,
                                                      boolean isOpenForNotificationClick) {
        HomeContentListFragment fragment = new HomeContentListFragment();
        Bundle extra = new Bundle();
        extra.putString("menu_type", menu_type);
        extra.putString("templete_code", templete_code);
        extra.putString("process_id", processId);
        extra.putString("category_id", categoryId);
        extra.putString("title", title);
        extra.putBoolean("order_by_priority", orderByPriority);
        extra.putString("no_data_msg", NO_DATA_MSG);
        extra.putString("videoId", videoid);
        extra.putBoolean("open_for_video_player", isOpenForVideoPlayer);
        extra.putBoolean("open_for_notification_click", isOpenForNotificationClick);
        fragment.setArguments(extra);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_content_list, container, false);
        // The three lists are created before setRecyclerView. The adapter is handed mVideoList
        // itself, and prepareAudioFileList clears audioList and videoList without null checks.
        mVideoList = new ArrayList<>();
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        initView();
        // Cached for openDirectWebView only.
        token = AppSharedPref.getString(mContext, "apiToken", "");
        setUpToolbar();
        setRecyclerView();
        // Both observers are registered before callAPI, so the first list response already has a
        // receiver. They observe with the view lifecycle owner and therefore end with the view.
        setRecommendedVideoObserver();
        setDownloadsObserver();
        // First list load. onResume, which follows, calls callAPI again with the same menu type.
        callAPI(menuType);
        return mRootView;
    }

    /**
     * Looks up the views from mRootView, so it must run after inflation. The clear-all label goes
     * through AppUtils.getStringResource with the server key and the local string, the same
     * pattern used for every message in this class.
     */
    private void initView() {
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
        btnClearAll.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("clear_all"),
                getString(R.string.clear_all)));
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An offline pull only stops the spinner. An online pull marks SCORM as open on
                // the host. callRecomendedVideoListAPI passes that flag on and then resets it to
                // false, so only the request started by this pull carries true.
                if (mContext != null && NetworkManager.isNetworkAvailable(mContext)) {
                    ((HomeActivity) mContext).setIsScormOpen(true);
                    callAPI(menuType);
                } else {
                    pullToRefresh.setRefreshing(false);
                }
            }
        });
        // Pull to refresh starts enabled only when online. onNetworkConnectionStatusChanged
        // repeats this check whenever connectivity changes.
        setPullToRefreshListener();
    }

    /**
     * Registered in onResume for the unread-count local broadcast and unregistered in onDestroy.
     * Each broadcast rebinds every row and leaves the list data unchanged.
     */
    private BroadcastReceiver unreadCountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {

                try {
                    if (mAdapter != null && mVideoList != null && !mVideoList.isEmpty()) {
                        int videoListLen = mVideoList.size();
                        // Rebinds positions 0 to size - 1; for example, a list of 12 items
                        // refreshes positions 0 to 11.
                        mAdapter.notifyItemRangeChanged(0, videoListLen);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }

        }
    };


    @Override
    public void onDestroy() {
        try {
            // LocalBroadcastManager needs a context, so the receiver is unregistered only if the
            // fragment is still attached at this point.
            if (unreadCountBroadcastReceiver != null && mContext != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(unreadCountBroadcastReceiver);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        super.onDestroy();
    }

    /**
     * Only the calendar request is handled, and each permission is counted separately. With
     * permissions [WRITE_CALENDAR, READ_CALENDAR] and results [granted, denied], allowedCount
     * becomes 1, but haveCalendarReadWritePermissions is still false, so no meeting update is
     * sent. The meeting details come from the fields set in onMeetingButtonClick before the
     * prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int allowedCount = 0;
        if (requestCode == AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE) {
            try {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // After a denial, shouldShowRequestPermissionRationale returns false once
                        // the system will no longer show the prompt, which leaves the settings
                        // dialog as the only way on. One dialog is built for each permission in
                        // that state, and each one replaces the alertDialog field.
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            String text = AppUtils.getStringResource(DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"),
                                    getString(R.string.alert_calendar_permission));
                            showDialog(text);
                        }
                    } else {
                        allowedCount = allowedCount + 1;
                    }
                }

                // both calendar permissions have to be granted
                if (allowedCount > 0 && haveCalendarReadWritePermissions()) {
                    // videoId, startDate and actionFor still hold the values stored by
                    // onMeetingButtonClick, so a grant resumes that same registration.
                    if (startDate != null && !startDate.isEmpty() && videoId != null && !videoId.isEmpty() && actionFor != null
                            && !actionFor.isEmpty()) {
                        callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    //shows a dialog that offers to open the app settings to grant the calendar permission
    private void showDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(msg);
            // The dialog cannot be cancelled, so only the two buttons close it. Both dismiss
            // through alertDialog, and only Yes goes on to the app settings screen.
            builder.setCancelable(false);
            builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    goToSettings();
                }
            });
            builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            // Stored before show, so the button listeners, which run later, can dismiss the dialog
            // through the field.
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private void goToSettings() {
        if (mContext != null) {
            try {
                // Opens the system App info page for this package, where the user can grant the
                // calendar permissions by hand.
                Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(myAppSettings, 101);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }

        }
    }


    /**
     * Requests only the calendar permissions not yet granted. For example, with READ granted and
     * WRITE missing, the request holds just WRITE_CALENDAR. When both are granted, nothing is
     * requested. The answer arrives in onRequestPermissionsResult with
     * CALENDAR_HELPER_PERMISSION_REQUEST_CODE.
     */
    private void requestCalendarReadWritePermission() {

        List<String> permissionsNeeded = new ArrayList<>();
        try {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_CALENDAR);
            }
            if (permissionsNeeded.size() > 0) {
                // requestPermissions takes an array, so the list is copied in the same order.
                String[] permissions = new String[permissionsNeeded.size()];
                for (int i = 0; i < permissionsNeeded.size(); i++) {
                    permissions[i] = permissionsNeeded.get(i);
                }
                requestPermissions(permissions, AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
                return;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * True only when both READ_CALENDAR and WRITE_CALENDAR are granted; one of the two is not
     * enough for a registration.
     */
    private boolean haveCalendarReadWritePermissions() {
        return (ContextCompat.checkSelfPermission
                (mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission
                        (mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Subsets of mVideoList, rebuilt by prepareAudioFileList after each list load.
     * openVideoPlayScreen passes the whole matching subset to AudioFragment or VideoPlayerFragment
     * together with the chosen item.
     */
    ArrayList<RecomendedVideoResponse> audioList;
    List<RecomendedVideoResponse> videoList;

    /**
     * Rebuilds both subsets from scratch in the order of mVideoList; a null or empty mVideoList
     * leaves both empty. Matching uses case-sensitive equals on the source, so SCORM, image and
     * any other items go into neither list.
     */
    private void prepareAudioFileList() {
        audioList.clear();
        videoList.clear();
        if (mVideoList != null && !mVideoList.isEmpty()) {
            for (RecomendedVideoResponse response : mVideoList) {
                if (response.getSource().equals("audio")) {
                    audioList.add(response);
                }
                if (response.getSource().equals("video")) {
                    videoList.add(response);
                }
            }
        }
    }

    /**
     * Picks one list request. The template code is tested first, so a WATCH_LATER or
     * RECENTLY_VIEWED template wins over any menu type; for example, templeteCode WATCH_LATER with
     * menuType "MEDIPEDIA" loads the watch-later list. Only after that are
     * "process_list_by_category" and "MEDIPEDIA" checked. Every other menu type is sent as the
     * type of the recommended list request. The host title is set after the request is issued.
     */
    private void callAPI(String menuType) {
        // This cast requires an attached fragment with a HomeActivity host. Host views are enabled
        // for notification opens and disabled otherwise; the category branch below enables them
        // again.
        if (isOpenForNotificationClick) {
            ((HomeActivity) mContext).enableViews(true);
        } else {
            ((HomeActivity) mContext).enableViews(false);
        }

        if (templeteCode.equals(AppConstants.TempleteType.WATCH_LATER)) {
            callWatchLaterAPI();
        } else if (templeteCode.equals(AppConstants.TempleteType.RECENTLY_VIEWED)) {
            callMyHistoryListAPI();
        } else if (menuType.equals("process_list_by_category")) {
            if (mContext != null && mContext instanceof HomeActivity) {
                ((HomeActivity) mContext).enableViews(true);
            }
            callCourseByProcessIdAPI(processId, categoryId);
        } else if (menuType.equals("MEDIPEDIA")) {
            callCourseAPIForMedipedia(menuType, processId, categoryId);
        } else {
            callRecomendedVideoListAPI(menuType);
        }
        // This is the host's setTitle, not this fragment's. It uses the title field, which
        // callSales may have changed.
        if (mContext instanceof HomeActivity) {
            ((HomeActivity) mContext).setTitle(title);
        }
    }

    /**
     * Sends the menu type itself as the request action, unlike callCourseByProcessIdAPI, which
     * sends a fixed action. When offline, the dialog shown first is hidden again and a toast is
     * shown in place of the request.
     */
    public void callCourseAPIForMedipedia(String type, String processId, String categoryId) {
        ProgressUtils.showProgressDialog(mContext,
                AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                        getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getCourseForMedipedia(AppSharedPref.getString(mContext, "apiToken", ""), type, processId, categoryId);
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * Loads the courses for one process and category with the fixed action
     * "courses_list_by_category". It follows the same sequence as the other list loaders: show
     * progress, check the network, then send the request or show a toast.
     */
    public void callCourseByProcessIdAPI(String processId, String categoryId) {
        ProgressUtils.showProgressDialog(mContext,
                AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                        getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getCourseByProcessId(AppSharedPref.getString(mContext, "apiToken", ""), "courses_list_by_category", processId, categoryId);
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * Loads the view history with the action "view_history"; reached from callAPI for the
     * RECENTLY_VIEWED template.
     */
    private void callMyHistoryListAPI() {
        ProgressUtils.showProgressDialog(mContext,
                AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                        getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getMyHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""),
                    "view_history");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * Passes the host's isScormOpen and isPeriodicApiCallRequired flags along with the type. After
     * the request, or after the offline toast, isScormOpen is reset to false, so the true value
     * set by pull to refresh applies to exactly one request.
     */
    private void callRecomendedVideoListAPI(String type) {
        ProgressUtils.showProgressDialog(mContext,
                AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                        getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        try {

            if (NetworkManager.isNetworkAvailable(mContext)) {
                ProgressUtils.showProgressDialog(mContext,
                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                getString(R.string.please_wait)));
                mViewModel.getRecommendeVideo(AppSharedPref.getString(mContext, "apiToken", ""), type,
                        ((HomeActivity) mContext).isScormOpen(), ((HomeActivity) mContext).isPeriodicApiCallRequired());
            } else {
                ProgressUtils.hideProgressDialog(mContext);
                ToastUtils.shortToast(mContext,
                        AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                getString(R.string.please_check_internet)));
            }
            ((HomeActivity) mContext).setIsScormOpen(false);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    //api call for getting certificate data
    private void callCertificateDataAPI(String videoId, String isoCode) {
        // No progress dialog is shown here. The certificate observer shows it on status 6 and
        // hides it on the other statuses it handles.
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            certificateViewModel.getCertificateData(AppSharedPref.getString(mContext, "apiToken", ""),
                    videoId, isoCode);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    //api call for deleting history information
    private void callDeleteHistoryAPI() {
        // The result goes to the observer from setDeleteHistoryObserver, which deleteHistoryDialog
        // registers just before calling this method.
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            deleteHistoryViewModel.deleteAllHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""),
                    "empty_history");
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * The whole response object is passed along with its id. The result goes to groupInfoObserver,
     * which onChatJoinClicked sets up just before.
     */
    private void callGroupConversationInfoAPI(String apiToken, String videoId, RecomendedVideoResponse response) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            groupConversationInfoViewModel.getGroupConversationInfo(apiToken, videoId, response);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * Builds and registers a new observer on each certificate click. Statuses 0, 1, 3 and 4 end
     * with removeObserver. Status 6 only shows the progress dialog, so the observer waits through
     * the loading state until one of the others arrives.
     */
    private void setCertificateObserver() {
        Observer<Resource<DownloadCertificateResponse>> observer = new Observer<Resource<DownloadCertificateResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<DownloadCertificateResponse> resource) {
                if (resource == null) {
                    return;
                } else {
                    switch (resource.status) {

                        // Statuses 1 and 3 are handled alike: hide progress, show the generic
                        // error toast and stop observing.
                        case 1:
                        case 3: {
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                            getString(R.string.server_error)));
                            removeObserver();
                        }
                        break;

                        // Opens the certificate viewer only when the image path is non-empty. A
                        // response with an empty path closes without a message, and a null
                        // response shows the error toast. Progress is hidden in all three cases.
                        case 0: {
                            DownloadCertificateResponse certificateResponse = resource.data;
                            if (certificateResponse != null) {
                                String path = certificateResponse.getCertImgPath();
                                String certText = certificateResponse.getCertName();
                                if (path != null && !path.isEmpty()) {
                                    Intent resourceIntent = new Intent(mContext, CertificateViewerActivity.class);
                                    resourceIntent.putExtra("extra_url", path);
                                    resourceIntent.putExtra("download_image", "image");
                                    resourceIntent.putExtra("extra_title", certText);
                                    startActivity(resourceIntent);
                                }
                            } else {
                                ToastUtils.shortToast(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                                getString(R.string.server_error)));
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            removeObserver();
                        }
                        break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                                getString(R.string.please_wait)));
                            }
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                            getString(R.string.please_check_internet)));
                            removeObserver();
                            break;
                    }
                }
            }
        };
        // Observed with the fragment itself as lifecycle owner; onPause also calls this view
        // model's removeObserver.
        certificateViewModel.init().observe(this, observer);
    }

    /**
     * Shared by every branch of the certificate observer that stops observing. An exception from
     * the view model is logged and does not reach the observer.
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
     * The observer is kept in a field and rebuilt on each chat click. Unlike the certificate
     * observer, it does not call removeObserver when a result arrives; onPause does that.
     */
    private void setGroupInfoObserver() {

        groupInfoObserver = new Observer<Resource<ConversationGroupInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<ConversationGroupInfo> conversationGroupInfoResource) {
                if (conversationGroupInfoResource == null) {
                    return;
                } else {
                    switch (conversationGroupInfoResource.status) {

                        case 3: {
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                            getString(R.string.server_error)));
                        }
                        break;

                        case 0: {
                            ConversationGroupInfo groupInfoResponse = conversationGroupInfoResource.data;
                            // A non-null response opens the conversation for its group id; a null
                            // one only hides the progress dialog.
                            if (groupInfoResponse != null) {
                                AppUtils.openConversationScreen(groupInfoResponse.getGroupId(), mContext);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                        }
                        break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                                getString(R.string.please_wait)));
                            }
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                            getString(R.string.please_check_internet)));

                            break;
                        // Status 1 shows a not-authorised message for conversations, not the
                        // generic error.
                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_authorized_to_access_conversations!_please_contact_administrator_for_same"),
                                                getString(R.string.not_authorised_chat)));
                            }
                            break;
                    }
                }
            }
        };

        groupConversationInfoViewModel.init().observe(this, groupInfoObserver);
    }

    /**
     * Registers on the LiveData from initICSEvent. On status 0 it adds the returned event to the
     * device calendar through AppUtils.addEvent, hides progress and calls callAPI to reload the
     * list. Statuses 0, 1 and 3 then remove the observer.
     */
    private void setICSEventObserver() {
        Observer<Resource<CalenderEventResponse>> observer = new Observer<Resource<CalenderEventResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<CalenderEventResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {

                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                                getString(R.string.server_error)));
                            }
                            mCalendarEventViewModel.removeObserver(HomeContentListFragment.this);
                            break;

                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            mCalendarEventViewModel.removeObserver(HomeContentListFragment.this);
                            break;

                        case 0:

                            CalenderEventResponse response = resource.data;
                            if (response != null) {
                                AppUtils.addEvent(mContext, response);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            callAPI(menuType);
                            mCalendarEventViewModel.removeObserver(HomeContentListFragment.this);
                            break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                                getString(R.string.please_wait)));
                            }
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                            getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };
        mCalendarEventViewModel.initICSEvent().observe(this, observer);
    }

    /**
     * Registered once in onCreateView against the view lifecycle, so it covers every download
     * started from this list. Status 6 shows the starting-download toast and rebinds all rows. The
     * other statuses hide progress, with status 1 adding an error toast and status 4 showing the
     * offline toast.
     */
    private void setDownloadsObserver() {
        Observer<Resource<DownloadMedia>> observer = new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(@Nullable Resource<DownloadMedia> resources) {
                if (resources != null) {
                    switch (resources.status) {
                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                            getString(R.string.server_error)));
                            break;

                        case 0:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            break;
                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;
                        case 4:
                            if (mContext != null) {
                                ToastUtils.shortToast(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                                getString(R.string.please_check_internet)));
                            }
                            break;
                        case 6:
                            if (mContext != null) {
                                ToastUtils.shortToast(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("starting_download.."),
                                                getString(R.string.starting_download)));
                            }

                            try {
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

    private void callICSEventAPI(String videoId, String userName) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                            getString(R.string.please_wait)));
            mCalendarEventViewModel.getICSEvent(AppSharedPref.getString(mContext, "apiToken", ""), videoId,
                    userName, null, null, "todo_list", DAPApplication.getInstance().getStringIsoCode(), this);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    //api call for deleting watch later list
    void callClearWatchLaterAPI(String selectedItem) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                            getString(R.string.please_wait)));
            WatchLaterRepository.getInstance().clearWatchLater(AppSharedPref.getString(mContext, "apiToken", ""),
                    "watch_later_clear_all", selectedItem, this);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }


    /**
     * The result arrives at the observer from setMeetingStatusObserver, which onMeetingButtonClick
     * registers before any call to this method.
     */
    private void callMeetingStatusUpdateAPI(String videoId, String startDate, String actionFor) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                            getString(R.string.please_wait)));
            mViewModel.updateMeetingStatus(AppSharedPref.getString(mContext, "apiToken", ""), videoId, startDate, actionFor);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * Rebuilt on each meeting click and observed with the view lifecycle. On status 0, a
     * "vilt_register" action continues to callICSEventAPI with the logged-in user name. A
     * registration therefore runs as: status update, then ICS event request, then onDataReceived
     * adding the calendar entry and reloading the list. A "vilt_join" action stops after the
     * status update.
     */
    private void setMeetingStatusObserver() {
        Observer<Resource<String>> observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource != null) {
                    switch (resource.status) {

                        case 3:
                            if (mContext != null) {
                                // For status 3, the observer is removed only while the fragment is
                                // attached.
                                mViewModel.removeObserver(HomeContentListFragment.this);
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                                getString(R.string.server_error)));
                            }
                            break;

                        case 0:
                            // The calendar step needs a non-empty user name and the stored meeting
                            // fields. If any of them is missing, the status update still succeeds
                            // but no calendar event is requested.
                            LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                            if (loginEntity != null) {
                                String username = loginEntity.getUserName();
                                if (username != null && !username.isEmpty()) {
                                    if (videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty()) {
                                        if (actionFor.equalsIgnoreCase("vilt_register")) {
                                            callICSEventAPI(videoId, username);
                                        }
                                    }
                                }
                            }
                            mViewModel.removeObserver(HomeContentListFragment.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                                getString(R.string.please_wait)));
                            }
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                            getString(R.string.please_check_internet)));
                            break;
                        case 1:
                            mViewModel.removeObserver(HomeContentListFragment.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;
                    }
                }
            }
        };
        mViewModel.initUpdateMeetingViewModel().observe(getViewLifecycleOwner(), observer);
    }


    /**
     * Meeting details written by onMeetingButtonClick and read later by onRequestPermissionsResult
     * and the meeting observer. They always describe the last meeting button pressed.
     */
    private String videoId, startDate, actionFor;

    /**
     * Handles the list responses from mViewModel.init(). Every response first shows the progress
     * dialog. The branches for statuses 0, 1, 3 and 4 stop the pull-to-refresh spinner and hide
     * the dialog again, status 6 keeps it, and any other status only stops the spinner.
     */
    private void setRecommendedVideoObserver() {
        Observer<Resource<List<RecomendedVideoResponse>>> observer = new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> resources) {
                shouldShowProgress = true;
                ProgressUtils.showProgressDialog(mContext,
                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                getString(R.string.please_wait)));
                if (resources != null) {
                    switch (resources.status) {
                        case 3:
                            shouldShowProgress = true;
                            pullToRefresh.setRefreshing(false);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            //set no data message
                            if (emptyView != null) {
                                AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                        getString(R.string.server_error)), emptyViewDesc);
                            }
                            toggleView(false);
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                            getString(R.string.server_error)));
                            checkIfListIsEmpty();
                            break;

                        case 0:
                            // When a periodic call was pending, status 0 stores the call time and
                            // clears the host flag. The next recommended request then passes
                            // false, until onResume finds AppUtils.isApiCallRequired true again
                            // for an FRC or MCC menu.
                            if (mContext != null && ((HomeActivity) mContext).isPeriodicApiCallRequired()) {
                                AppUtils.setLastApiCallTime(mContext);
                                ((HomeActivity) mContext).setPeriodicApiCallRequired(false);
                            }

                            pullToRefresh.setRefreshing(false);
                            List<RecomendedVideoResponse> list = resources.data;
                            if (list != null && !list.isEmpty()) {
                                shouldShowProgress = false;
                                toggleView(true);
                                // Clearing and refilling the same list object keeps the adapter,
                                // which holds this reference, in step with the data.
                                mVideoList.clear();
                                mVideoList.addAll(list);
                                try {
                                    // Sorting runs only when requested. An exception from the
                                    // comparator is logged, and the list is shown as it stands
                                    // after the attempt.
                                    if (orderByPriority) {
                                        Collections.sort(mVideoList, new RecomendedVideoResponseComparator());
                                    }
                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }

                                mAdapter.notifyDataSetChanged();
                                //prepare audio and video lists from the visible list
                                prepareAudioFileList();
                                try {
                                    // The count is the size of the received list, for example 7
                                    // for seven items. Its row is visible only for the watch-later
                                    // template, as checkIfListIsEmpty decides.
                                    setTotalVideoCount(list.size());
                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }
                            } else {
                                shouldShowProgress = true;
                                //set default no data message
                                if (noDataMessage != null && emptyViewDesc != null) {
                                    AppUtils.setFormatedNoDataString(noDataMessage,
                                            emptyViewDesc);
                                }
                                toggleView(false);
                            }

                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            // Updates the clear toolbar and the count row from mVideoList after
                            // every status 0 response.
                            checkIfListIsEmpty();
                            ProgressUtils.hideProgressDialog(mContext);
                            break;
                        // Status 1 uses the configured no-data message, not the server error text
                        // used for status 3.
                        case 1:
                            shouldShowProgress = true;
                            pullToRefresh.setRefreshing(false);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            //set default no data message
                            if (noDataMessage != null && emptyViewDesc != null) {
                                AppUtils.setFormatedNoDataString(noDataMessage,
                                        emptyViewDesc);
                            }
                            toggleView(false);
                            checkIfListIsEmpty();
                            break;
                        case 6:
                            shouldShowProgress = true;
                            if (mContext != null && shouldShowProgress) {
                                ProgressUtils.showProgressDialog(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                                getString(R.string.please_wait)));
                            }
                            break;
                        // Offline result: the empty view shows the not-connected text and the
                        // spinner stops.
                        case 4:
                            pullToRefresh.setRefreshing(false);
                            shouldShowProgress = true;
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                    getString(R.string.please_check_internet)), emptyViewDesc);
                            toggleView(false);
                            break;
                        default:
                            pullToRefresh.setRefreshing(false);
                            break;
                    }
                }
            }
        };
        mViewModel.init().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Prefixing "" turns the int into a String; TextView.setText(int) would treat the number as a
     * string resource id.
     */
    public void setTotalVideoCount(int size) {
        tvTotalVideoCount.setText("" + size);
    }

    /**
     * Pull to refresh is enabled only while a network is available. The refresh listener itself
     * stays attached, and the log lines only report the state.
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
     * Builds the layout manager and the adapter once for each view. The adapter gets mVideoList,
     * this fragment as its item listener, the template code, the bookmark click listener and the
     * deep-link video id; the final false is passed as given.
     */
    private void setRecyclerView() {
        if (mContext != null) {
            try {
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                layoutManager.scrollToPositionWithOffset(0, 0);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(),
                        layoutManager.getOrientation()));

                mAdapter = new HomeContentListAdapter(mContext, mVideoList, this,
                        templeteCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's tag must hold the row's position in mVideoList as an
                        // Integer; any other tag makes the cast fail.
                        bookmarkPosition = (int) v.getTag();
                        RecomendedVideoResponse response = mVideoList.get(bookmarkPosition);
                        // In a CMI menu, an item whose file path is the empty string shows the
                        // invalid-link dialog and is not bookmarked. A null path skips this check.
                        if (response != null && response.getFilePath() != null && response.getFilePath().isEmpty() && menuType.equals("CMI")) {
                            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"),
                                    getString(R.string.inalid_url)));
                        } else {
                            bookmarkPosition = (int) v.getTag();
                            if (NetworkManager.isNetworkAvailable(mContext)) {
                                ProgressUtils.showProgressDialog(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                                getString(R.string.please_wait)));
                                // The current flag decides the request: "0" sends "true" to add
                                // the item to watch later, and any other value sends "false" to
                                // remove it. onWatchLaterUpdate then applies the result to the
                                // same row.
                                if ("0".equalsIgnoreCase(mVideoList.get(bookmarkPosition).getIsWatchLater())) {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""),
                                            "update_watch_later", mVideoList.get(bookmarkPosition).getId(), "true", HomeContentListFragment.this);
                                } else {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""),
                                            "update_watch_later", mVideoList.get(bookmarkPosition).getId(), "false", HomeContentListFragment.this);
                                }
                            } else {
                                ToastUtils.shortToast(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                                getString(R.string.please_check_internet)));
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
     * Hides the host's floating action button while this list is shown; hosts other than
     * HomeActivity are left alone.
     */
    private void setUpToolbar() {
        try {
            if (mContext instanceof HomeActivity) {
                ((HomeActivity) mContext).setFabView(false, null, 0);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Shows the list when toggle is true, the empty view otherwise.
     */
    private void toggleView(boolean toggle) {
        if (toggle) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hosts other than HomeActivity leave mContext and replaceFragment null. The host must also
     * implement ReplaceFragment, because the same object is cast to it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            mContext = context;
            replaceFragment = (ReplaceFragment) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and can toggle the notification and search
        // items.
        setHasOptionsMenu(true);
        // All view models are scoped to this fragment, so they outlive view re-creation. The
        // observers registered in onCreateView and on clicks share them.
        mDrawerMenuViewModel = new ViewModelProvider(this).get(DrawerMenuViewModel.class);
        mViewModel = new ViewModelProvider(this).get(RecommendedVideoViewModel.class);
        mCalendarEventViewModel = new ViewModelProvider(this).get(CalendarEventViewModel.class);
        deleteHistoryViewModel = new ViewModelProvider(this).get(DeleteHistoryViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        certificateViewModel = new ViewModelProvider(this).get(DownloadCertificateViewModel.class);
        Bundle bundle = this.getArguments();
        // Missing keys fall back to "" or false. Without a bundle the fields keep their defaults,
        // and templeteCode and menuType stay null.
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

    @Override
    public void onDetach() {
        super.onDetach();
        // The many mContext null checks test this value, so callbacks that arrive after detach
        // skip their UI work.
        mContext = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // Opening from a notification hides the notification and search actions; otherwise
            // both are shown. A missing menu item is logged through the catch.
            if (isOpenForNotificationClick) {
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            } else {
                menu.findItem(R.id.action_notification).setVisible(true);
                menu.findItem(R.id.action_search).setVisible(true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onCompressDone(RecomendedVideoResponse video) {

    }

    @Override
    public void onStartCompressProgress() {

    }

    @Override
    public void onItemClicked(RecomendedVideoResponse video) {
        // Same CMI empty-path rule as for bookmarks and downloads.
        if (video != null && video.getFilePath() != null && video.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"),
                    getString(R.string.inalid_url)));
        } else {
            try {
                // Stored before any request, because the progress callbacks reach
                // openVideoPlayScreen without the item.
                this.video = video;
                if (video != null && !video.getSource().isEmpty() && video.getSource().equalsIgnoreCase("SCORM")) {
                    //fetch the course progress first when no stored SCORM data is available for this item
                    String scromJsonObject = DownloadsRepository.getInstance().getScormJsonByVideoId(video.getId());
                    // Offline, the screen opens at once with no progress data. Online, && binds
                    // before ||, so progress is fetched when an offline copy exists and no SCORM
                    // JSON is stored, or when the stored JSON is an empty string. For example, no
                    // offline file with JSON null opens directly, while JSON "" triggers a fetch
                    // even without a file.
                    if (!NetworkManager.isNetworkAvailable(mContext)) {
                        animateListAndOpenNextScreen(null);
                    } else if (videoViewModel.isFileExist(video.getId(), 0) && scromJsonObject == null || (scromJsonObject != null && scromJsonObject.isEmpty())) {
                        if (mContext != null) {
                            ProgressUtils.showProgressDialog(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                            getString(R.string.please_wait)));
                        }
                        // The repository calls back onGetProgressSuccess or onGetProgressError on
                        // this fragment, and both go on to openVideoPlayScreen.
                        CourseProgressRepository.getInstance().getCourseProgress(AppSharedPref.getString(mContext, "apiToken", ""), video.getId(), this);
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

    /**
     * The returned progress JSON is passed on to the detail screen. The dialog is
     * hidden only after the next screen has been requested.
     */
    @Override
    public void onGetProgressSuccess(String progressJson) {
        animateListAndOpenNextScreen(progressJson);
        ProgressUtils.hideProgressDialog(mContext);
    }

    /**
     * A failed progress request still opens the screen, only without progress data, and then hides
     * the dialog shown in onItemClicked.
     */
    @Override
    public void onGetProgressError(String error) {
        animateListAndOpenNextScreen(null);
        ProgressUtils.hideProgressDialog(mContext);
    }

    /**
     * Notes need a connection. The NoteFragment is pushed through the host's ReplaceFragment.
     */
    @Override
    public void onNotesClick(RecomendedVideoResponse response) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            startNotesActivity(response);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * The rating dialog is offered only while online, and submitRating checks the network again
     * when the user submits.
     */
    @Override
    public void onRatingClick(RecomendedVideoResponse response) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            onShowRatingDialog(response);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * Reuses the delete_all_dialog layout as a one-button notice: the Yes button is hidden and the
     * No button becomes OK. The dialog is kept in deleteDialog so OK can dismiss it. The stored
     * primary button colour is applied after show.
     */
    private void showInvalidURLDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.delete_all_dialog, null);
        builder.setView(convertView);
        TextView dialogText = convertView.findViewById(R.id.dialogText);
        TextView noButton = convertView.findViewById(R.id.no_button);
        TextView deleteButton = convertView.findViewById(R.id.deleteIt);
        deleteButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        deleteButton.setVisibility(View.GONE);
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        dialogText.setText(msg);
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });

        deleteDialog = builder.create();
        deleteDialog.show();


        try {
            noButton.setTextColor(AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary)));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Builds the rating popup. The bar starts at the item's own rating, and the submit button is
     * enabled only for a rating above zero. A successful save closes the popup and reloads the
     * list through callAPI. Both controls start invisible and slide in once the dialog is shown.
     */
    private void onShowRatingDialog(final RecomendedVideoResponse recomendedVideoResponse) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.rating_menu_popup_dialog, null);
        final RatingBar rating = view.findViewById(R.id.ratingBar);
        final TextView txtSubmit = view.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"), mContext.getString(R.string.submit)));

        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                try {
                    if (rating > 0.0) {
                        txtSubmit.setEnabled(true);
                    } else {
                        txtSubmit.setEnabled(false);
                    }
                    // Fractions between 0.4 and 1 are raised to one star: 0.5 becomes 1.0, which
                    // calls this listener again with 1.0. A rating of 0.4 or below is left as it
                    // is.
                    if (rating < 1.0 && rating > 0.4) {
                        ratingBar.setRating(1);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }

            }
        });

        if (recomendedVideoResponse != null) {
            try {
                // getUsrRating is parsed as a float. A null or non-numeric value is logged, and
                // the bar keeps its initial value.
                rating.setRating(Float.valueOf(recomendedVideoResponse.getUsrRating()));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }


        final AlertDialog popDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();

        txtSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Progress is hidden in onRatingsError, in onRatingsSaved, or in the offline
                // branch of submitRating.
                ProgressUtils.showProgressDialog(mContext,
                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                mContext.getString(R.string.please_wait)));
                submitRating(rating.getRating(), new RatingsResponseListener() {
                    @Override
                    public void onRatingsError(String message) {
                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                            mContext.getString(R.string.server_error)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onRatingsSaved(RatingResponse response) {
                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            // The popup is dismissed only on success, so after an error the user
                            // can submit again from the same popup.
                            if (popDialog.isShowing()) {
                                popDialog.dismiss();
                            }

                            // Reloads the list with the current menu type; nothing is reloaded
                            // when menuType is empty.
                            if (menuType != null && !menuType.isEmpty()) {
                                callAPI(menuType);
                            }
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"),
                                            mContext.getString(R.string.rating_submitted)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }
                }, recomendedVideoResponse);
            }
        });
        // Hidden until onShow, so the slide-in animations start from an invisible state.
        txtSubmit.setVisibility(View.INVISIBLE);
        rating.setVisibility(View.INVISIBLE);
        popDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    txtSubmit.setVisibility(View.VISIBLE);
                    rating.setVisibility(View.VISIBLE);

                    txtSubmit.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.slide_in_from_left));
                    rating.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.slide_in_from_right));

                } catch (Resources.NotFoundException e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        popDialog.show();
    }


    /**
     * Sends the rating as text, for example 4.0f becomes "4.0", together with the item id, source
     * and title and the logged-in user name. Without a logged-in user that has a name, no request
     * is made.
     */
    private void submitRating(float ratingValues, RatingsResponseListener listener, RecomendedVideoResponse response) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            try {
                LoginEntity entity = LoginRepository.getInstance().getLoggedInUser();
                if (entity != null && entity.getUserName() != null && !entity.getUserName().isEmpty()) {

                    VideoDetailRepository.getInstance().saveRatings(AppSharedPref.getString(mContext, "apiToken", ""), String.valueOf(ratingValues),
                            response.getId(), response.getSource(), entity.getUserName(), response.getTitle(), listener);
                }

            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            mContext.getString(R.string.please_check_internet)));
        }
    }

    /**
     * Pushes NoteFragment onto the back stack through the host; without a ReplaceFragment host,
     * nothing happens.
     */
    private void startNotesActivity(RecomendedVideoResponse response) {
        try {
            if (replaceFragment != null) {
                replaceFragment.replaceFragment(NoteFragment.getInstance(response, false),
                        NoteFragment.class.getName(),
                        true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Adds the token to a URL before opening it. A URL that splits into more than one part on ? or
     * & gets &mToken=<token> appended, unless it already contains mToken; for example, page?a=1
     * becomes page?a=1&mToken=<token>. Any other URL gets
     * ?mToken=<token>&device=android&deviceId=<id>. With no token, nothing is opened.
     */
    private void openDirectWebView(String url, boolean isMetCoinVisible, String title) {
        try {
            if (url != null && !url.isEmpty() && (url.split("\\?").length > 1 || url.split("&").length > 1)) {
                if (token != null && !token.isEmpty()) {
                    if (url.contains("mToken")) {
                        callNextWebView(url, true, isMetCoinVisible, false, title);
                    } else {
                        url = url + "&mToken=" + token;
                        callNextWebView(url, true, isMetCoinVisible, false, title);
                    }
                }
            } else if (token != null && !token.isEmpty()) {
                url = url + "?mToken=" + token + "&device=android&deviceId=" + AppUtils.getDeviceId(mContext);
                callNextWebView(url, true, isMetCoinVisible, false, title);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Picks the request code by flag, and isJsCall takes precedence. isJsCall true always uses
     * DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL, even when isShareExp is also true. isShareExp
     * alone uses SHARE_EXP_RESULT, and neither flag uses DETAIL_WEBVIEW_RESULT.
     */
    public void callNextWebView(String url, boolean isJsCall, boolean isMetCoinVisible, boolean isShareExp, String title) {

        Intent intent = new Intent(mContext, RewardWorkWebViewActivity.class);
        intent.putExtra("url_path", url);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_show_metcoin", isMetCoinVisible);
        intent.putExtra("extra_open_share_exp", isShareExp);
        if (isJsCall) {
            startActivityForResult(intent, DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL);
        } else if (isShareExp) {
            startActivityForResult(intent, SHARE_EXP_RESULT);
        } else {
            startActivityForResult(intent, DETAIL_WEBVIEW_RESULT);
        }
    }

    /**
     * Opens the screen for the item that onItemClicked stored in video, chosen by its source
     * without regard to case. SCORM goes to the detail screen with the given progress JSON unless
     * an offline copy exists. Audio and video go to players that get the whole filtered audioList
     * or videoList plus the chosen item, so those lists must be current. Image opens the image
     * viewer, and any other source opens the detail screen without progress data. After detach it
     * does nothing.
     */
    private void openVideoPlayScreen(String progressJson) {
        if (mContext == null) {
            return;
        }
        if (video != null) {
            try {
                if (replaceFragment != null) {
                    // getSource is called without a null check, so a null source ends in the catch
                    // and nothing opens.
                    String source = video.getSource();
                    if (!source.isEmpty() && source.equalsIgnoreCase("SCORM")) {
                        // With an offline copy, ScormZipperAsyncTask runs unless the copy's path
                        // is an existing directory holding exactly six entries, and no screen is
                        // pushed here; this fragment is the task's completion listener. Without an
                        // offline copy, the detail screen opens with the fetched progress JSON.
                        if (videoViewModel.isFileExist(video.getId(), 0)) {
                            RecomendedVideoResponse recomendedVideoResponse = videoViewModel.getOfflineFileIfExist(video.getId(), 0);
                            if (recomendedVideoResponse != null) {
                                File file = new File(recomendedVideoResponse.getFilePath());
                                if (!file.exists() || !file.isDirectory() || file.listFiles().length <= 1 || file.listFiles().length != 6) {
                                    new ScormZipperAsyncTask(recomendedVideoResponse, mContext, this).execute();
                                }
                            }
                        } else {
                            replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, progressJson, false),
                                    VideoDetailFragment.class.getName(),
                                    true);
                        }
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("audio")) {
                        // The audio player gets the whole audioList and the chosen id, so
                        // prepareAudioFileList must have run on the current list. The remaining
                        // arguments pass the menu, template, process and category values through
                        // unchanged.
                        replaceFragment.replaceFragment(AudioFragment.getInstance(audioList, video.getId(), templeteCode, null, false, menuType, templeteCode, processId, categoryId, null, -1, false,null),
                                AudioFragment.class.getName(),
                                true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("video")) {
                        // The video player gets videoList and the chosen item itself, with the
                        // same pass-through arguments.
                        replaceFragment.replaceFragment(VideoPlayerFragment.getInstance(videoList, video, templeteCode, null, false, menuType, templeteCode, processId, categoryId, null, -1, false,null),
                                VideoPlayerFragment.class.getName(),
                                true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("image")) {
                        // Images open in CertificateViewerActivity with the item's file path,
                        // title and id, not in a fragment.
                        Intent resourceIntent = new Intent(mContext, CertificateViewerActivity.class);
                        resourceIntent.putExtra("extra_url", video.getFilePath());
                        resourceIntent.putExtra("download_image", "image");
                        resourceIntent.putExtra("extra_title", video.getTitle());
                        resourceIntent.putExtra("download_image_id", video.getId());
                        startActivity(resourceIntent);
                    } else {
                        // An empty source, or any source not matched above, opens the detail
                        // screen without progress data.
                        replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, null, false),
                                VideoDetailFragment.class.getName(),
                                true);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            LogManager.d(TAG, "videoid can't be blank or null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause. EventBus throws if the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        try {
            if (mContext != null) {
                // For FRC and MCC menus, a due periodic refresh is flagged on the host.
                // callRecomendedVideoListAPI passes that flag on, and the list observer clears it
                // after a status 0 response.
                if (menuType != null && !menuType.isEmpty() && (menuType.equalsIgnoreCase("FRC") || menuType.equalsIgnoreCase("MCC"))
                        && AppUtils.isApiCallRequired(mContext)) {
                    (((((HomeActivity) mContext)))).setPeriodicApiCallRequired(true);
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }


        try {
            ((HomeActivity) mContext).getUserMetCoins(null);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        // The list is requested on every resume, for example when the user returns from a player
        // or detail screen.
        callAPI(menuType);
        try {
            if (mContext != null) {
                // The unread-count receiver is registered here on each resume and unregistered in
                // onDestroy.
                LocalBroadcastManager.getInstance(mContext).registerReceiver(unreadCountBroadcastReceiver,
                        new IntentFilter("APPLOZIC_UNREAD_COUNT"));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        // Reapplies the current no-data message to the empty view; setNoDataMsg or callSales may
        // have changed it.
        AppUtils.setFormatedNoDataString(noDataMessage, emptyViewDesc);
        ((HomeActivity) mContext).changeButtonSelector(0);

        // The footer is shown unless the fragment was opened for the video player.
        if (!isOpenForVideoPlayer) {
            try {
                ((HomeActivity) mContext).setFooterVisibilty(true);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }

    }

    /**
     * Calls removeObserver on the four view models whose observers use the fragment itself as
     * owner, then unregisters from EventBus. The list, download and meeting observers use the view
     * lifecycle owner and are not touched here.
     */
    @Override
    public void onPause() {
        if (mCalendarEventViewModel != null) {
            mCalendarEventViewModel.removeObserver(this);
        }

        if (groupConversationInfoViewModel != null) {
            groupConversationInfoViewModel.removeObserver(this);
        }
        if (deleteHistoryViewModel != null) {
            deleteHistoryViewModel.removeObserver(this);
        }
        if (certificateViewModel != null) {
            certificateViewModel.removeObserver(this);
        }
        EventBus.getDefault().unregister(this);
        super.onPause();
    }


    /**
     * The title and no-data message change only when a sales title is given. Otherwise the current
     * no-data message is passed to the host unchanged.
     */
    public void callSales(String salesTitle, String processId, String catId, String msg) {
        ((HomeActivity) mContext).getNoDataMessageFromDB("process_list_by_category");
        if (salesTitle != null && !salesTitle.isEmpty()) {
            setTitle(salesTitle);
            setNoDataMsg(msg);
        }
        // The process and category ids are passed on unchanged. When a sales title was given,
        // noDataMessage already equals msg at this point.
        replaceFragment.replaceHomeFragmentFromSales(processId, catId, salesTitle, noDataMessage);
    }


    /**
     * Error callback from the repository listeners. After detach it does nothing; otherwise it
     * hides progress and shows a plain Toast with the generic error text.
     */
    @Override
    public void onError(String msg) {

        try {
            if (mContext == null) {
                return;
            }
            ProgressUtils.hideProgressDialog(mContext);
            Toast.makeText(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                            getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Result of callICSEventAPI. Status 0 writes the event into the device calendar, shows the
     * reminder-saved toast and reloads the list. Statuses 0, 1 and 3 also call removeObserver on
     * the calendar view model, status 6 shows progress, and status 4 shows the offline toast.
     */
    @Override
    public void onDataReceived(Resource<CalenderEventResponse> response) {
        if (response != null) {
            switch (response.status) {
                case 1:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                    }
                    mCalendarEventViewModel.removeObserver(this);
                    break;

                case 3:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext,
                                AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                        getString(R.string.server_error)));
                    }
                    mCalendarEventViewModel.removeObserver(this);
                    break;

                case 0:
                    CalenderEventResponse calendarEventResponse = response.data;
                    if (calendarEventResponse != null) {
                        AppUtils.addEvent(mContext, calendarEventResponse);
                        if (mContext != null) {
                            ToastUtils.longToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"),
                                            getString(R.string.reminder_saved)));
                        }
                    }
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                    }
                    callAPI(menuType);
                    mCalendarEventViewModel.removeObserver(this);
                    break;
                case 6:
                    if (mContext != null) {
                        ProgressUtils.showProgressDialog(mContext,
                                AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                        getString(R.string.please_wait)));
                    }
                    break;
                case 4:
                    ToastUtils.shortToast(mContext,
                            AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                    getString(R.string.please_check_internet)));
                    break;
            }
        }
    }

    /**
     * Registers a new group observer on each click before requesting the group info, so the
     * response has a receiver. Items without an id, and CMI items with an empty path, never reach
     * the request.
     */
    @Override
    public void onChatJoinClicked(RecomendedVideoResponse response) {
        try {
            if (response != null && response.getFilePath() != null && response.getFilePath().isEmpty() && menuType.equals("CMI")) {
                showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"),
                        getString(R.string.inalid_url)));
            } else {
                if (response != null && !TextUtils.isEmpty(response.getId())) {
                    setGroupInfoObserver();
                    callGroupConversationInfoAPI(AppSharedPref.getString(mContext, "apiToken", ""), response.getId(), response);
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * Only stores the title; the host toolbar shows it on the next callAPI.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionStatusChanged(EventNetworkConnetivityChange eventNetworkConnectivityChange) {
        try {
            setPullToRefreshListener();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    //GETTING DEEP LINK DATA
    @Subscribe
    public void setDeepLinkData(EventDeepLinkReceived object) {
        // Without a threadMode, EventBus delivers on the posting thread. This method updates the
        // adapter, so the event must be posted from the main thread. An empty or null id is
        // ignored.
        String videoid = object.getVideoId();
        if (videoid != null && !videoid.isEmpty()) {
            mAdapter.setDeepLinkData(videoid);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The row is found by bookmarkPosition, not by videoId. A flag of "false" stores "0" and any
     * other flag stores "1"; for example, the flag "true" makes the row "1".
     */
    @Override
    public void onWatchLaterUpdate(String videoId, String flag) {
        if (mContext != null) {
            if ("false".equals(flag)) {
                mVideoList.get(bookmarkPosition).setIsWatchLater("0");
            } else {
                mVideoList.get(bookmarkPosition).setIsWatchLater("1");
            }
            ProgressUtils.hideProgressDialog(mContext);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the refreshed watch-later list first, then clears the selection and the visible
     * list at once. The list observer fills mVideoList again when the new list arrives.
     */
    @Override
    public void onClearWatchLater(String selectedItems) {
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
     * Loads the watch-later list with the action "watch_later_list". Reached from callAPI for the
     * WATCH_LATER template and again after a clear.
     */
    public void callWatchLaterAPI() {
        ProgressUtils.showProgressDialog(mContext,
                AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                        getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getWatchLaterList(AppSharedPref.getString(mContext, "apiToken", ""),
                    "watch_later_list");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }

    /**
     * Matches the clear toolbar and count row to mVideoList. An empty list hides the toolbar and
     * shows the empty view. A non-empty list shows the toolbar only for the WATCH_LATER and
     * RECENTLY_VIEWED templates and the count only for WATCH_LATER. The click listener is replaced
     * on every call, so only the latest one is active.
     */
    void checkIfListIsEmpty() {
        if (mVideoList.isEmpty()) {
            clearToolbar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (templeteCode.equals(AppConstants.TempleteType.WATCH_LATER) || templeteCode.equals(AppConstants.TempleteType.RECENTLY_VIEWED)) {
                clearToolbar.setVisibility(View.VISIBLE);
                clearButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (templeteCode.equals(AppConstants.TempleteType.WATCH_LATER)) {
                            // Watch later clears only the selected items, and a click with nothing
                            // selected does nothing. History clears everything after confirmation.
                            String selectedItems = mAdapter.getSelectedListItem();
                            if (selectedItems != null && !selectedItems.isEmpty()) {
                                onDeleteDialog(selectedItems);
                            }
                        } else if (templeteCode.equals(AppConstants.TempleteType.RECENTLY_VIEWED)) {
                            deleteHistoryDialog();
                        }
                    }
                });
            }

            if (templeteCode.equals(AppConstants.TempleteType.WATCH_LATER)) {

                llTotalVideoCount.setVisibility(View.VISIBLE);
            } else {

                llTotalVideoCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public hook that rebinds all rows after an outside change to the items.
     */
    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the stored message and the empty view text at once. emptyViewDesc must already
     * exist, so this belongs after onCreateView.
     */
    public void setNoDataMsg(String noDataMsg) {
        noDataMessage = noDataMsg;
        AppUtils.setFormatedNoDataString(noDataMessage, emptyViewDesc);
    }

    /**
     * Confirmation for clearing watch later. Yes dismisses the dialog and then sends the selection
     * captured when the dialog was opened.
     */
    private void onDeleteDialog(String selectedItems) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.delete_all_dialog, null);
        builder.setView(convertView);
        TextView dialogText = convertView.findViewById(R.id.dialogText);
        TextView noButton = convertView.findViewById(R.id.no_button);
        TextView deleteButton = convertView.findViewById(R.id.deleteIt);
        deleteButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.no_alert)));
        dialogText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_watch_later?"), getString(R.string.clear_all_watch_later)));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                callClearWatchLaterAPI(selectedItems);
            }
        });


        deleteDialog = builder.create();
        deleteDialog.show();

        try {
            int primaryColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteButton.setTextColor(primaryColor);
            noButton.setTextColor(primaryColor);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

    }

    /**
     * Confirmation for clearing history. The observer is registered on Yes, just before
     * callDeleteHistoryAPI, so it is in place when the result arrives.
     */
    private void deleteHistoryDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.delete_all_dialog, null);
        builder.setView(convertView);
        TextView dialogText = convertView.findViewById(R.id.dialogText);
        TextView noButton = convertView.findViewById(R.id.no_button);
        TextView deleteButton = convertView.findViewById(R.id.deleteIt);
        deleteButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.no_alert)));
        dialogText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_all?"), getString(R.string.clear_all_dialog_text)));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                setDeleteHistoryObserver();
                callDeleteHistoryAPI();
            }
        });


        deleteDialog = builder.create();
        deleteDialog.show();

        try {
            int primaryColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteButton.setTextColor(primaryColor);
            noButton.setTextColor(primaryColor);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Returns menuType, not templeteCode.
     */
    public String getTempleteType() {
        return menuType;
    }

    public boolean isClickFromNotification() {
        return isOpenForNotificationClick;
    }

    /**
     * Status 0 empties the local list and rebinds, so the empty view appears without another
     * request. Status 1 shows the message carried by the resource.
     */
    private void setDeleteHistoryObserver() {
        Observer<Resource<String>> observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> videoDetailResource) {
                if (videoDetailResource != null) {
                    switch (videoDetailResource.status) {

                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, videoDetailResource.message);
                            break;

                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                            getString(R.string.server_error)));
                            break;

                        case 0:
                            mVideoList.clear();
                            mAdapter.notifyDataSetChanged();
                            checkIfListIsEmpty();
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("history_cleared_successfully"),
                                    getString(R.string.history_cleared_successfully)));
                            break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext,
                                        AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                                getString(R.string.please_wait)));
                            }
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext,
                                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                            getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };

        deleteHistoryViewModel.init().observe(this, observer);
    }

    /**
     * Stores the meeting fields first, because the permission result and the meeting observer read
     * them later. With a start date above zero and a non-empty id, "vilt_register" needs both
     * calendar permissions and asks for any that are missing, while "vilt_join" updates at once.
     * Separately, a "join" button with a join path opens that path in the browser. For example, a
     * "join" button with start date 0 sends no status update but still opens the link.
     */
    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse response) {
        setMeetingStatusObserver();
        videoId = response.getVideoId();
        startDate = String.valueOf(response.getStartDate());
        actionFor = AppUtils.getVILTAction(response.getButtonValue());

        if (response.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_register")) {
            if (haveCalendarReadWritePermissions()) {
                callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
            } else {
                requestCalendarReadWritePermission();
            }
        } else if (response.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_join")) {
            callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
        }

        if (mContext != null && response.getJoinMeetingPath() != null && !response.getJoinMeetingPath().isEmpty() && response.getButtonValue().equalsIgnoreCase("join")) {
            AppUtils.openBrowser(response.getJoinMeetingPath(), mContext);
        }
    }

    @Override
    public void onShareResourceClicked(RecomendedVideoResponse response) {
        // Builds the share URL by appending the API token and fixed device and version parameters
        // to the shared resource URL. It is opened only when the enabled flag is the string
        // "true".
        if (response != null && response.getShrdRes() != null && !response.getShrdRes().equals("")) {
            String token = AppSharedPref.getString(mContext, "apiToken", "");
            String url = response.getShrdRes().getShrdResURL() + "&token=" + token + "&device=Android&app_version=4.6";
            if (response.getShrdRes().getIsShareResButtonEnabled().equals("true")) {
                Intent intent = new Intent(getActivity(), RewardWorkWebViewActivity.class);
                intent.putExtra("url_path", url);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse response) {
        // Certificate flow: register the observer, then request the data for the item's video id
        // in the current language.
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            setCertificateObserver();
            callCertificateDataAPI(response.getVideoId(), DAPApplication.getInstance().getStringIsoCode());
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }

    }

    @Override
    public void onDownloadClicked(RecomendedVideoResponse response) {
        // Same CMI empty-path rule; otherwise downloadFile decides whether to download, queue or
        // warn.
        if (response != null && response.getFilePath() != null && response.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"),
                    getString(R.string.inalid_url)));
        } else {
            downloadFile(response);
        }

    }

    /**
     * Checks the download state, free space and network type before downloading the media.
     */
    private void downloadFile(RecomendedVideoResponse response) {
        try {
            // Size quoted in the mobile-data warning. It is "100" unless a stored
            // video_download_size_warning exists that is neither empty nor "0"; for example, a
            // stored "250" makes the message say 250.
            String warningSize = "100";
            if (mContext != null) {
                String videoDownloadSizeWarning = AppSharedPref.getString(mContext, "video_download_size_warning", "0");
                if (videoDownloadSizeWarning != null && !videoDownloadSizeWarning.isEmpty() && !videoDownloadSizeWarning.equals("0")) {
                    warningSize = videoDownloadSizeWarning;
                }
            }
            LogManager.d(TAG, "" + downloadsViewModel.getDownloadStatus(response.getId()));
            // The logged-in user id and a timestamp in seconds (milliseconds divided by 1000) are
            // stamped on the item before it is downloaded or queued.
            response.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            response.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);
            int downloadStatus = downloadsViewModel.getDownloadStatus(response.getId());
            // The network check comes after stamping and before any branch, so an offline attempt
            // shows the toast whatever the download state.
            if (!NetworkManager.isNetworkAvailable(getActivity())) {
                ToastUtils.shortToast(mContext,
                        AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                getString(R.string.please_check_internet)));
                return;
            }
            // Download states: 0 may start a download; 1, 2 and 4 report a download in progress; 3
            // reports an existing queue entry; any other value does nothing.
            switch (downloadStatus) {
                case 0:

                    // A missing or empty online size skips the download without a message. A
                    // non-numeric size is logged by the inner catch.
                    if (response.getFileSizeOnline() != null && !response.getFileSizeOnline().isEmpty()) {
                        try {
                            long downlaodSize = Long.parseLong(response.getFileSizeOnline());
                            // The size must be above zero and below the free internal space. On
                            // Wi-Fi, or when AppUtils.isFileSizeHigher does not flag the size, the
                            // file downloads at once or is queued behind a running download. A
                            // flagged size on mobile data shows the warning dialog instead.
                            // Example: with 300 MB free, a 500 MB file shows the low-memory toast.
                            if (downlaodSize > 0 && downlaodSize < AppFileManager.getInternalMenoryAvailableSpace(mContext)) {
                                if (NetworkManager.isWiFiConnected(mContext) || !AppUtils.isFileSizeHigher(downlaodSize, mContext)) {

                                    if (!downloadsViewModel.isDownloadingMedia()) {
                                        downloadMedia(response);
                                    } else {
                                        ToastUtils.showToast(mContext,
                                                AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"),
                                                        getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                                        downloadsViewModel.addToDownloadQueue(response);
                                    }
                                } else {
                                    String lastDownloadSizeWarning = AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_about_to_download_a_package_of_more_than_100_mb_on_mobile_data._do_you_want_to_proceed?"),
                                            getString(R.string.download_on_mobile_data_warning));
                                    if (lastDownloadSizeWarning != null && !lastDownloadSizeWarning.isEmpty()) {
                                        // %@ is the placeholder the text uses for the size; here
                                        // it is filled with warningSize.
                                        lastDownloadSizeWarning = lastDownloadSizeWarning.replace("%@", warningSize);
                                    }
                                    showMobileDataWarning(lastDownloadSizeWarning, response);
                                }

                            } else {
                                String message = AppUtils.getStringResource(DAPApplication.getStringByKey("unable_to_download_package,_as_%1$s_space_is_required_to_download_it!"),
                                        getResources().getString(R.string.low_memory_warning));
                                if (message != null && !message.isEmpty()) {
                                    // Same placeholder, filled with the package size formatted by
                                    // AppConstants.getSize.
                                    message = message.replace("%@", AppConstants.getSize(downlaodSize));
                                }
                                ToastUtils.showToast(mContext, message, Toast.LENGTH_SHORT);
                            }
                        } catch (NumberFormatException e) {
                            LogManager.printStackTrace(e);
                        }
                    }
                    break;

                case 1:
                    ToastUtils.showToast(mContext,
                            AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"),
                                    getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;

                case 2:
                    ToastUtils.showToast(mContext,
                            AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"),
                                    getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;

                case 3:
                    ToastUtils.showToast(mContext,
                            AppUtils.getStringResource(DAPApplication.getStringByKey("already_added_to_download_queue"),
                                    getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                    break;

                case 4:
                    ToastUtils.showToast(mContext,
                            AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"),
                                    getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Starts the media download.
     */
    private void downloadMedia(RecomendedVideoResponse response) {
        // Does nothing after detach. The result goes to the downloads observer registered in
        // onCreateView.
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            downloadsViewModel.downloadMedia(AppSharedPref.getString(mContext, "apiToken", ""), response);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                            getString(R.string.please_check_internet)));
        }
    }


    /**
     * Asks for confirmation before downloading a large package on mobile data.
     */
    private void showMobileDataWarning(String message, RecomendedVideoResponse response) {
        // The dialog cannot be cancelled, so the user must pick. Yes repeats the download-or-queue
        // choice from downloadFile, so a download started elsewhere in the meantime puts this one
        // in the queue. No only dismisses. The dialog lives in networkDialog, separate from
        // deleteDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.delete_all_dialog, null);

        TextView dialogText = convertView.findViewById(R.id.dialogText);
        TextView noButton = convertView.findViewById(R.id.no_button);
        TextView deleteButton = convertView.findViewById(R.id.deleteIt);

        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)));
        deleteButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));

        dialogText.setText(message);

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (networkDialog != null) {
                    networkDialog.dismiss();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkDialog != null) {
                    networkDialog.dismiss();
                }
                if (!downloadsViewModel.isDownloadingMedia()) {
                    downloadMedia(response);
                } else {
                    ToastUtils.showToast(mContext,
                            AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"),
                                    getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                    downloadsViewModel.addToDownloadQueue(response);
                }
            }
        });

        builder.setView(convertView);
        builder.setCancelable(false);
        networkDialog = builder.create();
        networkDialog.show();

        try {
            int primaryColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteButton.setTextColor(primaryColor);
            noButton.setTextColor(primaryColor);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
