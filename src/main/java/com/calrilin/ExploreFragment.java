/*
 * Hosts the Explore screen inside HomeActivity and shows one of two views: a WebView with the
 * explore page (the stored explore_ui address plus the API token) or a native RecyclerView list of
 * content items. menuType decides which one callAPI sets up. onAttach must run first so mContext
 * and replaceFragment are set; onCreate then creates the view models, and onCreateView inflates
 * the layout, builds the adapter and observers and only then calls callAPI. Links tapped in the
 * WebView go through shouldOverrideUrlLoading, which adds the mToken query parameter where it is
 * missing, updates menuType, titleShow and destinationURl, and either reloads the page or opens
 * another fragment or activity. Adapter callbacks start requests through view models and
 * repositories, and their observers or listener callbacks close the shared progress dialog, show
 * toasts and refresh mVideoList, the list this fragment shares with the adapter.
 */
package com.calrilin;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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
import com.calrilin.home.model.ConsentFormResponse;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.model.RecomendedVideoResponseComparator;
import com.calrilin.home.viewmodel.ConsentFormViewModel;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.home.viewmodel.DrawerMenuViewModel;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.interfaces.DownloadCompleteListener;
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
import com.calrilin.shareexpertise.ShareVideoListFragment;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.EventDeepLinkReceived;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.WebViewUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements the adapter's item callbacks (VideoListItemListener) and the result listeners for
 * downloads, watch-later updates and clears, SCORM extraction, course progress and calendar event
 * data. Repositories and the adapter can therefore call back into this fragment directly, besides
 * the LiveData observers registered below.
 */
public class ExploreFragment extends Fragment implements VideoListItemListener, DownloadCompleteListener, WatchLaterResponseListener, WatchLaterClearListener, ScormZipperCompleteListener, GetCourseProgressListener, OnICSDataListener {


    public static final String TAG = "EXploreFragment";
    /**
     * Request codes for RewardWorkWebViewActivity, chosen by callNextWebView: 204 when
     * forJourneyJsCall is set, 205 when openShareExp is set, and 201 otherwise.
     */
    private static final int DETAIL_WEBVIEW_RESULT = 201;
    private static final int DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL = 204;
    private static final int SHARE_EXP_RESULT = 205;

    /**
     * Subset of the loaded list rebuilt by prepareAudioFileList: audio items go here and video
     * items go to videoList. These subsets are what AudioFragment and VideoPlayerFragment receive,
     * so they must be rebuilt after every load.
     */
    ArrayList<RecomendedVideoResponse> audioList;


    String noDataMessage;

    List<RecomendedVideoResponse> videoList;
    ImageView ivBack;
    RelativeLayout rlBack;
    private RelativeLayout rlHome;
    TextView tvtitle;
    View mRootView;
    private WebView webView;
    Menu myMenu;

    private Context mContext;
    private RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private HomeContentListAdapter mAdapter;
    private ReplaceFragment replaceFragment;
    private CalendarEventViewModel mCalendarEventViewModel;
    private RecommendedVideoViewModel mViewModel;
    /**
     * The list the adapter renders. The same instance is handed to HomeContentListAdapter, so
     * updates clear and refill it in place and then notify the adapter; a new list assigned here
     * would not be shown.
     */
    private List<RecomendedVideoResponse> mVideoList;

    /**
     * processId and categoryId are filled from the competency_id and level_id query parameters of
     * a medipedia-list link. They are forwarded to the course list requests and to the fragments
     * opened from here.
     */
    private String processId;
    private String processIdWebView;
    private String categoryId;
    private String loginUI;
    private String token;
    private String exploreUrlshow;
    /**
     * Home address of the explore page: the stored explore_ui value with ?mToken= and the API
     * token appended. onPageStarted, onResume and the back handling compare page addresses against
     * it to decide whether the branded toolbar is shown.
     */
    private String webUrlshow;
    private String templeteCode;
    private String consentFormUrl;
    private String startDate;
    private String videoId;
    private String actionFor;
    private String nodataMessageWeb;
    /**
     * When true, a successful list load is sorted with RecomendedVideoResponseComparator before
     * the adapter is notified.
     */
    private boolean orderByPriority;
    private AlertDialog alertDialog;
    private AlertDialog deleteDialog;
    private AlertDialog networkDialog;
    private RecomendedVideoResponse video;
    private String titleWebView;

    private DeleteHistoryViewModel deleteHistoryViewModel;
    private ConsentFormViewModel mConsentFormViewModel;
    private Observer<Resource<ConsentFormResponse>> consentFormObserver;
    private DrawerMenuViewModel mDrawerMenuViewModel;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private Observer<Resource<ConversationGroupInfo>> groupInfoObserver;
    private DownloadsViewModel downloadsViewModel;
    private VideoViewModel videoViewModel;
    private DownloadCertificateViewModel certificateViewModel;
    private ViewGroup emptyView;
    private TextView emptyViewDesc;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * Adapter position of the last bookmark tap, read from the tapped view's tag.
     * onWatchLaterUpdate uses it to find which item to change when the repository answers.
     */
    private int bookmarkPosition;
    private LinearLayout clearButtonLayout;
    private TextView btnClearAll;
    private LinearLayout llTotalVideoCount;
    private TextView tvTotalVideoCount;
    private RelativeLayout clearToolbar;

    /**
     * Last address reported by onPageStarted. onResume restores the branded toolbar only when this
     * equals webUrlshow.
     */
    String urlonback = "";
    /**
     * Selects what callAPI loads. newwebview and the empty string load the web page; 105, 106,
     * process_list_by_category and MEDIPEDIA load native lists; any other value is sent as the
     * type of the recommended list request. WebView navigation switches it to false or Download,
     * and onCreateOptionsMenu and checkIfListIsEmpty also read it.
     */
    String menuType = "newwebview";
    String title;
    private ProgressBar progressBar;
    /**
     * Set by the list observer: false after a non-empty success and true in every other state. The
     * loading branch sets it just before testing it.
     */
    private boolean shouldShowProgress = true;
    /**
     * Drives the back arrow. Explore means go back in the WebView history, or reload the home page
     * after a native item was opened. Media and Download make the arrow return to destinationURl.
     */
    private String titleShow = "Explore";

    /**
     * True after a native list item was opened, so the back arrow reloads the web home page
     * through callAPI instead of calling goBack. callWeView resets it to false.
     */
    Boolean clickitem = false;
    /**
     * The destination query parameter of the last player or media link. The back arrow loads it,
     * or goes back in history when it contains persionalised_plan_task.
     */
    private String destinationURl = "";

    public ExploreFragment() {

    }

    /**
     * Handed to the adapter when it is built. setDeepLinkData later passes deep-link ids to the
     * adapter directly.
     */
    private String deepLinkingVideoID;

