package com.calrilin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.application.DAPApplication;
import com.calrilin.calendarevent.CalendarEventViewModel;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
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
import com.calrilin.journeyinduction.RewardWorkWebViewActivity;
import com.calrilin.login.LoginRepository;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.myhistory.viewmodel.DeleteHistoryViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.notes.NoteFragment;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.repository.VideoDetailRepository;
import com.calrilin.video.viewmodel.VideoViewModel;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import com.calrilin.watchlater.repository.WatchLaterRepository;
import java.util.List;

/**
 * A single fragment serves as the listener for downloads, list items, watch-later results, zip
 * completion, course progress, ICS data and the upload dialog.
 */
public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener, WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick{


    private Context mContext;


    private List<RecomendedVideoResponse> mVideoList;

    /**
     * Defaults to "newwebview" and is compared against "CMI", "105" and "106" elsewhere in this
     * class.
     */
    String menuType = "newwebview";
    private RecommendedVideoViewModel mViewModel;


    private AlertDialog deleteDialog;
    private DrawerMenuViewModel mDrawerMenuViewModel;
    private ReplaceFragment replaceFragment;

    private String noDataMessage;

    private DeleteHistoryViewModel deleteHistoryViewModel;
    private GroupConversationInfoViewModel groupConversationInfoViewModel;
    private DownloadCertificateViewModel certificateViewModel;


    private AlertDialog networkDialog;


    private CalendarEventViewModel mCalendarEventViewModel;

    private ConsentFormViewModel mConsentFormViewModel;

    private RelativeLayout clearToolbar;

    private String consentFormUrl;

    private LinearLayout llTotalVideoCount;

    private DownloadsViewModel downloadsViewModel;

    private boolean isOpenForNotificationClick;


    private AlertDialog alertDialog;

    private void showDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The dialog is not cancellable, so the user must choose. Yes dismisses it and then
            // opens the settings screen.
            builder.setMessage(msg).setCancelable(false).setPositiveButton(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener dismisses through the alertDialog field, which holds the dialog
                    // most recently built here.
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

    private void showInvalidURLDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        // The null parent is deliberate because the AlertDialog supplies the container; the
        // annotation silences the lint warning about it.
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.delete_all_dialog, null);
        TextView tvDeleteText = dialogLayout.findViewById(R.id.dialogText);
        TextView tvNo = dialogLayout.findViewById(R.id.no_button);
        TextView tvDelete = dialogLayout.findViewById(R.id.deleteIt);
        tvDelete.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"),getString(R.string.dialog_yes)));
        // The layout is shared with the delete dialogs. Hiding the affirmative button leaves a
        // single OK button that only closes the dialog.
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

        // The colour is applied after show(), using the stored theme colour or, if none is stored,
        // the resource colour. A failure here is only logged and the dialog stays open.
        try {
            tvNo.setTextColor(AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary)));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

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
                // Yes starts the download at once when nothing is downloading. Otherwise the item
                // is added to the download queue and the user is told it was queued.
                if (!downloadsViewModel.isDownloadingMedia()) {
                    downloadMedia(videoResponse);
                } else {
                    ToastUtils.showToast(mContext,AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"),
                            getString(R.string.added_to_queue)),Toast.LENGTH_SHORT);
                    downloadsViewModel.addToDownloadQueue(videoResponse);
                }
            }
        });

        // The warning cannot be dismissed by back or outside touch, so the user must pick yes or
        // no.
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


    private void showRecordUploadDialog() {
        boolean isRecordVideoAllow = AppSharedPref.getBoolean(mContext, "record_video", true);
        boolean isVideoUploadAllow = AppSharedPref.getBoolean(mContext, "upload_video", true);
        boolean isAudioUploadAllow = AppSharedPref.getBoolean(mContext, "upload_audio", true);
        // The dialog opens only if at least one option is allowed, and each option counts as
        // allowed when its preference was never stored. The web view is paused first, and onCancel
        // resumes it.
        if (isRecordVideoAllow || isVideoUploadAllow || isAudioUploadAllow) {
            webViewPauseResume(true);
            AppUtils.showDialog(mContext, this, isRecordVideoAllow, isVideoUploadAllow, isAudioUploadAllow);
        }
    }


    private void startNotesActivity(RecomendedVideoResponse responseItem) {
        try {
            if (replaceFragment != null) {
                replaceFragment.replaceFragment(NoteFragment.getInstance(responseItem, false), NoteFragment.class.getName(), true);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }



    private void submitRating(float rating, RatingsResponseListener listener, RecomendedVideoResponse responseItem) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            try {
                LoginEntity mUser = LoginRepository.getInstance().getLoggedInUser();
                // A rating is sent only for a logged-in user with a non-empty user name; otherwise
                // nothing is sent and no message is shown. The token is "" when none is stored.
                if (mUser != null && mUser.getUserName() != null && !mUser.getUserName().isEmpty()) {
                    String token = AppSharedPref.getString(mContext, "apiToken", "");
                    VideoDetailRepository.getInstance().saveRatings(token, String.valueOf(rating), responseItem.getId(), responseItem.getSource(), mUser.getUserName(), responseItem.getTitle(), listener);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),mContext.getString(R.string.please_check_internet)));
        }
    }

    /**
     * Exactly one of the list and the empty view is visible after each call.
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

    private RecyclerView mRecyclerView;
    private HomeContentListAdapter mAdapter;
    private ViewGroup emptyView;
    private LinearLayout clearButtonLayout;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext and replaceFragment are set only when the host is HomeActivity, so HomeActivity
        // must implement ReplaceFragment for this cast. With any other host both stay null.
        if (context instanceof HomeActivity) {
            mContext = context;
            replaceFragment = (ReplaceFragment) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for this fragment's options-menu callbacks to be invoked.
        setHasOptionsMenu(true);
        // ViewModelProvider(this) scopes every view model to this fragment. They survive
        // configuration changes and are cleared when the fragment is finally destroyed.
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

    public String getTempleteType() {
        return menuType;
    }

    private VideoViewModel videoViewModel;

    @Override
    public void onChatJoinClicked(RecomendedVideoResponse videoResponse) {
        try {
            // The invalid-link dialog needs a file path that is present but empty and a menuType
            // of "CMI". A null path, or any other menuType, falls through to the group-info
            // branch, which runs only when the id is non-empty.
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

    @Override
    public void onCancel() {
        // Resumes the web view that showRecordUploadDialog paused before opening its dialog.
        webViewPauseResume(false);
    }

    /**
     * After a clear, the list is requested again, selection is reset, and the local list is
     * emptied at once so the screen updates before the new data arrives.
     */
    @Override
    public void onClearWatchLater(String response) {
        //Get Watch Later

        callWatchLaterAPI();
        if (mAdapter != null) {
            mAdapter.resetSelected();
        }

        if (mContext != null) {
            ProgressUtils.hideProgressDialog(mContext);

            // Emptying the list here means checkIfListIsEmpty always takes its empty branch.
            mVideoList.clear();
            mAdapter.notifyDataSetChanged();
            checkIfListIsEmpty();

        }
    }
     /**
      * The URL is stored before the network check, so it is kept even when offline.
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


    public void callCourseAPIForMedipedia(String menuType, String shareServiceUrl, String selectedStandardId) {
        // The progress dialog is shown before the context and network checks.
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
        if (mContext != null) {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                String token = AppSharedPref.getString(mContext, "apiToken", "");
                mViewModel.getCourseForMedipedia(token, menuType, shareServiceUrl, selectedStandardId);
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        }
    }

    public void callCourseByProcessIdAPI(String menuType, String selectedProcessId) {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
        if (mContext != null) {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                String token = AppSharedPref.getString(mContext, "apiToken", "");
                // The request type is fixed to "courses_list_by_category"; only menuType and the
                // process id vary.
                mViewModel.getCourseByProcessId(token, "courses_list_by_category", menuType, selectedProcessId);
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        }

    }

    public void callNextWebView(String shareLink, boolean showTitle, boolean showMetCoinHeader, boolean isOpenShareExp, String comingFrom) {
        Intent goToWebViewIntent = new Intent(mContext, RewardWorkWebViewActivity.class);
        goToWebViewIntent.putExtra("url_path", shareLink);
        // The title extra carries comingFrom. showTitle only chooses the request code and is not
        // put into the intent.
        goToWebViewIntent.putExtra("extra_title", comingFrom);
        goToWebViewIntent.putExtra("extra_show_metcoin", showMetCoinHeader);
        goToWebViewIntent.putExtra("extra_open_share_exp", isOpenShareExp);
        // Exactly one request code is sent. showTitle wins over isOpenShareExp when both are true,
        // giving 204; isOpenShareExp alone gives 205; neither gives 201.
        if (showTitle) {
            startActivityForResult(goToWebViewIntent, 204);
        } else if (isOpenShareExp) {
            startActivityForResult(goToWebViewIntent, 205);
        } else {
            startActivityForResult(goToWebViewIntent, 201);
        }
    }

    /**
     * The title and no-data text are updated only when displayName is non-empty. Otherwise the
     * noDataMessage from an earlier call is passed on unchanged.
     */
    public void callSales(String displayName, String shareServiceUrl, String selectedStandardId, String noDataMsg) {
        ((HomeActivity) mContext).getNoDataMessageFromDB("process_list_by_category");
        if (displayName != null && !displayName.isEmpty()) {
            setTitle(displayName);
            setNoDataMsg(noDataMsg);
        }
        replaceFragment.replaceHomeFragmentFromSales(shareServiceUrl, selectedStandardId, displayName, noDataMessage);
    }

    public void callWatchLaterAPI() {
        ProgressUtils.showProgressDialog(this.mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));
        if (mContext != null) {
            if (NetworkManager.isNetworkAvailable(mContext)) {
                String token = AppSharedPref.getString(mContext, "apiToken", "");
                mViewModel.getWatchLaterList(token, "watch_later_list");
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
            }
        }
    }

    /**
     * clearAll is passed through unchanged. Completion comes back to this fragment through
     * onClearWatchLater.
     */
    void callClearWatchLaterAPI(String clearAll) {
        if (NetworkManager.isNetworkAvailable(mContext)) {
            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString( R.string.please_wait)));
            WatchLaterRepository.getInstance().clearWatchLater(AppSharedPref.getString(mContext, "apiToken", ""), "watch_later_clear_all", clearAll, this);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
        }
    }

    /**
     * An empty list hides the clear toolbar and shows the empty view. A non-empty list shows the
     * clear toolbar only for "105" and "106", and the total count row only for "106".
     */
    void checkIfListIsEmpty() {
        if (mVideoList.isEmpty()) {
            clearToolbar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // "106" is the watch later list, "105" the history list
            if (menuType.equals("106") || menuType.equals("105")) {
                clearToolbar.setVisibility(View.VISIBLE);
                // Each call replaces the previous click listener, so repeated calls never stack
                // handlers. The handler reads menuType at click time, not at registration time.
                clearButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (menuType.equals("106")) {
                            String tempList = mAdapter.getSelectedListItem();
                            // Deletion starts only when at least one item is selected; a null or
                            // empty selection does nothing.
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
}
