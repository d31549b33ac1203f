package com.calrilin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.calrilin.application.DAPApplication;
import com.calrilin.audio.AudioFragment;
import com.calrilin.home.CertificateViewerActivity;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.ConsentFormResponse;
import com.calrilin.home.model.DownloadCertificateResponse;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.home.viewmodel.ConsentFormViewModel;
import com.calrilin.home.viewmodel.DownloadCertificateViewModel;
import com.calrilin.interfaces.DownloadCompleteListener;
import com.calrilin.interfaces.OnICSDataListener;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.mydownloads.model.DownloadMedia;
import com.calrilin.mydownloads.viewmodel.DownloadsViewModel;
import com.calrilin.myhistory.viewmodel.DeleteHistoryViewModel;
import com.calrilin.network.Resource;
import com.calrilin.network.downloads.AscommZipperAsyncTask;
import com.calrilin.network.listener.AscomZipperCompleteListener;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.video.VideoDetailFragment;
import com.calrilin.video.VideoPlayerFragment;
import com.calrilin.video.interfaces.GetCourseProgressListener;
import com.calrilin.video.viewmodel.VideoViewModel;
import com.calrilin.watchlater.interfaces.WatchLaterClearListener;
import com.calrilin.watchlater.interfaces.WatchLaterResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes a content item to the matching player, viewer or upload dialog, and reacts to status
 * updates from several view models by showing or hiding the wait dialog and posting toasts.
 */
