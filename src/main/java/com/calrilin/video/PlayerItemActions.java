/*
 * Static helpers for the actions of the list under a player screen. Each one takes the calling
 * Fragment or Context and the view models from it, and checks the network first. Results are
 * reported through toasts and the app-wide progress dialog. reloadList picks one view model
 * request from the template code and the menu type. submitRating and openCertificate show the
 * progress dialog while waiting and hide it when the answer comes. download checks the saved
 * download state, free space and connection type, then starts, queues or warns.
 */
package com.calrilin.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.home.CertificateViewerActivity;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.home.viewmodel.RecommendedVideoViewModel;
import com.calrilin.login.LoginRepository;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.network.NetworkManager;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.interfaces.RatingsResponseListener;
import com.calrilin.video.model.RatingResponse;
import com.calrilin.video.repository.VideoDetailRepository;

import java.util.Calendar;

/**
 * The list below the audio and video players: its reload and its rating, certificate and download
 * actions.
 */
public final class PlayerItemActions {

    /**
     * There are no instances; every member is static.
     */
    private PlayerItemActions() {
    }

    /**
     * Reloads the list the player was opened from: watch later, history, a course list or the menu type's list.
     */
    public static void reloadList(Context context, RecommendedVideoViewModel viewModel, String templeteCode, String type, String processId, String categoryId) {
        // With no context or no network, nothing is reloaded and no message is shown.
        if (context == null || !NetworkManager.isNetworkAvailable(context)) {
            return;
        }
        String token = AppSharedPref.getString(context, "apiToken", "");
        // Template codes are checked before the menu type, so 106 or 105 wins even when type is
        // set. Example: templeteCode 105 with type MEDIPEDIA loads the history, not the Medipedia
        // list.
        if ("106".equals(templeteCode)) {
            viewModel.getWatchLaterList(token, "watch_later_list");
        } else if ("105".equals(templeteCode)) {
            viewModel.getMyHistoryDetail(token, "view_history");
        } else if ("process_list_by_category".equals(type)) {
            viewModel.getCourseByProcessId(token, "courses_list_by_category", processId, categoryId);
        } else if ("MEDIPEDIA".equals(type)) {
            viewModel.getCourseForMedipedia(token, type, processId, categoryId);
        } else if (type != null && !type.isEmpty()) {
            viewModel.getRecommendeVideo(token, type, false, false);
        }
    }

