package com.calrilin;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calrilin.application.DAPApplication;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.mypersonalisedplan.MyPersonalisedPlanHome;
import com.calrilin.network.EventNetworkConnetivityChange;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.EventDeepLinkReceived;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the web-view home screen and handles list, meeting, bookmark, share and upload callbacks.
 * It drives HomeActivity's toolbar and bottom bar from the URL being shown.
 */
public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener,
        WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {

    private WebView webView;
    String menuType = "newwebview";
    private RelativeLayout rlHome, clearToolbar;
    String webUrlshow;
    String title;
    private String salestitle;
    String salesviewTitle;
    private TextView tvTotalVideoCount;
    private int bookmarkPosition;
    private Context mContext;
    private List<RecomendedVideoResponse> mVideoList;
    private String token;
    private String videoId;
    private HomeContentListAdapter mAdapter;

    private String salesUrl;
    private String urlonBack;
    private TextView emptyViewDesc;
    private Menu myMenu;
    private String startDate, actionFor;
    private String noDataMessage;
    RelativeLayout rlBack;
    private ReplaceFragment replaceFragment;


    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse recomendedVideoResponse) {
        setMeetingStatusObserver();
        videoId = recomendedVideoResponse.getVideoId();
        // The meeting fields are kept on the fragment so that the permission callback can replay
        // the same status update once calendar access is granted.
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

    @Override
    public void onNotesClick(RecomendedVideoResponse recomendedVideoResponse) {
        // Notes need a connection, so offline taps show a toast instead.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            startNotesActivity(recomendedVideoResponse);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet))
            );
        }

    }

    @Override
    public void onRatingClick(RecomendedVideoResponse recomendedVideoResponse) {
        // Rating is blocked offline in the same way.
        if (NetworkManager.isNetworkAvailable(mContext)) {
            onShowRatingDialog(recomendedVideoResponse);
        } else {
            ToastUtils.shortToast(mContext,
                    AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet))
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 401 is handled. Other results go no further than the super call.
            case 401:
                try {
                    int deny_cnt = 0;
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            boolean showRationale = shouldShowRequestPermissionRationale(permission);
                            // A denial without a rationale means the system will no longer show
                            // its own prompt, so the app asks through its own dialog instead; this
                            // can fire once per denied permission, giving two dialogs.
                            if (!showRationale) {
                                showDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("calendar_permission_is_required_to_add_event_for_this_app._do_you_want_to_try_again?"), getString(R.string.alert_calendar_permission)));
                            }
                        } else {
                            deny_cnt++;
                        }
                    }
                    // deny_cnt goes up for every result that is not PERMISSION_DENIED, so the
                    // meeting call is retried only when exactly two permissions come back granted;
                    // one grant or a partial denial leaves it unsent.
                    if (deny_cnt == 2) {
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

    @Override
    public void onResume() {
        super.onResume();
        if (menuType.equals("newwebview")) {
            // A sales URL that is set and differs from the shown URL gets the sales toolbar: a
            // 15sp start-aligned title, no logo and no bottom bar. Otherwise the home toolbar uses
            // a 13sp centred title.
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
                // If urlonBack holds both "video_detail" and "mycourses", this block runs last, so
                // its visibility settings win.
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
            // A null urlonBack, salesUrl or salesviewTitle throws inside this try. The empty catch
            // then leaves the toolbar exactly as the previous screen set it.
            try {
                // The order matters: an exact match with the sales URL wins, then "jfw", then
                // "video_detail", and anything else gets the default home toolbar.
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

    @Override
    public void onShareResourceClicked(RecomendedVideoResponse rowItem) {
        if (rowItem != null) {
            if (rowItem.getShrdRes() != null && !rowItem.getShrdRes().equals("")) {

                String userToken = AppSharedPref.getString(mContext, "apiToken", "");
                // The token and device parameters are added with "&", so the shared URL is
                // expected to carry a query string already. A missing stored token sends "token="
                // with no value.
                String url = rowItem.getShrdRes().getShrdResURL() + "&token=" + userToken + "&device=Android&app_version=4.6";
                String message = "" + url;

                // The screen opens only when the flag is exactly the lowercase string "true".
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

    @Override
    public void onWatchLaterUpdate(String videoId, String isBookmarked) {
        // UPDATE UI DATA
        if (mContext != null) {
            // Any value other than "false", null included, marks the item as watch-later.
            // bookmarkPosition must still index the item that was tapped.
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
        String urlPath = mUrlPath;
        // The token and timestamp go on with "?" only when the path has no query yet. For example,
        // "host/meeting" becomes "host/meeting?mToken=T&userdt=1700000000000&appback=yes". A zero
        // or negative clock value leaves the path unchanged.
        if (!mUrlPath.contains("?") && !mUrlPath.contains("&")) {
            long currentTime = AppUtils.getCurrentTimeMilisec();
            if (currentTime > 0) {
                String userDt = String.valueOf(currentTime);
                // In this no-query branch, dsr pages do get appback=yes, unlike in the two
                // branches below.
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
        // The plan page reads these exact keys, and url_path carries the rewritten path, not the
        // raw one.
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
        // replaceFragment must be non-null here, or opening the plan page throws.
        replaceFragment.replaceFragment(fragment, "MyPersonalisedPlanHome", true);
    }

    /**
     * A plain commit throws once the activity has saved its state. The fallback builds a fresh
     * transaction and commits it allowing state loss, so the change may be lost if the activity is
     * later restored.
     */
    public void replaceFragmentshow(Fragment fragment, String fragmentName, boolean containerIsFrame) {
        if (containerIsFrame) {
            try {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment, fragmentName);
                // Only frame containers go on the back stack, under fragmentName, so Back returns
                // to this screen. The other path replaces the fragment with no way back.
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

    @Subscribe
    public void setDeepLinkData(EventDeepLinkReceived object) {
        String videoId = object.getVideoId();
        // A deep link without a video id is ignored and the list is left unchanged.
        if (videoId != null && !videoId.isEmpty()) {
            mAdapter.setDeepLinkData(videoId);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setNoDataMsg(String msg) {
        noDataMessage = msg;
        // The raw message is kept, and the formatted version is written into emptyViewDesc, which
        // must already exist.
        AppUtils.setFormatedNoDataString(msg, emptyViewDesc);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalVideoCount(int count) {
        // Concatenating with "" turns the count into text, so setText(CharSequence) is called.
        // setText(int) would treat the number as a resource id.
        tvTotalVideoCount.setText("" + count);
    }


    public void webViewPauseResume(boolean isPause) {
        try {
            if (isPause) {
                if (webView != null) {
                    // Transient music focus is requested with no listener before pausing, so the
                    // fragment is never told when it loses focus. The resume branch does not give
                    // it back.
                    AudioManager audioManager = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE));
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    // pauseTimers stops layout, parsing and JavaScript timers for every WebView in
                    // the process, not just this one. The resume branch must call resumeTimers or
                    // all of them stay frozen.
                    webView.pauseTimers();
                    webView.onPause();
                }
            } else {
                if (webView != null) {
                    webView.onResume();
                    webView.resumeTimers();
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
