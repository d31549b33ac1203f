/*
 * Shows the logged-in user's notifications as a paged list inside HomeActivity and opens the
 * content each notification points to. callNotificationListAPI asks NotificationViewModel for page
 * currentPage, and the LiveData observer built in setObserver merges each result into
 * mNotificationResponseList. That list is the same one the adapter draws from. Scrolling near the
 * end requests the next page while the server reports a nonzero next page, and a push event posted
 * on EventBus reloads the current page. A tap goes to onItemClick, which records it, marks unread
 * items read through the update API, and hands the target to HomeActivity.
 */
package com.calrilin.notification;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.BaseFragment;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.model.EventPushNotificationReceived;
import com.calrilin.home.model.StartScreenResponse;
import com.calrilin.interfaces.NotificationAdapterClickListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.login.LoginRepository;
import com.calrilin.myhistory.viewmodel.UpdateHistoryViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.notification.adapter.NotificationListAdapter;
import com.calrilin.notification.listener.UpdateNotificationListener;
import com.calrilin.notification.model.NotificationParentResponse;
import com.calrilin.notification.model.NotificationResponse;
import com.calrilin.notification.viewmodel.NotificationViewModel;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.EndlessRecyclerOnScrollListener;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationFragment extends BaseFragment implements NotificationAdapterClickListener, UpdateNotificationListener {

    /**
     * Set only when the fragment attaches to a HomeActivity, so it stays null under any other
     * host; most methods cast it to HomeActivity.
     */
    private Context mContext;
    /**
     * Holds the flag from the latest callNotificationListAPI call; the observer's loading case
     * reads it to choose between a blocking dialog and the inline progress bar.
     */
    private boolean showProgressDialog;
    private String title;
    private String noDataMsg;
    private TextView tvNoDataMsg;
    private ViewGroup emptyViewLayout;
    private RecyclerView recyclerView;
    private ProgressBar loadMoreProgress;
    /**
     * Built over mNotificationResponseList itself, so changes to that list plus
     * notifyDataSetChanged are all it takes to redraw.
     */
    NotificationListAdapter notificationListAdapter;
    private NotificationViewModel mNotificationViewModel;
    private UpdateHistoryViewModel mUpdateHistoryViewModel;
    /**
     * Next page number from the last successful response; 0, which is also the value before any
     * response, stops load-more.
     */
    private int nextPage;
    /**
     * Page number sent with each list request; only the scroll listener raises it, and
     * onCreateView resets it to 1.
     */
    private int currentPage = 1;
    private List<NotificationResponse> mNotificationResponseList;
    private LinearLayoutManager layoutManager;
    private ReplaceFragment replaceFragment;
    /**
     * Kept from onCreateOptionsMenu and null-checked before use in onCreateView, since the menu
     * may not exist yet at that point.
     */
    private Menu myMenu;
    View view;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNotificationReceived(EventPushNotificationReceived event) {
        if (event != null) {
            if (event.isPushReceived())
                callNotificationListAPI(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            try {
                if (context instanceof HomeActivity)
                    mContext = context;
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        myMenu = menu;

        if (menu != null) {
            try {
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_notification, container, false);
        mNotificationResponseList = new ArrayList<>();
        currentPage = 1;
        initViews();
        // Missing keys fall back to ""; with no arguments at all, title and noDataMsg stay null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            noDataMsg = bundle.getString("no_data_msg", "");
        }
        setUpToolbar();
        AppUtils.setFormatedNoDataString(noDataMsg, tvNoDataMsg);
        // Both view models are scoped to this fragment, so they live as long as it and not the
        // activity.
        mNotificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        mUpdateHistoryViewModel = new ViewModelProvider(this).get(UpdateHistoryViewModel.class);
        setObserver();
        // The first load shows the blocking please-wait dialog instead of the inline progress bar.
        callNotificationListAPI(true);
        // The "new" login UI restyles HomeActivity's toolbar: logo and bottom bar hidden, title
        // shown at size 15 and aligned to the start.
        if (AppSharedPref.getString(getActivity(), "login_ui", "").equals("new")) {
            ((HomeActivity) mContext).enableViews(true);
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
            ((HomeActivity) mContext).tvDistrubution.setText(title);
            ((HomeActivity) mContext).tvDistrubution.setTextSize(15); // Set font Size For Toolbar
            // Set text position in Toolbar
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
            // Changes the existing layout params object in place; no setLayoutParams call follows.
            params.gravity = Gravity.START;
            if (myMenu != null) {
                myMenu.findItem(R.id.action_notification).setVisible(false);
            }
        }
        return view;
    }

    private void setUpToolbar() {
        // Each HomeActivity call is skipped when the fragment is not attached to one, and any
        // exception from them is only logged.
        try {
            if (mContext != null)
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).setTitle(title);
                    ((HomeActivity) mContext).enableViews(true);
                    ((HomeActivity) mContext).setFabView(false, null, 0);
                    ((HomeActivity) mContext).setFooterVisibilty(false);
                    ((HomeActivity) mContext).lockUnlockDrawer(true);
                }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    private void initViews() {
        // Needs view to be inflated and mNotificationResponseList created first; onCreateView does
        // both before calling this.
        notificationListAdapter = new NotificationListAdapter(getActivity(), mNotificationResponseList, this);
        recyclerView = view.findViewById(R.id.rvNotification);
        emptyViewLayout = view.findViewById(R.id.emptyViewLayout);
        loadMoreProgress = view.findViewById(R.id.loadMoreProgress);
        tvNoDataMsg = view.findViewById(R.id.tvNoDataMsg);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setAdapter(notificationListAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            // The page number the listener passes in is ignored; the fragment counts pages itself.
            // For example, after page 1 returns a next page of 2, scrolling to the end raises
            // currentPage to 2 and requests it, and once a response reports 0 no further requests
            // are made.
            @Override
            public void onLoadMore(int current_page) {
                try {
                    if (nextPage != 0) {
                        loadMoreProgress.setVisibility(View.VISIBLE);
                        currentPage++;
                        callNotificationListAPI(false);
                    }
                } catch (NumberFormatException e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
    }

    private void setObserver() {

        // Status codes: 0 merges a page, 6 shows a loader, 1 hides progress and shows the empty
        // view, 4 toasts no internet, and 3 toasts a server error. Cases 4 and 3 also hide any
        // progress dialog.
        Observer<Resource<NotificationParentResponse>> uiStateObserver = resource -> {
            if (resource != null) {
                switch (resource.status) {
                    // Success hides both progress indicators first, whether or not the page has
                    // items.
                    case 0:
                        //show success state of your UI
                        loadMoreProgress.setVisibility(View.GONE);
                        ProgressUtils.hideProgressDialog(mContext);
                        try {
                            NotificationParentResponse model = resource.data;
                            if (model != null) {
                                // Stored even when the page is empty, so an empty last page still
                                // ends paging.
                                nextPage = model.getNextPage();
                                List<NotificationResponse> notificationResponseList = model.getOutput();
                                if (notificationResponseList != null && !notificationResponseList.isEmpty()) {
                                    toggleEmptyView(true);
                                    // Drops any listed item equal to an incoming one before
                                    // appending the page, so a reloaded page replaces its entries
                                    // at the end of the list instead of repeating them.
                                    for (NotificationResponse notificationResponse : notificationResponseList) {
                                        mNotificationResponseList.remove(notificationResponse);
                                    }
                                    mNotificationResponseList.addAll(notificationResponseList);
                                    notificationListAdapter.notifyDataSetChanged();
                                    // Runs after every merged page, so a notification HomeActivity
                                    // is waiting to open is found even if it arrives on a later
                                    // page.
                                    checkIfUserComeFromNotificationClick(mNotificationResponseList);

                                } else {
                                    // An empty or missing page switches to the empty view only
                                    // when no earlier pages are listed.
                                    toggleEmptyView(!mNotificationResponseList.isEmpty());
                                }
                            } else {
                                // A success with no data shows the empty view even when earlier
                                // pages are listed.
                                toggleEmptyView(false);
                            }

                        } catch (Resources.NotFoundException e) {
                            LogManager.printStackTrace(e);
                        }
                        break;
                    case 6:
                        //show a loader
                        if (showProgressDialog) {
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                    getString(R.string.please_wait)));
                        } else {
                            loadMoreProgress.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        loadMoreProgress.setVisibility(View.GONE);
                        ProgressUtils.hideProgressDialog(mContext);
                        toggleEmptyView(false);
                        break;
                    case 4:
                        loadMoreProgress.setVisibility(View.GONE);
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                getString(R.string.please_check_internet)));
                        break;
                    case 3:
                        loadMoreProgress.setVisibility(View.GONE);
                        ProgressUtils.hideProgressDialog(mContext);
                        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                getString(R.string.server_error)));
                        break;
                }
            }
        };
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view gets a fresh observer.
        mNotificationViewModel.init().observe(getViewLifecycleOwner(), uiStateObserver);

    }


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

    public void onResume() {
        // Clears any please-wait dialog still up on return, such as one shown by onItemClick
        // before content opened.
        super.onResume();
        try {
            Objects.requireNonNull(getActivity());
            ((HomeActivity) getActivity()).showHideToolbar(true, 3000);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        if (mContext != null)
            ProgressUtils.hideProgressDialog(mContext);
    }

    public void onDetach() {
        // Undoes the enableViews(true) and drawer lock applied in setUpToolbar, so HomeActivity
        // gets back its usual toolbar and drawer.
        super.onDetach();
        if (mContext != null) {
            ((HomeActivity) mContext).enableViews(false);
            ((HomeActivity) mContext).lockUnlockDrawer(false);
        }
    }

    /**
     * Nothing is sent without a network, a view model or a logged-in user. The page goes out as
     * text, so currentPage 3 becomes "3", and the token read from preferences defaults to "" when
     * it is absent. The result arrives through the observer, not as a return value.
     */
    private void callNotificationListAPI(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
        try {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                if (mNotificationViewModel != null) {
                    LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                    if (loginEntity != null)
                        mNotificationViewModel.getNotificationList(loginEntity.getUserId(), AppSharedPref.getString(mContext, "apiToken", ""), currentPage + "");
                }
            } else {

                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                        getString(R.string.please_check_internet)));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Passes this fragment as the listener, so the result comes back through
     * onUpdateNotificationSuccess or onUpdateNotificationFailed.
     */
    private void callUpdateNotificationAPI(final String notification_id) {
        try {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                if (mNotificationViewModel != null) {
                    LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                    if (loginEntity != null)
                        mNotificationViewModel.updateNotification(loginEntity.getUserId(), notification_id, this);
                }
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                        getString(R.string.please_check_internet)));
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /**
     * Exactly one of the list and the empty view is visible after each call; true shows the list.
     */
    private void toggleEmptyView(boolean showListView) {
        if (showListView) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewLayout.setVisibility(View.GONE);
        } else {
            emptyViewLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onServerError() {
        ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                getString(R.string.server_error)));
    }

    @Override
    public void onItemClick(NotificationResponse mNotificationResponse, String fromFragment) {

        String userId = AppSharedPref.getString(mContext, "user_id", "");
        if (mNotificationResponse != null) {
            mUpdateHistoryViewModel.updateClickNotifactionData(mNotificationResponse.getNotificationId(), userId,
                    mNotificationResponse.getNotificationDateTime(), mNotificationResponse.getIsRead(),
                    mNotificationResponse.getNotificationSubject(), mNotificationResponse.getNotificationDesc(),fromFragment);
        }

        try {
            if (mNotificationResponse != null) {
                // Only an item whose read state equals "unread", ignoring case, triggers the
                // mark-read request.
                if (!mNotificationResponse.getNotificationId().isEmpty() && !mNotificationResponse.getIsRead().isEmpty() && mNotificationResponse.getIsRead().equalsIgnoreCase("unread")) {
                    callUpdateNotificationAPI(mNotificationResponse.getNotificationId());
                }
            }

            if (mNotificationResponse != null) {

                // The dialog stays up for the recognized types while HomeActivity loads the
                // content; only unrecognized types hide it right away.
                if (mContext != null) {
                    ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                            getString(R.string.please_wait)));
                }

                // Type matching is case-sensitive: "Video", "Audio" and "Pdf" load content by
                // video id, and "bucket" or "page" open a screen.
                if (mNotificationResponse.getType().equals("Video")) {
                    ((HomeActivity) mContext).callGetContentInfoAPI(mNotificationResponse.getVideoId(), "Video", null, false, "");
                } else if (mNotificationResponse.getType().equals("Audio")) {
                    ((HomeActivity) mContext).hideToolbar();
                    ((HomeActivity) mContext).callGetContentInfoAPI(mNotificationResponse.getVideoId(), "Audio", null, false, "");
                } else if (mNotificationResponse.getType().equals("Pdf")) {
                    ((HomeActivity) mContext).callGetContentInfoAPI(mNotificationResponse.getVideoId(), "Pdf", null, false, "");
                } else if (mNotificationResponse.getType().equals("bucket") || mNotificationResponse.getType().equals("page")) {

                    // Copies the notification's navigation fields into a StartScreenResponse so
                    // HomeActivity can open the screen with its usual start-screen handling.
                    StartScreenResponse menuResponse = new StartScreenResponse();
                    menuResponse.setAppCoreUrl(mNotificationResponse.getAppCoreUrl());
                    menuResponse.setNotificationId(mNotificationResponse.getNotificationId());
                    menuResponse.setMenuName(mNotificationResponse.getMenuName());
                    menuResponse.setMenuType(mNotificationResponse.getMenuType());
                    menuResponse.setTitle(mNotificationResponse.getNotificationSubject());
                    menuResponse.setMessageToBeShown(mNotificationResponse.getMessageToBeShown());
                    menuResponse.setProcessId(mNotificationResponse.getProcessId());
                    menuResponse.setSubMenuName(mNotificationResponse.getSubMenuName());
                    menuResponse.setSubMenuType(mNotificationResponse.getSubMenuType());
                    menuResponse.setTemplateCode(mNotificationResponse.getTemplateCode());
                    menuResponse.setViexUrl(mNotificationResponse.getViexUrl());
                    menuResponse.setCategoryId(mNotificationResponse.getCategoryId());
                    menuResponse.setType(mNotificationResponse.getType());
                    ((HomeActivity) mContext).openScreenFromNotification(menuResponse);
                } else {
                    // Unrecognized types open nothing, so the dialog shown above is hidden at
                    // once.
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    @Override
    public void onUpdateNotificationSuccess(String notificationId) {
        try {
            if (notificationId != null && !notificationId.isEmpty()) {
                for (NotificationResponse mNotificationResponse : mNotificationResponseList) {
                    if (mNotificationResponse.getNotificationId() != null && !mNotificationResponse.getNotificationId().isEmpty() && mNotificationResponse.getNotificationId().equalsIgnoreCase(notificationId)) {
                        mNotificationResponse.setIsRead("read");
                        notificationListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onUpdateNotificationFailed() {
    }


    /**
     * Opens the notification whose id HomeActivity holds, then clears that id so later pages don't
     * open it again. If the id is not in the list, onItemClick receives null and does nothing, yet
     * the id is still cleared.
     */
    private void checkIfUserComeFromNotificationClick(List<NotificationResponse> notificationResponseList) {
        String notificationItemId = ((HomeActivity) mContext).getNotificationId();
        if (notificationResponseList != null && !notificationResponseList.isEmpty() && notificationItemId != null && !notificationItemId.isEmpty()) {
            NotificationResponse notificationResponse = getNotificationModel(notificationResponseList, notificationItemId);
            onItemClick(notificationResponse, "");
           ((HomeActivity) mContext).reSetNotificationId();
        }
    }

    /**
     * Returns the first item whose id equals the given one exactly, which is case-sensitive unlike
     * the match in onUpdateNotificationSuccess, or null when none matches.
     */
    private NotificationResponse getNotificationModel(List<NotificationResponse> notificationResponseList, String notificationItemId) {
        for (NotificationResponse notificationResponse : notificationResponseList) {
            if (notificationResponse.getNotificationId().equals(notificationItemId)) {
                return notificationResponse;
            }
        }
        return null;
    }
}
