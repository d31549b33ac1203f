package com.calrilin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.application.DAPApplication;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.ConsentFormResponse;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.viewmodel.ConsentFormViewModel;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.home.viewmodel.DrawerMenuViewModel;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.myhistory.viewmodel.DeleteHistoryViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.video.viewmodel.VideoViewModel;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that drives the new UI screen: web views, course and video lists,
 * calendar, history and certificate calls.
 */
public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener, WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {
    public final static String TAG = "NewUiFragment";

    View mRootView;
    private List<RecomendedVideoResponse> mVideoList;
    private RecommendedVideoViewModel mViewModel;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private CalendarEventViewModel mCalendarEventViewModel;
    private HomeContentListAdapter mAdapter;
    private Context mContext;
    private VideoViewModel videoViewModel;
    private AlertDialog alertDialog;
    private ReplaceFragment replaceFragment;
    private Observer<Resource<ConversationGroupInfo>> groupInfoObserver;
    private RecyclerView mRecyclerView;
    private static final int SHARE_EXP_RESULT = 205;
    private static final int DETAIL_WEBVIEW_RESULT = 201;
    private static final int DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL = 204;

    RelativeLayout rlBack;
    ImageView ivBack;
    List<RecomendedVideoResponse> videoList;
    ArrayList<RecomendedVideoResponse> audioList;
    TextView tvtitle;
    String title;
    private String videoId;
    private String loginUI;
    private String processId;
    private String categoryId;
    private AlertDialog networkDialog;

    private boolean orderByPriority;

    public static final int START_ACTIVITY_FOR_PYP = 547;
    public static final int START_ACTIVITY_FOR_SSC = 548;
    private String sourceType;
    private String destinationURl = "";
    private String sscToken;
    private boolean isOpenForNotificationClick;
    private String actionFor;
    private LinearLayoutManager layoutManager;
    private Menu myMenu;
    Boolean clickitem = false;
    private String loginURLshow;
    String webUrlshow;
    String menuType = "newwebview";
    private String salesUrl;
    private RelativeLayout clearToolbar;
    private TextView btnClearAll;
    private LinearLayout clearButtonLayout;
    private AlertDialog deleteDialog;
    private String salestitle;
    String salesviewTitle;
    private String token;
    private ProgressBar progressBar;
    private String urlonBack;
    private String deepLinkingVideoID;
    private boolean isOpenForVideoPlayer;
    private RelativeLayout rlHome;
    private WebView webView;
    private int bookmarkPosition;
    private boolean shouldShowProgress = true;
    private String processIdWebView;
    private DrawerMenuViewModel mDrawerMenuViewModel;
    String mapId = null;
    private String templeteCode;
    private String consentFormUrl;
    private Observer<Resource<ConsentFormResponse>> consentFormObserver;
    private ConsentFormViewModel mConsentFormViewModel;
    private DownloadsViewModel downloadsViewModel;
    private DownloadCertificateViewModel certificateViewModel;
    private LinearLayout llTotalVideoCount;
    private TextView tvTotalVideoCount;
    private String nodataMessageWeb;
    private String noDataMessage;
    private String titleWebView;
    private String titleShow = "Explore";
    private SwipeRefreshLayout pullToRefresh;
    private String startDate;
    private ViewGroup emptyView;
    private TextView emptyViewDesc;
    private Boolean isLocked = false;
    private int islockcount = 0;
    private DeleteHistoryViewModel deleteHistoryViewModel;
    private RecomendedVideoResponse video;

    public NewUiFragment() {
    }

    // Refreshes the list items when the unread chat count changes.
    private BroadcastReceiver unreadCountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other broadcast actions delivered to this receiver are ignored.
            if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {
                try {
                    // The adapter and list are null until they are set up, and an empty list has
                    // nothing to refresh.
                    if (mAdapter != null && mVideoList != null && !mVideoList.isEmpty()) {
                        // Only reached with at least one item, so itemCount - 1 is never negative:
                        // one item gives (0, 0).
                        final int itemCount = mVideoList.size();
                        mAdapter.notifyItemRangeChanged(0, itemCount - 1);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        }
    };

    /**
     * Forwards straight to openVideoPlayScreen with the same id.
     */
    private void animateListAndOpenNextScreen(String videoId) {
        openVideoPlayScreen(videoId);
    }

    /**
     * Switches the screen for callPlace in three passes: content area, then toolbar, then menu
     * items. Later passes override toolbar settings from the first, so keep this order. callPlace
     * must not be null, and the web-view paths also need webUrlshow and salesUrl to be non-null.
     */
    private void callAPI(String callPlace) {
        if (callPlace.equals("process_list_by_category")) {
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);
            callCourseByProcessIdAPI(processId, categoryId);
        } else if (callPlace.equals("MEDIPEDIA")) {
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);
            callCourseAPIForMedipedia(callPlace,processId, categoryId);
        } else if (callPlace.equals("newwebview")) {
            ((HomeActivity) mContext).showToolbar();
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            rlHome.setVisibility(View.GONE);
            // The sales page wins only when salesUrl is non-empty and differs from webUrlshow. For
            // example, salesUrl "" loads webUrlshow and clears salesviewTitle.
            if (webUrlshow.equals(salesUrl) || salesUrl.equals("") || salesUrl.isEmpty()) {
                callWeView(webUrlshow);
                salesviewTitle = "";
            } else {
                callWeView(salesUrl);
                salesviewTitle = "salesmenu";

                // Clears only the stored preference. The salesUrl field keeps its value, so the
                // toolbar and menu checks below still treat this as the sales page.
                AppSharedPref.setString(DAPApplication.getInstance(), "sales_url", "");
            }
        } else if (callPlace.equals("")) {
            ((HomeActivity) mContext).showToolbar();
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            rlHome.setVisibility(View.GONE);
            // An empty callPlace loads the same content as newwebview. It is not "newwebview",
            // though, so it gets the toolbar handling of the later else branch.
            if (webUrlshow.equals(salesUrl) || salesUrl.equals("") || salesUrl.isEmpty()) {
                callWeView(webUrlshow);
                salesviewTitle = "";
            } else {
                callWeView(salesUrl);
                salesviewTitle = "salesmenu";

                AppSharedPref.setString(DAPApplication.getInstance(), "sales_url", "");
            }
        } else {
            // salesviewTitle is assigned only in the two web-view branches above, so this branch
            // depends on one of them having run earlier.
            if (salesviewTitle.equals("salesmenu")) {
                ((HomeActivity) mContext).showToolbar();
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                ((Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;
                ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                // myMenu stays null until the options menu has been created, so menu changes are
                // skipped before then.
                if (myMenu != null)
                    myMenu.findItem(R.id.action_notification).setVisible(false);

                webView.setVisibility(View.VISIBLE);
                rlHome.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                rlHome.setVisibility(View.GONE);
            }

        }
        // Toolbar pass. For newwebview the default page gets a centred 13sp title, the logo and
        // the bottom bar. A separate sales page gets a left-aligned 15sp sales title with no logo,
        // no bottom bar and no notification item.
        if (callPlace.equals("newwebview")) {
            if (webUrlshow.equals(salesUrl) || salesUrl.equals("") || salesUrl.isEmpty()) {
                ((HomeActivity) mContext).enableViews(false);
                ((HomeActivity) mContext).showToolbar();
                rlBack.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(13);
                ((Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
                ((HomeActivity) mContext).setTitle("newwebview");
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
            } else {
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).showToolbar();
                rlBack.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                ((Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setText(salestitle);

                if (myMenu != null)
                    myMenu.findItem(R.id.action_notification).setVisible(false);

            }

        } else {
            // Every callPlace except newwebview ends here, including process_list_by_category and
            // MEDIPEDIA. Unless the sales menu is active, this hides the bottom bar that the first
            // pass just made visible.
            if (salesviewTitle.equals("salesmenu")) {
                ((HomeActivity) mContext).showToolbar();
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                ((Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams()).gravity = Gravity.START;
                ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                if (myMenu != null)
                    myMenu.findItem(R.id.action_notification).setVisible(false);
                webView.setVisibility(View.VISIBLE);
                rlHome.setVisibility(View.GONE);
            } else {
                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                ((HomeActivity) mContext).hideToolbar();
                rlBack.setVisibility(View.GONE);
            }
        }
        // Menu pass. It checks the menuType field, not callPlace. Search is always hidden.
        // Notification shows only for menuType "newwebview" on the default page.
        if (myMenu != null) {
            try {
                if (menuType.equals("newwebview")) {
                    if (webUrlshow.equals(salesUrl) || salesUrl.equals("") || salesUrl.isEmpty()) {
                        myMenu.findItem(R.id.action_notification).setVisible(true);
                    } else {
                        myMenu.findItem(R.id.action_notification).setVisible(false);
                    }
                    myMenu.findItem(R.id.action_search).setVisible(false);
                } else {
                    myMenu.findItem(R.id.action_notification).setVisible(false);
                    myMenu.findItem(R.id.action_search).setVisible(false);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }

        }
    }


    /**
     * Returns silently when the fragment has no context. When offline it shows a toast and sends
     * no request.
     */
    private void callCertificateDataAPI(String typeId, String processId) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            // The stored "apiToken" is read on every call, and an empty string is passed when none
            // is saved.
            certificateViewModel.getCertificateData(AppSharedPref.getString(mContext, "apiToken", ""), typeId, processId);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Sends "empty_history" to delete all history entries. It is guarded the same way as the
     * certificate call.
     */
    private void callDeleteHistoryAPI() {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            deleteHistoryViewModel.deleteAllHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "empty_history");
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * The video is passed along with the group request so the result can be tied back to the
     * tapped item.
     */
    private void callGroupConversationInfoAPI(String groupId, String isDeleted, RecomendedVideoResponse video) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            groupConversationInfoViewModel.getGroupConversationInfo(groupId, isDeleted, video);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * No context check here, so this must only run while the fragment is attached. The progress
     * dialog is shown only when a request is actually sent.
     */
    private void callICSEventAPI(String currentDate, String finalEndDate) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mCalendarEventViewModel.getICSEvent(AppSharedPref.getString(mContext, "apiToken", ""), currentDate, finalEndDate, null,null, "todo_list", DAPApplication.getInstance().getStringIsoCode(), this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Same pattern as the ICS call. The progress dialog is shown only when online, and the meeting
     * title is sent with the new status.
     */
    private void callMeetingStatusUpdateAPI(String meetingId, String status, String title) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mViewModel.updateMeetingStatus(AppSharedPref.getString(mContext, "apiToken", ""), meetingId, status, title);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Goes through the recommended-video view model with the "view_history" request type.
     */
    private void callMyHistoryListAPI() {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getMyHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "view_history");
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * currentDate is passed through unchanged. Any exception, including a failed HomeActivity
     * cast, is logged and not rethrown.
     */
    private void callRecomendedVideoListAPI(String currentDate) {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        try {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                // isScormOpen() is read into the request before the flag is reset below.
                mViewModel.getRecommendeVideo(AppSharedPref.getString(mContext, "apiToken", ""), currentDate, ((HomeActivity) mContext).isScormOpen(), ((HomeActivity) mContext).isPeriodicApiCallRequired());
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
            ((HomeActivity) mContext).setIsScormOpen(false);

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

}
