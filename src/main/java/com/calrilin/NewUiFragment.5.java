package com.calrilin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.application.DAPApplication;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.model.ConversationGroupInfo;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.model.RecomendedVideoResponseComparator;
import com.calrilin.home.viewmodel.GroupConversationInfoViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import com.calrilin.watchlater.repository.WatchLaterRepository;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

/**
 * Fragment for the conversational web view UI, with a recycler view listing
 * the recommended content.
 */


public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener, WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {

    /**
     * This value is passed to callAPI once a calendar event has been saved, and compared with
     * "CMI" before a bookmark toggle.
     */
    String menuType = "newwebview";
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private List<RecomendedVideoResponse> mVideoList;
    private HomeContentListAdapter mAdapter;
    private boolean shouldShowProgress;
    private RecommendedVideoViewModel mViewModel;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * This is the index in mVideoList of the row whose bookmark was last tapped, taken from the
     * view tag on each click.
     */
    private int bookmarkPosition;
    private Context mContext;
    private String noDataMessage;
    private ViewGroup emptyView;
    private TextView emptyViewDesc;
    private CalendarEventViewModel mCalendarEventViewModel;
    private WebView webView;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private Observer<Resource<ConversationGroupInfo>> groupInfoObserver;
    /**
     * When true, loaded items are sorted with RecomendedVideoResponseComparator before the adapter
     * is notified.
     */
    private boolean orderByPriority;
    private String actionFor;
    private String videoId;
    private String deepLinkingVideoID;
    private String templeteCode;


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
                            // The calendar event is saved and the list reloaded once, then the
                            // observer detaches. Failure and server error detach as well.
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

                        // The dialog stays up and the observer stays attached here, so a later
                        // result is still handled.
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
        // This observer is bound to the fragment's own lifecycle, not the view's, so it keeps
        // receiving across view recreation until it is removed.
        mCalendarEventViewModel.initICSEvent().observe(this, icsEventObserver);
    }

    private void setGroupInfoObserver() {
        // This observer stays attached after a load, so every later loaded emission opens the
        // conversation screen again.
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


                        // In this observer, status 1 means the user is not authorised, not a
                        // generic failure.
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


    private void setRecommendedVideoObserver() {
        Observer<Resource<List<RecomendedVideoResponse>>> recommendedVideoObserver = new Observer<Resource<List<RecomendedVideoResponse>>>() {
            @Override
            public void onChanged(Resource<List<RecomendedVideoResponse>> resource) {
                // Every emission shows the dialog first. The loaded, failed, no-network and
                // server-error branches are the ones that hide it again.
                shouldShowProgress = true;
                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                if (resource != null) {
                    switch (resource.status) {
                        case 0: // loaded
                            pullToRefresh.setRefreshing(false);
                            List<RecomendedVideoResponse> response = resource.data;
                            // A null or empty result falls through to the empty-state branch.
                            if (response != null && !response.isEmpty()) {
                                shouldShowProgress = false;
                                toggleView(true);
                                // The list is refilled in place rather than replaced, because this
                                // same instance is handed to the adapter and read by the bookmark
                                // click handler.
                                mVideoList.clear();
                                mVideoList.addAll(response);
                                // If the sort fails, it is logged and the list is still shown in
                                // response order.
                                try {
                                    if (orderByPriority) {
                                        Collections.sort(mVideoList, new RecomendedVideoResponseComparator());
                                    }
                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }
                                // Notifying after the sort means the rows appear in their final
                                // order.
                                mAdapter.notifyDataSetChanged();
                                prepareAudioFileList();

                                try {
                                    // The count comes from the response, which equals mVideoList's
                                    // size after the refill.
                                    setTotalVideoCount(response.size());

                                } catch (Exception e) {
                                    LogManager.printStackTrace(e);
                                }
                            } else {
                                // An empty result leaves shouldShowProgress true, the same as the
                                // error branches.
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
                            // The second hide runs even when mContext is null.
                            ProgressUtils.hideProgressDialog(mContext);
                            break;

                        case 6: // loading
                            shouldShowProgress = true;
                            // shouldShowProgress was just set true, so only the context check can
                            // stop the dialog here.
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
                            // Here the empty-state text is the connectivity message rather than
                            // noDataMessage.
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
        // This uses the view lifecycle, so the observer detaches when the view is destroyed. It
        // must be called only while the view exists.
        mViewModel.init().observe(getViewLifecycleOwner(), recommendedVideoObserver);
    }

    /**
     * This needs mContext, mRecyclerView and mVideoList set first. Without a context nothing is
     * built, and any setup exception is only logged.
     */
    private void setRecyclerView() {
        if (mContext != null) {
            try {
                layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                layoutManager.y2(0, 0);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.q1(0);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.h(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.l2()));

                mAdapter = new HomeContentListAdapter(mContext, mVideoList, this,templeteCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag must be the row's Integer index into mVideoList, or the cast
                        // fails before anything else runs.
                        bookmarkPosition = (int) v.getTag();
                        RecomendedVideoResponse recomendedVideoResponse = mVideoList.get(bookmarkPosition);
                        // The invalid-link dialog needs a file path that is present but empty, and
                        // the menu type "CMI". A null path skips it and goes on to the bookmark
                        // toggle.
                        if (recomendedVideoResponse != null && recomendedVideoResponse.getFilePath() != null && recomendedVideoResponse.getFilePath().isEmpty() && menuType.equals("CMI")) {
                            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
                        } else {
                            bookmarkPosition = (int) v.getTag();
                            if (NetworkManager.isNetworkAvailable(mContext)) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                                // The comparison ignores case. Only "0" counts as not saved and
                                // sends "true"; any other value, including null, sends "false".
                                if ("0".equalsIgnoreCase(mVideoList.get(bookmarkPosition).getIsWatchLater())) {
                                    // The outcome arrives through this fragment's
                                    // WatchLaterResponseListener methods.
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

    private void setMeetingStatusObserver() {
        Observer<Resource<String>> meetingStatusObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0: // loaded
                            LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
                            // The calendar event API is called only when the user name, videoId
                            // and actionFor are all non-empty and actionFor is "vilt_register",
                            // ignoring case.
                            if (loginEntity != null && loginEntity.getUserName() != null && !loginEntity.getUserName().isEmpty() && videoId != null && !videoId.isEmpty() && actionFor != null && !actionFor.isEmpty() && actionFor.equalsIgnoreCase("vilt_register")) {
                                callICSEventAPI(videoId, loginEntity.getUserName());
                            }
                            // Any loaded result detaches the observer, whether or not the calendar
                            // call above was made.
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
     * Pull to refresh is enabled only if the network is up at the moment this runs. The setting is
     * not re-checked until this is called again.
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

    /**
     * This writes the token into the web page's localStorage. It is skipped without a web view or
     * a non-empty token, and any exception is dropped without logging.
     */
    private void setLocalStorageToken() {
        try {
            String token = AppUtils.getVassToken(mContext);
            // evaluateJavascript must be called on the UI thread.
            if (webView != null && token != null && !token.isEmpty()) {
                // The token is quoted as a string literal so it cannot break out of the script
                webView.evaluateJavascript("localStorage.setItem('viexToken'," + JSONObject.quote(token) + ");", null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only a HomeActivity host gets setFabView; other hosts are left unchanged.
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


}
