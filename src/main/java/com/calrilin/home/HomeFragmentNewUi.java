/*
 * Loads one content list into a RecyclerView and handles the actions on its rows, inside a
 * HomeActivity host. onCreate reads the arguments set by newInstance. onCreateView binds the
 * views, builds HomeContentListAdapter over mVideoList, attaches the main observer and calls
 * callAPI, which picks a request by templeteCode or menuType. Row taps reach the
 * VideoListItemListener callbacks, which call view models, repositories, dialogs or other
 * fragments. Results come back either through a LiveData observer registered just before the
 * request or through a listener callback on this fragment. The code casts mContext to HomeActivity
 * in many places and changes that activity's toolbar directly.
 */
package com.calrilin.home;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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
 * Implements the row callbacks passed to the adapter, plus the watch-later, SCORM unzip,
 * course-progress and ICS listener interfaces. Repositories and tasks can therefore report
 * straight back to this fragment instead of through LiveData.
 */
public class HomeFragmentNewUi extends Fragment implements VideoListItemListener, WatchLaterResponseListener , WatchLaterClearListener,  ScormZipperCompleteListener, GetCourseProgressListener, OnICSDataListener {

    public static final String TAG = "HomeFragmentNewUi";

    String title;

    /**
     * Holds only the rows whose source equals "video". prepareAudioFileList rebuilds it after each
     * non-empty load, and openVideoPlayScreen passes it to VideoPlayerFragment.
     */
    List<RecomendedVideoResponse> videoList;

    private DownloadsViewModel downloadsViewModel;
    /**
     * videoId, actionFor and startDate are saved by onMeetingButtonClick.
     * onRequestPermissionsResult and the meeting-status observer read them later, after the
     * permission prompt or the server reply.
     */
    private String videoId;
    private String actionFor;
    private String startDate;
    /**
     * The audio-only counterpart of videoList, rebuilt by prepareAudioFileList and passed to
     * AudioFragment when an audio row is opened.
     */
    ArrayList<RecomendedVideoResponse> audioList;
    private CalendarEventViewModel mCalendarEventViewModel;
    /**
     * When true, a successful load is sorted with RecomendedVideoResponseComparator before the
     * adapter is told about the change. Otherwise rows keep the order of the response.
     */
    private boolean orderByPriority;
    /**
     * Message shown in the empty view when a load returns no rows. It is set from the arguments
     * and can be replaced through setNoDataMsg.
     */
    private String noDataMessage;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlHome;
    private RecommendedVideoViewModel mViewModel;
    /**
     * Created in onCreateView and passed to the adapter constructor. After that it is only cleared
     * and refilled in place, never reassigned, so bookmarkPosition and the adapter index the same
     * list.
     */
    private List<RecomendedVideoResponse> mVideoList;
    private HomeContentListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private boolean shouldShowProgress = true;
    private TextView tvTotalVideoCount, btnClearAll;
    /**
     * Compared with the WATCH_LATER and RECENTLY_VIEWED constants to choose the API call, the
     * clear-all toolbar and the count row. It is an empty string when the argument was not
     * supplied.
     */
    private String templeteCode;
    private TextView emptyViewDesc;
    private String loginURLshow;
    private String saveurlShow;
    /**
     * The API token read once in onCreateView. openDirectWebView appends it to URLs and skips
     * opening anything when it is empty.
     */
    private String token;
    private SwipeRefreshLayout pullToRefresh;
    private ViewGroup emptyView;
    private LinearLayout llTotalVideoCount;
    private String menuType;
    private String categoryId;
    private String processId;
    /**
     * Video id from the arguments, passed to the adapter constructor. setDeepLinkData can later
     * replace it through the adapter.
     */
    private String deepLinkingVideoID;
    /**
     * Held so that the buttons of the mobile-data warning dialog can dismiss the dialog they
     * belong to.
     */
    private AlertDialog networkDialog;
    /**
     * Holds the settings prompt built by showDialog, so its buttons can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Set in onAttach only when the context is a HomeActivity. openVideoPlayScreen and
     * startNotesActivity check it for null before navigating.
     */
    private ReplaceFragment replaceFragment;
    private boolean isOpenForVideoPlayer;
    private boolean isOpenForNotificationClick;
    /**
     * The last row passed to onItemClicked. openVideoPlayScreen reads it, possibly after the
     * course-progress request has returned.
     */
    private RecomendedVideoResponse video;
    private String sourceType;
    private ProgressBar progressBar;
    /**
     * DETAIL_WEBVIEW_RESULT, DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL and SHARE_EXP_RESULT are
     * the three request codes callNextWebView chooses between when it starts
     * RewardWorkWebViewActivity.
     */
    private static final int DETAIL_WEBVIEW_RESULT = 201;
    /**
     * Row index of the last watch-later toggle. onWatchLaterUpdate writes the server's answer into
     * the row at this index, so a second tap before the first reply arrives moves which row gets
     * updated.
     */
    private int bookmarkPosition;

    private String salestitle;
    private String salesUrl;
    private DeleteHistoryViewModel deleteHistoryViewModel;
    /**
     * Shared by deleteHistoryDialog, onDeleteDialog and showInvalidURLDialog. Each of them
     * replaces the reference, so dismiss acts on the dialog created most recently.
     */
    private AlertDialog deleteDialog;
    private RelativeLayout clearToolbar;
    private LinearLayout clearButtonLayout;

    private DrawerMenuViewModel mDrawerMenuViewModel;
    private Context mContext;
    private VideoViewModel videoViewModel;
    /**
     * Kept in a field by setGroupInfoObserver. Every call to that method replaces it with a new
     * instance before observing.
     */
    private Observer<Resource<ConversationGroupInfo>> groupInfoObserver;
    private DownloadCertificateViewModel certificateViewModel;
    private static final int DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL = 204;
    private static final int SHARE_EXP_RESULT = 205;