    /**
     * On an APPLOZIC_UNREAD_COUNT broadcast, rebinds every row of the current list without
     * fetching data again. Nothing happens while the adapter is not built or the list is null or
     * empty, and any exception is logged.
     */
    private BroadcastReceiver unreadCountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {
                try {
                    if (mAdapter != null) {
                        if (mVideoList != null && !mVideoList.isEmpty()) {
                            int size = mVideoList.size();
                            mAdapter.notifyItemRangeChanged(0, size);
                        }
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        }
    };


    /**
     * Treats a locale as right-to-left when the first character of its display name has RTL or
     * Arabic RTL directionality. The display name is written in the default display language, so
     * an Arabic default gives an Arabic first letter and returns true. An empty display name would
     * make charAt(0) throw StringIndexOutOfBoundsException.
     */
    public static boolean isRTL(Locale locale) {
        final int directionality =
                Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }


    /**
     * Replaces the fragment in R.id.container and, if asked, adds the transaction to the back
     * stack under the same tag. commit() throws IllegalStateException once the activity has saved
     * its state. On any exception a fresh transaction is therefore committed with
     * commitAllowingStateLoss, which can lose the change if the state is later restored.
     */
    public void replaceFragmentshow(Fragment fragment, String tag, boolean addToBackStack) {
        if (addToBackStack) {
            try {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment, tag);
                ft.addToBackStack(tag);
                ft.commit();
            } catch (Exception e) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment, tag);
                ft.addToBackStack(tag);
                ft.commitAllowingStateLoss();
                LogManager.printStackTrace(e);
            }
        } else {
            try {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment, tag);
                ft.commit();
            } catch (Exception e) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment, tag);
                ft.commitAllowingStateLoss();
                LogManager.printStackTrace(e);
            }
        }
    }

    /**
     * EventBus registration is paired with unregistration in onStop, so setDeepLinkData receives
     * EventDeepLinkReceived events only while the fragment is started. Registering again without
     * unregistering first makes EventBus throw.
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

    @Override
    public void onResume() {
        super.onResume();
        // Restores the host toolbar on return. The home web page gets the centered branded title,
        // logo and bottom bar. For other menu types the same look comes back only if the WebView
        // was last on webUrlshow; any other page keeps the toolbar hidden and the bottom bar
        // shown.
        if (menuType.equals("newwebview")) {
            ((HomeActivity) mContext).enableViews(false);
            ((HomeActivity) mContext).showToolbar();
            rlBack.setVisibility(View.GONE);
            ((HomeActivity) mContext).tvDistrubution.setTextSize(13);
            Toolbar.LayoutParams lp = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            ((HomeActivity) mContext).setTitle("newwebview");
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
        } else {
            if (urlonback.equals(webUrlshow)) {
                ((HomeActivity) mContext).enableViews(false);
                ((HomeActivity) mContext).showToolbar();
                rlBack.setVisibility(View.GONE);
                ((HomeActivity) mContext).tvDistrubution.setTextSize(13);
                if (myMenu != null) {
                    myMenu.findItem(R.id.action_notification).setVisible(true);
                }

                Toolbar.LayoutParams lp = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();

                lp.gravity = Gravity.CENTER_HORIZONTAL;
                ((HomeActivity) mContext).setTitle("newwebview");
                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
            } else {
                ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                ((HomeActivity) mContext).hideToolbar();
                rlBack.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, and that method is where myMenu is
        // captured.
        setHasOptionsMenu(true);

        // Every view model is scoped to this fragment through ViewModelProvider(this). They
        // survive view recreation but are cleared along with the fragment.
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


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is kept so that callAPI and the WebView callbacks can later show or hide the
        // notification and search items. Those callers check for null because the menu may not
        // exist yet. findItem returns null for an absent item, hence the try/catch.
        myMenu = menu;
        try {
            if (menuType.equals("newwebview") || menuType.equals("false")) {
                menu.findItem(R.id.action_notification).setVisible(true);
                menu.findItem(R.id.action_search).setVisible(true);
            } else {
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is kept across onCreateView calls, for example when the fragment
            // returns from the back stack. The lists, adapter and observers below are still
            // recreated on every call.
            if (mRootView == null) {
                mRootView = inflater.inflate(R.layout.fragment_explore, container, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        rlBack = mRootView.findViewById(R.id.rlBack);
        ivBack = mRootView.findViewById(R.id.ivBack);
        tvtitle = mRootView.findViewById(R.id.tvtitle);
        mVideoList = new ArrayList<>();
        audioList = new ArrayList<>();
        videoList = new ArrayList<>();

        initView();
        // The back arrow is mirrored for right-to-left locales. It is also mirrored for any
        // default locale whose text form contains ar, even when isRTL did not detect it.
        if (isRTL(Locale.getDefault())) {
            ivBack.setRotation(180);
        } else {

            if (Locale.getDefault().toString().contains("ar")) {
                ivBack.setRotation(180);
            }
        }
        rlHome = mRootView.findViewById(R.id.rlHome);
        token = AppSharedPref.getString(mContext, "apiToken", "");

        exploreUrlshow = AppSharedPref.getString(mContext, "explore_ui", "");
        // For example, explore_ui stored as base and a token of abc give base?mToken=abc.
        webUrlshow = exploreUrlshow + "?mToken=" + token;
        loginUI = AppSharedPref.getString(getActivity(), "login_ui", "");


        token = AppSharedPref.getString(mContext, "apiToken", "");

        // Back arrow shown over web content. It hides itself, then chooses by titleShow and
        // clickitem: reload the web home page after a native item was opened, step back in the
        // WebView history, or return to the stored destination page.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBack.setVisibility(View.GONE);
                if (titleShow.equals("Explore")) {
                    if (clickitem) {
                        callAPI("newwebview");
                    } else {


                        ((HomeActivity) mContext).hideToolbar();
                        rlHome.setVisibility(View.GONE);
                        webView.goBack();
                        webView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When destinationURl is null, the only effect of the tap is hiding the arrow.
                    if (destinationURl != null) {


                        ((HomeActivity) mContext).hideToolbar();
                        rlHome.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        // Personalised plan destinations are reached by going back in history
                        // instead of loading destinationURl again.
                        if (destinationURl.contains("persionalised_plan_task")) {
                            webView.goBack();
                        } else {
                            callWeView(destinationURl);
                        }
                    }
                }
            }
        });

        token = AppSharedPref.getString(mContext, "apiToken", "");

        // Order matters here. The adapter must exist before the observers notify it, and callAPI
        // runs last because it may start a request whose result reaches those observers.
        setRecyclerView();
        setRecommendedVideoObserver();
        setDownloadsObserver();
        callAPI(menuType);
        return mRootView;
    }


    /**
     * Sets up the screen for a menu type and starts loading. 106 fetches the watch later list, 105
     * the history, process_list_by_category the courses for processId and categoryId, and
     * MEDIPEDIA the medipedia courses. newwebview and the empty string load webUrlshow into the
     * WebView, and any other value is sent as the type of the recommended content request. Each
     * native branch shows rlHome and hides the WebView before making its request.
     */
    private void callAPI(String type) {
        if (type.equals("106")) {

            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            webView.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);
            callWatchLaterAPI();
        } else if (type.equals("105")) {
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            webView.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);
            callMyHistoryListAPI();
        } else if (type.equals("process_list_by_category")) {
            if (mContext != null && mContext instanceof HomeActivity)
                ((HomeActivity) mContext).enableViews(true);

            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            webView.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);
            callCourseByProcessIdAPI(processId, categoryId);

        } else if (type.equals("MEDIPEDIA")) {
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            webView.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);


            callCourseAPIForMedipedia(type, processId, categoryId);


        } else if (type.equals("newwebview")) {

            ((HomeActivity) mContext).showToolbar();

            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);

            webView.setVisibility(View.VISIBLE);
            rlHome.setVisibility(View.GONE);

            callWeView(webUrlshow);
        } else if (type.equals("")) {

            ((HomeActivity) mContext).showToolbar();

            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);

            webView.setVisibility(View.VISIBLE);
            rlHome.setVisibility(View.GONE);

            callWeView(webUrlshow);
        } else {
            ((HomeActivity) mContext).hideToolbar();

            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layNew.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).layOld.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            callRecomendedVideoListAPI(type);
            webView.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);

        }

        // After the per-type setup the toolbar is set once more. newwebview gets the centered
        // branded title, logo and bottom bar; every other type ends with the host toolbar and
        // bottom bar hidden.
        if (type.equals("newwebview")) {
            ((HomeActivity) mContext).enableViews(false);
            ((HomeActivity) mContext).showToolbar();
            rlBack.setVisibility(View.GONE);
            ((HomeActivity) mContext).tvDistrubution.setTextSize(13);
            Toolbar.LayoutParams lp = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            ((HomeActivity) mContext).setTitle("newwebview");
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
            ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
        } else {
            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
            ((HomeActivity) mContext).hideToolbar();
            rlBack.setVisibility(View.GONE);
            rlHome.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        // Search always stays hidden after a load. The notification item is shown only while the
        // menuType field is newwebview.
        if (myMenu != null) {
            try {
                if (menuType.equals("newwebview")) {
                    myMenu.findItem(R.id.action_notification).setVisible(true);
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
     * Looks up the WebView and progress bar again, applies the settings, loads the address with a
     * fresh WebViewClient and download listener, and clears clickitem. It runs for the first page
     * and again from the back arrow, so settings and listeners are replaced on every call.
     */
    private void callWeView(String url) {

        progressBar = mRootView.findViewById(R.id.webviewProgress);

        webView = mRootView.findViewById(R.id.webView);
        // JavaScript and DOM storage are enabled. File access, file URL access and mixed HTTP
        // content inside HTTPS pages are all turned off below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // An initial scale of 1 percent, together with overview mode and a wide viewport, zooms
        // out to fit the page width when it loads.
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
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clickitem = false;

        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is made visible before loading. onPageFinished and the error callbacks
        // hide it.
        webView.loadUrl(url);

        // Releasing the back key steps back in the WebView history while there is history to go
        // back to. Returning false otherwise lets the back press reach the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });


        // A new client on each callWeView call replaces the earlier one. Its callbacks set the
        // toolbar for each page, hide the progress bar when loading ends or fails, and route taps
        // on links.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);

                // Every page start is recorded so onResume can tell whether the home page is
                // showing.
                urlonback = url;

                try {
                    // Three toolbar states. The home page gets the branded centered toolbar and
                    // the notification item. Any app_dashboard address is redirected to the home
                    // page and gets the same toolbar. Any other page hides the toolbar and the
                    // notification item, and video detail pages also show the back arrow and hide
                    // the bottom bar. Exceptions, such as casting a null mContext after
                    // detachment, are ignored.
                    if (url.equals(webUrlshow)) {
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).enableViews(false);
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(13);

                        Toolbar.LayoutParams lp = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();

                        lp.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_notification).setVisible(true);
                    } else if (url.contains("app_dashboard")) {
                        // Loading webUrlshow here starts another page start with the home address,
                        // and that call takes the first branch.
                        view.loadUrl(webUrlshow);
                        ((HomeActivity) mContext).showToolbar();
                        ((HomeActivity) mContext).enableViews(false);
                        ((HomeActivity) mContext).tvDistrubution.setTextSize(13);

                        Toolbar.LayoutParams lp = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();

                        lp.gravity = Gravity.CENTER_HORIZONTAL;
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);
                        ((HomeActivity) mContext).tvDistrubution.setText(getString(R.string.distribution_academy));
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_notification).setVisible(true);
                    } else {
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);

                        ((HomeActivity) mContext).hideToolbar();
                        if (myMenu != null)
                            myMenu.findItem(R.id.action_notification).setVisible(false);

                        if (url.contains("dap_video_details")) {

                            rlBack.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                        } else {

                            rlBack.setVisibility(View.GONE);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // the query string carries the api token, so it is left out of the log
                LogManager.d("FinishLoading URL>>EXPLOREFRAGMENT: ", url != null ? url.split("\\?")[0] : null);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            // The error callbacks only hide the progress bar before the default handling runs; no
            // page of this fragment's own is shown on failure.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                super.onReceivedHttpError(view, request, errorResponse);
            }


            // Intercepts every link. It returns true in every branch, so the WebView never follows
            // a link by itself; each branch either loads a rewritten address with view.loadUrl or
            // opens another screen. Branches are tested in order by substring, so a link
            // containing appgetdata is treated as a category link even if it also contains player
            // or pdf.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                String myURL;
                // Category links. The type parameter names the category, and title and
                // messageToBeShown set the list title and the empty-list message. menuType becomes
                // false, the value for which onCreateOptionsMenu shows the notification and search
                // items.
                if (url.contains("appgetdata")) {

                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);

                    String categoryName = uri.getQueryParameter("type");
                    menuType = "false";
                    titleShow = "Explore";
                    uri.getQueryParameter("orderByPriority");
                    titleWebView = uri.getQueryParameter("title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");
                    uri.getQueryParameter("templateId");
                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        title = titleWebView;
                        setTitle(titleWebView);
                        setNoDataMsg(nodataMessageWeb);
                    }

                    // FRC links stay inside the WebView only when the iskeyclock preference is
                    // true. Otherwise, like every other category, they open NewUiApiFragmnet with
                    // the category name, processId, categoryId and title.
                    if ("FRC".equals(categoryName)) {
                        Boolean keyClock = AppSharedPref.getBoolean(mContext, "iskeyclock", false);

                        if (keyClock) {
                            String mToken = uri.getQueryParameter("mToken");
                            if (mToken == null) {
                                // Token rule used throughout this method when a link has no mToken
                                // parameter. With neither ? nor & present, the token starts the
                                // query; otherwise it is appended with &, unless the text mToken
                                // already occurs somewhere in the link. For example, page becomes
                                // page?mToken=abc and page?id=7 becomes page?id=7&mToken=abc.
                                if (!url.contains("?") && !url.contains("&")) {
                                    myURL = url + "?mToken=" + token;
                                } else {
                                    myURL= !url.contains("mToken") ? url + "&mToken=" + token:url;
                                }
                            } else
                                myURL = url;
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            view.loadUrl(myURL);

                        } else {
                            if (titleWebView != null && !titleWebView.isEmpty()) {
                                setTitle(titleWebView);
                                title = titleWebView;
                                setNoDataMsg(nodataMessageWeb);
                            }

                            replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance(categoryName, categoryName, processId, categoryId, title, false, nodataMessageWeb,"",false,true), "NewUiApiFragment", true);
                        }
                    } else {
                        if (titleWebView != null && !titleWebView.isEmpty()) {
                            title = titleWebView;
                            setTitle(titleWebView);
                            setNoDataMsg(nodataMessageWeb);
                        }
                        replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance(categoryName, categoryName, processId, categoryId, title, false, nodataMessageWeb,"",false,true), "NewUiApiFragment", true);

                    }
                } else if (url.contains("dsr")) {
                    // Any link containing dsr opens the personalised plan screen in HomeActivity
                    // with the link and its title parameter, and the WebView stays on its current
                    // page.
                    Uri uri = Uri.parse(url);
                    titleWebView = uri.getQueryParameter("title");
                    ((HomeActivity) mContext).openMyPersonalisedPlan(url, "", titleWebView, "", null, null, null);

                } else if (url.contains("player") ||
                        url.contains("youtube")
                        || url.contains("ref_pg=today_task_app")
                        || url.contains("ref_pg=persionalised_plan_task")
                ) {
                    // Player, YouTube and task links. The destination parameter is saved for the
                    // back arrow, and the arrow is shown. Links without a type parameter are
                    // loaded here with the token added.
                    Uri uri = Uri.parse(url);

                    destinationURl = uri.getQueryParameter("destination");
                    rlBack.setVisibility(View.VISIBLE);


                    String title = uri.getQueryParameter("title");
                    String type = uri.getQueryParameter("type");
                    if (type == null) {

                        if (destinationURl != null) {

                            // The token must go before the destination part. The link is cut at
                            // &destination, the token is added to the first part, and destination
                            // and title are appended again. For example,
                            // page?id=7&destination=d&title=t with token abc becomes
                            // page?id=7&mToken=abc&destination=d&title=t.
                            String[] urlParts = url.split("&destination");
                            String old_url = urlParts[0];
                            String mToken = Uri.parse(url).getQueryParameter("mToken");
                            ((HomeActivity) mContext).hideToolbar();

                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);

                            if (mToken == null) {
                                if (!old_url.contains("?") && !old_url.contains("&")) {
                                    myURL = old_url + "?mToken=" + token;
                                } else {
                                    myURL= !old_url.contains("mToken") ? old_url + "&mToken=" + token:old_url;
                                }
                            } else
                                myURL = old_url;

                            titleShow = "Media";
                            view.loadUrl(myURL + "&destination=" + destinationURl + "&title=" + title);
                        } else {
                            String mToken = uri.getQueryParameter("mToken");
                            ((HomeActivity) mContext).hideToolbar();

                            rlBack.setVisibility(View.VISIBLE);
                            tvtitle.setText(title);
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);

                            if (mToken == null) {
                                if (!url.contains("?") && !url.contains("&")) {
                                    myURL = url + "?mToken=" + token;
                                } else {
                                    myURL= !url.contains("mToken") ? url + "&mToken=" + token:url;
                                }
                            } else
                                myURL = url;

                            titleShow = "Media";
                            view.loadUrl(myURL);
                        }
                    } else {

                        // sumtotal links are not loaded here. The rebuilt address goes to
                        // RewardWorkWebViewActivity through callNextWebView with request code 201,
                        // and menuType becomes Download.
                        if (type.equals("sumtotal")) {
                            String[] urlParts = url.split("&destination");
                            String old_url = urlParts[0];
                            String mToken = Uri.parse(old_url).getQueryParameter("mToken");
                            ((HomeActivity) mContext).hideToolbar();
                            ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                            ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);

                            rlBack.setVisibility(View.GONE);
                            menuType = "Download";
                            titleShow = "Media";
                            if (mToken == null) {
                                if (!old_url.contains("?") && !old_url.contains("&")) {
                                    myURL = old_url + "?mToken=" + token;
                                } else {
                                    myURL= !old_url.contains("mToken") ? old_url + "&mToken=" + token:old_url;
                                }
                            } else
                                myURL = old_url;
                            callNextWebView(myURL + "&destination=" + destinationURl + "&title=" + title, false, false, false, title);
                        } else {

                            // Other typed links are handled the same way as links without a type:
                            // rebuilt around the destination part when there is one, otherwise
                            // loaded whole with the token added.
                            if (destinationURl != null) {
                                String[] urlParts = url.split("&destination");
                                String old_url = urlParts[0];
                                String mToken = Uri.parse(url).getQueryParameter("mToken");
                                ((HomeActivity) mContext).hideToolbar();

                                rlBack.setVisibility(View.VISIBLE);
                                tvtitle.setText(title);
                                ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);

                                if (mToken == null) {
                                    if (!old_url.contains("?") && !old_url.contains("&")) {
                                        myURL = old_url + "?mToken=" + token;
                                    } else {
                                        myURL= !old_url.contains("mToken") ? old_url + "&mToken=" + token:old_url;
                                    }
                                } else
                                    myURL = old_url;
                                titleShow = "Media";
                                view.loadUrl(myURL + "&destination=" + destinationURl + "&title=" + title);
                            } else {
                                String mToken = uri.getQueryParameter("mToken");
                                ((HomeActivity) mContext).hideToolbar();

                                rlBack.setVisibility(View.VISIBLE);
                                tvtitle.setText(title);
                                ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                                ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                                ((HomeActivity) mContext).tvDistrubution.setVisibility(View.GONE);

                                if (mToken == null) {
                                    if (!url.contains("?") && !url.contains("&")) {
                                        myURL = url + "?mToken=" + token;
                                    } else {
                                        myURL= !url.contains("mToken")?url+ "&mToken=" + token:url;

                                    }
                                } else
                                    myURL = url;

                                titleShow = "Media";
                                view.loadUrl(myURL );
                            }
                        }
                    }
                }else if (url.contains("PDF") || url.contains("pdf") || url.contains("ppt") || url.contains("xlsx")) {

                    // Document links (PDF, ppt, xlsx) are loaded without the &source part and
                    // everything after it. A response the WebView cannot display reaches the
                    // download listener registered through WebViewUtil, and titleShow Download
                    // makes the back arrow use destinationURl.
                    titleShow = "Download";
                    menuType = "Download";

                    String[] urlParts = url.split("&source");
                    String old_url = urlParts[0];
                    view.loadUrl(old_url);
                }else if (url.contains("medipedia-list")) {
                    // Medipedia links open NewUiApiFragmnet with type MEDIPEDIA. competency_id and
                    // level_id are stored as processId and categoryId, and cat_title becomes the
                    // title.
                    titleShow = "Explore";

                    Uri uri = Uri.parse(url);

                    processId = uri.getQueryParameter("competency_id");
                    categoryId = uri.getQueryParameter("level_id");
                    titleWebView = uri.getQueryParameter("cat_title");
                    nodataMessageWeb = uri.getQueryParameter("messageToBeShown");

                    menuType = "false";
                    replaceFragment.replaceFragment(NewUiApiFragmnet.newInstance("MEDIPEDIA", "MEDIPEDIA", processId, categoryId, titleWebView, false, nodataMessageWeb,"",false,true), "NewUiApiFragment", true);
                }else if (url.contains("app-terms-cond-rec-video")) {
                     // Consent link. The toolbar switches to a left-aligned title taken from the
                     // link's title parameter, with no logo and no bottom bar, and the empty-list
                     // text comes from getNoDataMessageFromDB for EXV. The link, with the token
                     // added, is then stored as consentFormUrl while the consent form data is
                     // requested.
                     titleShow = "Media";
                    menuType = "false";
                    rlBack.setVisibility(View.GONE);
                    Uri uri = Uri.parse(url);
                    titleWebView= uri.getQueryParameter("title");

                    String noDataNessage = ((HomeActivity) mContext).getNoDataMessageFromDB("EXV");

                    if (titleWebView != null && !titleWebView.isEmpty()) {
                        setTitle(titleWebView);
                        setNoDataMsg(noDataNessage);
                    }
                    ((HomeActivity) mContext).showToolbar();
                    ((HomeActivity) mContext).enableViews(true);
                    ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                    Toolbar.LayoutParams lp = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
                    lp.gravity = Gravity.START;
                    ((HomeActivity) mContext).setTitle("newwebview");
                    ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
                    ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                    ((HomeActivity) mContext).tvDistrubution.setVisibility(View.VISIBLE);


                    ((HomeActivity) mContext).tvDistrubution.setText(titleWebView);
                    if (myMenu != null)
                        myMenu.findItem(R.id.action_notification).setVisible(true);
                    if (progressBar != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        progressBar.setVisibility(View.GONE);
                    }

                    String mToken = uri.getQueryParameter("mToken");
                    if (mToken == null) {
                        if (!url.contains("?") && !url.contains("&")) {
                            myURL = url + "?mToken=" + token;
                        } else {
                            myURL= !url.contains("mToken")? url + "&mToken=" + token:url;
                        }
                    } else
                        myURL = url;
                    // The observer is registered before the request so the loading and result
                    // states reach it.
                    setConsentFormObserver();

                    callConsentFormDataAPI(myURL);
                } else {
                    ((HomeActivity) mContext).hideToolbar();

                    // Any other link. The token is added only when the link has no mToken and its
                    // host equals the host of the explore_ui address, ignoring case, so links to
                    // other hosts are loaded unchanged.
                    Uri uri = Uri.parse(url);
                    String mToken = uri.getQueryParameter("mToken");
                    if (mToken == null && uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(exploreUrlshow).getHost())) {
                        if (!url.contains("?") && !url.contains("&")) {
                            myURL = url + "?mToken=" + token;
                        } else {
                            myURL = url + "&mToken=" + token;
                        }
                    } else
                        myURL = url;

                    titleShow = "Explore";

                    // Video detail pages get appback=yes appended and hide the bottom bar. For
                    // example, page?id=7&mToken=abc becomes page?id=7&mToken=abc&appback=yes.
                    if (myURL.contains("dap_video_details")) {
                        myURL = myURL + "&appback=yes";
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                    } else {
                        ((HomeActivity) mContext).bottomBar.setVisibility(View.VISIBLE);
                    }

                    view.loadUrl(myURL);

                }


                return true;
            }

        });

        WebViewUtil.setWebViewDownloadListener(webView, this, mContext, progressBar,this);

    }


    /**
     * Opens the screen for the selected item
     */
    private void animateListAndOpenNextScreen(String status) {
        // Passes on the course progress status, or null when none was fetched.
        openVideoPlayScreen(status);
    }


    /**
     * setup recycler view
     */
    private void setRecyclerView() {
        // The list is built only while attached. An exception during the build is logged and the
        // list is left without an adapter.
        if (mContext != null) {
            try {
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                layoutManager.scrollToPositionWithOffset(0, 0);

                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));
                // The adapter receives mVideoList itself, templeteCode, this fragment as its item
                // listener, a bookmark click listener and the deep-link id.
                mAdapter = new HomeContentListAdapter(mContext, mVideoList, this, templeteCode,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each bookmark view carries its adapter position as an Integer
                                // tag; the cast fails for a view tagged with anything else.
                                bookmarkPosition = (int) v.getTag();
                                RecomendedVideoResponse response = mVideoList.get(bookmarkPosition);
                                // In CMI lists, an item whose file path is empty (but not null) is
                                // treated as a broken link and only shows the invalid-link notice.
                                if (response != null && response.getFilePath() != null && response.getFilePath().isEmpty() && menuType.equals("CMI")) {
                                    showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
                                } else {

                                    bookmarkPosition = (int) v.getTag();
                                    if (NetworkManager.isNetworkAvailable(mContext)) {
                                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                        // Toggles watch later. An item marked 0 is sent as true
                                        // and any other value as false; onWatchLaterUpdate then
                                        // writes the new flag back into the item.
                                        if ("0".equalsIgnoreCase(mVideoList.get(bookmarkPosition).getIsWatchLater())) {
                                            WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later",
                                                    mVideoList.get(bookmarkPosition).getId(), "true", ExploreFragment.this);
                                        } else {
                                            WatchLaterRepository.getInstance().updateWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "update_watch_later",
                                                    mVideoList.get(bookmarkPosition).getId(), "false", ExploreFragment.this);
                                        }
                                    } else {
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
     * Setup consent form observer
     */
    private void setConsentFormObserver() {
        // Observer for the consent form check. On success, with the form enabled and a stored
        // consentFormUrl, it opens that page with openShareExp set, so request code 205 is used.
        // With the form disabled or no data, it opens the share expertise list directly. Status 1
        // is handled like failure.
        consentFormObserver = new Observer<Resource<ConsentFormResponse>>() {
            @Override
            public void onChanged(Resource<ConsentFormResponse> consentFormResponseResource) {
                if (consentFormResponseResource != null) {
                    // status: 0 success, 3 failure, 4 no network, 6 loading
                    switch (consentFormResponseResource.status) {
                        case 0:
                            ProgressUtils.hideProgressDialog(mContext);
                            ConsentFormResponse data = consentFormResponseResource.data;
                            if (data != null && data.isConsentFormEnabled()) {

                                if (consentFormUrl != null && !consentFormUrl.isEmpty()) {
                                    callNextWebView(consentFormUrl, false, false, true, titleWebView);
                                }
                            } else {
                                openShareExpertise();
                            }
                            break;
                        case 6:
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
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
                    }
                }
            }
        };
        // Observed with the view lifecycle, so the observer goes away when the view is destroyed.
        mConsentFormViewModel.init().observe(getViewLifecycleOwner(), consentFormObserver);
    }

    /**
     * Asks the server to clear the given watch later ids. The result comes back through
     * onClearWatchLater.
     */
    void callClearWatchLaterAPI(String listId) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            WatchLaterRepository.getInstance().clearWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_clear_all", listId, this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    public void setTotalVideoCount(int total) {
        // Concatenating with the empty string turns the count into text; setText with a plain int
        // would be read as a string resource id.
        tvTotalVideoCount.setText("" + total);

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNoDataMsg(String msg) {
        // Stores the message for later empty states and writes it into the empty view right away.
        this.noDataMessage = msg;
        AppUtils.setFormatedNoDataString(msg, emptyViewDesc);
    }

    @Override
    public void onStartCompressProgress() {

    }

    @Override
    public void onCompressDone(RecomendedVideoResponse response) {

    }

    /**
     * Listener error callback. It closes the progress dialog and shows the generic server error,
     * and is skipped once the fragment is detached.
     */
    @Override
    public void onError(String message) {
        try {
            if (mContext != null) {
                ProgressUtils.hideProgressDialog(mContext);
                Toast.makeText(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Setup Downloads observer
     */
    private void setDownloadsObserver() {
        // Observer for download requests. Results close the progress dialog and status 1 also
        // shows the server error. The loading state shows the starting-download toast and rebinds
        // every row.
        Observer observer = new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(Resource<DownloadMedia> downloadMediaResource) {
                if (downloadMediaResource != null) {
                    switch (downloadMediaResource.status) {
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
                        case 6:
                            if (mContext != null) {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("starting_download.."), getString(R.string.starting_download)));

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

    /**
     * Setup group info observer
     */
    private void setGroupInfoObserver() {
        // Calls removeObserver with this fragment before the new observer is registered. The new
        // observer uses the fragment itself as lifecycle owner, not the view lifecycle.
        groupConversationInfoViewModel.removeObserver(this);
        groupInfoObserver = new Observer<Resource<ConversationGroupInfo>>() {
            @Override
            public void onChanged(Resource<ConversationGroupInfo> conversationGroupInfoResource) {
                if (conversationGroupInfoResource != null) {
                    switch (conversationGroupInfoResource.status) {
                        // A group id in the response opens the conversation screen. Status 1 means
                        // the user may not use conversations and gets the not-authorised toast.
                        case 0:
                            ConversationGroupInfo data = conversationGroupInfoResource.data;
                            if (data != null) {
                                // open conversation screen
                                AppUtils.openConversationScreen(data.getGroupId(), mContext);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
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
        groupConversationInfoViewModel.init().observe(this, groupInfoObserver);
    }

    /**
     * download file
     *
     * @param response
     */
    private void downloadFile(RecomendedVideoResponse response) {
        try {
            // size_warning is the number put in place of %@ in the mobile-data warning. It is 100
            // by default and is replaced by the video_download_size_warning preference unless that
            // is empty or 0; for example, a stored 250 makes the message say 250.
            String size_warning = "100";
            if (mContext != null) {
                String size_warning_API = AppSharedPref.getString(mContext, "video_download_size_warning", "0");
                if (size_warning_API != null && !size_warning_API.isEmpty() && !size_warning_API.equals("0"))
                    size_warning = size_warning_API;
            }
            LogManager.d(TAG, "" + downloadsViewModel.getDownloadStatus(response.getId()));
            // Each download is stamped with the logged-in user's id and the current time in whole
            // seconds; for example, 12345678 ms becomes 12345 s.
            response.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            response.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);
            // Status 0 is the only case that can start a download; 1, 2 and 4 show the in-progress
            // toast and 3 shows the already-queued toast. Without a network only the offline toast
            // is shown.
            int downloadStatus = downloadsViewModel.getDownloadStatus(response.getId());
            if (NetworkManager.isNetworkAvailable(getActivity())) {
                switch (downloadStatus) {
                    case 0:
                        // check if content size is provided
                        if (response.getFileSizeOnline() != null && !response.getFileSizeOnline().isEmpty()) {
                            try {
                                // A size that is not a number is logged and ignored, and a missing
                                // size means nothing happens. The size must be above zero and
                                // below the free internal memory; otherwise the low memory toast
                                // states the size needed.
                                long fileSizeOnline = Long.parseLong(response.getFileSizeOnline());
                                // check for free space
                                if (fileSizeOnline > 0 && fileSizeOnline < AppFileManager.getInternalMenoryAvailableSpace(mContext)) {
                                    // check for network warning
                                    if (!NetworkManager.isWiFiConnected(mContext) && AppUtils.isFileSizeHigher(fileSizeOnline, mContext)) {

                                        // On mobile data, sizes that AppUtils.isFileSizeHigher
                                        // reports as too large need confirmation through
                                        // showMobileDataWarning before the same start-or-queue
                                        // step runs.
                                        String downloadMobDataSizeWarning = AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_about_to_download_a_package_of_more_than_100_mb_on_mobile_data._do_you_want_to_proceed?"), getString(R.string.download_on_mobile_data_warning));
                                        if (downloadMobDataSizeWarning != null && !downloadMobDataSizeWarning.isEmpty())
                                            downloadMobDataSizeWarning = downloadMobDataSizeWarning.replace("%@", size_warning);
                                        showMobileDataWarning(downloadMobDataSizeWarning, response);
                                    } else {
                                        // start the download, or queue it if another one is running
                                        if (!downloadsViewModel.isDownloadingMedia()) {
                                            downloadMedia(response);
                                        } else {
                                            ToastUtils.showToast(mContext, AppUtils.getStringResource( DAPApplication.getStringByKey("added_to_download_queue"),getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                                            downloadsViewModel.addToDownloadQueue(response);
                                        }
                                    }
                                } else {
                                    String lowMemoryWarning = AppUtils.getStringResource( DAPApplication.getStringByKey("unable_to_download_package,_as_%1$s_space_is_required_to_download_it!")
                                            ,getResources().getString(R.string.low_memory_warning));
                                    if (lowMemoryWarning != null && !lowMemoryWarning.isEmpty())
                                        lowMemoryWarning = lowMemoryWarning.replace("%@", AppConstants.getSize(fileSizeOnline));
                                    ToastUtils.showToast(mContext, lowMemoryWarning, Toast.LENGTH_SHORT);
                                }
                            } catch (NumberFormatException e) {
                                LogManager.printStackTrace(e);
                            }
                        }
                        break;
                    case 1:
                        ToastUtils.showToast(mContext,AppUtils.getStringResource( DAPApplication.getStringByKey("download_in_progress"),getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                        break;
                    case 2:
                        ToastUtils.showToast(mContext, AppUtils.getStringResource( DAPApplication.getStringByKey("download_in_progress"),getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                        break;
                    case 3:
                        ToastUtils.showToast(mContext, AppUtils.getStringResource( DAPApplication.getStringByKey("already_added_to_download_queue"),getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                        break;
                    case 4:
                        ToastUtils.showToast(mContext, AppUtils.getStringResource( DAPApplication.getStringByKey("download_in_progress"),getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                        break;

                }
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource( DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Starts the download through the view model with the stored API token, and the downloads
     * observer receives the result. Returns without doing anything once detached.
     */
    private void downloadMedia(RecomendedVideoResponse response) {
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            downloadsViewModel.downloadMedia(AppSharedPref.getString(mContext, "apiToken", ""), response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Asks before downloading a large file over mobile data
     */
    private void showMobileDataWarning(String message, RecomendedVideoResponse response) {
        // Confirmation dialog for large downloads on mobile data. It cannot be cancelled, so the
        // user must pick a button; yes starts the download, or queues it when another download is
        // running. The dialog is kept in networkDialog so the buttons can dismiss it, and the
        // button colours are applied after show, using the primary colour from preferences.
        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(mContext);
        final View dialogView;
        dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);

        TextView tv_dia_text = dialogView.findViewById(R.id.dialogText);
        TextView no_btn = dialogView.findViewById(R.id.no_button);
        TextView yes_btn = dialogView.findViewById(R.id.deleteIt);
        no_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"),getString(R.string.dialog_no)));
        yes_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));

        tv_dia_text.setText(message);
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkDialog != null)
                    networkDialog.dismiss();
            }
        });

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkDialog != null)
                    networkDialog.dismiss();

                if (!downloadsViewModel.isDownloadingMedia()) {
                    downloadMedia(response);
                } else {
                    ToastUtils.showToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
                    downloadsViewModel.addToDownloadQueue(response);
                }
            }
        });

        dialog.setView(dialogView);
        dialog.setCancelable(false);

        networkDialog = dialog.create();
        networkDialog.show();
        try {
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary",
                    ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            yes_btn.setTextColor(btnBgColorPrimary);
            no_btn.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    /**
     * Show alert to go to device settings
     *
     * @param message
     */
    private void showDialog(String message) {
        // Yes opens this app's system settings page, where a permanently denied permission can be
        // granted; No only closes the dialog.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(AppUtils.getStringResource( DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    goToSettings();
                }
            });
            builder.setNegativeButton(AppUtils.getStringResource( DAPApplication.getStringByKey("no"),getString(R.string.dialog_no)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (alertDialog != null) {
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
     * Go to settings page
     */
    private void goToSettings() {
        if (mContext != null) {
            try {
                Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(myAppSettings, 101);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }


    /**
     * set up observer for update meeting status
     */
    private void setMeetingStatusObserver() {
        // Observer for meeting status updates. After a successful vilt_register update it requests
        // the calendar event data for the stored videoId and the logged-in user name. The
        // fragment's observer is removed after success, status 1 and failure, and stays registered
        // while loading or offline.
        Observer observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                if (response != null) {
                    switch (response.status) {
                        case 0:
                            LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
                            if (user != null && user.getUserName() != null && !user.getUserName().isEmpty()) {
                                if (videoId != null && !videoId.isEmpty()) {
                                    if (actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_register")) {
                                        callICSEventAPI(videoId, user.getUserName());
                                    }
                                }
                            }
                            mViewModel.removeObserver(ExploreFragment.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            break;
                        case 1:
                            mViewModel.removeObserver(ExploreFragment.this);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                        case 3:
                            if (mContext != null) {
                                mViewModel.removeObserver(ExploreFragment.this);
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };
        mViewModel.initUpdateMeetingViewModel().observe(getViewLifecycleOwner(), observer);

    }

    /**
     * @param response RecommendedVideoResponse(video response)
     */
    private void onShowRatingDialog(RecomendedVideoResponse response) {
        // Rating dialog for one item. It starts from the user's previous rating, and submit sends
        // the bar's value through submitRating. On success the dialog closes and the list for the
        // current menuType is reloaded.
        View ratingDialog;
        ratingDialog = LayoutInflater.from(mContext).inflate(R.layout.rating_menu_popup_dialog, null);
        RatingBar rating = ratingDialog.findViewById(R.id.ratingBar);
        final TextView txtSubmit = ratingDialog.findViewById(R.id.btn_sub_rating);
        txtSubmit.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("submit"), mContext.getString(R.string.submit)));
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(final RatingBar ratingBar, final float rate, boolean fromUser) {
                try {
                    // Submit is enabled only for ratings above zero, and a value between 0.4 and 1
                    // is raised to 1, so a half-star tap of 0.5 becomes 1.0.
                    if (rate > 0.0f) {
                        txtSubmit.setEnabled(true);
                    } else {
                        txtSubmit.setEnabled(false);
                    }
                    if (rate < 1.0f && rate > 0.4f) {
                        ratingBar.setRating(1);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });

        if (response != null) {
            try {
                // getUsrRating is parsed as a float. A null or non-numeric value is logged and the
                // bar keeps its initial value.
                rating.setRating(Float.valueOf(response.getUsrRating()));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        final AlertDialog popDialog = new AlertDialog.Builder(mContext).setView(ratingDialog).create();
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), mContext.getString(R.string.please_wait)));
                submitRating(rating.getRating(), new RatingsResponseListener() {
                    @Override
                    public void onRatingsSaved(RatingResponse response) {
                        try {
                            ProgressUtils.hideProgressDialog(mContext);
                            if (popDialog.isShowing()) {
                                popDialog.dismiss();
                            }
                            if (menuType != null && !menuType.isEmpty())
                                callAPI(menuType);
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
                }, response);
            }
        });
        // The bar and the button stay invisible until the dialog is shown; the show listener then
        // makes them visible and slides them in from opposite sides.
        txtSubmit.setVisibility(View.INVISIBLE);
        rating.setVisibility(View.INVISIBLE);
        popDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    txtSubmit.setVisibility(View.VISIBLE);
                    rating.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
                    txtSubmit.startAnimation(anim);
                    Animation anim2 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
                    rating.startAnimation(anim2);
                } catch (Resources.NotFoundException e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        popDialog.show();
    }

    /**
     * @param rating   Float
     * @param listener RatingsResponseListener
     * @param response RecommendedVideoResponse
     */
    private void submitRating(final float rating, final RatingsResponseListener listener, RecomendedVideoResponse response) {
        // Sends the rating together with the item id, source and title and the logged-in user
        // name; the listener receives success or error. When offline, the progress dialog opened
        // by the submit button is closed here.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            try {
                LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
                if (user != null && user.getUserName() != null && !user.getUserName().isEmpty()) {
                    VideoDetailRepository.getInstance().saveRatings(AppSharedPref.getString(mContext, "apiToken", ""), String.valueOf(rating),
                            response.getId(), response.getSource(), user.getUserName(), response.getTitle(), listener);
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
     * callMeetingStatusUpdateAPI
     *
     * @param videoId
     * @param startTime
     * @param actionFor VILT action
     */
    private void callMeetingStatusUpdateAPI(String videoId, String startTime, String actionFor) {
        // Updates the item's meeting status for the given action. The outcome reaches the observer
        // set by setMeetingStatusObserver.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mViewModel.updateMeetingStatus(AppSharedPref.getString(mContext, "apiToken", ""), videoId, startTime, actionFor);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * True only when both calendar read and calendar write are granted.
     */
    private boolean haveCalendarReadWritePermissions() {
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Requests only the calendar permissions still missing, so the result arrays hold one or two
     * entries; onRequestPermissionsResult handles the answer.
     */
    private void requestCalendarReadWritePermission() {
        try {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_CALENDAR);
            }
            if (permissionList.size() > 0) {
                String[] permissions = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permissions[i] = permissionList.get(i);
                }
                requestPermissions(permissions, AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Opens the stored video field according to its source, compared ignoring case. SCORM goes
     * through the offline check; audio and video open their players with the matching subset of
     * the list; image opens the image viewer; anything else opens the detail page without a
     * status. Note that the local named filePath holds getSource(), not the file path. Nothing
     * happens when detached or when no item is stored.
     */
    private void openVideoPlayScreen(String status) {

        String templeteCode = this.templeteCode;

        if (mContext == null) return;
        if (video != null) {
            try {
                if (replaceFragment != null) {
                    String filePath = video.getSource();

                    if (!filePath.isEmpty() && filePath.equalsIgnoreCase("SCORM")) {
                        // A downloaded SCORM package is extracted again with ScormZipperAsyncTask
                        // unless its folder exists, is a directory and holds exactly six entries;
                        // a folder with five entries, for example, is extracted again. Without a
                        // downloaded copy, the detail page opens with the fetched progress status.
                        if (videoViewModel.isFileExist(video.getId(), 0)) {
                            RecomendedVideoResponse response = videoViewModel.getOfflineFileIfExist(video.getId(), 0);
                            if (response != null) {
                                File extractedFolder = new File(response.getFilePath());
                                if (!extractedFolder.exists() || !extractedFolder.isDirectory() || extractedFolder.listFiles().length <= 1 || extractedFolder.listFiles().length != 6) {
                                    ScormZipperAsyncTask scormZipperAsyncTask = new ScormZipperAsyncTask(response, mContext, this);
                                    scormZipperAsyncTask.execute();
                                }
                            }
                        } else {
                            replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, status, false), VideoDetailFragment.class.getName(), true);

                        }
                    } else if (!filePath.isEmpty() && filePath.equalsIgnoreCase("audio")) {
                        // AudioFragment gets audioList and the item id, and VideoPlayerFragment
                        // gets videoList and the item. Both also receive menuType, templeteCode,
                        // processId and categoryId.
                        replaceFragment.replaceFragment(AudioFragment.getInstance(audioList, video.getId(), templeteCode, null, false,
                                menuType, templeteCode, processId, categoryId,null,-1,false,null), AudioFragment.class.getName(), true);

                    } else if (!filePath.isEmpty() && filePath.equalsIgnoreCase("video")) {

                        replaceFragment.replaceFragment(VideoPlayerFragment.getInstance(videoList, video, templeteCode, null, false,
                                menuType, templeteCode, processId, categoryId,null,-1,false,null), VideoPlayerFragment.class.getName(), true);

                    } else if (!filePath.isEmpty() && filePath.equalsIgnoreCase("image")) {

                        // Images open in CertificateViewerActivity with the file path as the
                        // address, the title, download_image set to image, and the item id.
                        Intent viewImageIntent = new Intent(mContext, CertificateViewerActivity.class);
                        viewImageIntent.putExtra("extra_url", video.getFilePath());
                        viewImageIntent.putExtra("extra_title", video.getTitle());
                        viewImageIntent.putExtra("download_image", "image");
                        viewImageIntent.putExtra("download_image_id", video.getId());
                        startActivity(viewImageIntent);
                    } else {
                        replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, null, false), VideoDetailFragment.class.getName(), true);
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
     * Rebuilds audioList and videoList from mVideoList by exact, lower-case source match on audio
     * and video; items with other sources are left out. It runs after every non-empty load so the
     * players receive the current items.
     */
    private void prepareAudioFileList() {
        audioList.clear();
        videoList.clear();
        if (mVideoList != null && !mVideoList.isEmpty()) {
            for (RecomendedVideoResponse pre : mVideoList) {
                if (pre.getSource().equals("audio")) {
                    audioList.add(pre);
                }
                if (pre.getSource().equals("video")) {
                    videoList.add(pre);
                }
            }
        }
    }

    /**
     * initView
     */
    private void initView() {
        // Binds the views from the kept root view and sets up pull to refresh. A refresh with a
        // network marks SCORM as open in HomeActivity before reloading, and
        // callRecomendedVideoListAPI sends that flag with the request and then resets it. Without
        // a network the spinner is just stopped.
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
        btnClearAll.setText(AppUtils.getStringResource( DAPApplication.getStringByKey("clear_all"),this.getString(R.string.clear_all)));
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
        setPullToRefreshListener();
    }

    /**
     * Enables pull to refresh only while the network is available
     */
    private void setPullToRefreshListener() {
        // Enables pull to refresh only if the network is available at this moment; it is called
        // once, from initView.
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
     * callRecomendedVideoListAPI
     *
     * @param menuType
     */
    private void callRecomendedVideoListAPI(String menuType) {
        // Requests the recommended list for the given type with the token and the HomeActivity
        // flags for SCORM open and periodic calls, through the same view model whose LiveData
        // setRecommendedVideoObserver observes. The SCORM-open flag is cleared after every
        // attempt, online or not.
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) return;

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

    //region setRecommendedVideoObserver
    private void setRecommendedVideoObserver() {
        // Observer for the content list. Each emission first opens the progress dialog, then the
        // status decides. A non-empty success replaces the list contents, optionally sorts them,
        // updates the audio and video subsets and the count, and shows the list. An empty success,
        // status 1, failure and no network show the empty view with a matching message. Pull to
        // refresh is stopped for every status except loading.
        Observer observer = new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> response) {
                shouldShowProgress = true;
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                if (response != null) {
                    // status: 0 success, 1 no data, 3 failure, 4 no network, 6 loading
                    switch (response.status) {
                        case 0:
                            pullToRefresh.setRefreshing(false);
                            List<RecomendedVideoResponse> data = response.data;
                            if (data != null && !data.isEmpty()) {
                                shouldShowProgress = false;
                                toggleView(true);
                                // Contents are replaced in place because the adapter holds this
                                // same list object.
                                mVideoList.clear();
                                mVideoList.addAll(data);
                                try {
                                    if (orderByPriority) {
                                        Collections.sort(mVideoList, new RecomendedVideoResponseComparator());
                                    }
                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }
                                mAdapter.notifyDataSetChanged();
                                prepareAudioFileList();
                                try {
                                    setTotalVideoCount(data.size());
                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }

                            } else {
                                shouldShowProgress = true;
                                if (noDataMessage != null && emptyViewDesc != null) {
                                    AppUtils.setFormatedNoDataString( noDataMessage,emptyViewDesc );
                                }
                                toggleView(false);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            // checkIfListIsEmpty then decides whether the clear-all bar and the
                            // count row are shown.
                            checkIfListIsEmpty();
                            ProgressUtils.hideProgressDialog(mContext);
                            break;
                        case 6:
                            shouldShowProgress = true;
                            // shouldShowProgress was just set to true, so the dialog is shown
                            // whenever the fragment is attached.
                            if (mContext != null && shouldShowProgress) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                        case 3:
                            pullToRefresh.setRefreshing(false);
                            shouldShowProgress = true;
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            if (emptyView != null)
                                AppUtils.setFormatedNoDataString( AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)),emptyViewDesc );

                            toggleView(false);
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            checkIfListIsEmpty();
                            break;
                        case 4:
                            pullToRefresh.setRefreshing(false);
                            shouldShowProgress = true;
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            AppUtils.setFormatedNoDataString( AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)),emptyViewDesc );
                            toggleView(false);
                            break;
                        case 1:
                            shouldShowProgress = true;
                            pullToRefresh.setRefreshing(false);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            if (noDataMessage != null && emptyViewDesc != null) {
                                AppUtils.setFormatedNoDataString( noDataMessage,emptyViewDesc );
                            }
                            toggleView(false);
                            checkIfListIsEmpty();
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
     * Shows exactly one of the list and the empty view.
     */
    private void toggleView(boolean dataRetrived) {
        if (dataRetrived) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    //region callWatchLaterAPI
    public void callWatchLaterAPI() {
        // Loads the watch later list (action watch_later_list) through the list view model. When
        // offline, the dialog just opened is closed and a toast is shown.
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getWatchLaterList(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_list");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Loads the courses for a process and category (action courses_list_by_category), with the
     * same offline handling.
     */
    public void callCourseByProcessIdAPI(String processId, String categoryId) {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getCourseByProcessId(AppSharedPref.getString(mContext, "apiToken", ""), "courses_list_by_category", processId, categoryId);
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Loads the medipedia courses, with menuType sent as the type together with the competency and
     * level ids.
     */
    public void callCourseAPIForMedipedia(String menuType, String processId, String categoryId) {
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getCourseForMedipedia(AppSharedPref.getString(mContext, "apiToken", ""), menuType, processId, categoryId);
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }
    //endregion

    //region callMyHistoryListAPI
    private void callMyHistoryListAPI() {
        // Loads the viewing history (action view_history) through the list view model.
        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            mViewModel.getMyHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "view_history");
        } else {
            ProgressUtils.hideProgressDialog(mContext);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }
    //endregion

    //region callDeleteHistoryAPI
    private void callDeleteHistoryAPI() {
        // Asks the server to empty the history (action empty_history). The outcome reaches the
        // observer that deleteHistoryDialog registers just before this call.
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            deleteHistoryViewModel.deleteAllHistoryDetail(AppSharedPref.getString(mContext, "apiToken", ""), "empty_history");
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }
    //endregion

    private void setDeleteHistoryObserver() {
        // On success the local list is emptied at once, the empty state is shown and a
        // confirmation toast appears. Status 1 shows the server's own message. The observer is
        // registered with the fragment as owner each time the clear-all dialog is confirmed.
        Observer observer = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                if (response != null) {
                    switch (response.status) {
                        case 0:
                            mVideoList.clear();
                            mAdapter.notifyDataSetChanged();
                            checkIfListIsEmpty();
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("history_cleared_successfully"), getString(R.string.history_cleared_successfully)));
                            break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, response.message);
                            break;
                    }
                }
            }
        };
        deleteHistoryViewModel.init().observe(this, observer);
    }

    //region onClick Listener from adapter
    @Override
    public void onItemClicked(RecomendedVideoResponse video) {
        // Remembers the tapped item and that a native item was opened. A SCORM item waits for its
        // course progress when online and either a downloaded file exists with no stored SCORM
        // JSON or the stored JSON is empty. In every other case, including offline, the item opens
        // at once with no status.
        clickitem = true;
        if (video != null && video.getFilePath() != null && video.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            try {
                this.video = video;
                if (video != null && !video.getSource().isEmpty() && video.getSource().equalsIgnoreCase("SCORM")) {
                    // Content Source is SCORM
                    DownloadsRepository downloadsRepository = DownloadsRepository.getInstance();
                    String json = downloadsRepository.getScormJsonByVideoId(video.getId());
                    if (NetworkManager.isNetworkAvailable(mContext)) {
                        if ((videoViewModel.isFileExist(video.getId(), 0) && json == null) || (json != null && json.isEmpty())) {
                            // fetch the course progress before opening
                            if (mContext != null)
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));

                            // The repository answers through onGetProgressSuccess or
                            // onGetProgressError; both open the item and close the dialog.
                            CourseProgressRepository.getInstance().getCourseProgress(AppSharedPref.getString(mContext, "apiToken", ""), video.getId(), ExploreFragment.this);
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

    @Override
    public void onWatchLaterUpdate(String videoId, String isWatchLater) {
        if (mContext != null) {
            // Only the string false clears the flag; any other answer, including null, marks the
            // item as 1. The item is found by bookmarkPosition, so the list must not change
            // between the tap and the answer.
            if ("false".equals(isWatchLater)) {
                mVideoList.get(bookmarkPosition).setIsWatchLater("0");
            } else {
                mVideoList.get(bookmarkPosition).setIsWatchLater("1");
            }
            ProgressUtils.hideProgressDialog(mContext);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClearWatchLater(String listIds) {
        // Reloads the watch later list from the server, clears the adapter's selection, and
        // empties the local list right away so removed items are not shown while the reload runs.
        callWatchLaterAPI();
        if (mAdapter != null)
            mAdapter.resetSelected();
        if (mContext != null) {
            ProgressUtils.hideProgressDialog(mContext);


            mVideoList.clear();
            mAdapter.notifyDataSetChanged();

            checkIfListIsEmpty();
        }
    }
    //endregion

    //region checkIfListIsEmpty
    // show or hide clear all Bar
    void checkIfListIsEmpty() {
        // Hides the clear-all bar when the list is empty. Otherwise the bar appears only for watch
        // later (106) and history (105). For 106 it clears the items selected in the adapter and
        // does nothing when nothing is selected; for 105 it asks before clearing all history. The
        // total count row is shown only for 106.
        if (mVideoList.isEmpty()) {
            clearToolbar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (menuType.equals("106") || menuType.equals("105")) {
                clearToolbar.setVisibility(View.VISIBLE);
                clearButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuType.equals("106")) {
                            String selectedListItems = mAdapter.getSelectedListItem();
                            if (selectedListItems != null && !selectedListItems.isEmpty())
                                onDeleteDialog(selectedListItems);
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
    //endregion

    //region deleteHistoryDialog
    private void deleteHistoryDialog() {
        // Confirm dialog for clearing all history. Yes registers the delete observer first and
        // then sends the request, so the loading and result states are received.
        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(getActivity());
        final View dialogView;
        dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);

        TextView tv_dia_text = dialogView.findViewById(R.id.dialogText);
        TextView no_btn = dialogView.findViewById(R.id.no_button);
        TextView yes_btn = dialogView.findViewById(R.id.deleteIt);
        yes_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        no_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"),getString(R.string.no_alert)));

        tv_dia_text.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_all?"),getString(R.string.clear_all_dialog_text)));
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null)
                    deleteDialog.dismiss();

            }
        });
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null)
                    deleteDialog.dismiss();

                setDeleteHistoryObserver();
                callDeleteHistoryAPI();
            }
        });

        dialog.setView(dialogView);

        deleteDialog = dialog.create();
        deleteDialog.show();
        try {
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary",
                    ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            yes_btn.setTextColor(btnBgColorPrimary);
            no_btn.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
    //endregion

    //region onDeleteDialog
    private void onDeleteDialog(String id) {
        // Confirm dialog for clearing the selected watch later items; yes sends the selected ids
        // to callClearWatchLaterAPI.
        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(getActivity());
        final View dialogView;
        dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);

        TextView tv_dia_text = dialogView.findViewById(R.id.dialogText);
        TextView no_btn = dialogView.findViewById(R.id.no_button);
        TextView yes_btn = dialogView.findViewById(R.id.deleteIt);
        yes_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        no_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"),getString(R.string.no_alert)));

        tv_dia_text.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("do_you_want_to_clear_watch_later?"),getString(R.string.clear_all_watch_later)));

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null)
                    deleteDialog.dismiss();

            }
        });

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null)
                    deleteDialog.dismiss();

                callClearWatchLaterAPI(id);
            }
        });

        dialog.setView(dialogView);

        deleteDialog = dialog.create();
        deleteDialog.show();
        try {
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary",
                    ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            yes_btn.setTextColor(btnBgColorPrimary);
            no_btn.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
    //endregion

    @Override
    public void onGetProgressSuccess(String status) {
        // Progress fetched: the item opens with the returned status, and then the dialog closes.
        animateListAndOpenNextScreen(status);
        ProgressUtils.hideProgressDialog(mContext);
    }

    @Override
    public void onGetProgressError(String message) {
        // Progress could not be fetched: the item still opens, without a status.
        animateListAndOpenNextScreen(null);
        ProgressUtils.hideProgressDialog(mContext);
    }

    /**
     * Opens the notes screen for the item through the host's replaceFragment and adds it to the
     * back stack.
     */
    private void startNotesActivity(RecomendedVideoResponse video) {
        try {
            if (replaceFragment != null) {
                replaceFragment.replaceFragment(NoteFragment.getInstance(video, false), NoteFragment.class.getName(), true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Counts the granted calendar permissions. A denied permission for which Android reports
        // that no rationale should be shown, as it does after the user chose not to be asked
        // again, brings up the settings dialog. The meeting update is sent only when every
        // requested permission was granted and the stored start date, video id and action are
        // present; two requested and one granted, for example, gives 1 of 2 and sends nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.CALENDAR_HELPER_PERMISSION_REQUEST_CODE) {
            try {
                int granted = 0;
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            showDialog(AppUtils.getStringResource( DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"),getString(R.string.alert_calendar_permission)));
                        }
                    } else {
                        granted++;
                    }
                }
                if (granted > 0 && granted == permissions.length && startDate != null && !startDate.isEmpty() && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty()) {
                    callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ReplaceFragment, or this cast throws
        // ClassCastException. Other methods also cast the context to HomeActivity.
        replaceFragment = (ReplaceFragment) context;
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the null checks elsewhere skip UI work after detachment.
        mContext = null;
    }

    /**
     * @param consentFormUrl
     */
    public void callConsentFormDataAPI(String consentFormUrl) {
        // Stores the address the consent observer opens when the form is enabled, then requests
        // the consent form data for the logged-in user.
        this.consentFormUrl = consentFormUrl;
        if (NetworkManager.isNetworkAvailable(mContext)) {
            LoginEntity logedInUser = LoginRepository.getInstance().getLoggedInUser();
            String apiToken = AppSharedPref.getString(mContext, "apiToken", "");
            mConsentFormViewModel.getConsentFormData(logedInUser.getUserName(), apiToken);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Requests the conversation group for the item; setGroupInfoObserver receives the answer.
     */
    private void callGroupConversationInfoAPI(String apiToken, String groupName, RecomendedVideoResponse video) {
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            groupConversationInfoViewModel.getGroupConversationInfo(apiToken, groupName, video);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Requests the certificate data for the item in the given language code; the certificate
     * observer opens the image.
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

    //region openShareExpertise
    private void openShareExpertise() {
        // Opens the share expertise list on the back stack. The consent observer uses it when the
        // form is not enabled.
        ShareVideoListFragment fragment = new ShareVideoListFragment();
        replaceFragment.replaceFragment(fragment, ShareVideoListFragment.class.getName(), true);
    }
    //endregion

    public void callNextWebView(String url, boolean forJourneyJsCall, boolean isHomeContent, boolean openShareExp, String title) {
        // Opens a page in RewardWorkWebViewActivity with its title and flags. When choosing the
        // request code, forJourneyJsCall takes priority over openShareExp: 204, then 205, else
        // 201.
        Intent nextWebViewIntent = new Intent(mContext, RewardWorkWebViewActivity.class);
        nextWebViewIntent.putExtra("url_path", url);
        nextWebViewIntent.putExtra("extra_title", title);
        nextWebViewIntent.putExtra("extra_show_metcoin", isHomeContent);
        nextWebViewIntent.putExtra("extra_open_share_exp", openShareExp);
        if (forJourneyJsCall) {
            startActivityForResult(nextWebViewIntent, DETAIL_WEBVIEW_RESULT_FOR_JOURNEY_JS_CALL);
        } else if (openShareExp) {
            startActivityForResult(nextWebViewIntent, SHARE_EXP_RESULT);
        } else {
            startActivityForResult(nextWebViewIntent, DETAIL_WEBVIEW_RESULT);
        }
    }

    /**
     * Listener path for calendar event data, taken because callICSEventAPI passes this fragment.
     * Success adds the event to the device calendar, confirms with a toast and reloads the current
     * list. Loading and offline keep the observer; the other states remove it.
     */
    @Override
    public void onDataReceived(Resource<CalenderEventResponse> response) {

        if (response != null) {
            switch (response.status) {
                case 0:
                    CalenderEventResponse data = response.data;
                    if (data != null) {
                        AppUtils.addEvent(mContext, data);
                        if (mContext != null) {
                            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                        }
                    }
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                    }
                    callAPI(menuType);
                    mCalendarEventViewModel.removeObserver(ExploreFragment.this);
                    break;
                case 1:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                    }
                    mCalendarEventViewModel.removeObserver(ExploreFragment.this);
                    break;
                case 6:
                    if (mContext != null) {
                        ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                    }
                    break;
                case 3:
                    if (mContext != null) {
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    }
                    mCalendarEventViewModel.removeObserver(ExploreFragment.this);
                    break;
                case 4:
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                    break;
            }
        }
    }

    /**
     * set up observer for the calendar event
     */
    private void setICSEventObserver() {
        // LiveData version of the same handling as onDataReceived, without the confirmation toast,
        // observed with the fragment as owner.
        Observer observer = new Observer<Resource<CalenderEventResponse>>() {
            @Override
            public void onChanged(Resource<CalenderEventResponse> response) {
                if (response != null) {
                    switch (response.status) {
                        case 0:
                            CalenderEventResponse data = response.data;
                            if (data != null) {
                                AppUtils.addEvent(mContext, data);
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            callAPI(menuType);
                            mCalendarEventViewModel.removeObserver(ExploreFragment.this);
                            break;
                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            mCalendarEventViewModel.removeObserver(ExploreFragment.this);
                            break;
                        case 6:
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            }
                            break;
                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            mCalendarEventViewModel.removeObserver(ExploreFragment.this);
                            break;
                        case 4:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };
        mCalendarEventViewModel.initICSEvent().observe(this, observer);
    }

    private void callICSEventAPI(String videoId, String userName) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
            mCalendarEventViewModel.getICSEvent(AppSharedPref.getString(mContext, "apiToken", ""), videoId, userName, null, null, "todo_list", DAPApplication.getInstance().getStringIsoCode(), this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    @Override
    public void onShareResourceClicked(RecomendedVideoResponse response) {
        // Opens the shared resource page only when the share button flag is the string true. The
        // address gets the token, device and app version parameters; for example, link?a=1 becomes
        // link?a=1&token=abc&device=Android&app_version=4.6.
        if (response != null && response.getShrdRes() != null && !response.getShrdRes().equals("")) {
            String apiToken = AppSharedPref.getString(mContext, "apiToken", "");
            String shareResourceURL = response.getShrdRes().getShrdResURL();
            String url = shareResourceURL + "&token=" + apiToken + "&device=Android&app_version=4.6";
            if (response.getShrdRes().getIsShareResButtonEnabled().equals("true")) {
                Intent intent = new Intent(getActivity(), RewardWorkWebViewActivity.class);
                intent.putExtra("url_path", url);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse recomendedVideoResponse) {
        // Registers the meeting status observer, then stores the item's video id, start date and
        // the action derived from its button text. Registering needs calendar permissions, which
        // are requested when missing before the update is sent; joining sends the update directly.
        // Both need a start date above zero. A join button with a meeting address also opens that
        // address in the browser.
        setMeetingStatusObserver();
        videoId = recomendedVideoResponse.getVideoId();
        startDate = String.valueOf(recomendedVideoResponse.getStartDate());
        actionFor = AppUtils.getVILTAction(recomendedVideoResponse.getButtonValue());
        if (recomendedVideoResponse.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_register")) {
            if (haveCalendarReadWritePermissions()) {
                callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
            } else {
                requestCalendarReadWritePermission();
            }
        } else if (recomendedVideoResponse.getStartDate() > 0 && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_join")) {
            callMeetingStatusUpdateAPI(videoId, startDate, actionFor);
        }
        if (mContext != null && recomendedVideoResponse.getJoinMeetingPath() != null && !recomendedVideoResponse.getJoinMeetingPath().isEmpty() && recomendedVideoResponse.getButtonValue().equalsIgnoreCase("join")) {
            AppUtils.openBrowser(recomendedVideoResponse.getJoinMeetingPath(), mContext);
        }
    }

    /**
     * One-button notice: the yes button is hidden and the no button becomes OK. The dialog is kept
     * in deleteDialog so OK can dismiss it.
     */
    private void showInvalidURLDialog(String message) {
        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(mContext);
        final View dialogView;
        dialogView = getLayoutInflater().inflate(R.layout.delete_all_dialog, null);

        TextView tv_dia_text = dialogView.findViewById(R.id.dialogText);
        TextView no_btn = dialogView.findViewById(R.id.no_button);
        TextView yes_btn = dialogView.findViewById(R.id.deleteIt);
        yes_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        yes_btn.setVisibility(View.GONE);
        no_btn.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("ok"),getString(R.string.btn_ok)));

        tv_dia_text.setText(message);
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteDialog != null)
                    deleteDialog.dismiss();
            }
        });

        dialog.setView(dialogView);

        deleteDialog = dialog.create();
        deleteDialog.show();
        try {
            int btnBgColorPrimary = AppSharedPref.getInt(mContext, "btnBgColorPrimary",
                    ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            no_btn.setTextColor(btnBgColorPrimary);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onDownloadClicked(RecomendedVideoResponse response) {
        // In CMI lists, an empty file path blocks the download and shows the invalid-link notice.
        if (response != null && response.getFilePath() != null && response.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            downloadFile(response);
        }
    }

    @Override
    public void onNotesClick(RecomendedVideoResponse response) {
        // Notes need a network; when offline only a toast is shown.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            startNotesActivity(response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    @Override
    public void onRatingClick(RecomendedVideoResponse response) {
        // Rating needs a network; when offline only a toast is shown.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            onShowRatingDialog(response);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    @Override
    public void onDownloadComplete(String path, String contentType) {
        // Sets menuType to Download, for which onCreateOptionsMenu hides the notification and
        // search items, and then offers ways to open the downloaded file.
        menuType = "Download";
        AppUtils.showFileOpenActions(path, contentType, mContext);
    }

    @Override
    public void onChatJoinClicked(RecomendedVideoResponse video) {
        try {
            if (video != null && video.getFilePath() != null && video.getFilePath().isEmpty() && menuType.equals("CMI")) {
                showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
            } else {
                if (video != null && !TextUtils.isEmpty(video.getId())) {
                    // get group conversation info
                    setGroupInfoObserver();
                    // The item id is passed as the group name for the lookup.
                    callGroupConversationInfoAPI(AppSharedPref.getString(mContext, "apiToken", ""), video.getId(), video);
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse video) {
        // Registers the certificate observer before requesting, so the result states reach it.
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            setCertificateObserver();
            callCertificateDataAPI(video.getVideoId(), DAPApplication.getInstance().getStringIsoCode());
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Opens the certificate image from the response when it has a non-empty path; data with an
     * empty path just closes the dialog. Every final state, offline included, removes the observer
     * so the next tap registers a fresh one; only the loading state leaves it in place.
     */
    private void setCertificateObserver() {
        Observer observer = new Observer<Resource<DownloadCertificateResponse>>() {
            @Override
            public void onChanged(Resource<DownloadCertificateResponse> response) {
                if (response != null) {
                    switch (response.status) {
                        case 0:
                            DownloadCertificateResponse data = response.data;
                            if (data != null) {
                                String urlPath = data.getCertImgPath();
                                String title = data.getCertName();
                                if (urlPath != null && !urlPath.isEmpty()) {
                                    Intent viewCertificateIntent = new Intent(mContext, CertificateViewerActivity.class);
                                    viewCertificateIntent.putExtra("extra_url", urlPath);
                                    viewCertificateIntent.putExtra("download_image", "image");
                                    viewCertificateIntent.putExtra("extra_title", title);
                                    startActivity(viewCertificateIntent);
                                }
                            } else {
                                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            }
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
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
                        case 3:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            removeObserver();
                            break;
                        case 1:
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            removeObserver();
                            break;
                    }
                }
            }
        };
        certificateViewModel.init().observe(this, observer);
    }

    /**
     * Asks the certificate view model to drop this fragment's observers; any failure is logged.
     */
    private void removeObserver() {
        try {
            if (certificateViewModel != null)
                certificateViewModel.removeObserver(this);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    //region Deep Linking
    @Subscribe
    public void setDeepLinkData(EventDeepLinkReceived event) {
        // Deep-link video ids posted on EventBus are handed to the adapter and every row is
        // rebound; a null or empty id is ignored. mAdapter exists by then, because registration
        // happens in onStart, after onCreateView has built it.
        String videoId = event.getVideoId();
        if (videoId != null && !videoId.isEmpty()) {
            mAdapter.setDeepLinkData(videoId);
            mAdapter.notifyDataSetChanged();
        }
    }
    //endregion

    public class WebViewJavaScriptInterface {
        public WebViewJavaScriptInterface(Context mContext) {
        }

        @JavascriptInterface
        public void postMessage(String str) {

        }
    }
}