public class NewUiFragment extends Fragment implements DownloadCompleteListener, VideoListItemListener,
        WatchLaterResponseListener, WatchLaterClearListener, AscomZipperCompleteListener, GetCourseProgressListener, OnICSDataListener, UploadVideoDialogClick {

    private Context mContext;

    private DownloadCertificateViewModel certificateViewModel;

    private Observer<Resource<ConsentFormResponse>> consentFormObserver;

    private String consentFormUrl;

    private DeleteHistoryViewModel deleteHistoryViewModel;

    private DownloadsViewModel downloadsViewModel;

    private HomeContentListAdapter mAdapter;

    private ConsentFormViewModel mConsentFormViewModel;

    private List<RecomendedVideoResponse> mVideoList;

    private String processId;
    ArrayList<RecomendedVideoResponse> audioList;
    private String categoryId;
    private String titleWebView;
    private RecomendedVideoResponse video;
    List<RecomendedVideoResponse> videoList;

    private VideoViewModel videoViewModel;

    /**
     * Menu type handed to the audio and video players when they are opened from this screen.
     */
    String menuType = "newwebview";
    String mapId,title;
    private ReplaceFragment replaceFragment;
    private String sourceType;
    private String sscToken;

    private String templeteCode;

    private void openVideoPlayScreen(String playType) {
        // Returns when the fragment has no context, since the intents and the unzip task below
        // need one.
        if (mContext==null) {
            return;
        }
        if (video != null) {
            try {
                if (replaceFragment != null) {
                    String source = video.getSource();
                    if (!source.isEmpty() && source.equalsIgnoreCase("SCORM")) {
                        // When no offline copy exists for this id, the detail screen opens instead
                        // and receives the requested playType.
                        if (videoViewModel.isFileExist(video.getId(), 0)) {
                            RecomendedVideoResponse recomendedVideoResponse = videoViewModel.getOfflineFileIfExist(video.getId(), 0);
                            if (recomendedVideoResponse!=null) {
                                // The package counts as extracted only when this path is a
                                // directory holding exactly six entries; a missing path, a plain
                                // file or any other entry count starts the unzip task below.
                                File downloadedFile = new File(recomendedVideoResponse.getFilePath());
                                // unzip the downloaded package when it is not yet fully extracted
                                if (!downloadedFile.exists() || !downloadedFile.isDirectory() || downloadedFile.listFiles().length <= 1 || downloadedFile.listFiles().length != 6) {
                                    // The task receives this fragment as its completion listener,
                                    // so this branch opens no screen itself.
                                    AscommZipperAsyncTask unzipAscommTokenAsynTask = new AscommZipperAsyncTask(recomendedVideoResponse, mContext, NewUiFragment.this);
                                    unzipAscommTokenAsynTask.execute();
                                }
                            }

                        } else {
                            replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, playType, false),VideoDetailFragment.class.getName(),true);
                        }
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("audio")) {
                        // AudioFragment gets the whole audioList plus the selected id, so
                        // prepareAudioFileList must have filled the list beforehand or the player
                        // sees an empty or stale list.
                        replaceFragment.replaceFragment(AudioFragment.getInstance(audioList, video.getId(), templeteCode,null,false,menuType, templeteCode,processId,categoryId,null,-1,false, null),AudioFragment.class.getName(),true);
                    } else if (!source.isEmpty() && source.equalsIgnoreCase("video")) {
                        // The video player likewise gets videoList, which only
                        // prepareAudioFileList fills, together with the selected item.
                        replaceFragment.replaceFragment(VideoPlayerFragment.getInstance(videoList, video, templeteCode,null,false,menuType, templeteCode,processId,categoryId,null,-1,false, null),VideoPlayerFragment.class.getName(),true);

                    } else if (!source.isEmpty() && source.equalsIgnoreCase("image")) {
                        // Image items open an activity rather than swapping fragments, passing the
                        // item's file path as the URL along with its id.
                        Intent intent = new Intent(mContext, CertificateViewerActivity.class);
                        intent.putExtra("extra_url", video.getFilePath());
                        intent.putExtra("extra_title", video.getTitle());
                        intent.putExtra("download_image", "image");
                        intent.putExtra("download_image_id", video.getId());
                        startActivity(intent);
                    } else {
                        // Any other source, including an empty one, opens the detail screen with
                        // no play type.
                        replaceFragment.replaceFragment(VideoDetailFragment.getInstance(video, templeteCode, null, false),VideoDetailFragment.class.getName(),true);
                    }
                }
            } catch (Exception e) {
                // Any exception while routing is logged and swallowed, so a failing item leaves
                // the current screen unchanged.
                LogManager.printStackTrace(e);
            }
        } else {
            LogManager.d("NewUiFragment", "videoid can't be blank or null");
        }
    }


    private void openVideoUploadScreen(boolean isFromGallery, boolean isAuio) {
        // sourceType takes precedence over sscToken; mapId and title are sent only on this branch,
        // and results return with request code 547.
        if (sourceType!=null && !sourceType.isEmpty()) {
            Intent intent = new Intent(mContext, DialogActivity.class);
            intent.putExtra("m_id",mapId);
            intent.putExtra("source_type", sourceType);
            intent.putExtra("open_for", 3);
            intent.putExtra("extra_title",title);
            intent.putExtra("is_from_gallery",isFromGallery);
            intent.putExtra("is_audio",isAuio);
            startActivityForResult(intent,547);
        } else if (sscToken !=null && !sscToken.isEmpty()){
            Intent intent = new Intent(mContext, DialogActivity.class);
            intent.putExtra("ssc_token", sscToken);
            intent.putExtra("source_type", "ssc");
            intent.putExtra("open_for", 2);
            intent.putExtra("is_from_gallery",isFromGallery);
            intent.putExtra("is_audio",isAuio);
            startActivityForResult(intent,548);
        }else {
            // With neither identifier set, no dialog opens and only an error toast is shown.
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));

        }
    }

    private void prepareAudioFileList() {
        // Both lists must already exist; they are rebuilt from mVideoList on every call, so a null
        // or empty mVideoList leaves them empty.
        audioList.clear();
        videoList.clear();
        if (mVideoList != null && !mVideoList.isEmpty()) {
            for (RecomendedVideoResponse response : mVideoList) {
                // Exact, case-sensitive match; items with any other source string, including other
                // letter cases, go into neither list.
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
     * Failures while detaching are logged so they never interrupt the status handling that calls
     * this.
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

    private void requestCalendarReadWritePermission() {
        try {
            List<String> permissionsList = new ArrayList<>();
            // Only permissions not yet granted are collected; when both are granted no request is
            // made and no result callback follows.
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(android.Manifest.permission.WRITE_CALENDAR);
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.READ_CALENDAR);

            if (permissionsList.size() > 0) {
                String[] permissions = new String[permissionsList.size()];
                for (int i = 0; i < permissionsList.size(); i++) {
                    permissions[i] = permissionsList.get(i);
                }

                // The outcome arrives in onRequestPermissionsResult with request code 401.
                requestPermissions(permissions, 401);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private void setCertificateObserver() {
        // Status 6 shows the wait dialog and keeps observing; statuses 0, 1, 3 and 4 each end with
        // removeObserver.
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
                                // A response without an image path hides the dialog but opens
                                // nothing and shows no message.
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

        // Bound to the fragment rather than its view, so this observation stays active across view
        // recreation.
        certificateViewModel.init().observe(this, certificateObserver);
    }


    private void setConsentFormObserver() {
        consentFormObserver = new Observer<Resource<ConsentFormResponse>>() {
            @Override
            public void onChanged(Resource<ConsentFormResponse> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0:
                            ProgressUtils.hideProgressDialog(mContext);
                            ConsentFormResponse response = resource.data;
                            // Consent enabled with a blank URL opens nothing; a null response or
                            // disabled consent goes straight to openShareExpertise.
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
        // getViewLifecycleOwner throws when the fragment has no view, so this must run between
        // onCreateView and onDestroyView; the observation ends when the view is destroyed.
        mConsentFormViewModel.init().observe(getViewLifecycleOwner(), consentFormObserver);
    }

    private void setDeleteHistoryObserver() {
        Observer<Resource<String>> deleteHistoryObserver = new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource != null) {
                    switch (resource.status) {
                        case 0:
                            // A successful delete empties the local list and refreshes the adapter
                            // without fetching again, so checkIfListIsEmpty sees an empty list.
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
                            // Status 1 shows the message carried by the resource, while status 3
                            // shows the generic error text.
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
        // Bound to the fragment rather than its view, like the certificate observer.
        deleteHistoryViewModel.init().observe(this, deleteHistoryObserver);
    }


    private void setDownloadsObserver() {
        Observer<Resource<DownloadMedia>> downloadsObserver = new Observer<Resource<DownloadMedia>>() {
            @Override
            public void onChanged(Resource<DownloadMedia> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case 0:
                        DownloadMedia downloadMedia = resource.data;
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
                            // Status 6 announces the download and refreshes the rows; an adapter
                            // failure is logged, not rethrown.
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
        // The same view-lifecycle rule as the consent observer applies here.
        downloadsViewModel.init().observe(getViewLifecycleOwner(), downloadsObserver);
    }

}