    /**
     * Rebinds every row when an intent with the unread-count action arrives. Intents with any
     * other action are ignored, and exceptions are only logged.
     */
    private BroadcastReceiver unreadCountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Constant-first equals means an intent with a null action is skipped rather than
            // throwing.
            if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {

                try {
                    if (mAdapter != null && mVideoList != null && !mVideoList.isEmpty()) {
                        int size = mVideoList.size();
                        // The emptiness check above skips the call when the list has no rows.
                        mAdapter.notifyItemRangeChanged(0, size);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        }
    };

    /**
     * Only forwards to openVideoPlayScreen. courseProgress is the JSON from onGetProgressSuccess,
     * and null on every other path.
     */
    private void animateListAndOpenNextScreen(String courseProgress) {
        openVideoPlayScreen(courseProgress);
    }

    /**
     * templeteCode is checked before type: a WATCH_LATER or RECENTLY_VIEWED template loads its own
     * list whatever menuType is. Otherwise "process_list_by_category" loads courses by process and
     * category, "MEDIPEDIA" sends no request, and any other type loads the recommended list. For
     * example, templeteCode RECENTLY_VIEWED with type "process_list_by_category" still calls
     * callMyHistoryListAPI. Afterwards the HomeActivity toolbar is restyled with the same steps as
     * onResume.
     */
    private void callAPI(String type) {

        if (templeteCode.equals(AppConstants.TempleteType.WATCH_LATER)) {
            ((HomeActivity)mContext).enableViews(true);
            callWatchLaterAPI();
        } else if (templeteCode.equals(AppConstants.TempleteType.RECENTLY_VIEWED)) {
            ((HomeActivity)mContext).enableViews(true);
            callMyHistoryListAPI();
        } else if (type.equals("process_list_by_category") ) {
            ((HomeActivity) mContext).enableViews(true);
            // Uses processId and categoryId as they were read from the arguments in onCreate.
            callCourseByProcessIdAPI(processId, categoryId);
        } else if (type.equals("MEDIPEDIA") ) {
            ((HomeActivity) mContext).enableViews(true);
        } else {
            ((HomeActivity)mContext).enableViews(true);
            callRecomendedVideoListAPI(type);
        }

        ((HomeActivity)mContext).bottomBar.setVisibility(View.GONE);

        ((HomeActivity)mContext).hideTitleToolbar();

        ((HomeActivity)mContext).enableViews(true);
        ((HomeActivity)mContext).showToolbar();

        ((HomeActivity)mContext).tvDistrubution.setTextSize(15.0F);
        ((Toolbar.LayoutParams) ((HomeActivity)mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;

        ((HomeActivity)mContext).setTitle(title);
        ((HomeActivity)mContext).ivToolbarLogo.setVisibility(View.GONE);
        ((HomeActivity)mContext).tvDistrubution.setVisibility(View.VISIBLE);
        ((HomeActivity)mContext).tvDistrubution.setText(title);
    }

    /**
     * The reply goes to the observer that setCertificateObserver attaches, so that method has to
     * run first, as onDownloadCertificateClicked does. A null mContext returns before the network
     * check.
     */
    private void callCertificateDataAPI(String videoId, String stringIsoCode) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            certificateViewModel.getCertificateData(AppSharedPref.getString(mContext, "apiToken", ""), videoId,stringIsoCode);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }

    /**
     * The "empty_history" reply is handled by setDeleteHistoryObserver. The dialog's yes button
     * attaches that observer just before calling this method.
     */
    private void callDeleteHistoryAPI() {

        if (mContext == null) {
            return;
        }

        if (NetworkManager.isNetworkAvailable(mContext)) {
            deleteHistoryViewModel.deleteAllHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "empty_history");
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }


    /**
     * The reply reaches groupInfoObserver, which onChatJoinClicked registers just before this
     * call. Without a network the user only gets the offline toast.
     */
    private void callGroupConversationInfoAPI(String token,String videoId,RecomendedVideoResponse response) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            groupConversationInfoViewModel.getGroupConversationInfo(token,videoId,response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }

    private void callICSEventAPI(String videoId, String userName) {
        if (NetworkManager.isNetworkAvailable(mContext)) {

            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
            mCalendarEventViewModel.getICSEvent(AppSharedPref.getString(mContext, "apiToken", ""),
                    videoId, userName, null, null, "todo_list",
                    DAPApplication.getInstance().getStringIsoCode(), this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }

    /**
     * The reply is handled by the observer that onMeetingButtonClick attaches through
     * setMeetingStatusObserver before it reaches this call.
     */
    private void callMeetingStatusUpdateAPI(String videoId, String startDate, String actionFor) {

        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mViewModel.updateMeetingStatus(AppSharedPref.getString(mContext, "apiToken", ""), videoId, startDate, actionFor);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    private void callMyHistoryListAPI() {

        // The wait dialog is shown before the network check. The offline branch hides it again, so
        // the user sees only the offline toast.
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));

        if (mContext == null) {
            return;
        }

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getMyHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "view_history");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }

    /**
     * Sends the activity's SCORM-open and periodic-call flags with the request. It then clears the
     * SCORM-open flag whether or not a request was sent, so a later load passes false unless
     * pull-to-refresh sets the flag again.
     */
    private void callRecomendedVideoListAPI(String type) {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));

        if (mContext == null) {
            return;
        }

        try {

            if (NetworkManager.isNetworkAvailable(mContext)) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
                // Both flags are read at call time. The periodic flag is cleared again by the main
                // observer after a successful load.
                mViewModel.getRecommendeVideo(AppSharedPref.getString(mContext, "apiToken", ""), type,((HomeActivity) mContext).isScormOpen(), ((HomeActivity) mContext).isPeriodicApiCallRequired());
            } else {
                ProgressUtils.hideProgressDialog(mContext);
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }

            ((HomeActivity) mContext).setIsScormOpen(false);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Builds the clear-history confirmation from delete_all_dialog with localized texts. The no
     * button only closes the dialog; the yes button clears history on the server.
     */
    private void deleteHistoryDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView noButton = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.no_alert)));
        dialogText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_all?"), getString(R.string.clear_all_dialog_text)));

        // Dismisses through the deleteDialog field rather than a local variable, so the most
        // recently created of the three shared dialogs is closed.
        noButton.setOnClickListener(v -> {

            if (deleteDialog != null)
                deleteDialog.dismiss();

        });

        deleteIt.setOnClickListener(view -> {

            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }


            // The observer is attached before the request is sent, so the reply and its wait and
            // toast states reach a listener.
            setDeleteHistoryObserver();
            callDeleteHistoryAPI();

        });

        builder.setView(dialogView);
        deleteDialog = builder.create();
        deleteDialog.show();

        try {
            // Both buttons take the saved theme color, with the resource color as the fallback. A
            // failure only gets logged, and the dialog stays open with its default colors.
            int btnColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteIt.setTextColor(btnColor);
            noButton.setTextColor(btnColor);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Chooses the action from the stored download status of the row. Status 0 starts or queues a
     * download after size checks, status 3 reports that the row is already queued, and statuses 1,
     * 2 and 4 report that a download is in progress. Any other status does nothing. Without a
     * network only the offline toast appears, and any exception is logged.
     */
    private void downloadFile(RecomendedVideoResponse response) {
        try {
            // The number substituted for %@ in the mobile-data warning. It stays "100" unless a
            // stored video_download_size_warning is non-empty and not "0"; a stored "250", for
            // example, produces a warning that says 250.
            String warningSize = "100";

            if (mContext != null) {
                String warning = AppSharedPref.getString(mContext, "video_download_size_warning", "0");

                if (warning != null && !warning.isEmpty() && !warning.equals("0")) {
                    warningSize = warning;
                }
            }

            // Debug log only. The status used for the decision is read again just below.
            LogManager.d(TAG, "" + downloadsViewModel.getDownloadStatus(response.getId()));

            // Stamps the row with the logged-in user id and the current time in whole seconds
            // (milliseconds divided by 1000) before it goes to the download view model. If
            // getLogedInUser returns null, this throws a NullPointerException, which the outer
            // catch logs.
            response.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            response.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);

            // Read after the row is stamped. The switch below is only reached when a network is
            // available.
            int status = downloadsViewModel.getDownloadStatus(response.getId());

            if (NetworkManager.isNetworkAvailable(getActivity())) {
                switch (status) {

                    case 0:
                        // Only a non-empty online size continues. An empty or null size leaves the
                        // switch silently, and a non-numeric size is caught and logged without a
                        // toast.
                        if (response.getFileSizeOnline() != null && !response.getFileSizeOnline().isEmpty()) {
                            try {
                                long fileSize = Long.parseLong(response.getFileSizeOnline());

                                // The file size must be positive and strictly smaller than the
                                // free internal space. For example, 500 against 400 free, or a
                                // size of 0, goes to the low-memory toast.
                                if (fileSize > 0 && fileSize < AppFileManager.getInternalMenoryAvailableSpace(mContext)) {
                                    // The confirmation dialog appears only when not on Wi-Fi and
                                    // AppUtils reports the size as over its threshold. On Wi-Fi,
                                    // or for a smaller file, the download starts or is queued
                                    // straight away.
                                    if (!NetworkManager.isWiFiConnected(mContext) && AppUtils.isFileSizeHigher(fileSize, mContext)) {
                                        String warningText = AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_about_to_download_a_package_of_more_than_100_mb_on_mobile_data._do_you_want_to_proceed?"), getString(R.string.download_on_mobile_data_warning));

                                        if (warningText != null && !warningText.isEmpty()) {
                                            warningText = warningText.replace("%@", warningSize);
                                        }

                                        showMobileDataWarning(warningText,response);
                                    } else {
                                        // One media download runs at a time: a second request is
                                        // added to the view model's queue with a toast instead of
                                        // being started.
                                        if (!downloadsViewModel.isDownloadingMedia()) {
                                            downloadMedia(response);
                                        } else {
                                            ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"),getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                                            downloadsViewModel.addToDownloadQueue(response);
                                        }
                                    }
                                } else {
                                    // The %@ placeholder is replaced with AppConstants.getSize of
                                    // the file size, so the toast states the space the package
                                    // needs.
                                    String memorySizeWarning = AppUtils.getStringResource(DAPApplication.getStringByKey("unable_to_download_package,_as_%1$s_space_is_required_to_download_it!"), getResources().getString(R.string.low_memory_warning));

                                    if (memorySizeWarning != null && !memorySizeWarning.isEmpty()) {
                                        memorySizeWarning = memorySizeWarning.replace("%@", (AppConstants.getSize(fileSize)));
                                    }

                                    ToastUtils.showToast(mContext, memorySizeWarning, Toast.LENGTH_SHORT);
                                }

                            } catch (NumberFormatException e) {
                                LogManager.printStackTrace(e);
                            }
                        }
                        break;

                    case 1:
                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"),getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                        break;

                    case 2:
                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"),getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                        break;

                    case 3:
                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("already_added_to_download_queue"),getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                        break;

                    case 4:
                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"),getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                        break;
                }
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Sends the download with the stored API token. Progress and errors reach the observer from
     * setDownloadsObserver, which onCreateView attaches.
     */
    private void downloadMedia(RecomendedVideoResponse response) {
        if (mContext == null) {
            return;
        }

        if (NetworkManager.isNetworkAvailable(mContext)) {
            downloadsViewModel.downloadMedia(AppSharedPref.getString(mContext, "apiToken", ""), response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }

    /**
     * Opens this app's page in the system settings, addressed by a package: URI built from the
     * context's package name. Exceptions such as a missing settings activity are only logged.
     */
    private void goToSettings() {
        if (mContext != null) {
            try {
                Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                // Started for a result with code 101. This class defines no onActivityResult, so
                // the code does nothing further with it.
                startActivityForResult(myAppSettings, 101);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }
    }

    /**
     * Returns true only when READ_CALENDAR and WRITE_CALENDAR are both granted; one missing
     * permission gives false.
     */
    private boolean haveCalendarReadWritePermissions() {
        boolean hasReadCalendarPermission = (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED);
        boolean hasWriteCalendarPermission = (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED);
        return (hasReadCalendarPermission && hasWriteCalendarPermission);
    }

    /**
     * Looks up views in mRootView, so it has to run after the layout is inflated in onCreateView.
     * It also sets the localized clear-all label and wires pull-to-refresh.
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
        btnClearAll.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("clear_all"), getString(R.string.clear_all)));

        // A refresh marks SCORM as open on the activity and reloads with menuType. Without a
        // network it just stops the spinner, so the gesture never hangs.
        pullToRefresh.setOnRefreshListener(() -> {
            if (mContext != null && NetworkManager.isNetworkAvailable(mContext)) {
                ((HomeActivity) mContext).setIsScormOpen(true);
                callAPI(menuType);
            } else {
                pullToRefresh.setRefreshing(false);
            }
        });

        // Sets the initial enabled state from the current network.
        // onNetworkConnectionStatusChanged repeats this whenever connectivity changes.
        setPullToRefreshListener();
    }

    /**
     * Creates a new instance of this fragment with the given arguments.
     */
    public static HomeFragmentNewUi newInstance(String menuType, String templeteCode, String processIdString, String categoryIdString, String titleString, boolean orderByPriority, String noDataString, String videoIdString, boolean isForVideoPlayer, boolean isFromNotification) {
        HomeFragmentNewUi fragment = new HomeFragmentNewUi();
        // Each key here must match the one onCreate reads; for example "templete_code" fills
        // templeteCode and "videoId" fills deepLinkingVideoID.
        Bundle bundle = new Bundle();
        bundle.putString("menu_type", menuType);
        bundle.putString("templete_code", templeteCode);
        bundle.putString("process_id", processIdString);
        bundle.putString("category_id", categoryIdString);
        bundle.putString("title", titleString);
        bundle.putBoolean("order_by_priority", orderByPriority);
        bundle.putString("no_data_msg", noDataString);
        bundle.putString("videoId", videoIdString);
        bundle.putBoolean("open_for_video_player", isForVideoPlayer);
        bundle.putBoolean("open_for_notification_click", isFromNotification);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks before clearing watch later for the ids the adapter reports as selected. The yes button
     * sends the clear request, and the reply comes back through onClearWatchLater.
     */
    private void onDeleteDialog(String videoId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView noButton = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.no_alert)));
        dialogText.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_watch_later?"), getString(R.string.clear_all_watch_later)));

        noButton.setOnClickListener(v -> {

            if (deleteDialog != null)
                deleteDialog.dismiss();

        });

        deleteIt.setOnClickListener(view -> {

            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }

            // The videoId captured here is the value checkIfListIsEmpty passed in, taken from the
            // adapter's selection when clear-all was tapped.
            callClearWatchLaterAPI(videoId);
        });

        builder.setView(dialogView);
        deleteDialog = builder.create();
        deleteDialog.show();

        try {
            int btnColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteIt.setTextColor(btnColor);
            noButton.setTextColor(btnColor);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Shows a rating bar prefilled with the user's earlier rating for the row. Submit sends the
     * value through submitRating, and on success the list reloads and the dialog closes.
     */
    private void onShowRatingDialog(final RecomendedVideoResponse currentItem) {
        View rateView = LayoutInflater.from(mContext).inflate(R.layout.rating_menu_popup_dialog, null);
        final RatingBar rating = (RatingBar) rateView.findViewById(R.id.ratingBar);
        final TextView txtSubmit = (TextView) rateView.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"), mContext.getString(R.string.submit)));

        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                try {

                    // Keeps submit disabled at zero stars, so a rating of 0 can't be sent from
                    // this dialog.
                    if (v > 0) {
                        txtSubmit.setEnabled(true);
                    } else {
                        txtSubmit.setEnabled(false);
                    }

                    // A rating below one star is rounded up to one star
                    if (v < 1 && v > 0.4F) {
                        // Only values strictly between 0.4 and 1 are raised. For example 0.5
                        // becomes 1, while 0.4 stays 0.4 and keeps submit enabled.
                        ratingBar.setRating(1);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });

        if (currentItem != null) {
            try {
                // The stored rating is parsed as a float. A null or non-numeric value throws, the
                // exception is logged, and the bar keeps its default value.
                rating.setRating(Float.valueOf(currentItem.getUsrRating()));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }

        // Created before the submit listener is attached, because the success callback needs
        // popDialog to dismiss it.
        final AlertDialog popDialog = new AlertDialog.Builder(mContext).setView(rateView).create();

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), mContext.getString(R.string.please_wait)));
                // Reports back through this anonymous RatingsResponseListener. Both callbacks hide
                // the wait dialog that was opened just before.
                submitRating(rating.getRating(), new RatingsResponseListener() {
                    @Override
                    public void onRatingsError(String error) {

                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), mContext.getString(R.string.server_error)));
                        } catch (Exception ex) {
                            LogManager.printStackTrace(ex);
                        }
                    }

                    @Override
                    public void onRatingsSaved(RatingResponse response) {

                        try {

                            ProgressUtils.hideProgressDialog(mContext);

                            if (popDialog.isShowing()) {
                                popDialog.dismiss();
                            }

                            // Skipped when menuType is empty, which happens when the menu_type
                            // argument was missing; the toast is still shown.
                            if (menuType != null && !menuType.isEmpty()) {
                                callAPI(menuType);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"), mContext.getString(R.string.rating_submitted)));
                        } catch (Exception ex) {
                            LogManager.printStackTrace(ex);
                        }


                    }
                }, currentItem);
            }
        });

        // The controls start invisible and are revealed in onShow, where they slide in from
        // opposite sides once the dialog is on screen.
        txtSubmit.setVisibility(View.INVISIBLE);
        rating.setVisibility(View.INVISIBLE);
        // The window exists once create() has run, so the custom dialog animation can be set
        // before show().
        popDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    txtSubmit.setVisibility(View.VISIBLE);
                    rating.setVisibility(View.VISIBLE);
                    txtSubmit.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left));
                    rating.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right));
                } catch (Resources.NotFoundException e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        popDialog.show();

    }
    /**
     * Adds the session token to a web URL and opens it in RewardWorkWebViewActivity with the
     * JS-call request code. When the token is empty nothing opens.
     */
    private void openDirectWebView(String url, boolean showMetCoinHeader,String navigateFrom) {

        try {
            // A URL counts as already having a query when splitting on "?" or "&" gives more than
            // one piece. Trailing empty pieces are dropped, so "page?" splits into one piece and
            // takes the else branch.
            if (url != null && (!url.isEmpty()) && (url.split("\\?").length > 1 || url.split("&").length > 1)) {
                if (token != null && !token.isEmpty()) {
                    // For example, "a?b=1" becomes "a?b=1&mToken=T". A URL that already contains
                    // mToken is opened unchanged.
                    if (!url.contains("mToken")) {
                        url = url + "&mToken=" + token;
                        callNextWebView(url, true,showMetCoinHeader,false,navigateFrom);
                    } else {
                        callNextWebView(url, true,showMetCoinHeader,false,navigateFrom);
                    }
                }
            } else {
                if (token != null && !token.isEmpty()) {
                    // A URL without a query gets "?mToken=" followed by the token, the Android
                    // device flag and the device id.
                    url = url + "?mToken=" + token + "&device=android&deviceId=" + AppUtils.getDeviceId(mContext);
                    callNextWebView(url, true,showMetCoinHeader,false,navigateFrom);
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
    /**
     * Routes the row saved by onItemClicked by its source, compared without regard to case: SCORM,
     * audio, video, image, or anything else. Exceptions, including one from a null source, are
     * only logged, and a null row just writes a log line.
     */
    private void openVideoPlayScreen(String courseProgress) {
        if (mContext == null) {
            return;
        }
        if (video != null) {
            try {
                if (replaceFragment != null) {
                    String source = video.getSource();
                    // The isEmpty test comes first, so an empty source skips every branch and
                    // reaches the default detail screen.
                    if (!source.isEmpty() && source.equalsIgnoreCase("SCORM")) {
                        // The local SCORM extraction is redone whenever the folder is missing, is
                        // not a directory, or does not hold exactly six entries; a folder with 5
                        // or 7 entries, for example, is unzipped again. ScormZipperAsyncTask
                        // reports to onCompressDone on this fragment.
                        if (videoViewModel.isFileExist(video.getId(), 0)) {
                            RecomendedVideoResponse offlineItem = videoViewModel.getOfflineFileIfExist(video.getId(), 0);
                            if (offlineItem != null) {
                                File file = new File(offlineItem.getFilePath());
                                // Unzip the package again when the extracted folder is missing or incomplete
                                if (!file.exists() || !file.isDirectory() || file.listFiles().length <= 1 || file.listFiles().length != 6) {
                                    new ScormZipperAsyncTask(offlineItem, mContext, this).execute();
                                }
                            }
                        } else {
                            // Without a local copy, a SCORM row opens its detail screen with
                            // courseProgress, which is null unless the progress request succeeded.
                            replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, courseProgress, false), VideoDetailFragment.class.getName(), true);
                        }
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("audio")) {
                        // Audio rows get the audio-only list built by prepareAudioFileList
                        // together with the clicked id. Rows whose source differs in case are not
                        // in that list.
                        replaceFragment.replaceFragment(AudioFragment.getInstance(audioList, video.getId(), templeteCode, null, false, menuType, templeteCode, processId, categoryId, null, -1, false, null), AudioFragment.class.getName(), true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("video")) {
                        // Video rows get videoList and the clicked row along with the menu,
                        // template, process and category context of this screen.
                        replaceFragment.replaceFragment(VideoPlayerFragment.getInstance(videoList, video, templeteCode, null, false, menuType, templeteCode, processId, categoryId, null, -1, false, null), VideoPlayerFragment.class.getName(), true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("image")) {
                        // Image rows skip the fragment host and open CertificateViewerActivity
                        // with the row's file path as the URL and "image" as the download type.
                        Intent intent = new Intent(mContext, CertificateViewerActivity.class);
                        intent.putExtra("extra_url", video.getFilePath());
                        intent.putExtra("extra_title", video.getTitle());
                        intent.putExtra("download_image", "image");
                        intent.putExtra("download_image_id", video.getId());
                        startActivity(intent);
                    } else {
                        // Any other source opens the detail screen without course progress.
                        replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, null, false), VideoDetailFragment.class.getName(), true);
                    }
                }

            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        } else {
            LogManager.d(TAG, "videoid can't be blank or null");
        }
    }

    /**
     * Splits mVideoList into audioList and videoList by an exact, case-sensitive source match,
     * while openVideoPlayScreen ignores case. A row with source "Video" therefore lands in neither
     * list. Both lists are cleared first so that repeated loads do not duplicate entries.
     */
    private void prepareAudioFileList() {
        audioList.clear();
        videoList.clear();
        if (mVideoList != null && !mVideoList.isEmpty()) {
            for (RecomendedVideoResponse item : mVideoList) {
                if (item.getSource().equals("audio")) {
                    audioList.add(item);
                }
                if (item.getSource().equals("video")) {
                    videoList.add(item);
                }
            }
        }
    }

    /**
     * Detaches only the certificate observer. The certificate observer calls this after every
     * outcome except status 6.
     */
    private void removeObserver() {
        try {
            if (certificateViewModel != null) {
                certificateViewModel.removeObserver(this);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Collects only the calendar permissions not yet granted and asks for them in one prompt; if
     * both are granted, nothing is requested. The answer arrives in onRequestPermissionsResult
     * with CALENDAR_HELPER_PERMISSION_REQUEST_CODE.
     */
    private void requestCalendarReadWritePermission() {
        try {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_CALENDAR);
            }

            // The loop copies the list into the String array that requestPermissions takes.
            if (permissionList.size() > 0) {
                String[] permissionArray = new String[permissionList.size()];

                for (int i = 0; i < permissionList.size(); i++) {
                    permissionArray[i] = permissionList.get(i);
                }

                requestPermissions(permissionArray, AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Watches the certificate request. On status 0 it opens CertificateViewerActivity when the
     * response has a non-empty image path, and it shows an error toast when there is no response
     * body. Statuses 0, 1, 3 and 4 detach through removeObserver, so the next click registers a
     * fresh observer. Status 6 only shows the wait dialog.
     */
    private void setCertificateObserver() {

        Observer<Resource<DownloadCertificateResponse>> observer = new Observer<Resource<DownloadCertificateResponse>>() {
            @Override
            public void onChanged(Resource<DownloadCertificateResponse> courseResource) {
                if (courseResource != null) {
                    switch (courseResource.status) {

                        case 0:
                            DownloadCertificateResponse model = courseResource.data;
                            if (model != null) {
                                String certificateUrl = model.getCertImgPath();
                                String certificateTitle = model.getCertName();
                                if (certificateUrl != null && !certificateUrl.isEmpty()) {
                                    Intent intent = new Intent(mContext, CertificateViewerActivity.class);
                                    intent.putExtra("extra_url", certificateUrl);
                                    intent.putExtra("download_image", "image");
                                    intent.putExtra("extra_title", certificateTitle);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            // Detaching after the result keeps a later emission of the same
                            // LiveData from reopening the viewer.
                            removeObserver();
                            break;

                        case 1:
                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            removeObserver();
                            break;

                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            removeObserver();
                            break;
                    }
                }
            }
        };
        // Observed with the fragment itself as the lifecycle owner, so onPause also detaches it
        // through certificateViewModel.removeObserver.
        certificateViewModel.init().observe(this, observer);
    }
    /**
     * Watches the clear-history request. It is attached from the dialog's yes button each time the
     * user confirms.
     */
    private void setDeleteHistoryObserver() {
        Observer<Resource<String>> observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {

                if (resource != null) {
                    switch (resource.status) {

                        // Clears only the local list and redraws; no reload is requested.
                        // checkIfListIsEmpty then hides the clear toolbar and shows the empty
                        // view.
                        case 0:
                            mVideoList.clear();
                            mAdapter.notifyDataSetChanged();
                            checkIfListIsEmpty();
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("history_cleared_successfully"), getString(R.string.history_cleared_successfully)));
                            break;

                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;

                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;

                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, resource.message);
                            break;
                    }
                }
            }
        };
        // Uses the fragment as lifecycle owner. onPause detaches it through
        // deleteHistoryViewModel.removeObserver.
        deleteHistoryViewModel.init().observe(this, observer);
    }
    /**
     * Watches media downloads for the whole life of the view: error toasts on statuses 1 and 4,
     * and the wait dialog hidden on statuses 0, 1 and 3.
     */
    private void setDownloadsObserver() {

        Observer<Resource<DownloadMedia>> observer = new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(Resource<DownloadMedia> mediaDownloadResource) {
                if (mediaDownloadResource != null) {
                    switch (mediaDownloadResource.status) {
                        case 0:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;

                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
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

                        // Status 6 announces the start and rebinds every row, so download
                        // indicators in the list can update.
                        case 6:
                            if (mContext != null) {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("starting_download.."),getString(R.string.starting_download)));
                            }

                            try {
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception ex) {
                                LogManager.printStackTrace(ex);
                            }
                            break;
                    }
                }
            }
        };

        // Bound to the view's lifecycle owner, so it stops when the view is destroyed without an
        // explicit removal.
        downloadsViewModel.init().observe(getViewLifecycleOwner(), observer);
    }
    /**
     * Watches the conversation-group request started by onChatJoinClicked, and keeps the observer
     * in groupInfoObserver.
     */
    private void setGroupInfoObserver() {

        groupInfoObserver = new Observer<Resource<ConversationGroupInfo>>() {
            @Override
            public void onChanged(Resource<ConversationGroupInfo> resource) {
                if (resource != null) {
                    switch (resource.status) {

                        // Opens the conversation screen with the returned group id. If the
                        // response has no body, it only hides the wait dialog.
                        case 0:
                            ConversationGroupInfo model = resource.data;
                            if (model != null) {
                                AppUtils.openConversationScreen(model.getGroupId(), mContext);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            break;

                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;

                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;

                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_authorized_to_access_conversations!_please_contact_administrator_for_same"), getString(R.string.not_authorised_chat)));
                            }
                            break;
                    }
                }
            }
        };
        // Owned by the fragment, and onPause detaches it through
        // groupConversationInfoViewModel.removeObserver.
        groupConversationInfoViewModel.init().observe(this, groupInfoObserver);
    }

    /**
     * Watches ICS event results on the view model's initICSEvent LiveData. Statuses 0, 1 and 3
     * detach the observer, so it handles one outcome per registration.
     */
    private void setICSEventObserver() {
        Observer<Resource<CalenderEventResponse>> observer = new Observer<Resource<CalenderEventResponse>>() {
            @Override
            public void onChanged(Resource<CalenderEventResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {

                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;

                        // Adds the returned event to the device calendar, then reloads the list
                        // with menuType so the rows reflect the new state.
                        case 0:
                            CalenderEventResponse model = resource.data;
                            if (model != null) {
                                AppUtils.addEvent(mContext, model);
                            }

                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            callAPI(menuType);
                            mCalendarEventViewModel.removeObserver(HomeFragmentNewUi.this);
                            break;

                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            mCalendarEventViewModel.removeObserver(HomeFragmentNewUi.this);
                            break;

                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            mCalendarEventViewModel.removeObserver(HomeFragmentNewUi.this);
                            break;
                    }
                }
            }
        };

        mCalendarEventViewModel.initICSEvent().observe(this, observer);
    }

    /**
     * Watches meeting-status updates. For a "vilt_register" action, a successful update is
     * followed by fetching the ICS event for the logged-in user.
     */
    private void setMeetingStatusObserver() {

        Observer<Resource<String>> observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> courseResource) {
                if (courseResource != null) {
                    switch (courseResource.status) {

                        // Reads the videoId and actionFor fields set by the latest
                        // onMeetingButtonClick, not values carried by the response.
                        case 0:
                            LoginEntity user = LoginRepository.getInstance().getLoggedInUser();

                            if (user != null) {
                                String loggedInUser = user.getUserName();
                                if (loggedInUser != null && !loggedInUser.isEmpty() && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty()
                                        && actionFor.equalsIgnoreCase("vilt_register")) {
                                    callICSEventAPI(videoId, loggedInUser);
                                }
                            }

                            // Detaches after the outcome. Status 3 detaches only when mContext is
                            // set, and statuses 4 and 6 keep the observer.
                            mViewModel.removeObserver(HomeFragmentNewUi.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;

                        case 1:
                            mViewModel.removeObserver(HomeFragmentNewUi.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;

                        case 3:
                            if (mContext != null) {
                                mViewModel.removeObserver(HomeFragmentNewUi.this);
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            break;

                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };
        // Bound to the view lifecycle, so each click's registration ends with the view, even when
        // no outcome detaches it.
        mViewModel.initUpdateMeetingViewModel().observe(getViewLifecycleOwner(), observer);
    }
    /**
     * Enables the pull gesture only when a network is available. It is called once from initView
     * and again on every connectivity event.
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
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Main observer for every list load in callAPI. It fills mVideoList, toggles between list and
     * empty view, and updates the count and clear toolbar.
     */
    private void setRecommendedVideoObserver() {

        Observer<Resource<List<RecomendedVideoResponse>>> observer = new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> courseResource) {
                // Every emission first shows the wait dialog. Statuses 0, 1, 3 and 4 hide it
                // again, while status 6 and the default branch leave it up.
                shouldShowProgress = true;
                String contentLoadingMessage = AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait));
                ProgressUtils.showProgressDialog(mContext, contentLoadingMessage);

                if (courseResource != null) {
                    switch (courseResource.status) {

                        case 0:

                            // After a successful load with the periodic flag set, the call time is
                            // recorded and the flag cleared. The next callRecomendedVideoListAPI
                            // then sends false until the activity sets the flag again.
                            if (mContext != null && ((HomeActivity) mContext).isPeriodicApiCallRequired()) {
                                AppUtils.setLastApiCallTime(mContext);
                                ((HomeActivity) mContext).setPeriodicApiCallRequired(false);
                            }

                            pullToRefresh.setRefreshing(false);

                            List<RecomendedVideoResponse> data = courseResource.data;

                            // A non-empty result replaces mVideoList in place. An empty or null
                            // result leaves mVideoList as it was, puts noDataMessage in the empty
                            // view and hides the list.
                            if (data != null && !data.isEmpty()) {
                                shouldShowProgress = false;
                                toggleView(true);
                                mVideoList.clear();
                                mVideoList.addAll(data);

                                try {
                                    // Sorting happens after the copy and before notify, so the
                                    // adapter and the audio and video lists see the sorted order.
                                    // A comparator exception is only logged.
                                    if (orderByPriority) {
                                        Collections.sort(mVideoList, new RecomendedVideoResponseComparator());
                                    }
                                } catch (Exception ex) {
                                    LogManager.printStackTrace(ex);
                                }

                                mAdapter.notifyDataSetChanged();
                                // Runs after sorting, so audioList and videoList follow the
                                // displayed order.
                                prepareAudioFileList();

                                try {
                                    // data.size() equals the size of mVideoList here, because the
                                    // list was cleared and refilled from data just above.
                                    setTotalVideoCount(data.size());
                                } catch (Exception ex) {
                                    LogManager.printStackTrace(ex);
                                }
                            } else {
                                shouldShowProgress = true;

                                if (noDataMessage != null && emptyViewDesc != null) {
                                    AppUtils.setFormatedNoDataString(noDataMessage, emptyViewDesc);
                                }

                                toggleView(false);
                            }

                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            // Runs after the list is settled, so the clear-all toolbar and the
                            // count row reflect the final contents.
                            checkIfListIsEmpty();

                            ProgressUtils.hideProgressDialog(mContext);
                            break;

                        // Status 3 shows the server-error text in the empty view, hides the list
                        // and shows a toast as well.
                        case 3:
                            pullToRefresh.setRefreshing(false);
                            shouldShowProgress = true;

                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            if (emptyView != null) {
                                AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), emptyViewDesc);
                            }

                            toggleView(false);

                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));

                            checkIfListIsEmpty();
                            break;

                        // Sets the flag and then tests it, so the wait dialog is shown whenever
                        // mContext is set.
                        case 6:
                            shouldShowProgress = true;
                            if (mContext != null && shouldShowProgress) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        // Status 4 puts the offline text in the empty view. Unlike statuses 0, 1
                        // and 3, it does not call checkIfListIsEmpty.
                        case 4:
                            pullToRefresh.setRefreshing(false);
                            shouldShowProgress = true;

                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)), emptyViewDesc);
                            toggleView(false);

                            break;

                        // Status 1 shows noDataMessage in the empty view, the same as an empty
                        // successful result.
                        case 1:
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

                        // Any other status only stops the pull-to-refresh spinner.
                        default:
                            pullToRefresh.setRefreshing(false);
                            break;
                    }
                }
            }
        };

        // Bound to the view lifecycle, so callAPI can be called right after this in onCreateView
        // and the first result still reaches this observer.
        mViewModel.init().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Sets up a vertical, fixed-size list with dividers and builds the adapter over mVideoList.
     * This fragment is the row listener, a separate click listener handles the watch-later toggle,
     * and the deep-link id is passed in. It needs mContext, so nothing is built when the fragment
     * is not attached to a HomeActivity.
     */
    private void setRecyclerView() {
        if (mContext != null) {
            try {
                // Scrolling to offset 0 on both the manager and the view starts the list at the
                // first row.
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                layoutManager.scrollToPositionWithOffset(0, 0);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));

                // The adapter receives the same mVideoList instance that the observers later clear
                // and refill.
                mAdapter = new HomeContentListAdapter(mContext, mVideoList, this, templeteCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked view's tag is read as a row index into mVideoList and kept
                        // in bookmarkPosition, so onWatchLaterUpdate can find the row when the
                        // reply arrives.
                        bookmarkPosition = (Integer) view.getTag();
                        RecomendedVideoResponse item = mVideoList.get(bookmarkPosition);
                        // Only an empty, non-null file path under the "CMI" menu counts as an
                        // unavailable link; a null path goes on to the toggle.
                        if (item != null
                                && item.getFilePath() != null
                                && item.getFilePath().isEmpty()
                                && menuType.equals("CMI")) {

                            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
                        } else {
                            bookmarkPosition = (Integer) view.getTag();
                            if (NetworkManager.isNetworkAvailable(mContext)) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                // An isWatchLater value of "0" sends "true"; any other value,
                                // including null, sends "false". The reply arrives in
                                // onWatchLaterUpdate, or in onError if the call fails.
                                if ("0".equalsIgnoreCase(mVideoList.get(bookmarkPosition).getIsWatchLater())) {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later",
                                            mVideoList.get(bookmarkPosition).getId(), "true", HomeFragmentNewUi.this);
                                } else {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later",
                                            mVideoList.get(bookmarkPosition).getId(), "false", HomeFragmentNewUi.this);
                                }

                            } else {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            }
                        }
                    }
                }, deepLinkingVideoID, false);
                mRecyclerView.setAdapter(mAdapter);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }
    }

    /**
     * Hides the activity's floating action button, but only when the host is a HomeActivity; a
     * failure is logged.
     */
    private void setUpToolbar() {
        try {
            if (mContext instanceof HomeActivity) {
                ((HomeActivity) mContext).setFabView(false, null, 0);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * A non-cancelable prompt: yes dismisses it and opens the app's system settings, no only
     * dismisses it. Cancellation is turned off so the user has to pick one of the two.
     */
    private void showDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(message);
            // With cancellation off, a back press or an outside tap does not close the prompt.
            builder.setCancelable(false);
            builder.setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    goToSettings();
                }
            });
            builder.setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Reuses the delete_all_dialog layout as a single-button notice: the yes button is hidden and
     * the no button becomes OK. It also takes over the shared deleteDialog field.
     */
    private void showInvalidURLDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView okButton = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        // Hidden rather than removed, so the layout's ids still resolve.
        deleteIt.setVisibility(View.GONE);
        okButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"), getString(R.string.btn_ok)));
        dialogText.setText(message);

        okButton.setOnClickListener(v -> {

            if (deleteDialog != null)
                deleteDialog.dismiss();

        });

        builder.setView(dialogView);
        deleteDialog = builder.create();
        deleteDialog.show();

        try {
            int btnColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            okButton.setTextColor(btnColor);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Confirms a large download on mobile data. Cancellation is turned off, so only the yes or no
     * button closes the dialog.
     */
    private void showMobileDataWarning(String warningText, RecomendedVideoResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView noButton = dialogView.findViewById(R.id.no_button);
        TextView deleteIt = dialogView.findViewById(R.id.deleteIt);
        noButton.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), getString(R.string.dialog_no)));
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), getString(R.string.dialog_yes)));
        dialogText.setText(warningText);

        noButton.setOnClickListener(v -> {

            if (networkDialog != null)
                networkDialog.dismiss();

        });

        deleteIt.setOnClickListener(view -> {

            if (networkDialog != null) {
                networkDialog.dismiss();
            }

            // isDownloadingMedia is checked when yes is tapped, not when the dialog opened, so a
            // download that finished in between lets this one start directly.
            if (!downloadsViewModel.isDownloadingMedia()) {
                downloadMedia(response);
            } else {
                ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"),getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                downloadsViewModel.addToDownloadQueue(response);
            }

        });

        builder.setView(dialogView);
        // Cancellation is turned off, so a back press cannot leave the choice unanswered.
        builder.setCancelable(false);
        networkDialog = builder.create();
        networkDialog.show();

        try {
            int btnColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteIt.setTextColor(btnColor);
            noButton.setTextColor(btnColor);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Opens NoteFragment for the row through the host's replaceFragment. Nothing happens when
     * replaceFragment is null.
     */
    private void startNotesActivity(RecomendedVideoResponse item) {
        try {
            if (replaceFragment != null) {
                replaceFragment.replaceFragment(NoteFragment.getInstance(item, false), NoteFragment.class.getName(), true);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Sends the rating as its decimal string; for example 3.5F becomes "3.5". With no logged-in
     * user or an empty user name nothing is sent and neither listener method is called. Without a
     * network it hides the wait dialog and shows the offline toast.
     */
    private void submitRating(float rating, RatingsResponseListener responseListener, RecomendedVideoResponse currentItem) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            try {
                LoginEntity user = LoginRepository.getInstance().getLoggedInUser();

                if (user != null) {
                    String loggedInUser = user.getUserName();
                    if (loggedInUser != null && !loggedInUser.isEmpty()) {
                        // The row's id, source and title go with the rating, and responseListener
                        // receives the result.
                        VideoDetailRepository.getInstance().saveRatings(AppSharedPref.getString(mContext, "apiToken", ""),
                                String.valueOf(rating),
                                currentItem.getId(),
                                currentItem.getSource(),
                                loggedInUser,
                                currentItem.getTitle(),
                                responseListener);
                    }
                }
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), mContext.getString(R.string.please_check_internet)));
        }
    }

    /**
     * true shows the list and hides the empty view; false does the reverse. The two views are
     * never visible together after this call.
     */
    private void toggleView(boolean status) {
        if (status) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears watch later for the given ids. This fragment is the WatchLaterClearListener, so the
     * reply comes back in onClearWatchLater.
     */
    void callClearWatchLaterAPI(String videoId){

        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            WatchLaterRepository.getInstance().clearWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_clear_all", videoId, this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    /**
     * Loads courses for the given type, process and category through mViewModel. On no network it
     * hides the wait dialog it just opened.
     */
    public void callCourseAPIForMedipedia(String type, String processId, String categoryId) {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

        if (mContext == null) {
            return;
        }

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getCourseForMedipedia(AppSharedPref.getString(mContext, "apiToken", ""), type, processId, categoryId);
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }
    /**
     * Always uses the "courses_list_by_category" action, with the process and category ids passed
     * in. callAPI passes the ones read from the arguments.
     */
    public void callCourseByProcessIdAPI(String processId, String categoryId) {

        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }

        if (NetworkManager.isNetworkAvailable(mContext)) {

            mViewModel.getCourseByProcessId(AppSharedPref.getString(mContext, "apiToken", ""), "courses_list_by_category", processId, categoryId);

        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }

    }

    /**
     * Opens RewardWorkWebViewActivity. navigateFrom becomes the title extra, and the two flags go
     * along as extras.
     */
    public void callNextWebView(String urlPath, boolean flagforJS, boolean showMetCoinHeader,boolean shareExpBtn,String navigateFrom) {
        Intent detailIntent = new Intent(mContext, RewardWorkWebViewActivity.class);
        detailIntent.putExtra("url_path", urlPath);
        detailIntent.putExtra("extra_title", navigateFrom);
        detailIntent.putExtra("extra_show_metcoin", showMetCoinHeader);
        detailIntent.putExtra("extra_open_share_exp", shareExpBtn);
        // flagforJS takes priority, then shareExpBtn, then the plain detail code. For example,
        // flagforJS false with shareExpBtn true uses SHARE_EXP_RESULT.
        if (flagforJS) {
            startActivityForResult(detailIntent, DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL);
        } else {
            //for extra Button share to explore button
            if(shareExpBtn){
                startActivityForResult(detailIntent, SHARE_EXP_RESULT);
            }
            else {
                startActivityForResult(detailIntent, DETAIL_WEBVIEW_RESULT);
            }
        }
    }

    /**
     * Asks the activity for the "process_list_by_category" no-data message and updates the title
     * and message only when salesTitle is non-empty. It then hands the ids to the host to replace
     * this fragment.
     */
    public void callSales(String salesTitle, String sourceProcessId, String catId, String noDataMsg) {
        HomeActivity fragmentActivity = (HomeActivity) mContext;
        fragmentActivity.getNoDataMessageFromDB("process_list_by_category");

        if (salesTitle != null && !salesTitle.isEmpty()) {
            setTitle(salesTitle);
            setNoDataMsg(noDataMsg);
        }

        // When salesTitle is empty, the noDataMessage passed on is the one this fragment already
        // had.
        replaceFragment.replaceHomeFragmentFromSales(sourceProcessId, catId, salesTitle, noDataMessage);
    }

    /**
     * Requests the "watch_later_list" action with the stored token. On no network it hides the
     * wait dialog it opened.
     */
    public void callWatchLaterAPI() {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getWatchLaterList(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_list");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Reads views and templeteCode, so it must run after onCreate and onCreateView. With an empty
     * list it hides the clear toolbar and shows the empty view; otherwise it sets up clear-all and
     * the count row for the template.
     */
    void checkIfListIsEmpty(){


        if (mVideoList.isEmpty()) {

            clearToolbar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);


        } else {

            // Clear-all is offered only for the WATCH_LATER and RECENTLY_VIEWED templates. Setting
            // the click listener on each call replaces the previous one rather than adding to it.
            if (templeteCode.equals(AppConstants.TempleteType.WATCH_LATER) || templeteCode.equals(AppConstants.TempleteType.RECENTLY_VIEWED)) {
                clearToolbar.setVisibility(View.VISIBLE);
                clearButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(templeteCode.equals(AppConstants.TempleteType.WATCH_LATER)){
                            // For watch later, the dialog opens only when the adapter reports a
                            // non-empty selection; with no selection the tap does nothing.
                            String videoId =mAdapter.getSelectedListItem();
                            if(videoId!=null &&!videoId.isEmpty()){
                                onDeleteDialog(videoId);
                            }
                        }else if (templeteCode.equals(AppConstants.TempleteType.RECENTLY_VIEWED)){
                            deleteHistoryDialog();
                        }
                    }
                });
            }

            // The count row is shown only for the WATCH_LATER template and hidden for every other
            // template.
            if (templeteCode.equals(AppConstants.TempleteType.WATCH_LATER)) {
                llTotalVideoCount.setVisibility(View.VISIBLE);
            }
            else{
                llTotalVideoCount.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Returns menuType, the value callAPI is given as its type.
     */
    public String getTempleteType() {
        return menuType;
    }

    /**
     * Reports the open_for_notification_click argument read in onCreate.
     */
    public boolean isClickFromNotification() {
        return isOpenForNotificationClick;
    }

    /**
     * Lets callers outside this class rebind every row of the adapter.
     */
    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();

    }

    /**
     * mContext and replaceFragment stay null unless the host is a HomeActivity. Several methods
     * cast mContext to HomeActivity without a check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof HomeActivity) {
            mContext = context;
            replaceFragment = (ReplaceFragment) context;
        }
    }

    /**
     * Applies the same unavailable-link rule as the other row actions. Otherwise a row with a
     * non-empty id gets a group-info observer attached and the request is sent.
     */
    @Override
    public void onChatJoinClicked(RecomendedVideoResponse item) {
        try {
            if (item != null
                    && item.getFilePath() != null
                    && item.getFilePath().isEmpty()
                    && menuType.equals("CMI")) {
                showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
            } else if (item != null && !TextUtils.isEmpty(item.getId())) {
                // Registers a new groupInfoObserver before the request, so the reply has a
                // listener.
                setGroupInfoObserver();
                callGroupConversationInfoAPI(AppSharedPref.getString(mContext, "apiToken", ""), item.getId(),item);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
    /**
     * Requests a fresh watch-later list, then at once clears the adapter's selection and empties
     * the local list. checkIfListIsEmpty then hides clear-all.
     */
    @Override
    public void onClearWatchLater(String memoReturned) {
              callWatchLaterAPI();

              if (mAdapter != null){
              // Clears the selection so the ids just removed are not offered to clear-all again.
              mAdapter.resetSelected();
              }
              if (mContext != null) {
                ProgressUtils.hideProgressDialog(mContext);
                mVideoList.clear();
                mAdapter.notifyDataSetChanged();
                checkIfListIsEmpty();
            }


    }

    @Override
    public void onCompressDone(RecomendedVideoResponse response) {

    }

    /**
     * Creates the view models and copies the arguments into fields. Missing string arguments
     * become empty strings and missing flags become false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // ViewModelProvider(this) scopes each view model to this fragment, so they live as long as
        // the fragment.
        mDrawerMenuViewModel = new ViewModelProvider(this).get(DrawerMenuViewModel.class);
        mViewModel = new ViewModelProvider(this).get(RecommendedVideoViewModel.class);
        mCalendarEventViewModel = new ViewModelProvider(this).get(CalendarEventViewModel.class);
        deleteHistoryViewModel = new ViewModelProvider(this).get(DeleteHistoryViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        certificateViewModel = new ViewModelProvider(this).get(DownloadCertificateViewModel.class);
        Bundle bundle = getArguments();
        // Without arguments, fields such as templeteCode stay null, and later equals calls on them
        // would throw.
        if (bundle != null) {
            templeteCode = bundle.getString("templete_code", "");
            menuType = bundle.getString("menu_type", "");
            processId = bundle.getString("process_id", "");
            categoryId = bundle.getString("category_id", "");
            title = bundle.getString("title", "");
            noDataMessage = bundle.getString("no_data_msg", "");
            orderByPriority = bundle.getBoolean("order_by_priority", false);
            deepLinkingVideoID = bundle.getString("videoId","");
            isOpenForVideoPlayer = bundle.getBoolean("open_for_video_player", false);
            isOpenForNotificationClick = bundle.getBoolean("open_for_notification_click", false);

        }
    }

    /**
     * Hides the notification and search actions of the host's menu while this screen is shown; a
     * missing item throws, and the exception is logged.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        try {
            menu.findItem(R.id.action_notification).setVisible(false);
            menu.findItem(R.id.action_search).setVisible(false);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * The order matters. The lists exist before initView and setRecyclerView because the adapter
     * receives mVideoList, and the main and download observers are attached before callAPI sends
     * the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_home_new_ui, container, false);

        // Fresh lists on each view creation, so a recreated view does not show the rows of a
        // previous view.
        mVideoList = new ArrayList<>();
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        initView();
        rlHome = mRootView.findViewById(R.id.rlHome);
        loginURLshow = AppSharedPref.getString(getActivity(), "login_url", "");
        saveurlShow = AppSharedPref.getString(getActivity(), "saved_url", "");
        token = AppSharedPref.getString(mContext, "apiToken", "");

        // Needs mContext, which onAttach set, and the views found by initView.
        setRecyclerView();
        setRecommendedVideoObserver();

        setDownloadsObserver();
        // The first load is sent here with menuType from the arguments.
        callAPI(menuType);

        return mRootView;
    }

    /**
     * OnICSDataListener callback used by callICSEventAPI. On status 0 it adds the event to the
     * calendar, shows a reminder toast, reloads the list and detaches the calendar observer;
     * statuses 1 and 3 also detach.
     */
    @Override
    public void onDataReceived(Resource<CalenderEventResponse> resource) {
        if (resource != null) {
            switch (resource.status) {

                case 0:
                    CalenderEventResponse model = resource.data;
                    if (model != null) {
                        AppUtils.addEvent(mContext, model);
                        if (mContext != null) {
                            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                        }
                    }

                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                    }
                    callAPI(menuType);
                    mCalendarEventViewModel.removeObserver(HomeFragmentNewUi.this);
                    break;

                case 3:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    }
                    mCalendarEventViewModel.removeObserver(HomeFragmentNewUi.this);
                    break;

                case 1:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                    }
                    mCalendarEventViewModel.removeObserver(HomeFragmentNewUi.this);
                    break;

                case 6:
                    if (mContext != null) {
                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    }
                    break;

                case 4:
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    break;
            }
        }
    }

    /**
     * Attaches the certificate observer before the request so the image path reaches it. Uses the
     * row's getVideoId, not getId.
     */
    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse item) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            setCertificateObserver();
            // Sends the request with the application's current ISO language code.
            callCertificateDataAPI(item.getVideoId(),DAPApplication.getInstance().getStringIsoCode());
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }
    /**
     * Applies the "CMI" empty-path rule, otherwise hands the row to downloadFile, which checks the
     * download status, network and space.
     */
    @Override
    public void onDownloadClicked(RecomendedVideoResponse item) {
        if (item != null
                && item.getFilePath() != null
                && item.getFilePath().isEmpty()
                && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            downloadFile(item);
        }
    }
    /**
     * Error callback for the watch-later update and clear requests. It hides the wait dialog and
     * shows the server-error toast, and returns early when detached.
     */
    @Override
    public void onError(String error) {
        try {
            if (mContext == null) {
                return;
            }

            ProgressUtils.hideProgressDialog(mContext);
            Toast.makeText(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * A failed progress lookup still opens the row, just without progress.
     */
    @Override
    public void onGetProgressError(String error) {
        animateListAndOpenNextScreen(null);
        ProgressUtils.hideProgressDialog(mContext);
    }
    /**
     * Passes the raw progress JSON on to the SCORM detail screen, then hides the wait dialog
     * opened in onItemClicked.
     */
    @Override
    public void onGetProgressSuccess(String progressJson) {
        animateListAndOpenNextScreen(progressJson);
        ProgressUtils.hideProgressDialog(mContext);
    }
    /**
     * Saves the row in video and, for SCORM rows, may fetch course progress before opening; the
     * progress callbacks then open the screen. Every other row opens at once.
     */
    @Override
    public void onItemClicked(RecomendedVideoResponse item) {
        if (item != null
                && item.getFilePath() != null
                && item.getFilePath().isEmpty()
                && menuType.equals("CMI")) {

            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            try {
                // Set before any branch, because openVideoPlayScreen reads this field rather than
                // a parameter.
                video = item;
                if (item !=null && !item.getSource().isEmpty() && item.getSource().equalsIgnoreCase("SCORM")) {

                    String scormJson = DownloadsRepository.getInstance().getScormJsonByVideoId(item.getId());
                    if (NetworkManager.isNetworkAvailable(mContext)) {
                        // Progress is fetched when a local file exists and no SCORM JSON is
                        // stored, or whenever the stored JSON is an empty string. With no local
                        // file and null JSON, for example, the row opens directly.
                        if ((videoViewModel.isFileExist(item.getId(), 0) && (scormJson == null) || (scormJson != null && scormJson.isEmpty()))) {
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            CourseProgressRepository.getInstance().getCourseProgress(AppSharedPref.getString(mContext, "apiToken", ""),item.getId(), this);
                        } else {
                            animateListAndOpenNextScreen(null);
                        }
                    } else {
                        animateListAndOpenNextScreen(null);
                    }
                } else {
                    animateListAndOpenNextScreen(null);
                }


            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }
    }

    /**
     * Handles meeting buttons. "vilt_register" needs both calendar permissions before the status
     * update, while "vilt_join" updates straight away; either needs a positive start date and a
     * non-empty id.
     */
    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse item) {
        setMeetingStatusObserver();

        videoId = item.getVideoId();
        startDate = String.valueOf(item.getStartDate());
        // The button label is mapped to an action string by AppUtils.getVILTAction; only
        // "vilt_register" and "vilt_join" lead to a request.
        actionFor = AppUtils.getVILTAction(item.getButtonValue());

        // When permission is missing, the request is deferred. onRequestPermissionsResult sends it
        // later using the fields saved above.
        if (item.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_register")) {
            if (haveCalendarReadWritePermissions()) {
                callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
            } else {
                requestCalendarReadWritePermission();
            }
        } else if (item.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_join")) {
            callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
        }

        // Independent of the status update: a "join" button with a non-empty meeting path also
        // opens that path in the browser.
        if (mContext != null && item.getJoinMeetingPath() != null && !item.getJoinMeetingPath().isEmpty() && item.getButtonValue().equalsIgnoreCase("join")) {
            AppUtils.openBrowser(item.getJoinMeetingPath(), mContext);
        }
    }

    /**
     * EventBus delivers this on the main thread, and only between onStart and onStop, because
     * registration happens in those methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionStatusChanged(EventNetworkConnetivityChange networkConnectivityEvent) {
        try {
            setPullToRefreshListener();
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Notes open only with a network; otherwise the offline toast is shown.
     */
    @Override
    public void onNotesClick(RecomendedVideoResponse item) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            startNotesActivity(item);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Detaches the calendar, group, history and certificate observers, which were observed with
     * the fragment as owner. The download and meeting observers are bound to the view lifecycle
     * instead.
     */
    @Override
    public void onPause() {

        if (mCalendarEventViewModel != null){
            mCalendarEventViewModel.removeObserver(this);
        }
        if (groupConversationInfoViewModel != null){
            groupConversationInfoViewModel.removeObserver(this);
        }
        if (deleteHistoryViewModel !=null){
            deleteHistoryViewModel.removeObserver(this);
        }
        if(certificateViewModel !=null){
            certificateViewModel.removeObserver(this);
        }
        super.onPause();
    }

    /**
     * The rating dialog opens only with a network; otherwise the offline toast is shown.
     */
    @Override
    public void onRatingClick(RecomendedVideoResponse item) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            onShowRatingDialog(item);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Counts the granted calendar permissions. A denial where no rationale should be shown leads
     * to the settings prompt through showDialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE) {
            try {

                int count = 0;

                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];

                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        // shouldShowRequestPermissionRationale returning false after a denial is
                        // taken as permanent, so only the settings screen can grant the
                        // permission.
                        boolean isPermissionDeniedPermanently = !shouldShowRequestPermissionRationale(permission);

                        if (isPermissionDeniedPermanently) {
                            String msg = AppUtils.getStringResource(DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"), getString(R.string.alert_calendar_permission));
                            showDialog(msg);
                        }
                    } else {
                        count++;
                    }

                }

                // Both calendar permissions granted
                if (count > 0 && haveCalendarReadWritePermissions()) {
                    // With both permissions granted, for example count 2, the deferred update is
                    // sent with the fields saved by onMeetingButtonClick, provided all three are
                    // non-empty.
                    if (startDate != null && !startDate.isEmpty() && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty()) {
                        callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
                    }
                }
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }
    }

    /**
     * Registration here pairs with onStop, so the subscriber methods only receive events while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering before super.onStop stops event delivery before the fragment stops.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Restyles the host toolbar with the same steps as callAPI, so returning to this screen
     * restores its title and layout. It assumes mContext is a HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)mContext).bottomBar.setVisibility(View.GONE);

        ((HomeActivity)mContext).hideTitleToolbar();

        ((HomeActivity)mContext).enableViews(true);
        ((HomeActivity)mContext).showToolbar();

        ((HomeActivity)mContext).tvDistrubution.setTextSize(15.0F);
        ((Toolbar.LayoutParams) ((HomeActivity)mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;

        ((HomeActivity)mContext).setTitle(title);
        ((HomeActivity)mContext).ivToolbarLogo.setVisibility(View.GONE);
        ((HomeActivity)mContext).tvDistrubution.setVisibility(View.VISIBLE);
        ((HomeActivity)mContext).tvDistrubution.setText(title);
    }
    /**
     * Opens a shared resource in RewardWorkWebViewActivity with the token and device parameters
     * appended to its URL. It opens only when the enabled flag is the string "true".
     */
    @Override
    public void onShareResourceClicked(RecomendedVideoResponse item) {
        if (item != null && item.getShrdRes() != null && !item.getShrdRes().equals("")) {

            String token = AppSharedPref.getString(mContext, "apiToken", "");
            // token should be appended here while calling the API's
            String shareResURL = item.getShrdRes().getShrdResURL()+ "&token=" + token + "&device=Android&app_version=4.6";

            // The flag is compared by equals on the returned string, so a null flag throws a
            // NullPointerException here.
            if (item.getShrdRes().getIsShareResButtonEnabled().equals("true")) {
                Intent intent = new Intent(getActivity(), RewardWorkWebViewActivity.class);
                intent.putExtra("url_path", shareResURL);
                getActivity().startActivity(intent);
            }
        }
    }
    @Override
    public void onStartCompressProgress() {

    }
    /**
     * Writes the server's answer into the row at bookmarkPosition: "false" sets "0", and any other
     * value sets "1". It then rebinds the list. Nothing changes when the fragment is detached.
     */
    @Override
    public void onWatchLaterUpdate(String memo, String returnStatus) {
        if (mContext != null) {
            if ("false".equals(returnStatus)) {
                mVideoList.get(bookmarkPosition).setIsWatchLater("0");
            } else {
                mVideoList.get(bookmarkPosition).setIsWatchLater("1");
            }
            ProgressUtils.hideProgressDialog(mContext);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a thread mode, EventBus delivers this on the posting thread, while
     * onNetworkConnectionStatusChanged asks for the main thread. A non-empty id is handed to the
     * adapter and every row is rebound.
     */
    @Subscribe
    public void setDeepLinkData(EventDeepLinkReceived event) {
        String videoId = event.getVideoId();
        if (videoId != null && !videoId.isEmpty()) {
            mAdapter.setDeepLinkData(videoId);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the message and writes it into the empty view at once, so the empty view shows the
     * new text right away.
     */
    public void setNoDataMsg(String noDataMessage) {
        this.noDataMessage = noDataMessage;
        AppUtils.setFormatedNoDataString(noDataMessage, this.emptyViewDesc);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The count is turned into text before setText, because TextView.setText(int) would treat an
     * int as a string resource id.
     */
    public void setTotalVideoCount(int count) {
        tvTotalVideoCount.setText("" + count);
    }
}
