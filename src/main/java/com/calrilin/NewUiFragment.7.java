package com.calrilin;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calrilin.application.DAPApplication;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.video.repository.CourseProgressRepository;
import com.calrilin.video.viewmodel.VideoViewModel;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment for the new web UI inside HomeActivity. mContext is cast to HomeActivity throughout, so
 * the host must be that activity. It receives download, watch-later, course-progress, calendar and
 * upload callbacks through the interfaces it implements.
 */
public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener, WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {
    private Menu myMenu;
    ImageView ivBack;
    TextView tvtitle;
    private Context mContext;
    private WebView webView;
    String menuType = "newwebview";
    RelativeLayout rlBack;
    private RelativeLayout clearToolbar;
    View mRootView;
    ArrayList<RecomendedVideoResponse> audioList;
    private RecomendedVideoResponse video;
    Boolean clickitem;
    List<RecomendedVideoResponse> videoList;
    private String salesUrl, loginUI;
    private String token;
    String webUrlshow;
    private String salestitle;
    private CalendarEventViewModel mCalendarEventViewModel;
    String salesviewTitle;
    private String urlonBack;
    private String destinationURl;
    private List<RecomendedVideoResponse> mVideoList;
    private String titleShow;
    private RelativeLayout rlHome;
    private VideoViewModel videoViewModel;

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // myMenu is assigned from menu here, so the myMenu null checks below always pass inside
        // this method.
        myMenu = menu;
        try {
            // menuType starts as "newwebview". onDownloadComplete changes it to "Download", which
            // sends later menu builds to the else branch.
            if (menuType.equals("newwebview")) {

                // The notification icon is hidden only when a non-empty sales URL is set and
                // differs from the login URL. Otherwise it is shown.
                if (!webUrlshow.equals(salesUrl) && !salesUrl.equals("") && !salesUrl.isEmpty()) {
                    menu.findItem(R.id.action_notification).setVisible(false);
                } else {
                    menu.findItem(R.id.action_notification).setVisible(true);
                }

                menu.findItem(R.id.action_search).setVisible(false);

            } else {
                // A null urlonBack, salesviewTitle or salesUrl throws here. This catch swallows it
                // silently, and the toolbar keeps whatever state it had.
                try {

                    // urlonBack decides the toolbar state. A URL that is neither the dashboard nor
                    // the login URL gets the sales layout. An exact match with salesUrl gets the
                    // sales title. A URL containing "jfw" hides all bars. Any other URL restores
                    // the default dashboard toolbar. The salesUrl match is tested before "jfw", so
                    // a URL matching both takes the sales layout.
                    if (!urlonBack.contains("app_dashboard") && !urlonBack.equals(webUrlshow)) {
                        // This inner branch runs only when salesUrl is empty.
                        if (!urlonBack.equals(salesUrl) && salesUrl.isEmpty() && salesUrl.equals("")) {
                            if (salesviewTitle.equals("salesmenu")) {
                                ((HomeActivity) mContext).showToolbar();
                                ((HomeActivity) mContext).enableViews(true);
                                ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
                                ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
                                // The gravity is changed on the existing params object in place.
                                // No setLayoutParams call follows.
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
                        // This is the default dashboard look: smaller centred title, logo, bottom
                        // bar and notification icon visible.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The view is inflated only once and reused on later calls. The lookups, lists and
            // preference reads below still run every time.
            if (mRootView == null) {
                mRootView = inflater.inflate(R.layout.fragment_newui, container, false);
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
        // Preferences default to "", so an empty value means the key was never set. These values
        // drive the branches in the menu and in the back handler.
        salesUrl = AppSharedPref.getString(getActivity(), "sales_url", "");
        salestitle = AppSharedPref.getString(getActivity(), "SALES_TITLE", "");
        webUrlshow = AppSharedPref.getString(getActivity(), "login_url", "");
        loginUI = AppSharedPref.getString(getActivity(), "login_ui", "");
        // mContext must already hold the HomeActivity here. Every cast in this method fails if it
        // does not.
        token = AppSharedPref.getString(mContext, "apiToken", "");
        ((HomeActivity) mContext).hideTitleToolbar();
        setUpToolbar();
        initView();
        rlHome = mRootView.findViewById(R.id.rlHome);
        // The back arrow is mirrored for RTL layouts. It is also mirrored for any locale whose
        // string form contains "ar", even when isRTL returns false.
        if (isRTL(Locale.getDefault())) {
            ivBack.setRotation(180);
        } else {
            if (Locale.getDefault().toString().contains("ar"))
                ivBack.setRotation(180);
        }

        token = AppSharedPref.getString(mContext, "apiToken", "");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlBack.setVisibility(View.GONE);
                try {

                    // A null titleShow, salesUrl or urlonBack throws inside this block. The outer
                    // catch only logs it, so the back press does nothing more than hide rlBack.
                    if (titleShow.equals("Explore")) {
                        if (salesUrl.equals("") && salesUrl.isEmpty()) {
                            // clickitem is a boxed Boolean and only onItemClicked sets it, always
                            // to true. Before any item click it is null, and unboxing throws into
                            // the outer catch.
                            if (clickitem) {
                                // Both stored sales keys are cleared before reloading as
                                // "newwebview". The next onCreateView and menu build then see no
                                // sales URL.
                                AppSharedPref.setString(DAPApplication.getInstance(), "sales_url", "");
                                AppSharedPref.setString(DAPApplication.getInstance(), "SALES_TITLE", "");
                                menuType = "newwebview";
                                callAPI(menuType);
                            } else {
                                try {
                                    // "vimeo" is tested before "video_detail", so a URL containing
                                    // both goes back without restoring the bottom bar or
                                    // clearToolbar.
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
                        // With a non-empty urlonBack, the page goes back only for these three URL
                        // patterns. Any other URL leaves the web view where it is.
                        if (urlonBack.length() > 0) {
                            String baseUrl = urlonBack;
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
                    String baseUrl = destinationURl;
                    LogManager.printStackTrace(e);
                }
            }
        });
        setRecommendedVideoObserver();
        setDownloadsObserver();
        callAPI(menuType);
        setRecyclerView();
        ((HomeActivity) mContext).changeButtonSelector(0);
        return mRootView;
    }

    @Override
    public void onDataReceived(Resource<CalenderEventResponse> response) {
        if (response != null) {
            // Each status is handled separately. Only 6 shows the progress dialog. Status 4 shows
            // the toast but neither hides the dialog nor removes the observer. Statuses 3, 1 and 0
            // remove the observer, so each of those ends the registration.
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
                        // The event is saved before the mContext check. Only the success toast and
                        // the dialog depend on the fragment still being attached.
                        AppUtils.addEvent(mContext, eventResponse);
                        if (mContext != null)
                            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("reminder_have_been_saved_successfully"), getString(R.string.reminder_saved)));
                    }
                    if (mContext != null)
                        ProgressUtils.hideProgressDialog(mContext);
                    // The current menu type is reloaded after a reminder is saved.
                    callAPI(menuType);
                    mCalendarEventViewModel.removeObserver(this);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mContext is null after detach. Callbacks that arrive later rely on their own null
        // checks; onError returns early.
        mContext = null;
    }

    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse video) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            // The certificate observer is registered before the request is sent.
            setCertificateObserver();
            callCertificateDataAPI(video.getVideoId(), DAPApplication.getInstance().getStringIsoCode());
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    @Override
    public void onDownloadClicked(RecomendedVideoResponse video) {
        // This check reads this.video, the item last opened through onItemClicked, not the video
        // passed in. Only a CMI item with an empty, non-null file path shows the dialog.
        if (this.video != null && this.video.getFilePath() != null && this.video.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            downloadFile(video);
        }
    }

    @Override
    public void onDownloadComplete(String path, String fileName) {
        // Setting "Download" changes what later menu builds and callAPI(menuType) calls see.
        menuType = "Download";
        AppUtils.showFileOpenActions(path,fileName,mContext);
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

    @Override
    public void onGetProgressError(String message) {
        // A progress error opens the item exactly as if no progress were needed, passing null.
        animateListAndOpenNextScreen(null);
        ProgressUtils.hideProgressDialog(mContext);
    }

    @Override
    public void onGetProgressSuccess(String response) {
        animateListAndOpenNextScreen(response);
        ProgressUtils.hideProgressDialog(mContext);
    }

    @Override
    public void onItemClicked(RecomendedVideoResponse video) {
        clickitem = true;
        // A CMI item with an empty file path stops here. A null path falls through and opens
        // normally.
        if (video != null && video.getFilePath() != null && video.getFilePath().isEmpty() && menuType.equals("CMI")) {
            showInvalidURLDialog(AppUtils.getStringResource(DAPApplication.getStringByKey("link_is_not_available_now"), getString(R.string.inalid_url)));
        } else {
            try {
                this.video = video;
                // Non-SCORM items and offline SCORM items open right away without fetching
                // progress.
                if (video != null && !video.getSource().isEmpty() && video.getSource().equalsIgnoreCase("SCORM")) {
                    String jsonString = DownloadsRepository.getInstance().getScormJsonByVideoId(video.getId());
                    if (NetworkManager.isNetworkAvailable(mContext)) {
                        // Progress is fetched only when the file exists and no SCORM JSON is
                        // stored, or when stored JSON is empty. The dialog shown here is hidden in
                        // onGetProgressSuccess or onGetProgressError.
                        if ((videoViewModel.isFileExist(video.getId(), 0) && jsonString == null) || (jsonString != null && jsonString.isEmpty())) {
                            if (mContext != null)
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            // This fragment is passed as the listener, so the result arrives in
                            // onGetProgressSuccess or onGetProgressError.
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
}
