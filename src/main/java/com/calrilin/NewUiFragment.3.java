package com.calrilin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.home.HomeActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.shareexpertise.ShareVideoListFragment;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.model.RatingResponse;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fragment that holds a web view, a list with an empty state and clear-all controls, and that
 * reacts to downloads, watch-later, course progress and upload-dialog callbacks.
 */
public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener, WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {
    View mRootView;
    private Context mContext;
    private WebView webView;
    private String token;

    private AlertDialog deleteDialog;
    private ReplaceFragment replaceFragment;
    private DownloadsViewModel downloadsViewModel;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * menuType is the key passed to callAPI on pull-to-refresh and after a rating is saved.
     */
    String menuType = "newwebview";
    private RecyclerView mRecyclerView;
    private RelativeLayout rlHome, clearToolbar;
    private LinearLayout llTotalVideoCount, clearButtonLayout;
    private TextView emptyViewDesc, tvTotalVideoCount, btnClearAll;
    private ViewGroup emptyView;

    private void deleteHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                // The observer is registered before the API call, so the call's result has a
                // listener when it arrives.
                setDeleteHistoryObserver();
                callDeleteHistoryAPI();
            }
        });
        builder.setView(dialogLayout);
        // Both this dialog and the watch-later dialog store themselves in the same deleteDialog
        // field. The click handlers dismiss whatever the field holds when they run, not the dialog
        // they were built with.
        deleteDialog = builder.create();
        deleteDialog.show();
        // Button colours are set after show(). The colour comes from the stored preference, with
        // the resource colour as the default. If this fails, the error is logged and the layout's
        // colours stay.
        try {
            int color = AppSharedPref.getInt(mContext, "btnBgColorPrimary", ContextCompat.getColor(mContext, R.color.btnBgColorPrimary));
            deleteIt.setTextColor(color);
            no_button.setTextColor(color);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private void downloadFile(final RecomendedVideoResponse recomendedVideoResponse) {
        try {
            // "100" is the default size text for the "%@" placeholder in the mobile-data warning.
            // A non-empty stored value other than "0" replaces it; for example, "250" makes the
            // warning read 250.
            String mb = "100";
            if (mContext != null) {
                String setting_data = AppSharedPref.getString(mContext, "video_download_size_warning", "0");
                if (setting_data != null && !setting_data.isEmpty() && !setting_data.equals("0")) {
                    mb = setting_data;
                }
            }
            LogManager.d("NewUiFragment", downloadsViewModel.getDownloadStatus(recomendedVideoResponse.getId()) + "");
            recomendedVideoResponse.setUserId(AppDatabase.getAppDatabase().loginDao().getLogedInUser().getUserId());
            // The timestamp is stored in seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
            recomendedVideoResponse.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);
            int downloadStatus = downloadsViewModel.getDownloadStatus(recomendedVideoResponse.getId());
            //download only if network available
            if (NetworkManager.isNetworkAvailable(getActivity())) {
                long fileSize = 0;
                //download on network and file size
                switch (downloadStatus) {
                    case 0:
                        // If the online file size is missing or empty, status 0 does nothing and
                        // shows no message.
                        if (recomendedVideoResponse.getFileSizeOnline() != null && !recomendedVideoResponse.getFileSizeOnline().isEmpty()) {
                            try {
                                fileSize = Long.parseLong(recomendedVideoResponse.getFileSizeOnline());
                                // The size must be positive and below the free internal space. A
                                // size of 0, a negative size or too little space all lead to the
                                // low-storage toast.
                                if (fileSize > 0 && fileSize < AppFileManager.getInternalMenoryAvailableSpace(mContext)) {
                                    //show wifi check here
                                    if (!NetworkManager.isWiFiConnected(mContext) && AppUtils.isFileSizeHigher(fileSize, mContext)) {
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

    private void downloadMedia(RecomendedVideoResponse recomendedVideoResponse) {
        // Without a context there is nothing to toast into or to read the token from, so the
        // request is dropped.
        if (mContext == null)
            return;
        //check network before downloading
        if (NetworkManager.isNetworkAvailable(mContext))
            downloadsViewModel.downloadMedia(AppSharedPref.getString(mContext, "apiToken", ""), recomendedVideoResponse);
        else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    private void goToSettings() {
        if (mContext != null) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + mContext.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Request code 101 identifies the return from the app settings screen.
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    private boolean haveCalendarReadWritePermissions() {
        int readPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR);
        int writePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);

        // Both calendar permissions must be granted; either one alone returns false.
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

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
                // Refresh runs only with a context and a network. Otherwise the spinner is stopped
                // at once so it does not keep turning.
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

    public static boolean isRTL(Locale locale) {
        // This reads only the first character of the locale's display name, which Java renders in
        // the default display locale. An empty display name throws
        // StringIndexOutOfBoundsException.
        final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }


    /**
     * tempList is passed unchanged to the clear-watch-later call when the user confirms.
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
                    // Submit stays disabled until the rating is above zero.
                    if (v > 0)
                        txtSubmit.setEnabled(true);
                    else
                        txtSubmit.setEnabled(false);

                    // Any rating above 0.4 and below 1 snaps up to 1, so a positive rating never
                    // shows less than one star; for example, 0.5 becomes 1. Values of 0.4 or less
                    // stay as they are.
                    if (v < 1 && v > 0.4f)
                        ratingBar.setRating(1);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
        // With a null item, the rating bar keeps its default, and the null item is still passed to
        // submitRating.
        if (recomendedVideoResponse != null) {
            try {
                // The stored user rating is a string. A value that cannot be parsed is logged, and
                // the bar keeps its default.
                rating.setRating(Float.valueOf(recomendedVideoResponse.getUsrRating()));
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        popDialog = new AlertDialog.Builder(mContext).setView(view).create();
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                            // Dismiss only if the dialog is still showing, since the response can
                            // arrive after the user closed it.
                            if (popDialog.isShowing()){
                                popDialog.dismiss();
                            }
                            // After a successful rating the current menu is reloaded, so the list
                            // shows the new value.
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
        // The bar and the button stay hidden until the dialog is actually shown. The show listener
        // then reveals them and slides them in from opposite sides.
        txtSubmit.setVisibility(View.INVISIBLE);
        rating.setVisibility(View.INVISIBLE);
        // The window animation and show listener must be set before show() for them to apply to
        // this showing.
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

    private void openDirectWebView(String url, boolean isSCORM, String redirectUrl) {
        try {
            if (url != null && !url.isEmpty()) {
                String[] strings = url.split("\\?");
                // A URL that already has a query ("?") or an "&" gets the token appended with "&".
                // For example, "a/b?x=1" becomes "a/b?x=1&mToken=T". This branch adds no device
                // parameters.
                if (strings.length > 1 || (url.split("&").length > 1)) {
                    if (token != null && !token.isEmpty()) {
                        // A URL that already carries mToken is passed on unchanged, so the token
                        // is never added twice.
                        if (url.contains("mToken"))
                            callNextWebView(url, true, isSCORM, false, redirectUrl);
                        else
                            callNextWebView(url + "&mToken=" + token, true, isSCORM, false, redirectUrl);
                        // Returning here keeps the fallback below from adding a second "?" part to
                        // a URL that already has a query.
                        return;
                    }
                }
            }

            // A URL with no query gets a new one: "a/b" becomes
            // "a/b?mToken=T&device=android&deviceId=D". With a null or empty token, neither branch
            // opens anything.
            if (token != null && !token.isEmpty()) {
                callNextWebView(url + "?mToken=" + token + "&device=android&deviceId=" + AppUtils.getDeviceId(mContext), true, isSCORM, false, redirectUrl);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private void openShareExpertise() {
        ShareVideoListFragment shareVideoListFragment = new ShareVideoListFragment();
        replaceFragment.replaceFragment(shareVideoListFragment, ShareVideoListFragment.class.getName(), true);
    }

}
