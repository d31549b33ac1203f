/*
 * Shows one list merging two sources: the upload queue, observed as LiveData from
 * ShareExpertiseRepository, and the server's list. The server's list is fetched on load, on pull
 * to refresh, after a successful share and on an upload-success EventBus event. Each source
 * updates its own field, then calls showRows, which hands both lists to the adapter and switches
 * between the list and the empty message. The fragment answers the adapter's open, retry and share
 * clicks. It also handles the chooser's callbacks, which start DialogActivity with flags for
 * recording, gallery video or gallery audio.
 */
package com.calrilin.shareexpertise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.databinding.ShareVideoListViewBinding;
import com.calrilin.home.HomeActivity;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.interfaces.UploadVideoDialogClick;
import com.calrilin.journeyinduction.nativerecording.DialogActivity;
import com.calrilin.network.NetworkManager;
import com.calrilin.shareexpertise.adapter.ShareVideoListAdapter;
import com.calrilin.shareexpertise.repository.ShareExpertiseRepository;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.EventFileUploadStatus;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.calrilin.video.VideoDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shared videos: the uploads still on their way (the shared-expertise queue, with
 * progress and Retry) above the items the server lists for the user (with Share while not yet
 * shared with others). Pull to refresh reloads the server's list, and so does a finished upload.
 * The header and the button at the bottom open the record / upload chooser; the chosen file goes
 * through DialogActivity into the queue.
 */
public class ShareVideoListFragment extends Fragment implements UploadVideoDialogClick, ShareVideoListAdapter.ShareVideoClickListener {

    private ShareVideoListViewBinding binding;
    private Context mContext;
    private ReplaceFragment replaceFragment;
    private ShareVideoListAdapter adapter;
    /**
     * Not final because the observer replaces it with each list the repository emits; sharedVideos
     * instead keeps one instance that is cleared and refilled.
     */
    private List<ShareExpertiseEntity> uploadQueue = new ArrayList<>();
    private final List<ShareExpertiseEntity> sharedVideos = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // replaceFragment stays null when the host does not implement ReplaceFragment, and item
        // taps then do nothing.
        mContext = context;
        if (context instanceof ReplaceFragment) {
            replaceFragment = (ReplaceFragment) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShareVideoListViewBinding.inflate(inflater, container, false);
        binding.tvHeader.setText(getString(R.string.upload_new_video));
        adapter = new ShareVideoListAdapter(mContext, this);
        binding.SharedVideoView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.SharedVideoView.setAdapter(adapter);
        binding.pullToRefresh.setOnRefreshListener(this::loadSharedVideos);
        binding.llUploadNewVideo.setOnClickListener(v -> showRecordUploadDialog());
        binding.fabIcon.setOnClickListener(v -> showRecordUploadDialog());
        setUpToolbar();

        // Observed with the view's lifecycle so the observer goes with the view; a null queue is
        // treated as empty so the adapter never receives null.
        ShareExpertiseRepository.getInstance().getUploadQueue().observe(getViewLifecycleOwner(), queue -> {
            uploadQueue = queue != null ? queue : new ArrayList<>();
            showRows();
        });
        // The server list arrives after the queue observer is set, so showRows can run with only
        // one list filled and rows may appear in two steps.
        loadSharedVideos();
        return binding.getRoot();
    }

