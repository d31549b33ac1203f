/*
 * Runs one home screen that switches between an embedded web portal and a native list of learning
 * items, and routes taps from either one to other screens, dialogs and activities. Links the
 * portal tries to open are caught in shouldOverrideUrlLoading and matched by substring in a fixed
 * order. Each match either reloads the link with the API token appended or becomes a fragment
 * replacement through the host's ReplaceFragment. List data comes from view-model LiveData whose
 * observers refill mVideoList, the list the adapter shares, while row callbacks start download,
 * rating, notes, chat, meeting and certificate requests. Mutable fields such as menuType,
 * urlonBack, titleShow and salesUrl carry state between the web client, the back arrow, onResume
 * and the options menu, and each of these rebuilds the host toolbar and bottom bar from them. The
 * host must be HomeActivity, because onAttach keeps mContext and replaceFragment only for it and
 * most methods cast mContext to it.
 */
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
import com.calrilin.network.listener.ScormZipperCompleteListener;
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
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.calrilin.utils.WebViewUtil;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.RatingBar;
import com.calrilin.database.AppDatabase;
import com.calrilin.shareexpertise.ShareVideoListFragment;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.model.RatingResponse;
import java.util.Calendar;
import java.util.Locale;
import com.calrilin.audio.AudioFragment;
import com.calrilin.home.CertificateViewerActivity;
import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.mydownloads.model.DownloadMedia;
import com.calrilin.network.downloads.ScormZipperAsyncTask;
import com.calrilin.video.VideoDetailFragment;
import com.calrilin.video.VideoPlayerFragment;
import java.io.File;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.model.RecomendedVideoResponseComparator;
import com.calrilin.login.LoginRepository;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.watchlater.repository.WatchLaterRepository;
import java.util.Collections;
import org.json.JSONObject;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.notes.NoteFragment;
import com.calrilin.video.repository.VideoDetailRepository;
import android.view.MenuInflater;
import androidx.annotation.NonNull;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.video.repository.CourseProgressRepository;
import android.media.AudioManager;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import androidx.fragment.app.FragmentTransaction;
import com.calrilin.mypersonalisedplan.MyPersonalisedPlanHome;
import com.calrilin.network.EventNetworkConnetivityChange;
import com.calrilin.utils.EventDeepLinkReceived;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that drives the new UI screen: web views, course and video lists,
 * calendar, history and certificate calls.
 */