    /**
     * Saves the rating; on success the item keeps it, the dialog closes and onSaved reloads the list.
     */
    public static void submitRating(Fragment fragment, float rateValue, RecomendedVideoResponse item, AlertDialog dialog, Runnable onSaved) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must be called from an attached fragment.
        Context context = fragment.requireContext();
        if (!NetworkManager.isNetworkAvailable(context)) {
            ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), context.getString(R.string.please_check_internet)));
            return;
        }
        // Without a logged-in user name the tap does nothing and shows no message, and the dialog
        // stays open.
        LoginEntity loginData = LoginRepository.getInstance().getLoggedInUser();
        if (loginData == null || TextUtils.isEmpty(loginData.getUserName())) {
            return;
        }
        // The progress dialog stays up until one of the two callbacks below hides it.
        ProgressUtils.showProgressDialog(context, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), context.getString(R.string.please_wait)));
        // The rating is sent as Float text, for example "4.0" for four stars.
        VideoDetailRepository.getInstance().saveRatings(AppSharedPref.getString(context, "apiToken", ""), String.valueOf(rateValue),
                item.getId(), item.getSource(), loginData.getUserName(), item.getTitle(), new RatingsResponseListener() {
                    @Override
                    public void onRatingsSaved(RatingResponse response) {
                        // An answer that arrives after the fragment has left its activity touches
                        // nothing, and the progress dialog is left as it is.
                        if (fragment.getContext() == null) {
                            return;
                        }
                        // The context captured at the start is passed, but hideProgressDialog
                        // ignores it and dismisses whichever dialog is showing.
                        ProgressUtils.hideProgressDialog(context);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The item takes the new value before onSaved runs, so the row shows it
                        // even before the reload answers.
                        item.setUsrRating(String.valueOf(rateValue));
                        onSaved.run();
                        ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("rating_submitted_successfully"), context.getString(R.string.rating_submitted)));
                    }

                    @Override
                    public void onRatingsError(String message) {
                        if (fragment.getContext() == null) {
                            return;
                        }
                        ProgressUtils.hideProgressDialog(context);
                        ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), context.getString(R.string.server_error)));
                    }
                });
    }

    /**
     * Fetches the item's certificate and opens it in CertificateViewerActivity; the observer is
     * removed after each answer so a later tap opens it once.
     */
    public static void openCertificate(Fragment fragment, DownloadCertificateViewModel certificateViewModel, RecomendedVideoResponse item) {
        Context context = fragment.requireContext();
        if (!NetworkManager.isNetworkAvailable(context)) {
            ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), fragment.getString(R.string.please_check_internet)));
            return;
        }
        // Observers left from an earlier tap are removed first, so one answer cannot open the
        // viewer twice.
        certificateViewModel.init().removeObservers(fragment.getViewLifecycleOwner());
        // Status 6 means still waiting and 0 means success; any other status is a failure.
        certificateViewModel.init().observe(fragment.getViewLifecycleOwner(), resource -> {
            if (resource == null) {
                return;
            }
            // While waiting, the dialog is shown and the observer stays attached for the final
            // answer.
            if (resource.status == 6) {
                ProgressUtils.showProgressDialog(context, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), fragment.getString(R.string.please_wait)));
                return;
            }
            ProgressUtils.hideProgressDialog(context);
            // Detached after the first final answer, so a value redelivered later does not reopen
            // the viewer.
            certificateViewModel.init().removeObservers(fragment.getViewLifecycleOwner());
            // A successful answer without an image path closes quietly: no viewer opens and no
            // toast is shown.
            if (resource.status == 0 && resource.data != null && !TextUtils.isEmpty(resource.data.getCertImgPath())) {
                Intent intent = new Intent(context, CertificateViewerActivity.class);
                intent.putExtra("extra_url", resource.data.getCertImgPath());
                intent.putExtra("extra_title", resource.data.getCertName());
                fragment.startActivity(intent);
            } else if (resource.status != 0) {
                ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), fragment.getString(R.string.server_error)));
            }
        });
        // The request goes out only after the observer is attached. It sends the item's video id
        // and the app language's ISO code.
        certificateViewModel.getCertificateData(AppSharedPref.getString(context, "apiToken", ""), item.getVideoId(), DAPApplication.getInstance().getStringIsoCode());
    }

    /**
     * Same rules as the list screens: a known size that fits in free space; on mobile data a
     * large file asks first; a running download queues this one.
     */
    public static void download(Fragment fragment, DownloadsViewModel downloadsViewModel, RecomendedVideoResponse item) {
        Context context = fragment.requireContext();
        try {
            if (!NetworkManager.isNetworkAvailable(context)) {
                ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), fragment.getString(R.string.please_check_internet)));
                return;
            }
            // In this method the threshold only fills the %@ in the mobile-data warning. A
            // missing, empty or "0" value becomes "100".
            String threshold = AppSharedPref.getString(context, "video_download_size_warning", "0");
            if (threshold == null || threshold.isEmpty() || threshold.equals("0")) {
                threshold = "100";
            }
            // Before its state is checked, the item is stamped with the logged-in user's id and
            // the current time in epoch seconds. With no user, the user id is left as it was.
            LoginEntity user = AppDatabase.getAppDatabase().loginDao().getLogedInUser();
            if (user != null) {
                item.setUserId(user.getUserId());
            }
            item.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000);
            // The saved state for this item id picks the branch; a state not listed here does
            // nothing.
            switch (downloadsViewModel.getDownloadStatus(item.getId())) {
                case AppConstants.DBConstants.IDLE:
                    // Long.parseLong throws NumberFormatException for a null, empty or non-numeric
                    // size, and the catch below turns that into the server-error toast.
                    long sizeOnline = Long.parseLong(item.getFileSizeOnline());
                    // The size must be above zero and below the free internal space. Example: size
                    // 200 with 1000 free passes. A size of 0 goes to the low-memory toast, as does
                    // one that does not fit.
                    if (sizeOnline > 0 && sizeOnline < AppFileManager.getInternalMenoryAvailableSpace(context)) {
                        // Off Wi-Fi with a file that AppUtils rates as large, the user confirms
                        // first. On Wi-Fi, or for a smaller file, the download starts or is queued
                        // at once.
                        if (!NetworkManager.isWiFiConnected(context) && AppUtils.isFileSizeHigher(sizeOnline, context)) {
                            String msg = AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_about_to_download_a_package_of_more_than_100_mb_on_mobile_data._do_you_want_to_proceed?"), fragment.getString(R.string.download_on_mobile_data_warning));
                            showMobileDataWarning(fragment, downloadsViewModel, msg.replace("%@", threshold), item);
                        } else {
                            startOrQueueDownload(context, downloadsViewModel, item);
                        }
                    } else {
                        String msg = AppUtils.getStringResource(DAPApplication.getStringByKey("unable_to_download_package,_as_%1$s_space_is_required_to_download_it!"), fragment.getString(R.string.low_memory_warning));
                        // The %@ placeholder takes the size text from AppConstants.getSize.
                        ToastUtils.showToast(context, msg.replace("%@", AppConstants.getSize(sizeOnline)), Toast.LENGTH_SHORT);
                    }
                    break;
                case AppConstants.DBConstants.DOWNLOADING:
                case AppConstants.DBConstants.PARTIAL_DOWNLOAD:
                // An item already downloaded gets the same in-progress toast as one still
                // downloading.
                case AppConstants.DBConstants.DOWNLOADED:
                    ToastUtils.showToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("download_in_progress"), fragment.getString(R.string.download_in_progress)), Toast.LENGTH_SHORT);
                    break;
                case AppConstants.DBConstants.PENDING:
                    ToastUtils.showToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("already_added_to_download_queue"), fragment.getString(R.string.already_added_to_queue)), Toast.LENGTH_SHORT);
                    break;
            }
        } catch (NumberFormatException ex) {
            LogManager.printStackTrace(ex);
            ToastUtils.shortToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), fragment.getString(R.string.server_error)));
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Only one download runs at a time. While the view model reports one running, this item is
     * queued and a toast says so.
     */
    private static void startOrQueueDownload(Context context, DownloadsViewModel downloadsViewModel, RecomendedVideoResponse item) {
        if (!downloadsViewModel.isDownloadingMedia()) {
            downloadsViewModel.downloadMedia(AppSharedPref.getString(context, "apiToken", ""), item);
        } else {
            ToastUtils.showToast(context, AppUtils.getStringResource(DAPApplication.getStringByKey("added_to_download_queue"), context.getString(R.string.added_to_queue)), Toast.LENGTH_SHORT);
            downloadsViewModel.addToDownloadQueue(item);
        }
    }

    private static void showMobileDataWarning(Fragment fragment, DownloadsViewModel downloadsViewModel, String message, RecomendedVideoResponse item) {
        Context context = fragment.requireContext();
        // The delete-all dialog layout is reused for the question; its deleteIt button acts as
        // yes.
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.delete_all_dialog, null);
        TextView dialogText = dialogView.findViewById(R.id.dialogText);
        TextView btnNo = dialogView.findViewById(R.id.no_button);
        TextView btnYes = dialogView.findViewById(R.id.deleteIt);
        btnNo.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("no"), fragment.getString(R.string.dialog_no)));
        btnYes.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("yes"), fragment.getString(R.string.dialog_yes)));
        dialogText.setText(message);
        // Not cancelable, so the dialog closes only through its two buttons.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create();
        btnNo.setOnClickListener(v -> dialog.dismiss());
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            startOrQueueDownload(context, downloadsViewModel, item);
        });
        dialog.show();
        // Both buttons take the button colour saved in preferences, or the bundled default when
        // none is saved. This is set after show().
        int color = AppSharedPref.getInt(context, "btnBgColorPrimary", ContextCompat.getColor(context, R.color.btnBgColorPrimary));
        btnYes.setTextColor(color);
        btnNo.setTextColor(color);
    }
}