    private void setUpToolbar() {
        // Exceptions from the host's toolbar calls are only logged, so the list still opens.
        try {
            if (mContext instanceof HomeActivity) {
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).setFabView(false, null, 0);
                ((HomeActivity) mContext).setFooterVisibilty(false);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so upload events posted while the fragment
        // is stopped do not reload the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A finished upload is an item of the server's list now. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadStatusReceived(EventFileUploadStatus status) {
        // Only SUCCESS triggers a reload; other statuses are ignored here.
        if (status != null && AppConstants.UploadFileStatus.SUCCESS.equals(status.getStatus())) {
            loadSharedVideos();
        }
    }

    private void loadSharedVideos() {
        // Returns once onDestroyView has cleared the binding.
        if (binding == null) {
            return;
        }
        // Offline, the spinner is stopped and the rows already held are shown again, so the last
        // server list stays on screen.
        if (!NetworkManager.isNetworkAvailable(mContext)) {
            binding.pullToRefresh.setRefreshing(false);
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            showRows();
            return;
        }
        binding.pullToRefresh.setRefreshing(true);
        String token = AppSharedPref.getString(mContext, "apiToken", "");
        // Each call adds an observer to the LiveData the repository returns; these observers end
        // with the view lifecycle. Any status other than 6 or 0 is handled as an error.
        ShareExpertiseRepository.getInstance().getShareExpertise(token).observe(getViewLifecycleOwner(), resource -> {
            if (resource == null || binding == null) {
                return;
            }
            switch (resource.status) {
                // loading
                case 6:
                    // Nothing to do while loading, because the spinner was started before the
                    // request.
                    break;
                // success
                case 0:
                    binding.pullToRefresh.setRefreshing(false);
                    // Clearing first makes a reload replace the old server items instead of
                    // appending to them.
                    sharedVideos.clear();
                    sharedVideos.addAll(resource.data);
                    showRows();
                    break;
                default:
                    binding.pullToRefresh.setRefreshing(false);
                    ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                    // sharedVideos is left as it was on error, so rows from the last successful
                    // load remain.
                    showRows();
                    break;
            }
        });
    }

    private void showRows() {
        if (binding == null) {
            return;
        }
        adapter.setItems(uploadQueue, sharedVideos);
        // getItemCount counts both lists, so the empty message shows only when the queue and the
        // server list are both empty.
        boolean empty = adapter.getItemCount() == 0;
        binding.tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.SharedVideoView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    // ---- uploading a new one

    private void showRecordUploadDialog() {
        // Each choice is allowed by a preference that defaults to true; when all three are false
        // no dialog opens and the tap does nothing.
        boolean video = AppSharedPref.getBoolean(mContext, "record_video", true);
        boolean videoGallery = AppSharedPref.getBoolean(mContext, "upload_video", true);
        boolean audioGallery = AppSharedPref.getBoolean(mContext, "upload_audio", true);
        if (video || videoGallery || audioGallery) {
            AppUtils.showDialog(mContext, this, video, videoGallery, audioGallery);
        }
    }

    @Override
    public void onVideoRecordClick() {
        // The flag pairs are: record (false, false), gallery video (true, false), gallery audio
        // (true, true).
        openVideoUploadScreen(false, false);
    }

    @Override
    public void onVideoUploadClick() {
        openVideoUploadScreen(true, false);
    }

    @Override
    public void onAudioUploadClick() {
        openVideoUploadScreen(true, true);
    }

    @Override
    public void onCancel() {
    }

    private void openVideoUploadScreen(boolean isFromGallery, boolean isAudio) {
        Intent intent = new Intent(mContext, DialogActivity.class);
        intent.putExtra(AppConstants.OPEN_FOR, AppConstants.RecordVideoFor.SYE);
        intent.putExtra(AppConstants.IS_FROM_GALLERY, isFromGallery);
        intent.putExtra("is_audio", isAudio);
        startActivity(intent);
    }

    // ---- rows

    @Override
    public void onItemClicked(ShareExpertiseEntity item) {
        if (replaceFragment != null) {
            replaceFragment.replaceFragment(VideoDetailFragment.getInstance(item, AppConstants.TempleteType.SHARE_EXPERTISE, null, false),
                    VideoDetailFragment.class.getName(), true);
        }
    }

    @Override
    public void onRetryClicked(ShareExpertiseEntity item) {
        // Offline, a toast is shown and the repository is not asked to retry.
        if (!NetworkManager.isNetworkAvailable(mContext)) {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            return;
        }
        ShareExpertiseRepository.getInstance().retryUpload(item);
    }

    @Override
    public void onShareClicked(ShareExpertiseEntity item) {
        String token = AppSharedPref.getString(mContext, "apiToken", "");
        // A successful share reloads the server list, so the row changes from Share to its shared
        // status; loading results are ignored.
        ShareExpertiseRepository.getInstance().shareVideo(token, item.getId()).observe(getViewLifecycleOwner(), resource -> {
            if (resource == null || resource.status == 6) {
                return;
            }
            if (resource.status == 0) {
                ToastUtils.shortToast(mContext, getString(R.string.video_shared));
                loadSharedVideos();
            } else {
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so loadSharedVideos and showRows, which check for null, skip their work once the
        // view is gone.
        binding = null;
    }
}