public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener, WatchLaterResponseListener, WatchLaterClearListener, ScormZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {
    public final static String TAG = "NewUiFragment";

    /**
     * Inflated in onCreateView only while null and kept afterwards, so the views found from it
     * stay the same objects for as long as this fragment instance lives, including after a return
     * from the back stack.
     */
    View mRootView;
    /**
     * Backing list handed to HomeContentListAdapter in setRecyclerView. Observers clear and refill
     * this same object rather than replacing it, so the adapter keeps seeing the current rows;
     * bookmarkPosition also indexes into it.
     */
    private List<RecomendedVideoResponse> mVideoList;
    private RecommendedVideoViewModel mViewModel;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private CalendarEventViewModel mCalendarEventViewModel;
    private HomeContentListAdapter mAdapter;
    private Context mContext;
    private VideoViewModel videoViewModel;
    private AlertDialog alertDialog;
    /**
     * The host activity, set in onAttach only when the context is a HomeActivity. Every fragment
     * switch in this class except replaceFragmentshow goes through it.
     */
    private ReplaceFragment replaceFragment;
    private Observer<Resource<ConversationGroupInfo>> groupInfoObserver;
    private RecyclerView mRecyclerView;
    /**
     * Request codes for RewardWorkWebViewActivity; callNextWebView picks exactly one of these
     * three for each launch.
     */
    private static final int SHARE_EXP_RESULT = 205;
    private static final int DETAIL_WEBVIEW_RESULT = 201;
    private static final int DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL = 204;

    /**
     * In-page back bar shown over web content. Its arrow ivBack is rotated 180 degrees for
     * right-to-left locales in onCreateView, and its click handler is set there too.
     */
    RelativeLayout rlBack;
    ImageView ivBack;
    /**
     * Subsets of mVideoList rebuilt by prepareAudioFileList: videoList holds rows whose source is
     * exactly "video" and audioList rows whose source is exactly "audio". openVideoPlayScreen
     * hands the whole subset to the matching player fragment.
     */
    List<RecomendedVideoResponse> videoList;
    ArrayList<RecomendedVideoResponse> audioList;
    TextView tvtitle;
    /**
     * Last title taken from an intercepted link or from setTitle; it is passed on to
     * NewUiApiFragmnet and to DialogActivity as "extra_title".
     */
    String title;
    private String videoId;
    /**
     * Read from the "login_ui" preference. When it equals "new", ordinary portal links opened
     * through the default branch of shouldOverrideUrlLoading hide the host toolbar and bottom bar.
     */
    private String loginUI;
    private String processId;
    /**
     * Set from query parameters of intercepted medipedia-list and appspsmsl links and passed on to
     * the list fragment and the player fragments.
     */
    private String categoryId;
    private AlertDialog networkDialog;

    /**
     * When true, loaded rows are sorted with RecomendedVideoResponseComparator before the adapter
     * is refreshed.
     */
    private boolean orderByPriority;

    /**
     * Request codes for DialogActivity: the first goes with uploads keyed by sourceType, the
     * second with the sscToken path in openVideoUploadScreen.
     */
    public static final int START_ACTIVITY_FOR_PYP = 547;
    public static final int START_ACTIVITY_FOR_SSC = 548;
    private String sourceType;
    /**
     * Value of the destination query parameter of the last player link. The back arrow loads it,
     * with the token added, when urlonBack is empty.
     */
    private String destinationURl = "";
    /**
     * Token sent to DialogActivity as "ssc_token" by openVideoUploadScreen when sourceType is
     * empty.
     */
    private String sscToken;
    private boolean isOpenForNotificationClick;
    /**
     * Together with videoId and startDate, the pending meeting action. They are kept in fields so
     * onRequestPermissionsResult can resend the status update once calendar access is granted.
     */
    private String actionFor;
    private LinearLayoutManager layoutManager;
    /**
     * Options menu captured in onCreateOptionsMenu. It is null until then, which is why each
     * visibility change elsewhere checks it first.
     */
    private Menu myMenu;
    Boolean clickitem = false;
    private String loginURLshow;
    /**
     * Portal start page read from the "login_url" preference. A page equal to it, or one
     * containing "app_dashboard", counts as the portal home when the toolbar style is chosen.
     */
    String webUrlshow;
    /**
     * Current mode of the screen. It starts as "newwebview", and intercepted links overwrite it
     * with values such as "false", "DSR" or "Download". callAPI, checkIfListIsEmpty, the CMI path
     * checks, the options menu and onResume all branch on it.
     */
    String menuType = "newwebview";
    /**
     * Alternate start page from the "sales_url" preference. When it is non-empty and differs from
     * webUrlshow, callAPI loads it instead and styles the toolbar with salestitle.
     */
    private String salesUrl;
    private RelativeLayout clearToolbar;
    private TextView btnClearAll;
    private LinearLayout clearButtonLayout;
    /**
     * Shared by the clear-history, clear-watch-later and invalid-link dialogs. Each creation
     * overwrites it, so a button dismisses whichever of them was created last.
     */
    private AlertDialog deleteDialog;
    private String salestitle;
    String salesviewTitle;
    /**
     * API token from the "apiToken" preference. It is appended as the mToken query parameter to
     * portal links and passed into openMyPersonalisedPlan links.
     */
    private String token;
    private ProgressBar progressBar;
    /**
     * URL of the last page whose load started, written in onPageStarted. The key listener, the
     * back arrow, onResume and onCreateOptionsMenu choose the toolbar layout from it; it is null
     * until the first page starts.
     */
    private String urlonBack;
    private String deepLinkingVideoID;
    private boolean isOpenForVideoPlayer;
    private RelativeLayout rlHome;
    private WebView webView;
    /**
     * Row of the last watch-later tap. onWatchLaterUpdate writes the server reply to this row, so
     * a second tap before the first reply arrives moves the target to the newer row.
     */
    private int bookmarkPosition;
    private boolean shouldShowProgress = true;
    private String processIdWebView;
    private DrawerMenuViewModel mDrawerMenuViewModel;
    /**
     * Sent as "m_id" to DialogActivity for uploads keyed by sourceType.
     */
    String mapId = null;
    private String templeteCode;
    /**
     * Link saved by callConsentFormDataAPI so the consent observer can open it once the form is
     * reported as enabled.
     */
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
    /**
     * Set by shouldOverrideUrlLoading to "Explore", "Media" or "Download". The back arrow handles
     * "Explore" apart from every other value.
     */
    private String titleShow = "Explore";
    private SwipeRefreshLayout pullToRefresh;
    private String startDate;
    private ViewGroup emptyView;
    private TextView emptyViewDesc;
    private Boolean isLocked = false;
    private int islockcount = 0;
    private DeleteHistoryViewModel deleteHistoryViewModel;
    /**
     * Row from the last onItemClicked. openVideoPlayScreen reads it, which may happen later, after
     * a course-progress request returns.
     */
    private RecomendedVideoResponse video;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restore.
     */
    public NewUiFragment() {
    }

    // Refreshes the list items when the unread chat count changes.
    private BroadcastReceiver unreadCountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {
                try {
                    if (mAdapter != null && mVideoList != null && !mVideoList.isEmpty()) {
                        // Only reached with at least one item, so the range covers every row:
                        // one item gives (0, 1).
                        final int itemCount = mVideoList.size();
                        mAdapter.notifyItemRangeChanged(0, itemCount);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        }
    };

    /**
     * Forwards straight to openVideoPlayScreen with the same progress.
     */
    private void animateListAndOpenNextScreen(String progress) {
        openVideoPlayScreen(progress);
    }

    /**
     * Tells whether uri is on the same host as the portal start page or the sales page, ignoring
     * case. A null host gives false, and an empty stored URL parses to a null host that matches
     * nothing. Example: a link on the login_url host matches, while a link on any other host does
     * not, so the default branch of shouldOverrideUrlLoading appends the token only for these two
     * hosts.
     */
    private boolean isAppHost(Uri uri) {
        String host = uri.getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(webUrlshow).getHost()) || host.equalsIgnoreCase(Uri.parse(salesUrl).getHost()));
    }

    /**
     * Switches the screen to match callPlace and starts the matching load. The first chain picks
     * the content: the two list values show the native list and fetch it, "newwebview" and the
     * empty string load the portal, and any other value keeps the web view with sales styling when
     * salesviewTitle says so. The second chain then restyles the host toolbar, and the last block
     * sets menu visibility from menuType. callPlace must not be null, since it is compared with
     * equals.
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
            // callPlace is passed as the request's menu type, so the value sent here is
            // "MEDIPEDIA".
            callCourseAPIForMedipedia(callPlace,processId, categoryId);
        } else if (callPlace.equals("newwebview")) {
            ((HomeActivity) mContext).showToolbar();
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            rlHome.setVisibility(View.GONE);
            // No separate sales page applies when salesUrl is empty or equal to webUrlshow; then
            // the portal home loads and the sales marker is cleared. Example: a salesUrl of ""
            // loads webUrlshow and sets salesviewTitle to "".
            if (webUrlshow.equals(salesUrl) || salesUrl.equals("") || salesUrl.isEmpty()) {
                callWeView(webUrlshow);
                salesviewTitle = "";
            } else {
                callWeView(salesUrl);
                salesviewTitle = "salesmenu";

                // The stored sales URL is cleared after use, so a later onCreateView reads "" and
                // opens the portal home. The in-memory salesUrl of this instance keeps its value.
                AppSharedPref.setString(DAPApplication.getInstance(), "sales_url", "");
            }
        } else if (callPlace.equals("")) {
            ((HomeActivity) mContext).showToolbar();
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            rlHome.setVisibility(View.GONE);
            // An empty callPlace gets the same content choice as "newwebview".
            if (webUrlshow.equals(salesUrl) || salesUrl.equals("") || salesUrl.isEmpty()) {
                callWeView(webUrlshow);
                salesviewTitle = "";
            } else {
                callWeView(salesUrl);
                salesviewTitle = "salesmenu";

                AppSharedPref.setString(DAPApplication.getInstance(), "sales_url", "");
            }
        } else {
            // salesviewTitle is assigned only in the two web branches above, so this branch
            // depends on one of them having run earlier in this instance.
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
                webView.setVisibility(View.VISIBLE);
                rlHome.setVisibility(View.GONE);
            }

        }
        // Toolbar pass for portal mode: with no sales page it shows the centered brand title with
        // the logo and bottom bar; with a sales page it shows salestitle left-aligned at 15sp
        // without them and hides the notification item.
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
            // Other modes reuse the sales styling when the last portal load chose the sales page.
            // Otherwise the host toolbar, bottom bar and in-page back bar are hidden.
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
        // The notification item shows only in portal mode with no sales page, and search is hidden
        // in every case. Menu.findItem returns null for an id that is not in the menu, and the
        // catch logs any exception that follows.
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
     * Requests certificate data for one row in the given language. The reply arrives through the
     * observer that onDownloadCertificateClicked registers first. It returns quietly when detached
     * and only toasts when offline.
     */
    private void callCertificateDataAPI(String videoId, String isoCode) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            certificateViewModel.getCertificateData(AppSharedPref.getString(mContext, "apiToken", ""), videoId, isoCode);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Sends the clear-all request for the viewing history with the stored API token. The observer
     * set by setDeleteHistoryObserver handles the reply.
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
     * Fetches conversation group details for a row. The observer installed by setGroupInfoObserver
     * opens the chat screen on success.
     */
    private void callGroupConversationInfoAPI(String token, String videoId, RecomendedVideoResponse video) {
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            groupConversationInfoViewModel.getGroupConversationInfo(token, videoId, video);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    private void callICSEventAPI(String videoId, String userName) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mCalendarEventViewModel.getICSEvent(AppSharedPref.getString(mContext, "apiToken", ""), videoId, userName, null,null, "todo_list", DAPApplication.getInstance().getStringIsoCode(), this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Same pattern as the ICS call. The progress dialog is shown only when online, and the VILT
     * action is sent with the start date.
     */
    private void callMeetingStatusUpdateAPI(String videoId, String startDate, String actionFor) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            // The reply reaches the observer from setMeetingStatusObserver, which has to be
            // registered before this call; onMeetingButtonClick registers it first.
            mViewModel.updateMeetingStatus(AppSharedPref.getString(mContext, "apiToken", ""), videoId, startDate, actionFor);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    private void callMyHistoryListAPI() {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getMyHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "view_history");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * menuType is passed through unchanged. Any exception, including a failed HomeActivity
     * cast, is logged and not rethrown.
     */
    private void callRecomendedVideoListAPI(String menuType) {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) {
            return;
        }
        try {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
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
     * Points the embedded WebView at loginURL and installs its key listener, page client and
     * download listener. The settings are reapplied on each call, and the WebView is looked up
     * again from the root view after the previous instance is reloaded and its timers resumed. It
     * also resets clickitem. Callers are callAPI for the portal and sales pages and the back arrow
     * for a saved destination.
     */
    private void callWeView(String loginURL) {
        // The progress bar is looked up here, so the client callbacks below show and hide the bar
        // of the current root view.
        progressBar = mRootView.findViewById(R.id.webviewProgress);
        // On the first call this finds the WebView set by initView. reload and resumeTimers undo
        // an earlier webViewPauseResume(true); failures are only printed.
        try {
            webView.reload();
            webView.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView = mRootView.findViewById(R.id.webView);
        // JavaScript and DOM storage are needed for the localStorage token that
        // setLocalStorageToken writes.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Insecure http subresources are refused on https pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // An initial scale of 1 together with the wide viewport and overview mode fits pages to
        // the screen width when they load.
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // File URLs may not read other files or other origins, while plain file access stays
        // enabled.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Writes the token into the localStorage of whatever page is loaded now. onPageFinished
        // writes it again for the new page, since storage belongs to each origin.
        setLocalStorageToken();

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(loginURL);

        clickitem = false;

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles Back only on key release and only while the WebView has history. The
                // press event, and Back with an empty history, return false so the activity
                // handles them.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    webView.goBack();

                    // urlonBack still holds the page being left, because onPageStarted for the
                    // back navigation runs later on the main thread. Leaving the portal home or
                    // the start page restores the branded toolbar with notifications shown. When
                    // salesUrl equals webUrlshow the same title is used, but without the logo,
                    // bottom bar or notifications.
                    if (urlonBack.contains("app_dashboard") || urlonBack.equals(loginURL)) {
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        //Set Text Size to 13sp
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("13"));
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null) {
                            myMenu.findItem(R.id.action_notification).setVisible(true);
                        }
                    } else if (salesUrl.equals(webUrlshow)) {
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        //Set Text Size to 13sp
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("13"));
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null) {
                            myMenu.findItem(R.id.action_notification).setVisible(false);
                        }
                    } else if (urlonBack.contains("vimeo")) {
                        // A page containing "vimeo" keeps the full-screen web view with no chrome.
                        // Any other page keeps the toolbar hidden but ends with the bottom bar and
                        // the clear toolbar visible.
                        rlBack.setVisibility(View.GONE);
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).hideToolbar();
                        rlHome.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        rlBack.setVisibility(View.GONE);
                        ((HomeActivity) mContext).hideToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        rlHome.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        clearToolbar.setVisibility(View.VISIBLE);
                    }
                    // Returning true consumes the release, so the activity does not also pop its
                    // own back stack.
                    return true;
                }
                return false;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // Records the URL and restyles the host toolbar for it before the content appears.
            // Home pages (app_dashboard or the start page) split three ways: the sales page, a
            // "jfw" page with no chrome, or the branded home. Other pages get the back bar for
            // video_detail, sales styling when a sales URL is known, or a hidden toolbar.
            // Exceptions, such as a failed cast, are swallowed.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                urlonBack = url;
                try {

                    if (url.contains("app_dashboard") || url.equals(webUrlshow)) {

                        if (url.equals(salesUrl)) {
                            ((HomeActivity) mContext).showToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            //Set Text Size to 15sp
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("15"));
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.START;
                            ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        } else if (url.contains("jfw")) {
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).hideToolbar();
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        } else {
                            ((HomeActivity) mContext).enableViews(false);
                            ((HomeActivity) mContext).showToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            //Set Text Size to 13sp
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("13"));
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(true);
                            }
                        }
                    } else {
                        // urlonBack was set to url just above, so this is the same test as on url.
                        if (urlonBack.contains("video_detail")) {
                            rlBack.setVisibility(View.VISIBLE);
                            rlBack.setBackgroundColor(getResources().getColor(R.color.appColor));
                            ivBack.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.MULTIPLY);
                            ((HomeActivity) mContext).hideToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            rlHome.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            clearToolbar.setVisibility(View.GONE);
                        } else if (!salesUrl.isEmpty() || !salesUrl.equals("")) {
                            ((HomeActivity) mContext).enableViews(true);
                            ((HomeActivity) mContext).showToolbar();
                            // Reached whenever salesUrl is non-empty and the page is not
                            // video_detail; the page then takes the left-aligned sales title
                            // without the logo or bottom bar.
                            rlBack.setVisibility(View.GONE);
                            //Set Text Size to 15sp
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("15"));
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.START;

                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        } else
                            ((HomeActivity) mContext).hideToolbar();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The query is left out of the log since it may carry the session token
                LogManager.d("FinishLoading URL>>NEWUIFRAGMENT: ", url == null ? null : Uri.parse(url).buildUpon().clearQuery().build().toString());
                // Reapplies the token so the freshly loaded page's origin has it in localStorage.
                setLocalStorageToken();

                // progressBar is null only before the first callWeView. Both the inline bar and
                // any progress dialog are hidden when the page finishes.
                if (progressBar != null) {
                    ProgressUtils.hideProgressDialog(mContext);
                    progressBar.setVisibility(View.GONE);
                }
            }

            // Delegates to the default, so every request goes to the network unchanged.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // The default implementation cancels the load on a certificate error, so such a page
            // does not display.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // The default implementation cancels a client-certificate request, so pages that need
            // one fail to load.
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            // HTTP error statuses arrive for the main page and for subresources alike. Each one
            // stops the progress bar and dialog, and the page is left as the WebView shows it.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Two error overloads exist: the request-based one on newer platform levels and the
            // deprecated code-based one on older ones. Both stop progress in the same way.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    ProgressUtils.hideProgressDialog(mContext);
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Routes every link the portal tries to open. The tests run in order on substrings of
            // the whole URL and the first match wins, so a link containing both "player" and "pdf"
            // takes the player branch. A branch either reloads in this WebView with mToken
            // appended, opens a native fragment through replaceFragment, starts another activity,
            // or shows a dialog. The method returns true on every path, so the WebView does not
            // follow the link by itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Starts as the unchanged link; the FRC and consent paths replace it with a copy
                // that carries the token.
                String tokenAppended = url;
                // appgetdata links ask for a native list. The type query parameter names the list,
                // title and messageToBeShown set the header and the empty text, and menuType
                // "false" marks the screen as non-portal for callAPI and the menu.
                if (url.contains("appgetdata")) {
                    rlBack.setVisibility(View.GONE);

                    Uri uri = Uri.parse(url);
                    String type = uri.getQueryParameter("type");
                    menuType = "false";
                    titleWebView = uri.getQueryParameter("title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");
                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        title = titleWebView;
                        setTitle(titleWebView);
                        setNoDataMsg(nodataMessageWeb);
                    }

                    // FRC lists depend on the "iskeyclock" preference. When it is set, the link
                    // stays in the web view with the token added; otherwise the native list opens
                    // with the FRC no-data text from the host.
                    if ("FRC".equals(type)) {
                        if (Boolean.valueOf(AppSharedPref.getBoolean(mContext, "iskeyclock", false))) {
                            String mToken = uri.getQueryParameter("mToken");
                            if (mToken == null) {
                                // Token rule used throughout this method: a URL with '?' or '&'
                                // gets "&mToken=" plus the token, and one with neither gets
                                // "?mToken=". Example: "x/frc?type=FRC" becomes
                                // "x/frc?type=FRC&mToken=" followed by the token, while "x/frc"
                                // becomes "x/frc?mToken=" followed by it.
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        tokenAppended = url + "&mToken=" + token;
                                } else {
                                    tokenAppended = url + "?mToken=" + token;
                                }
                            } else tokenAppended = url;
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            view.loadUrl(tokenAppended);
                        } else {
                            if (titleWebView != null && !titleWebView.isEmpty()) {
                                setTitle(titleWebView);
                                title = titleWebView;
                                setNoDataMsg(nodataMessageWeb);
                            }
                            if (progressBar != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                progressBar.setVisibility(View.GONE);
                            }

                            // Arguments to NewUiApiFragmnet are positional and passed as they
                            // stand; type fills both of the first two slots.
                            replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance(type, type, processId, categoryId, title, false, ((HomeActivity) mContext).getNoDataMessageFromDB("FRC"), "", false, true), "NewUiApiFragment", true);
                        }
                    } else {
                        if (titleWebView != null && !titleWebView.isEmpty()) {
                            title = titleWebView;
                            setTitle(titleWebView);
                            setNoDataMsg(nodataMessageWeb);
                        }
                        if (progressBar != null) {
                            ProgressUtils.hideProgressDialog(mContext);
                            progressBar.setVisibility(View.GONE);
                        }
                        replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance(type, type, processId, categoryId, title, false, nodataMessageWeb, "", false, true), "NewUiApiFragment", true);
                    }
                    // Resets the back-arrow mode, since the native list replaces this screen.
                    titleShow = "Explore";

                } else if (url.contains("dsr")) {
                    // dsr links open the personalised plan fragment, and openMyPersonalisedPlan
                    // adds the token and a timestamp to the link itself.
                    menuType = "DSR";
                    Uri uri = Uri.parse(url);
                    titleWebView = uri.getQueryParameter("title");

                    openMyPersonalisedPlan(url, "", titleWebView, "", null, null, null);
                } else if (url.contains("medipedia-list")) {
                    // medipedia-list links carry the list key as competency_id and level_id. They
                    // are stored in processId and categoryId before the MEDIPEDIA list opens.
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);
                    processId = uri.getQueryParameter("competency_id");
                    categoryId = uri.getQueryParameter("level_id");
                    titleWebView = uri.getQueryParameter("cat_title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");
                    menuType = "false";
                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        title = titleWebView;
                        setTitle(titleWebView);
                        setNoDataMsg(nodataMessageWeb);
                    }
                    replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance("MEDIPEDIA", "MEDIPEDIA", processId, categoryId, titleWebView, false, nodataMessageWeb, "", false, true), "NewUiApiFragment", true);

                    titleShow = "Explore";
                } else if (url.contains("coaching") || url.contains("roleplay") || url.contains("gps") ||
                        url.contains("myiltvilt") || url.contains("manageiltvilt") || url.contains("meeting")) {
                    // Coaching, roleplay, gps, myiltvilt, manageiltvilt and meeting links open in
                    // RewardWorkWebViewActivity through openDirectWebView after the token is
                    // added. That launch uses the journey request code.
                    rlBack.setVisibility(View.GONE);
                    titleShow = "Media";
                    menuType = "false";
                    String finalUrl = url;
                    Uri uri = Uri.parse(url);
                    titleWebView = uri.getQueryParameter("title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");
                    // coaching_interventions links keep their path; for the others every
                    // "coaching" is replaced by "coaching/". Example: "x/coachingList" becomes
                    // "x/coaching/List" before the token is added, while a roleplay link is
                    // unchanged.
                    if (url.contains("coaching_interventions")) {
                        String tkn = uri.getQueryParameter("mToken");
                        if (tkn == null) {
                            if (url.contains("?") || url.contains("&")) {
                                finalUrl = url + "&mToken=" + token;
                            } else {
                                finalUrl = url + "?mToken=" + token;
                            }
                        }
                    } else {
                        finalUrl = url.replace("coaching", "coaching/");

                        String tkn = uri.getQueryParameter("mToken");
                        if (tkn == null) {
                            if (finalUrl.contains("?") || finalUrl.contains("&")) {
                                finalUrl = finalUrl + "&mToken=" + token;
                            } else {
                                finalUrl = finalUrl + "?mToken=" + token;
                            }
                        }

                    }
                    if (finalUrl != null && !finalUrl.isEmpty()) {
                        openDirectWebView(finalUrl, false, titleWebView);
                    } else ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), Toast.LENGTH_SHORT);
                } else if (url.contains("gpsAction")) {
                    titleShow = "Media";
                    if (progressBar != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        progressBar.setVisibility(View.GONE);
                    }
                    sscToken = url.substring(url.indexOf("=") + 1);

                    showRecordUploadDialog();

                } else if (url.contains("app-terms-cond-rec-video")) {
                    // The terms page for recorded videos is not loaded here. The toolbar is
                    // restyled with the link's title, and the link with the token becomes
                    // consentFormUrl while the consent-form setting is fetched. The observer then
                    // opens that link, or goes straight to the share-expertise list.
                    titleShow = "Media";
                    menuType = "false";
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);
                    titleWebView = uri.getQueryParameter("title");
                    // The host's EXV no-data text is used here instead of the link's
                    // messageToBeShown.
                    String noDataMessagePVC = ((HomeActivity) mContext).getNoDataMessageFromDB("EXV");
                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        setTitle(titleWebView);
                        setNoDataMsg(noDataMessagePVC);
                    }

                    ((HomeActivity) mContext).showToolbar();
                    ((HomeActivity) mContext).enableViews(true);
                    //Set Text Size to 15sp
                    ((HomeActivity) mContext).tvDistrubution.setTextSize(Float.valueOf("15"));
                    Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                    params.gravity = Gravity.START;
                    ((HomeActivity) mContext).setTitle("newwebview");

                    ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                    ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                    ((HomeActivity) mContext).tvDistrubution.setText(titleWebView);
                    if (myMenu != null) {
                        myMenu.findItem(R.id.action_notification).setVisible(true);
                    }
                    if (progressBar != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        progressBar.setVisibility(View.GONE);
                    }
                    String tkn = uri.getQueryParameter("mToken");
                    if (tkn == null) {
                        if (url.contains("?") || url.contains("&")) {
                            if (!url.contains("mToken"))
                                tokenAppended = url + "&mToken=" + token;
                        } else {
                            tokenAppended = url + "?mToken=" + token;
                        }
                    } else tokenAppended = url;

                    // The observer is registered before the request so that its reply is
                    // delivered.
                    setConsentFormObserver();
                    callConsentFormDataAPI(tokenAppended);


                } else if (url.contains("appspsmsl")) {
                    // appspsmsl links open the process list for processId and levelId. The local
                    // categoryId hides the field, hence the explicit NewUiFragment.this assignment
                    // below.
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);
                    processIdWebView = uri.getQueryParameter("processId");
                    titleWebView = uri.getQueryParameter("title");
                    String categoryId = uri.getQueryParameter("levelId");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");

                    processId = processIdWebView;
                    NewUiFragment.this.categoryId = categoryId;

                    if (progressBar != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        progressBar.setVisibility(View.GONE);
                    }
                    menuType = "false";
                    replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance("process_list_by_category", "process_list_by_category", processId, categoryId, titleWebView, false, nodataMessageWeb, "", false, true), "NewUiApiFragment", true);

                    titleShow = "Explore";
                } else if (url.contains("player") || url.contains("youtube") || url.contains("ref_pg=today_task_app") || url.contains("ref_pg=persionalised_plan_task")) {
                    // Player, youtube and task-reference links stay in this web view with the
                    // in-page back bar titled from the link. type and destination pick the form:
                    // no type keeps or rebuilds the destination suffix, "sumtotal" opens a
                    // separate web activity, a pdf type whose link contains News goes to an
                    // external viewer, and any other type behaves like no type.
                    Uri uri = Uri.parse(url);
                    destinationURl = uri.getQueryParameter("destination");
                    rlBack.setVisibility(View.VISIBLE);
                    String title = uri.getQueryParameter("title");
                    String type = uri.getQueryParameter("type");
                    if (type == null) {
                        if (destinationURl != null) {
                            String[] arrSplit;
                            // Cuts the link at the first "&destination" so the token lands before
                            // it, then destination and title are appended again. Example:
                            // "p?id=1&destination=d&title=t" becomes "p?id=1", then
                            // "p?id=1&mToken=" plus the token, and finally
                            // "&destination=d&title=t" is added back.
                            arrSplit = url.split("&destination");

                            url = arrSplit[0];
                            String mToken = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (mToken == null) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        url = url + "&mToken=" + token;
                                } else {
                                    url = url + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";
                            url = url + "&destination=" + destinationURl + "&title=" + title;
                            view.loadUrl(url);
                        } else {
                            String mToken = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (mToken == null) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        url = url + "&mToken=" + token;
                                } else {
                                    url = url + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";
                            view.loadUrl(url);
                        }

                    } else if (type.equals("sumtotal")) {


                        // sumtotal links hide the in-page bar and open RewardWorkWebViewActivity
                        // with menuType "Download", after the same cut at "&destination" and the
                        // same rebuild.
                        String[] arrSplit;
                        arrSplit = url.split("&destination");
                        url = arrSplit[0];
                        String mToken = Uri.parse((url)).getQueryParameter("mToken");
                        ((HomeActivity) mContext).hideToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                        rlBack.setVisibility(View.GONE);
                        menuType = "Download";
                        titleShow = "Media";
                        if (mToken == null) {
                            if (url.contains("?") || url.contains("&")) {
                                if (!url.contains("mToken"))
                                    url = url + "&mToken=" + token;
                            } else {
                                url = url + "?mToken=" + token;
                            }
                        }
                        openDirectWebView(url + "&destination=" + destinationURl + "&title=" + title, false, title);

                    } else if (type.equals("pdf") && url.trim().contains("News")) {
                        // Only pdf types whose link contains News leave the app through
                        // ACTION_VIEW, and the system picks the viewer.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString().trim()));
                        startActivity(intent);
                    } else {
                        // Any other type follows the same two forms as a link with no type,
                        // building on splitUrl so that url itself is left unchanged.
                        if (destinationURl != null) {
                            String[] arrSplit;
                            arrSplit = url.split("&destination");

                            String splitUrl = arrSplit[0];
                            String mToken = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (mToken == null) {
                                if (splitUrl.contains("?") || splitUrl.contains("&")) {
                                    if (!splitUrl.contains("mToken"))
                                        splitUrl = splitUrl + "&mToken=" + token;
                                } else {
                                    splitUrl = splitUrl + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";

                            view.loadUrl(splitUrl + "&destination=" + destinationURl + "&title=" + title);

                        } else {
                            String mToken = uri.getQueryParameter("mToken");

                            ((HomeActivity) mContext).hideToolbar();
                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);
                            if (mToken == null) {
                                if (url.contains("?") || url.contains("&")) {
                                    if (!url.contains("mToken"))
                                        url = url + "&mToken=" + token;
                                } else {
                                    url = url + "?mToken=" + token;
                                }
                            }
                            titleShow = "Media";
                            view.loadUrl(url);
                        }
                    }

                } else if (url.contains("PDF") || url.contains("pdf") || url.contains("ppt") || url.contains("xlsx")) {
                    // Document links, meaning PDF, pdf, ppt or xlsx anywhere in the URL, are
                    // reloaded after a cut at the first "&source", and menuType becomes
                    // "Download". Example: "f.pdf?x=1&source=y" loads "f.pdf?x=1".
                    titleShow = "Download";
                    menuType = "Download";

                    String[] arrSplit;
                    arrSplit = url.split("&source");
                    url = arrSplit[0];
                    view.loadUrl(url);

                } else {
                    // Default case: the link stays in this web view. The local token is the link's
                    // own mToken and hides the field, so the API token is read through
                    // NewUiFragment.this. The token is added only for the portal or sales host, as
                    // isAppHost decides.
                    titleShow = "Explore";
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);

                    String token = uri.getQueryParameter("mToken");
                    if (token == null && isAppHost(uri)) {
                        if (url.contains("?") || url.contains("&"))
                            url = url + "&mToken=" + NewUiFragment.this.token;
                        else
                            url = url + "?mToken=" + NewUiFragment.this.token;
                    }
                    view.loadUrl(url);
                    // Chrome after the load: vimeo links get the in-page back bar, a portal home
                    // link restores the branded toolbar, and other links hide the chrome only when
                    // loginUI is "new".
                    if (url.contains("vimeo")) {
                        rlBack.setVisibility(View.VISIBLE);
                    } else {
                        if (url.contains("app_dashboard") || url.equals(webUrlshow)) {
                            ((HomeActivity) mContext).showToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(true);
                            }
                        } else if (loginUI.equals("new")) {
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).hideToolbar();
                            if (myMenu != null) {
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                            }
                        }
                    }
                }
                return true;
            }
        });

        // Passes this fragment, which implements DownloadCompleteListener, together with the
        // progress bar, so downloads started from a page report back. onDownloadComplete then
        // offers to open the file.
        WebViewUtil.setWebViewDownloadListener(webView, this, mContext, progressBar, this);
    }


    /**
     * Confirm dialog for clearing all history, built on the delete_all_dialog layout with
     * localized texts. Yes dismisses, registers the delete observer and then sends the request, in
     * that order so the reply is observed. Button colors come from the "btnBgColorPrimary"
     * preference, with the resource color as fallback.
     */
    private void deleteHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because AlertDialog supplies the container; the annotation
        // silences the lint warning about that.
        @SuppressLint("InflateParams")
        View dialogLayout = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialog_text = dialogLayout.findViewById(R.id.dialogText);
        TextView no_button = dialogLayout.findViewById(R.id.no_button);
        TextView deleteIt = dialogLayout.findViewById(R.id.deleteIt);
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"),getString(R.string.no_alert)));
        dialog_text.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_all?"),getString(R.string.clear_all_dialog_text)));
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });
        deleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                setDeleteHistoryObserver();
                callDeleteHistoryAPI();
            }
        });
        builder.setView(dialogLayout);
        deleteDialog = builder.create();
        deleteDialog.show();
        try {
            int color = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteIt.setTextColor(color);
            no_button.setTextColor(color);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Starts or queues a download for one row, or explains why it cannot. The size in the
     * mobile-data warning defaults to "100" and is replaced by the "video_download_size_warning"
     * preference unless that is empty or "0". The row is stamped with the logged-in user id and
     * the current time in seconds, and then the status from downloadsViewModel decides. Only
     * status 0 can start, warn or queue; 3 and the group 1, 2, 4 only toast.
     */
    private void downloadFile(final RecomendedVideoResponse recomendedVideoResponse) {
        try {
            String mb = "100";
            if (mContext != null) {
                String setting_data = AppSharedPref.getString(mContext, "video_download_size_warning", "0");
                if (setting_data != null && !setting_data.isEmpty() && !setting_data.equals("0")) {
                    mb = setting_data;
                }
            }
            LogManager.d("NewUiFragment", downloadsViewModel.getDownloadStatus(recomendedVideoResponse.getId()) + "");
            recomendedVideoResponse.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            // Whole seconds since the epoch, with the remainder dropped: 12,345 ms becomes 12.
            recomendedVideoResponse.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);
            int downloadStatus = downloadsViewModel.getDownloadStatus(recomendedVideoResponse.getId());
            //download only if network available
            if (NetworkManager.isNetworkAvailable(getActivity())) {
                long fileSize = 0;
                //download on network and file size
                switch (downloadStatus) {
                    case 0:
                        // A null or empty online size skips the download without a message, and a
                        // size that is not a number is logged and likewise shows nothing.
                        if (recomendedVideoResponse.getFileSizeOnline() != null && !recomendedVideoResponse.getFileSizeOnline().isEmpty()) {
                            try {
                                fileSize = Long.parseLong(recomendedVideoResponse.getFileSizeOnline());
                                // The size must be positive and smaller than the free internal
                                // space. Example: a size of 50,000,000 with 40,000,000 free goes
                                // to the low-memory toast, which shows the size through
                                // AppConstants.getSize.
                                if (fileSize > 0 && fileSize < AppFileManager.getInternalMenoryAvailableSpace(mContext)) {
                                    //show wifi check here
                                    if (!NetworkManager.isWiFiConnected(mContext) && AppUtils.isFileSizeHigher(fileSize, mContext)) {
                                        // On mobile data a size that AppUtils.isFileSizeHigher
                                        // reports as large asks first, with "%@" in the text
                                        // replaced by mb, for example "100". Otherwise the
                                        // download starts now, or is queued while another download
                                        // runs.
                                        String warning = AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_about_to_download_a_package_of_more_than_100_mb_on_mobile_data._do_you_want_to_proceed?"), getString(R.string.download_on_mobile_data_warning));
                                        if (warning != null && !warning.isEmpty())
                                            warning = warning.replace("%@", mb);

                                        showMobileDataWarning(warning, recomendedVideoResponse);
                                    } else if (!downloadsViewModel.isDownloadingMedia()) {
                                        downloadMedia(recomendedVideoResponse);
                                    } else {
                                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                                        downloadsViewModel.addToDownloadQueue(recomendedVideoResponse);
                                    }
                                } else {
                                    //show no enough size for new download
                                    String noStorageWarning = AppUtils.getStringResource(DAPApplication.getStringByKey("unable_to_download_package,_as_%1$s_space_is_required_to_download_it!"), getResources().getString(R.string.low_memory_warning));
                                    if (noStorageWarning != null && !noStorageWarning.isEmpty())
                                        noStorageWarning = noStorageWarning.replace("%@", AppConstants.getSize(fileSize));
                                    ToastUtils.showToast(mContext, noStorageWarning, Toast.LENGTH_SHORT);
                                }

                            } catch (NumberFormatException error) {
                                LogManager.printStackTrace(error);
                            }
                        }
                        break;
                    case 3:
                        // show in queue info
                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("already_added_to_download_queue"), getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                        break;
                    case 1:
                    case 2:
                    case 4:
                        //show in progress info
                        ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                        break;
                }
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Hands the row to downloadsViewModel with the API token; progress and errors arrive through
     * the observer from setDownloadsObserver.
     */
    private void downloadMedia(RecomendedVideoResponse recomendedVideoResponse) {
        if (mContext == null)
            return;
        //check network before downloading
        if (NetworkManager.isNetworkAvailable(mContext))
            downloadsViewModel.downloadMedia(AppSharedPref.getString(mContext, "apiToken", ""), recomendedVideoResponse);
        else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }


    /**
     * Opens this app's details page in the system settings so the user can grant calendar access
     * by hand, using request code 101.
     */
    private void goToSettings() {
        if (mContext != null) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + mContext.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }


    /**
     * True only when both calendar read and calendar write are granted; either one alone is not
     * enough.
     */
    private boolean haveCalendarReadWritePermissions() {
        int readPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR);
        int writePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);

        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Finds the list, empty-state, counter and clear-all views from the root and wires
     * pull-to-refresh. The WebView found here is later replaced by callWeView's own lookup of the
     * same id.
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
                // When online, a refresh sets the host's SCORM flag and reloads the current mode;
                // offline it only stops the spinner.
                if (mContext != null && NetworkManager.isNetworkAvailable(mContext)) {
                    ((HomeActivity) mContext).setIsScormOpen(true);
                    callAPI(menuType);
                } else {
                    pullToRefresh.setRefreshing(false);
                }
            }
        });

        // The gesture is enabled or disabled from the network state at this moment.
        setPullToRefreshListener();
    }


    /**
     * Guesses text direction from the first character of the locale's display name. Example: a
     * name starting with an Arabic letter gives DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC and true, and
     * one starting with a Latin letter gives false. An empty display name makes charAt(0) throw.
     */
    public static boolean isRTL(Locale locale) {
        final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }



    /**
     * Same confirm layout as deleteHistoryDialog, used for clearing the selected watch-later rows.
     * On Yes, tempList, the adapter's selection string, is passed unchanged to
     * callClearWatchLaterAPI.
     */
    private void onDeleteDialog(final String tempList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams")
        View dialogLayout = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialog_text = dialogLayout.findViewById(R.id.dialogText);
        TextView no_button = dialogLayout.findViewById(R.id.no_button);
        TextView deleteIt = dialogLayout.findViewById(R.id.deleteIt);
        deleteIt.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        no_button.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"),getString(R.string.no_alert)));
        dialog_text.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_watch_later?"),getString(R.string.clear_all_watch_later)));
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });
        deleteIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                callClearWatchLaterAPI(tempList);
            }
        });
        builder.setView(dialogLayout);
        deleteDialog = builder.create();
        deleteDialog.show();
        try {
            int color = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteIt.setTextColor(color);
            no_button.setTextColor(color);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Shows a rating bar preset to the row's current user rating, with a submit button. Both
     * controls stay invisible until the dialog is shown and then slide in from opposite sides. On
     * success the dialog closes, the current mode reloads through callAPI and a toast confirms; on
     * an error only a toast appears and the dialog stays open.
     */
    private void onShowRatingDialog(final RecomendedVideoResponse recomendedVideoResponse) {
        final RatingBar rating;
        final TextView txtSubmit;
        final AlertDialog popDialog;
        View view = LayoutInflater.from(mContext).inflate(R.layout.rating_menu_popup_dialog, null);
        rating = view.findViewById(R.id.ratingBar);
        txtSubmit = view.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"),mContext.getString(R.string.submit)));
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                try {
                    // Submit is enabled for any rating above zero. A rating strictly between 0.4
                    // and 1 is raised to 1. Example: 0.5 becomes 1.0, while 0.3 stays as it is and
                    // still enables submit.
                    if (v > 0)
                        txtSubmit.setEnabled(true);
                    else
                        txtSubmit.setEnabled(false);

                    if (v < 1 && v > 0.4f)
                        ratingBar.setRating(1);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        if (recomendedVideoResponse != null) {
            try {
                // A rating string that is not a number is logged, and the bar keeps its default.
                rating.setRating(Float.valueOf(recomendedVideoResponse.getUsrRating()));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        popDialog = new AlertDialog.Builder(mContext).setView(view).create();
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is hidden by either listener callback, or by submitRating when
                // offline.
                ProgressUtils.showProgressDialog(mContext,AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),mContext.getString(R.string.please_wait)));
                submitRating(rating.getRating(), new RatingsResponseListener() {
                    @Override
                    public void onRatingsError(String error) {
                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),mContext.getString(R.string.server_error)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onRatingsSaved(RatingResponse response) {
                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            if (popDialog.isShowing()){
                                popDialog.dismiss();
                            }
                            if (menuType != null && !menuType.isEmpty()) {
                                callAPI(menuType);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"),mContext.getString(R.string.rating_submitted)));
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }
                }, recomendedVideoResponse);
            }
        });
        txtSubmit.setVisibility(View.INVISIBLE);
        rating.setVisibility(View.INVISIBLE);
        popDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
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
     * Adds the token to url and opens it in RewardWorkWebViewActivity with the journey request
     * code. A url with '?' or '&' gets "&mToken=" unless it already contains mToken. A bare url
     * gets "?mToken=" plus device=android and the device id. Example: "a?b=1" becomes
     * "a?b=1&mToken=" plus the token, and "a" becomes "a?mToken=", the token,
     * "&device=android&deviceId=" and the id. With an empty or null token nothing opens.
     */
    private void openDirectWebView(String url, boolean isSCORM, String title) {
        try {
            if (url != null && !url.isEmpty()) {
                String[] strings = url.split("\\?");
                if (strings.length > 1 || (url.split("&").length > 1)) {
                    if (token != null && !token.isEmpty()) {
                        if (url.contains("mToken"))
                            callNextWebView(url, true, isSCORM, false, title);
                        else
                            callNextWebView(url + "&mToken=" + token, true, isSCORM, false, title);
                        return;
                    }
                }
            }

            if (token != null && !token.isEmpty()) {
                callNextWebView(url + "?mToken=" + token + "&device=android&deviceId=" + AppUtils.getDeviceId(mContext), true, isSCORM, false, title);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Pushes ShareVideoListFragment onto the back stack through the host.
     */
    private void openShareExpertise() {
        ShareVideoListFragment shareVideoListFragment = new ShareVideoListFragment();
        replaceFragment.replaceFragment(shareVideoListFragment, ShareVideoListFragment.class.getName(), true);
    }


    /**
     * Opens the screen for the row saved in video, chosen by its source while ignoring case:
     * SCORM, audio, video, image or anything else. The audio and video players get the whole
     * audioList or videoList plus the chosen row, image opens CertificateViewerActivity with the
     * file path, and the rest get VideoDetailFragment. A null source throws inside the try and is
     * logged.
     */
    private void openVideoPlayScreen(String progress) {
        if (mContext==null) {
            return;
        }
        if (video != null) {
            try {
                if (replaceFragment != null) {
                    String source = video.getSource();
                    if (!source.isEmpty() && source.equalsIgnoreCase("SCORM")) {
                        // When no offline copy exists for this id, the detail screen opens instead
                        // and receives the fetched progress.
                        if (videoViewModel.isFileExist(video.getId(), 0)) {
                            // For SCORM with an offline copy, an extraction starts when the
                            // package folder does not exist, is not a directory, or does not hold
                            // the expected number of entries. ScormZipperAsyncTask reports back to
                            // this fragment.
                            RecomendedVideoResponse recomendedVideoResponse = videoViewModel.getOfflineFileIfExist(video.getId(), 0);
                            if (recomendedVideoResponse!=null) {
                                File downloadedFile = new File(recomendedVideoResponse.getFilePath());
                                // unzip the downloaded package when it is not yet fully extracted
                                if (!downloadedFile.exists() || !downloadedFile.isDirectory() || downloadedFile.listFiles().length <= 1 || downloadedFile.listFiles().length != 6) {
                                    ScormZipperAsyncTask unzipScormTokenAsynTask = new ScormZipperAsyncTask(recomendedVideoResponse, mContext, NewUiFragment.this);
                                    unzipScormTokenAsynTask.execute();
                                }
                            }

                        } else {
                            replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, progress, false),VideoDetailFragment.class.getName(),true);
                        }
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("audio")) {
                        replaceFragment.replaceFragment(AudioFragment.getInstance(audioList, video.getId(), templeteCode,null,false,menuType, templeteCode,processId,categoryId,null,-1,false, null),AudioFragment.class.getName(),true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("video")) {
                        replaceFragment.replaceFragment(VideoPlayerFragment.getInstance(videoList, video, templeteCode,null,false,menuType, templeteCode,processId,categoryId,null,-1,false, null),VideoPlayerFragment.class.getName(),true);

                    } else if (!source.isEmpty() && source.equalsIgnoreCase("image")) {
                        Intent intent = new Intent(mContext, CertificateViewerActivity.class);
                        intent.putExtra("extra_url", video.getFilePath());
                        intent.putExtra("extra_title", video.getTitle());
                        intent.putExtra("download_image", "image");
                        intent.putExtra("download_image_id", video.getId());
                        startActivity(intent);
                    } else {
                        // Any other source, including an empty one, opens the detail screen with
                        // no progress.
                        replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, null, false),VideoDetailFragment.class.getName(),true);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            LogManager.d("NewUiFragment", "videoid can't be blank or null");
        }
    }



    /**
     * Starts DialogActivity for recording or uploading. A non-empty sourceType takes precedence
     * and sends mapId and title with START_ACTIVITY_FOR_PYP; otherwise a non-empty sscToken is
     * sent with source "ssc" and START_ACTIVITY_FOR_SSC. With neither, a generic error toast
     * shows. The chooser callbacks pass (isFromGallery, isAudio) as (true, false) for video
     * upload, (false, false) for recording and (true, true) for audio upload.
     */
    private void openVideoUploadScreen(boolean isFromGallery, boolean isAudio) {
        if (sourceType!=null && !sourceType.isEmpty()) {
            Intent intent = new Intent(mContext, DialogActivity.class);
            intent.putExtra("m_id",mapId);
            intent.putExtra("source_type", sourceType);
            intent.putExtra("open_for", 3);
            intent.putExtra("extra_title",title);
            intent.putExtra("is_from_gallery",isFromGallery);
            intent.putExtra("is_audio",isAudio);
            startActivityForResult(intent,START_ACTIVITY_FOR_PYP);
        } else if (sscToken !=null && !sscToken.isEmpty()){
            Intent intent = new Intent(mContext, DialogActivity.class);
            intent.putExtra("ssc_token", sscToken);
            intent.putExtra("source_type", "ssc");
            intent.putExtra("open_for", 2);
            intent.putExtra("is_from_gallery",isFromGallery);
            intent.putExtra("is_audio",isAudio);
            startActivityForResult(intent,START_ACTIVITY_FOR_SSC);
        }else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));

        }
    }


    /**
     * Rebuilds audioList and videoList from mVideoList after each load. The match is
     * case-sensitive, a null source throws, and rows with other sources go into neither list.
     * Example: sources video, audio, pdf, video give two videos and one audio.
     */
    private void prepareAudioFileList() {
        audioList.clear();
        videoList.clear();
        if (mVideoList != null && !mVideoList.isEmpty()) {
            for (RecomendedVideoResponse response : mVideoList) {
                if (response.getSource().equals("audio")) {
                    audioList.add(response);
                }
                if (response.getSource().equals("video")){
                    videoList.add(response);
                }
            }
        }

    }


    /**
     * Asks certificateViewModel to drop this fragment's observers; it is called once a certificate
     * request has ended.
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
     * Requests only the calendar permissions not yet granted, WRITE before READ, and does nothing
     * when both are granted. Example: with only READ pending the array has one element. The result
     * comes to onRequestPermissionsResult under CALENDAR_HELPER_PERMISSION_REQUEST_CODE.
     */
    private void requestCalendarReadWritePermission() {
        try {
            List<String> permissionsList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(android.Manifest.permission.WRITE_CALENDAR);
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.READ_CALENDAR);

            if (permissionsList.size() > 0) {
                String[] permissions = new String[permissionsList.size()];
                for (int i = 0; i < permissionsList.size(); i++) {
                    permissions[i] = permissionsList.get(i);
                }

                requestPermissions(permissions, AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Observes certificate data with this fragment as lifecycle owner. Status 0 opens
     * CertificateViewerActivity when an image path is present, or toasts an error when no data
     * came. 1 and 3 toast an error, 4 toasts no network, and 6 shows progress. Statuses 0, 1, 3
     * and 4 then remove the observer, so each tap registers a fresh one.
     */
    private void setCertificateObserver() {
        Observer<Resource<DownloadCertificateResponse>> certificateObserver = new Observer<Resource<DownloadCertificateResponse>>() {
            @Override
            public void onChanged(Resource<DownloadCertificateResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0:
                            DownloadCertificateResponse response = resource.data;
                            if (response != null) {
                                String certImgPath = response.getCertImgPath();
                                String certName = response.getCertName();
                                // A response without an image path shows nothing apart from hiding
                                // progress.
                                if (certImgPath != null && !certImgPath.isEmpty()) {
                                    Intent intent = new Intent(mContext, CertificateViewerActivity.class);
                                    intent.putExtra("extra_url", certImgPath);
                                    intent.putExtra("download_image", "image");
                                    intent.putExtra("extra_title", certName);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            if (mContext!=null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            removeObserver();
                            break;

                        case 1:
                        case 3:
                            if (mContext!=null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            removeObserver();
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            removeObserver();
                            break;
                        case 6:
                            if (mContext!=null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                    }
                }
            }
        };

        certificateViewModel.init().observe(this, certificateObserver);
    }



    /**
     * Handles the consent-form setting. When it is enabled, consentFormUrl opens in
     * RewardWorkWebViewActivity with isOpenShareExp true, which selects the share-expertise
     * request code. When it is disabled, the share-expertise list opens directly. The observer
     * follows the view lifecycle, so it stops when the view is destroyed.
     */
    private void setConsentFormObserver() {
        consentFormObserver = new Observer<Resource<ConsentFormResponse>>() {
            @Override
            public void onChanged(Resource<ConsentFormResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0:
                            ProgressUtils.hideProgressDialog(mContext);
                            ConsentFormResponse response = resource.data;
                            // A null response counts as disabled.
                            if (response!=null && response.isConsentFormEnabled()) {
                                if (consentFormUrl != null && !consentFormUrl.isEmpty()) {
                                    callNextWebView(consentFormUrl, false, false,true, titleWebView);
                                }
                            } else {
                                openShareExpertise();
                            }
                            break;

                        case 1:
                        case 3:
                            ProgressUtils.hideProgressDialog(mContext);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            ProgressUtils.hideProgressDialog(mContext);
                            break;
                        case 6:
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                    }
                }
            }
        };
        mConsentFormViewModel.init().observe(getViewLifecycleOwner(), consentFormObserver);
    }


    /**
     * On success it empties mVideoList in place, refreshes the adapter and shows the empty state
     * through checkIfListIsEmpty. Status 1 toasts the server's message, 3 a generic error and 4 no
     * network, while 6 shows progress.
     */
    private void setDeleteHistoryObserver() {
        Observer<Resource<String>> deleteHistoryObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0:
                            mVideoList.clear();
                            mAdapter.notifyDataSetChanged();
                            checkIfListIsEmpty();
                            if (mContext!=null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("history_cleared_successfully"), getString(R.string.history_cleared_successfully)));

                            break;

                        case 3:
                            if (mContext!=null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        case 1:
                            if (mContext!=null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, resource.message);
                            break;

                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 6:
                            if (mContext!=null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                    }
                }
            }
        };
        deleteHistoryViewModel.init().observe(this, deleteHistoryObserver);
    }



    /**
     * Reacts to download state. 6 toasts that a download is starting and redraws every row; 0 and
     * 3 hide progress; 1 hides it and toasts an error; 4 toasts no network.
     */
    private void setDownloadsObserver() {
        Observer<Resource<DownloadMedia>> downloadsObserver = new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(Resource<DownloadMedia> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case 0:
                        if (mContext!=null) {
                            ProgressUtils.hideProgressDialog(mContext);
                        }
                        break;
                    case 1:
                        if (mContext!=null) {
                            ProgressUtils.hideProgressDialog(mContext);
                        }
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                        break;
                    case 3:
                        if (mContext!=null) {
                            ProgressUtils.hideProgressDialog(mContext);
                        }
                        break;
                    case 6:
                        if (mContext!=null) {
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("starting_download.."), getString(R.string.starting_download)));
                        }
                        try {
                            mAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            LogManager.printStackTrace(e);
                        }
                        break;
                    case 4:
                        if (mContext!=null) {
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                        }
                        break;
                }
            }
        };
        downloadsViewModel.init().observe(getViewLifecycleOwner(), downloadsObserver);
    }



    private void setICSEventObserver() {
        Observer<Resource<CalenderEventResponse>> icsEventObserver = new Observer<Resource<CalenderEventResponse>>() {
            @Override
            public void onChanged(Resource<CalenderEventResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: // loaded
                            CalenderEventResponse response = resource.data;
                            if (response != null) {
                                AppUtils.addEvent(mContext,response);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            callAPI(menuType);
                            mCalendarEventViewModel.removeObserver(NewUiFragment.this);
                            break;

                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 1: // failed
                            mCalendarEventViewModel.removeObserver(NewUiFragment.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            break;

                        case 4: // no network
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;


                        case 3: // server error
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            mCalendarEventViewModel.removeObserver(NewUiFragment.this);
                            break;

                    }
                }
            }
        };
        mCalendarEventViewModel.initICSEvent().observe(this, icsEventObserver);
    }


    private void setGroupInfoObserver() {
        // The previous tap's observer and result go first, so one load opens the conversation
        // screen once.
        groupConversationInfoViewModel.removeObserver(this);
        // Status 0 opens the conversation for the returned group id through AppUtils; the other
        // statuses only manage progress and toasts.
        groupInfoObserver = new Observer<Resource<ConversationGroupInfo>>() {
            @Override
            public void onChanged(Resource<ConversationGroupInfo> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: // loaded
                            ConversationGroupInfo response = resource.data;
                            if (response != null) {
                                AppUtils.openConversationScreen(response.getGroupId(), mContext);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;

                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 4: // no network
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;


                        case 1: // not authorised
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_authorized_to_access_conversations!_please_contact_administrator_for_same"), getString(R.string.not_authorised_chat)));
                            }
                            break;


                        case 3: // server error
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;

                    }
                }
            }
        };
        groupConversationInfoViewModel.init().observe(this, groupInfoObserver);
    }



    /**
     * Consumer of list results for every list mode. Each emission first shows the progress dialog,
     * and each status except loading hides it again. With rows, mVideoList is refilled in place,
     * sorted when asked, the adapter is refreshed, the audio and video subsets are rebuilt and the
     * counter is set. Failure statuses stop the refresh spinner, set the empty text and show the
     * empty view.
     */
    private void setRecommendedVideoObserver() {
        Observer<Resource<List<RecomendedVideoResponse>>> recommendedVideoObserver = new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> resource) {
                shouldShowProgress = true;
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                if (resource != null) {
                    switch (resource.status) {
                        case 0: // loaded
                            pullToRefresh.setRefreshing(false);
                            List<RecomendedVideoResponse> response = resource.data;
                            // An empty or null list does not clear mVideoList; only the empty view
                            // and its text are switched on.
                            if (response != null && !response.isEmpty()) {
                                shouldShowProgress = false;
                                toggleView(true);
                                mVideoList.clear();
                                mVideoList.addAll(response);
                                try {
                                    if (orderByPriority) {
                                        // Sorting runs before notifyDataSetChanged, so the adapter
                                        // draws rows in sorted order.
                                        Collections.sort(mVideoList, new RecomendedVideoResponseComparator());
                                    }
                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Subsets are rebuilt after the refresh, so a player opened later
                                // gets lists that match what is shown.
                                prepareAudioFileList();

                                try {
                                    setTotalVideoCount(response.size());

                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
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
                            checkIfListIsEmpty();
                            ProgressUtils.hideProgressDialog(mContext);
                            break;

                        case 6: // loading
                            shouldShowProgress = true;
                            if (mContext != null && shouldShowProgress) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 1: // failed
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

                        case 4: // no network
                            pullToRefresh.setRefreshing(false);
                            shouldShowProgress = true;
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)), emptyViewDesc);
                            toggleView(false);
                            break;


                        case 3: // server error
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

                        default:
                            pullToRefresh.setRefreshing(false);
                            break;
                    }
                }
            }
        };
        mViewModel.init().observe(getViewLifecycleOwner(), recommendedVideoObserver);
    }


    /**
     * Creates the vertical list with a divider decoration and the adapter over mVideoList. The
     * click listener handed to the adapter is the watch-later toggle. It reads the row index from
     * the view tag, shows the invalid-link dialog for a CMI row with an empty file path, and
     * otherwise flips the flag on the server with onWatchLaterUpdate as the callback.
     */
    private void setRecyclerView() {
        if (mContext != null) {
            try {
                layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                layoutManager.scrollToPositionWithOffset(0, 0);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setNestedScrollingEnabled(false);
                // Declares that item changes do not alter the RecyclerView's own size, so it can
                // skip a full relayout on updates.
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));

                mAdapter = new HomeContentListAdapter(mContext, mVideoList, this,templeteCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookmarkPosition = (int) v.getTag();
                        RecomendedVideoResponse recomendedVideoResponse = mVideoList.get(bookmarkPosition);
                        if (recomendedVideoResponse != null && recomendedVideoResponse.getFilePath() != null && recomendedVideoResponse.getFilePath().isEmpty() && menuType.equals("CMI")) {
                            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
                        } else {
                            bookmarkPosition = (int) v.getTag();
                            if (NetworkManager.isNetworkAvailable(mContext)) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                // Flag "0" means the row is not saved, so "true" is sent; any
                                // other value sends "false".
                                if ("0".equalsIgnoreCase(mVideoList.get(bookmarkPosition).getIsWatchLater())) {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later", mVideoList.get(bookmarkPosition).getId(), "true", NewUiFragment.this);
                                } else {
                                    WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later", mVideoList.get(bookmarkPosition).getId(), "false", NewUiFragment.this);
                                }
                            } else {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            }
                        }

                    }
                },deepLinkingVideoID,false);
                mRecyclerView.setAdapter(mAdapter);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }


    /**
     * Handles the reply to callMeetingStatusUpdateAPI. On success, a "vilt_register" action for a
     * logged-in user goes on to fetch the calendar event through callICSEventAPI, and other
     * actions stop here. Statuses 0 and 1, and 3 while attached, remove the observer from
     * mViewModel.
     */
    private void setMeetingStatusObserver() {
        Observer<Resource<String>> meetingStatusObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: // loaded
                            LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                            if (loginEntity != null && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty() && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_register")) {
                                callICSEventAPI(videoId, loginEntity.getUserName());
                            }
                            mViewModel.removeObserver(NewUiFragment.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;

                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;

                        case 1: // failed
                            mViewModel.removeObserver(NewUiFragment.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            break;

                        case 4: // no network
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;


                        case 3: // server error
                            if (mContext != null) {
                                mViewModel.removeObserver(NewUiFragment.this);
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            break;

                    }
                }
            }
        };
        mViewModel.initUpdateMeetingViewModel().observe(getViewLifecycleOwner(), meetingStatusObserver);
    }


    /**
     * Enables or disables the gesture from the current network state; the refresh listener itself
     * is set in initView.
     */
    private void setPullToRefreshListener() {
        try {
            if (mContext != null && NetworkManager.isNetworkAvailable(mContext)) {
                pullToRefresh.setEnabled(true);
                LogManager.d("NewUiFragment", "Listener: added");
            } else {
                LogManager.d("NewUiFragment", "Listener: removed");
                pullToRefresh.setEnabled(false);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    private void setLocalStorageToken() {
        try {
            // The token comes from AppUtils.getVassToken, not from the "apiToken" preference. An
            // empty or null token, or no WebView yet, writes nothing. Example: the token ab"c is
            // written as the literal "ab\"c".
            String token = AppUtils.getVassToken(mContext);
            if (webView != null && token != null && !token.isEmpty()) {
                // The token is quoted as a string literal so it cannot break out of the script
                webView.evaluateJavascript("localStorage.setItem('viexToken'," + JSONObject.quote(token) + ");", null);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Hides the host's floating action button for this screen; the instanceof check skips hosts of
     * other types.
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
     * Prompt that cannot be cancelled, shown after a permanent calendar denial. Yes opens the app
     * settings page and No only closes it.
     */
    private void showDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(msg).setCancelable(false).setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null){
                        alertDialog.dismiss();
                    }
                    goToSettings();
                }
            }).setNegativeButton(AppUtils.getStringResource(DAPApplication.getStringByKey("no"),getString(R.string.dialog_no)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null){
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Reuses the confirm layout as a one-button notice: the Yes view is hidden and the No view
     * reads OK. It shares deleteDialog with the delete dialogs.
     */
    private void showInvalidURLDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView tvDeleteText = dialogLayout.findViewById(R.id.dialogText);
        TextView tvNo = dialogLayout.findViewById(R.id.no_button);
        TextView tvDelete = dialogLayout.findViewById(R.id.deleteIt);
        tvDelete.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        tvDelete.setVisibility(View.GONE);
        tvNo.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"),getString(R.string.btn_ok)));
        tvDeleteText.setText(message);


        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });

        builder.setView(dialogLayout);
        deleteDialog = builder.create();
        deleteDialog.show();

        try {
            tvNo.setTextColor(AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary)));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Asks before a large download over mobile data. Back and outside taps do not dismiss it, so
     * one of the two buttons decides. Yes downloads now, or queues the row while another download
     * runs, the same choice downloadFile makes.
     */
    private void showMobileDataWarning(String message, RecomendedVideoResponse videoResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView tvDeleteText = dialogLayout.findViewById(R.id.dialogText);
        TextView tvNo = dialogLayout.findViewById(R.id.no_button);
        TextView tvDelete = dialogLayout.findViewById(R.id.deleteIt);
        tvNo.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"),getString(R.string.dialog_no)));
        tvDelete.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        tvDeleteText.setText(message);

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkDialog != null) {
                    networkDialog.dismiss();
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkDialog != null) {
                    networkDialog.dismiss();
                }
                if (!downloadsViewModel.isDownloadingMedia()) {
                    downloadMedia(videoResponse);
                } else {
                    ToastUtils.showToast(mContext,AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"),
                            getString(R.string.added_to_queue)),Toast.LENGTH_SHORT);
                    downloadsViewModel.addToDownloadQueue(videoResponse);
                }
            }
        });

        builder.setView(dialogLayout).setCancelable(false);
        networkDialog = builder.create();
        networkDialog.show();

        try {
            int themePrimaryColor = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            tvDelete.setTextColor(themePrimaryColor);
            tvNo.setTextColor(themePrimaryColor);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }



    /**
     * Each option counts as allowed when its preference is unset. With at least one allowed, the
     * web view is paused first, then AppUtils shows the chooser with this fragment as
     * UploadVideoDialogClick; onCancel resumes the web view.
     */
    private void showRecordUploadDialog() {
        boolean isRecordVideoAllow = AppSharedPref.getBoolean(mContext, "record_video", true);
        boolean isVideoUploadAllow = AppSharedPref.getBoolean(mContext, "upload_video", true);
        boolean isAudioUploadAllow = AppSharedPref.getBoolean(mContext, "upload_audio", true);
        if (isRecordVideoAllow || isVideoUploadAllow || isAudioUploadAllow) {
            webViewPauseResume(true);
            AppUtils.showDialog(mContext, this, isRecordVideoAllow, isVideoUploadAllow, isAudioUploadAllow);
        }
    }



    /**
     * Opens NoteFragment for the row on the back stack, and does nothing without a host.
     */
    private void startNotesActivity(RecomendedVideoResponse responseItem) {
        try {
            if (replaceFragment != null) {
                replaceFragment.replaceFragment(NoteFragment.getInstance(responseItem, false), NoteFragment.class.getName(), true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }




    /**
     * Sends the rating as text, so 3.0f becomes "3.0", together with the row id, source and title
     * and the logged-in user name. With no user name nothing is sent. Offline, it hides the dialog
     * the caller showed and toasts.
     */
    private void submitRating(float rating, RatingsResponseListener listener, RecomendedVideoResponse responseItem) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            try {
                LoginEntity mUser = LoginRepository.getInstance().getLoggedInUser();
                if (mUser != null && mUser.getUserName() != null && !mUser.getUserName().isEmpty()) {
                    String token = AppSharedPref.getString(mContext, "apiToken", "");
                    VideoDetailRepository.getInstance().saveRatings(token, String.valueOf(rating), responseItem.getId(), responseItem.getSource(), mUser.getUserName(), responseItem.getTitle(), listener);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),mContext.getString(R.string.please_check_internet)));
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
     * Keeps the context and the ReplaceFragment host only when attached to HomeActivity. The rest
     * of this class requires that host, since it casts mContext and calls replaceFragment.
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
     * The view models are scoped to this fragment, so they outlive view recreation on the back
     * stack. setHasOptionsMenu makes onCreateOptionsMenu run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mConsentFormViewModel = new ViewModelProvider(this).get(ConsentFormViewModel.class);
        mDrawerMenuViewModel = new ViewModelProvider(this).get(DrawerMenuViewModel.class);
        mViewModel = new ViewModelProvider(this).get(RecommendedVideoViewModel.class);
        mCalendarEventViewModel = new ViewModelProvider(this).get(CalendarEventViewModel.class);
        deleteHistoryViewModel = new ViewModelProvider(this).get(DeleteHistoryViewModel.class);
        downloadsViewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        groupConversationInfoViewModel = new ViewModelProvider(this).get(GroupConversationInfoViewModel.class);
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        certificateViewModel = new ViewModelProvider(this).get(DownloadCertificateViewModel.class);
    }


    public boolean isClickFromNotification() {
        return isOpenForNotificationClick;
    }


    /**
     * Exposes the current menuType to callers outside this fragment.
     */
    public String getTempleteType() {
        return menuType;
    }


    /**
     * CMI rows with an empty file path get the invalid-link dialog. Other rows with an id register
     * the group observer and then request the group info, in that order.
     */
    @Override
    public void onChatJoinClicked(RecomendedVideoResponse videoResponse) {
        try {
            if (videoResponse != null && videoResponse.getFilePath() != null && videoResponse.getFilePath().isEmpty() && menuType.equals("CMI")) {
                showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"),getString(R.string.inalid_url)));
            } else if (videoResponse != null && !TextUtils.isEmpty(videoResponse.getId())) {
                setGroupInfoObserver();
                String token = AppSharedPref.getString(mContext, "apiToken", "");

                callGroupConversationInfoAPI(token, videoResponse.getId(), videoResponse);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    @Override
    public void onAudioUploadClick() {
        openVideoUploadScreen(true, true);
    }


    /**
     * The chooser was dismissed without a choice, so the web view paused in showRecordUploadDialog
     * resumes and audio focus is released.
     */
    @Override
    public void onCancel() {
        webViewPauseResume(false);
    }


    /**
     * Called by WatchLaterRepository after the clear request. It asks for the watch-later list
     * again, clears the adapter's selection, empties the local list and refreshes the empty state.
     * The reloaded list comes back through setRecommendedVideoObserver.
     */
    @Override
    public void onClearWatchLater(String ids) {
        //Get Watch Later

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
      * Saves path as consentFormUrl before asking for the user's consent-form setting, so the
      * observer can open it. A logged-in user is needed, since the user name is sent with the API
      * token.
      */
     public void callConsentFormDataAPI(String path) {
        consentFormUrl = path;
        if (NetworkManager.isNetworkAvailable(mContext)) {
            LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
            String token = AppSharedPref.getString(mContext, "apiToken", "");
            mConsentFormViewModel.getConsentFormData(user.getUserName(), token);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }



    /**
     * Shows progress, then asks for the course list with the given menu type and the two ids;
     * offline it hides progress and toasts. Results go to setRecommendedVideoObserver.
     */
    public void callCourseAPIForMedipedia(String menuType, String processId, String categoryId) {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
        if (mContext != null) {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                String token = AppSharedPref.getString(mContext, "apiToken", "");
                mViewModel.getCourseForMedipedia(token, menuType, processId, categoryId);
            } else {
                ProgressUtils.hideProgressDialog(mContext);
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        }
    }


    /**
     * Loads courses for a process and a category into the same list observer; offline it hides
     * progress and toasts.
     */
    public void callCourseByProcessIdAPI(String processId, String categoryId) {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
        if (mContext != null) {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                String token = AppSharedPref.getString(mContext, "apiToken", "");
                // The request type is fixed to "courses_list_by_category"; only the process id and
                // the category id vary.
                mViewModel.getCourseByProcessId(token, "courses_list_by_category", processId, categoryId);
            } else {
                ProgressUtils.hideProgressDialog(mContext);
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        }

    }


    /**
     * Opens url in RewardWorkWebViewActivity with the title, the extra_show_metcoin flag and the
     * share-expertise flag as extras.
     */
    public void callNextWebView(String url, boolean forJourneyJsCall, boolean showMetCoinHeader, boolean isOpenShareExp, String title) {
        Intent goToWebViewIntent = new Intent(mContext, RewardWorkWebViewActivity.class);
        goToWebViewIntent.putExtra("url_path", url);
        // forJourneyJsCall only chooses the request code and is not put into the intent.
        goToWebViewIntent.putExtra("extra_title", title);
        goToWebViewIntent.putExtra("extra_show_metcoin", showMetCoinHeader);
        goToWebViewIntent.putExtra("extra_open_share_exp", isOpenShareExp);
        // Exactly one request code is sent. forJourneyJsCall wins over isOpenShareExp when both are
        // true, giving 204; isOpenShareExp alone gives 205; neither gives 201.
        if (forJourneyJsCall) {
            startActivityForResult(goToWebViewIntent, DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL);
        } else if (isOpenShareExp) {
            startActivityForResult(goToWebViewIntent, SHARE_EXP_RESULT);
        } else {
            startActivityForResult(goToWebViewIntent, DETAIL_WEBVIEW_RESULT);
        }
    }


    /**
     * Sets the title and no-data text when displayName is non-empty, then lets the host replace
     * the home fragment for the given process and category. The no-data text sent is the field, so
     * an empty displayName sends whatever an earlier call left there.
     */
    public void callSales(String displayName, String processId, String categoryId, String noDataMsg) {
        ((HomeActivity) mContext).getNoDataMessageFromDB("process_list_by_category");
        if (displayName != null && !displayName.isEmpty()) {
            setTitle(displayName);
            setNoDataMsg(noDataMsg);
        }
        replaceFragment.replaceHomeFragmentFromSales(processId, categoryId, displayName, noDataMessage);
    }


    /**
     * Loads the watch-later list into the shared list observer; offline it hides progress and
     * toasts.
     */
    public void callWatchLaterAPI() {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
        if (mContext != null) {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                String token = AppSharedPref.getString(mContext, "apiToken", "");
                mViewModel.getWatchLaterList(token, "watch_later_list");
            } else {
                ProgressUtils.hideProgressDialog(mContext);
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        }
    }


    /**
     * videoIds is passed through unchanged. Completion comes back to this fragment through
     * onClearWatchLater.
     */
    void callClearWatchLaterAPI(String videoIds) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString( R.string.please_wait)));
            WatchLaterRepository.getInstance().clearWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_clear_all", videoIds, this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }


    /**
     * Matches the clear bar to the list. An empty list hides the bar and shows the empty view. A
     * non-empty watch-later or history list shows the bar and binds the clear button again on each
     * call. The row counter appears only for the watch-later list.
     */
    void checkIfListIsEmpty() {
        if (mVideoList.isEmpty()) {
            clearToolbar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // "106" is the watch later list, "105" the history list
            if (menuType.equals("106") || menuType.equals("105")) {
                clearToolbar.setVisibility(View.VISIBLE);
                clearButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (menuType.equals("106")) {
                            // Watch later clears only the rows selected in the adapter; with
                            // nothing selected the tap does nothing.
                            String tempList = mAdapter.getSelectedListItem();
                            if (tempList != null && !tempList.isEmpty()) {
                                onDeleteDialog(tempList);
                            }
                        } else if (menuType.equals("105")) {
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
     * Keeps the menu for later visibility changes and sets its first state. Portal mode shows
     * notifications unless a separate sales page is active, and hides search. Other modes rebuild
     * the host toolbar from urlonBack, as onResume does; a null urlonBack throws into the empty
     * inner catch and leaves the menu as inflated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        myMenu = menu;
        try {
            if (menuType.equals("newwebview")) {

                if (!webUrlshow.equals(salesUrl) && !salesUrl.equals("") && !salesUrl.isEmpty()) {
                    menu.findItem(R.id.action_notification).setVisible(false);
                } else {
                    menu.findItem(R.id.action_notification).setVisible(true);
                }

                menu.findItem(R.id.action_search).setVisible(false);

            } else {
                try {

                    if (!urlonBack.contains("app_dashboard") && !urlonBack.equals(webUrlshow)) {
                        // True when salesUrl is empty and urlonBack is not.
                        if (!urlonBack.equals(salesUrl) && salesUrl.isEmpty() && salesUrl.equals("")) {
                            if (salesviewTitle.equals("salesmenu")) {
                                ((HomeActivity) mContext).showToolbar();
                                ((HomeActivity) mContext).enableViews(true);
                                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                                ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                                Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                                params.gravity = Gravity.START;
                                ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                                if (myMenu != null)
                                    myMenu.findItem(R.id.action_notification).setVisible(false);

                                webView.setVisibility(View.VISIBLE);
                                rlHome.setVisibility(View.GONE);

                            } else {
                                ((HomeActivity) mContext).hideToolbar();
                                menu.findItem(R.id.action_notification).setVisible(false);
                                menu.findItem(R.id.action_search).setVisible(false);
                            }
                        } else {
                            ((HomeActivity) mContext).enableViews(true);
                            ((HomeActivity) mContext).showToolbar();
                            rlBack.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.START;
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                            if (myMenu != null)
                                myMenu.findItem(R.id.action_notification).setVisible(false);
                        }
                    } else if (urlonBack.equals(salesUrl)) {
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.START;
                        ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_notification).setVisible(false);
                    }else if(urlonBack.contains("jfw")){
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).hideToolbar();
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_notification).setVisible(false);
                    }else {
                        ((HomeActivity) mContext).enableViews(false);
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(13);
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_notification).setVisible(true);
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Builds or reuses the root view, reads the URLs, the UI flag and the token from preferences,
     * and wires the views. The list observers are registered before callAPI starts the first load,
     * so that load's result is seen, and the adapter is created afterwards. At the end the host's
     * button selector is set to index 0.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Reusing the inflated root keeps the same WebView, with its history, when the
            // fragment returns from the back stack.
            if (mRootView == null) {
                mRootView = inflater.inflate(R.layout.fragment_newui, container, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlBack = mRootView.findViewById(R.id.rlBack);
        ivBack = mRootView.findViewById(R.id.ivBack);
        tvtitle = mRootView.findViewById(R.id.tvtitle);
        // The lists are recreated on each view creation, so rows from an earlier view are dropped
        // and loaded again through callAPI.
        mVideoList = new ArrayList<>();
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();
        salesUrl = AppSharedPref.getString(getActivity(), "sales_url", "");
        salestitle = AppSharedPref.getString(getActivity(), "SALES_TITLE", "");
        webUrlshow = AppSharedPref.getString(getActivity(), "login_url", "");
        loginUI = AppSharedPref.getString(getActivity(), "login_ui", "");
        token = AppSharedPref.getString(mContext, "apiToken", "");
        ((HomeActivity) mContext).hideTitleToolbar();
        setUpToolbar();
        initView();
        rlHome = mRootView.findViewById(R.id.rlHome);
        // The back arrow is mirrored for right-to-left locales, and also for any default locale
        // whose text contains "ar".
        if (isRTL(Locale.getDefault())) {
            ivBack.setRotation(180);
        } else {
            if (Locale.getDefault().toString().contains("ar"))
                ivBack.setRotation(180);
        }

        token = AppSharedPref.getString(mContext, "apiToken", "");
        // In-page back arrow. In "Explore" mode with no sales page it either reloads the portal
        // home after a list tap, clearing the stored sales values, or steps the web history back
        // with chrome chosen from urlonBack. "Explore" with a sales page restores the sales
        // styling and then hides the toolbar. Other modes step back on a few known pages, or load
        // the saved destination with the token when no page URL is recorded.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlBack.setVisibility(View.GONE);
                try {

                    if (titleShow.equals("Explore")) {
                        if (salesUrl.equals("") && salesUrl.isEmpty()) {
                            // clickitem starts false and callWeView resets it; only onItemClicked
                            // sets it to true.
                            if (clickitem) {
                                AppSharedPref.setString(DAPApplication.getInstance(), "sales_url", "");
                                AppSharedPref.setString(DAPApplication.getInstance(), "SALES_TITLE", "");
                                menuType = "newwebview";
                                callAPI(menuType);
                            } else {
                                try {
                                    if (urlonBack.contains("vimeo")) {
                                        webView.goBack();
                                        ((HomeActivity) mContext).hideToolbar();
                                        rlHome.setVisibility(View.GONE);
                                        webView.setVisibility(View.VISIBLE);
                                    } else if (urlonBack.contains("video_detail")) {
                                        ((HomeActivity) mContext).hideToolbar();
                                        rlHome.setVisibility(View.GONE);
                                        webView.setVisibility(View.VISIBLE);
                                        webView.goBack();
                                        rlBack.setVisibility(View.GONE);
                                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                                        clearToolbar.setVisibility(View.VISIBLE);
                                    } else {
                                        ((HomeActivity) mContext).hideToolbar();
                                        rlHome.setVisibility(View.GONE);
                                        webView.setVisibility(View.VISIBLE);
                                        webView.goBack();
                                    }
                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }
                            }
                        } else {

                            ((HomeActivity) mContext).enableViews(true);
                            ((HomeActivity) mContext).showToolbar();
                            rlBack.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                            params.gravity = Gravity.START;

                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                            if (myMenu != null)
                                myMenu.findItem(R.id.action_notification).setVisible(false);

                            rlHome.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).hideToolbar();

                        }

                    } else {
                        // Once a page has started, only dap_video_details, News and the mashup
                        // player page step back; any other page is left as it is.
                        if (urlonBack.length() > 0) {
                            if (urlonBack.contains("dap_video_details")) {

                                webView.goBack();

                            } else if (urlonBack.contains("News")) {
                                webView.goBack();
                            } else if (urlonBack.contains("player/?type=mashup-videos")) {
                                webView.goBack();
                            }
                        } else if (destinationURl.length() > 1 && destinationURl != null && !destinationURl.equals("")) {

                            Uri uri = Uri.parse(destinationURl);

                            String mToken = uri.getQueryParameter("mToken");

                            // Append the API token unless the URL already carries one
                            if (mToken == null) {
                                if (destinationURl.contains("?") || destinationURl.contains("&")) {
                                    if (!destinationURl.contains("mToken")) {
                                        destinationURl = destinationURl + "&mToken=" + token;
                                    }
                                } else {
                                    destinationURl = destinationURl + "?mToken=" + token;
                                }
                            }

                            callWeView(destinationURl);
                            ((HomeActivity) mContext).hideToolbar();
                            rlHome.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        // The observers go first, so the load that callAPI starts is delivered to them.
        setRecommendedVideoObserver();
        setDownloadsObserver();
        callAPI(menuType);
        setRecyclerView();
        ((HomeActivity) mContext).changeButtonSelector(0);
        return mRootView;
    }


    /**
     * Callback from callICSEventAPI. Status 0 adds the event to the device calendar, confirms with
     * a toast, reloads the current mode and detaches. 1 and 3 hide progress and detach, 6 shows
     * progress, and 4 only toasts.
     */
    @Override
    public void onDataReceived(Resource<CalenderEventResponse> response) {
        if (response != null) {
            switch (response.status) {
                case 6:
                    if (mContext != null)
                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

                    break;
                case 4:
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    break;
                case 3:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    }
                    mCalendarEventViewModel.removeObserver(this);
                    break;
                case 1:
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);

                    mCalendarEventViewModel.removeObserver(this);
                    break;

                case 0:
                    CalenderEventResponse eventResponse = response.data;
                    if (eventResponse != null) {
                        AppUtils.addEvent(mContext, eventResponse);
                        if (mContext != null)
                            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                    }
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    callAPI(menuType);
                    mCalendarEventViewModel.removeObserver(this);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Clears mContext so callbacks that arrive after detach see null; many of them check it before
     * touching the UI.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }


    /**
     * Registers the certificate observer and then asks for the certificate of the row's video id
     * in the app's current language ISO code.
     */
    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse video) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            setCertificateObserver();
            callCertificateDataAPI(video.getVideoId(), DAPApplication.getInstance().getStringIsoCode());
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }


    @Override
    public void onDownloadClicked(RecomendedVideoResponse video) {
        // Only a CMI item with an empty, non-null file path shows the dialog.
        if (video != null && video.getFilePath() != null && video.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            downloadFile(video);
        }
    }


    /**
     * Called when a download started from a page finishes. menuType becomes "Download", and
     * AppUtils offers apps that can open the file by its MIME type.
     */
    @Override
    public void onDownloadComplete(String path, String mimeType) {
        menuType = "Download";
        AppUtils.showFileOpenActions(path,mimeType,mContext);
    }


    /**
     * Unsuccess cases: hides the progress dialog and shows a server error toast.
     */
    @Override
    public void onError(String message) {
        try {
            if (mContext == null) {
                return;
            }
            ProgressUtils.hideProgressDialog(mContext);
            Toast.makeText(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * No saved progress could be fetched, so the screen opens with none, using the same routing as
     * on success.
     */
    @Override
    public void onGetProgressError(String message) {
        animateListAndOpenNextScreen(null);
        ProgressUtils.hideProgressDialog(mContext);
    }


    /**
     * Passes the fetched progress text through openVideoPlayScreen, where only the SCORM detail
     * screen receives it. The dialog shown by onItemClicked is hidden afterwards.
     */
    @Override
    public void onGetProgressSuccess(String response) {
        animateListAndOpenNextScreen(response);
        ProgressUtils.hideProgressDialog(mContext);
    }


    /**
     * Marks that a list row was tapped, which the back arrow uses to return to the portal home. A
     * SCORM row fetches course progress first when online and either an offline copy exists with
     * no stored SCORM JSON or the stored JSON is empty. That reply arrives in onGetProgressSuccess
     * or onGetProgressError, and every other case opens the screen at once with no progress.
     */
    @Override
    public void onItemClicked(RecomendedVideoResponse video) {
        clickitem = true;
        if (video != null && video.getFilePath() != null && video.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            try {
                this.video = video;
                if (video != null && !video.getSource().isEmpty() && video.getSource().equalsIgnoreCase("SCORM")) {
                    String jsonString = DownloadsRepository.getInstance().getScormJsonByVideoId(video.getId());
                    if (NetworkManager.isNetworkAvailable(mContext)) {
                        // Example: offline copy present and JSON null, fetch; JSON "", fetch even
                        // without a copy; JSON non-empty, open directly.
                        if ((videoViewModel.isFileExist(video.getId(), 0) && jsonString == null) || (jsonString != null && jsonString.isEmpty())) {
                            if (mContext != null)
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            CourseProgressRepository.getInstance().getCourseProgress(AppSharedPref.getString(mContext, "apiToken", ""), video.getId(), this);
                        } else {
                            animateListAndOpenNextScreen(null);
                        }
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
     * Handles a row's meeting button. A dated registration needs calendar access, since its
     * success path adds an event; without that access, permissions are requested and
     * onRequestPermissionsResult resends the call from the saved fields. A dated join sends only
     * the status update. Separately, a join-meeting path with button value "join" opens in the
     * browser, which can happen after either branch.
     */
    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse recomendedVideoResponse) {
        // The observer is registered first, on each tap, so the status reply is handled.
        setMeetingStatusObserver();
        videoId = recomendedVideoResponse.getVideoId();
        // startDate must be above zero for either meeting branch and is sent as text, so 1700
        // becomes "1700".
        startDate = String.valueOf(recomendedVideoResponse.getStartDate());
        actionFor = AppUtils.getVILTAction(recomendedVideoResponse.getButtonValue());

        //FOR iCS
        if (recomendedVideoResponse.getStartDate() > 0 && (videoId != null && !videoId.isEmpty()) &&
                (actionFor != null && !actionFor.isEmpty()) && (actionFor.equalsIgnoreCase("vilt_register"))) {
            if (haveCalendarReadWritePermissions()) {
                callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
            } else {
                requestCalendarReadWritePermission();
            }
        }
        // FOR JOIN
        else if (recomendedVideoResponse.getStartDate() > 0 && (videoId != null && !videoId.isEmpty()) &&
                (actionFor != null && !actionFor.isEmpty()) && (actionFor.equalsIgnoreCase("vilt_join"))) {
            callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
        }
        //FOR AnyTime Meeting
        if (mContext != null && recomendedVideoResponse.getJoinMeetingPath() != null &&
                !recomendedVideoResponse.getJoinMeetingPath().isEmpty() &&
                recomendedVideoResponse.getButtonValue().equalsIgnoreCase("join")) {
            AppUtils.openBrowser(recomendedVideoResponse.getJoinMeetingPath(), mContext);
        }
    }


    /**
     * Notes open only when online.
     */
    @Override
    public void onNotesClick(RecomendedVideoResponse recomendedVideoResponse) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            startNotesActivity(recomendedVideoResponse);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet))
            );
        }

    }


    /**
     * The rating dialog opens only when online.
     */
    @Override
    public void onRatingClick(RecomendedVideoResponse recomendedVideoResponse) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            onShowRatingDialog(recomendedVideoResponse);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet))
            );
        }
    }


    /**
     * Only the calendar request code is handled. The settings dialog is shown once for each
     * permission that was denied without a rationale.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE:
                try {
                    int grantedCount = 0;
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            boolean showRationale = shouldShowRequestPermissionRationale(permission);
                            if (!showRationale) {
                                showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"), getString(R.string.alert_calendar_permission)));
                            }
                        } else {
                            grantedCount++;
                        }
                    }
                    // grantedCount goes up for every result that is not PERMISSION_DENIED, so the
                    // meeting call is retried only when every requested permission comes back
                    // granted; a partial denial leaves it unsent.
                    if (grantedCount > 0 && grantedCount == permissions.length) {
                        if (startDate != null && !startDate.isEmpty() && videoId != null && !videoId.isEmpty() &&
                                actionFor != null && !actionFor.isEmpty()) {
                            callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
                        }
                    }
                } catch (Exception ex) {
                    LogManager.printStackTrace(ex);
                }
                break;
        }
    }


    /**
     * onStart registers and onStop unregisters, keeping the pair balanced; EventBus throws if an
     * object registers twice. This class's subscriber methods receive events only while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Restores the host chrome on a return to this screen, with the same rules as callAPI and
     * onPageStarted. Portal mode picks sales or branded styling, then hides the toolbar for
     * video_detail or mycourses pages. Other modes branch on urlonBack, and exceptions there,
     * including a null urlonBack, are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (menuType.equals("newwebview")) {
            if(!webUrlshow.equals(salesUrl)&&!salesUrl.equals("")&&!salesUrl.isEmpty()) {
                ((HomeActivity)mContext).enableViews(true);
                ((HomeActivity) mContext).showToolbar();
                rlBack.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                params.gravity = Gravity.START;
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                if (myMenu != null) {
                    MenuItem myActionMenuItem = myMenu.findItem(R.id.action_notification);
                    myActionMenuItem.setVisible(false);
                }
            }else {
                ((HomeActivity)mContext).enableViews(false);
                ((HomeActivity) mContext).showToolbar();
                rlBack.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(13);
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                ((HomeActivity) mContext).setTitle("newwebview");
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                if (urlonBack != null && urlonBack.contains("video_detail")) {
                    ((HomeActivity) mContext).hideToolbar();
                    rlHome.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    rlBack.setVisibility(View.VISIBLE);
                    ((HomeActivity) mContext).hideToolbar();
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                    clearToolbar.setVisibility(View.GONE);
                }
                if (urlonBack != null && urlonBack.contains("mycourses")) {
                    ((HomeActivity) mContext).hideToolbar();
                    rlHome.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    rlBack.setVisibility(View.GONE);
                    ((HomeActivity) mContext).hideToolbar();
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                    clearToolbar.setVisibility(View.VISIBLE);
                }
            }
        }else {
            try {
                if (urlonBack.contains("app_dashboard") || urlonBack.equals(webUrlshow)) {
                    if (urlonBack.equals(salesUrl)) {
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.START;
                        ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                        if (myMenu != null) {
                            MenuItem myActionMenuItem = myMenu.findItem(R.id.action_notification);
                            myActionMenuItem.setVisible(false);
                        }
                    } else if (urlonBack.contains("jfw")) {
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        ((HomeActivity) mContext).hideToolbar();
                        if (myMenu != null) {
                            MenuItem myActionMenuItem = myMenu.findItem(R.id.action_notification);
                            myActionMenuItem.setVisible(false);
                        }
                    } else if (urlonBack.contains("video_detail")) {
                        ((HomeActivity) mContext).hideToolbar();
                        rlHome.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        rlBack.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        clearToolbar.setVisibility(View.GONE);
                    } else {
                        ((HomeActivity)mContext).enableViews(false);
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(13);
                        Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null) {
                            MenuItem myActionMenuItem = myMenu.findItem(R.id.action_notification);
                            myActionMenuItem.setVisible(true);
                        }
                    }
                } else if (urlonBack.equals(salesUrl)||!salesUrl.isEmpty()||!salesUrl.equals("")) {
                    ((HomeActivity)mContext).enableViews(true);
                    ((HomeActivity) mContext).showToolbar();
                    // Any non-empty salesUrl takes this branch, so the salesmenu branch after it
                    // is reached only with an empty salesUrl.
                    rlBack.setVisibility(View.GONE);
                    ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                    Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                    params.gravity = Gravity.START;
                    ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                    ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                    ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                    if (myMenu != null) {
                        MenuItem myActionMenuItem = myMenu.findItem(R.id.action_notification);
                        myActionMenuItem.setVisible(false);
                    }
                } else if(salesviewTitle.equals("salesmenu")) {
                    ((HomeActivity) mContext).showToolbar();
                    ((HomeActivity)mContext).enableViews(true);
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                    ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                    Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                    params.gravity = Gravity.START;
                    ((HomeActivity) mContext).tvDistrubution.setText(salestitle);
                    ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                    ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                    if (myMenu != null) {
                        MenuItem myActionMenuItem = myMenu.findItem(R.id.action_notification);
                        myActionMenuItem.setVisible(false);
                    }
                    webView.setVisibility(View.VISIBLE);
                    rlHome.setVisibility(View.GONE);
                } else {
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                    ((HomeActivity) mContext).hideToolbar();
                }
            } catch (Exception e) {
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionStatusChanged(EventNetworkConnetivityChange event) {
    }


    /**
     * Opens the shared-resource link in RewardWorkWebViewActivity when its button flag is the text
     * "true". The API token and device parameters are appended after '&', so the stored link is
     * expected to carry a query already.
     */
    @Override
    public void onShareResourceClicked(RecomendedVideoResponse rowItem) {
        if (rowItem != null) {
            if (rowItem.getShrdRes() != null && !rowItem.getShrdRes().equals("")) {

                String userToken = AppSharedPref.getString(mContext, "apiToken", "");
                String url = rowItem.getShrdRes().getShrdResURL() + "&token=" + userToken + "&device=Android&app_version=4.6";

                if (rowItem.getShrdRes().getIsShareResButtonEnabled().equals("true")) {
                    Intent intent = new Intent(getActivity(), RewardWorkWebViewActivity.class);
                    intent.putExtra("url_path", url);
                    getActivity().startActivity(intent);
                }
            }
        }
    }


    /*---------------------------------- Upload and Record ----------------------------------------*/

    @Override
    public void onVideoUploadClick() {
        openVideoUploadScreen(true, false);
    }


    @Override
    public void onVideoRecordClick() {
        openVideoUploadScreen(false, false);
    }


    /**
     * Reply to the toggle sent from the adapter's click listener. "false" stores "0" and any other
     * value stores "1" on the row at bookmarkPosition, then progress is hidden and the list
     * redraws.
     */
    @Override
    public void onWatchLaterUpdate(String videoId, String isBookmarked) {
        // UPDATE UI DATA
        if (mContext != null) {
            if ("false".equals(isBookmarked)) {
                mVideoList.get(bookmarkPosition).setIsWatchLater("0");
            } else {
                mVideoList.get(bookmarkPosition).setIsWatchLater("1");
            }
            ProgressUtils.hideProgressDialog(mContext);
            mAdapter.notifyDataSetChanged();
        }
    }


    /*------------------------------ Going to my personalised plan page  --------------------------*/

    public void openMyPersonalisedPlan(String mUrlPath, String openFor, String title, String noDataMsg,String videoId,String activitiesId,String plan) {
        // Builds the plan link and opens MyPersonalisedPlanHome with it and the other arguments in
        // a Bundle. A bare link gets "?mToken=", the token and userdt set to the current time,
        // plus appback=yes for user_performance_update, dsr or meeting paths. A link that already
        // has mToken gets only appback=yes, and not for dsr. Any other link with a query gets
        // "&mToken=" and userdt, with appback for user_performance_update and meeting but not for
        // dsr.
        String urlPath = mUrlPath;
        // Example with a time of 500: "x/dsr" becomes "x/dsr?mToken=" plus the token and
        // "&userdt=500&appback=yes", while "x/dsr?a=1" becomes "x/dsr?a=1&mToken=" plus the token
        // and "&userdt=500".
        if (!mUrlPath.contains("?") && !mUrlPath.contains("&")) {
            long currentTime = AppUtils.getCurrentTimeMilisec();
            // A time of zero or less leaves the link unchanged, without a token.
            if (currentTime > 0) {
                String userDt = String.valueOf(currentTime);
                if (mUrlPath.contains("user_performance_update") || mUrlPath.contains("dsr") || mUrlPath.contains("meeting")) {
                    urlPath = mUrlPath + "?mToken=" + token + "&userdt=" + userDt + "&appback=yes";
                } else {
                    urlPath = mUrlPath + "?mToken=" + token + "&userdt=" + userDt;
                }
            }
        } else if (mUrlPath.contains("mToken")) {
            if (mUrlPath.contains("user_performance_update") || mUrlPath.contains("dsr") || mUrlPath.contains("meeting")) {
                if (!mUrlPath.contains("dsr")) {
                    urlPath = mUrlPath + "&appback=yes";
                }
            }
        } else {
            long currentTime = AppUtils.getCurrentTimeMilisec();
            if (currentTime > 0) {
                String userDt = String.valueOf(currentTime);
                if (!userDt.isEmpty()) {
                    if (mUrlPath.contains("user_performance_update") || mUrlPath.contains("dsr") || mUrlPath.contains("meeting")) {
                        if (mUrlPath.contains("dsr")) {
                            urlPath = mUrlPath + "&mToken=" + token + "&userdt=" + userDt;
                        } else {
                            urlPath = mUrlPath + "&mToken=" + token + "&userdt=" + userDt + "&appback=yes";
                        }
                    } else {
                        urlPath = mUrlPath + "&mToken=" + token + "&userdt=" + userDt;
                    }
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("no_data_msg", noDataMsg);
        bundle.putString("title", title);
        bundle.putString("url_path", urlPath);
        bundle.putString("open_for", openFor);
        bundle.putString("videoId", videoId);
        bundle.putString("activities_id", activitiesId);
        bundle.putString("plan", plan);
        Fragment fragment = new MyPersonalisedPlanHome();
        fragment.setArguments(bundle);
        replaceFragment.replaceFragment(fragment, "MyPersonalisedPlanHome", true);
    }


    /**
     * Replaces the container's content with fragment, tagged fragmentName, through the activity's
     * fragment manager instead of the host's ReplaceFragment.
     */
    public void replaceFragmentshow(Fragment fragment, String fragmentName, boolean addToBackStack) {
        if (addToBackStack) {
            try {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment, fragmentName);
                // Only with addToBackStack does the change go on the back stack, under fragmentName,
                // so Back returns to this screen. The other path replaces the fragment with no way
                // back.
                fragmentTransaction.addToBackStack(fragmentName);
                fragmentTransaction.commit();
            } catch (Exception e) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment, fragmentName);
                fragmentTransaction.addToBackStack(fragmentName);
                fragmentTransaction.commitAllowingStateLoss();
                LogManager.printStackTrace(e);
            }
        } else {
            try {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment, fragmentName);
                fragmentTransaction.commit();
            } catch (Exception e) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment, fragmentName);
                fragmentTransaction.commitAllowingStateLoss();
                LogManager.printStackTrace(e);
            }
        }
    }


    public class WebViewJavaScriptInterface {
        public WebViewJavaScriptInterface(Context context) {
        }

        @JavascriptInterface
        public void postMessage(String message) {
        }
    }


    /**
     * EventBus subscriber with the default posting thread mode, so it runs on the thread that
     * posted the event. A non-empty video id is handed to the adapter, which then redraws every
     * row.
     */
    @Subscribe
    public void setDeepLinkData(EventDeepLinkReceived object) {
        String videoId = object.getVideoId();
        if (videoId != null && !videoId.isEmpty()) {
            mAdapter.setDeepLinkData(videoId);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the text for later empty states and formats it into the empty view at once.
     */
    public void setNoDataMsg(String msg) {
        noDataMessage = msg;
        AppUtils.setFormatedNoDataString(msg, emptyViewDesc);
    }


    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Example: a count of 12 is shown as "12".
     */
    public void setTotalVideoCount(int count) {
        tvTotalVideoCount.setText("" + count);
    }



    public void webViewPauseResume(boolean isPause) {
        try {
            if (isPause) {
                if (webView != null) {
                    // Transient music focus is requested with no listener before pausing, so the
                    // fragment is never told when it loses focus. The resume branch gives it back.
                    AudioManager audioManager = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE));
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    // pauseTimers affects every WebView in the process, not only this one, while
                    // onPause pauses this view alone.
                    webView.pauseTimers();
                    webView.onPause();
                }
            } else {
                if (webView != null) {
                    webView.onResume();
                    webView.resumeTimers();
                    ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    @Override
    public void onStartCompressProgress() {

    }


    @Override
    public void onCompressDone(RecomendedVideoResponse liveCompressedVideoInfo) {

    }
}
