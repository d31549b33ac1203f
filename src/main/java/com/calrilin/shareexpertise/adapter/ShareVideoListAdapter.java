/*
 * Turns two lists into the rows of one RecyclerView. Positions below the queue size come from the
 * upload queue, and the rest come from the server's list, shifted down by the queue size. setItems
 * copies both lists and redraws everything. For each row, onBindViewHolder fills the title, date,
 * size, duration and thumbnail. It then chooses between upload state, taken from the repository's
 * isUploading, and server state, taken from the item's shared flag, and wires the buttons to the
 * listener.
 */
package com.calrilin.shareexpertise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrilin.R;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.databinding.ShareVideoListItemBinding;
import com.calrilin.shareexpertise.repository.ShareExpertiseRepository;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.DateUtils;
import com.calrilin.utils.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the shared-video list: first the user's uploads still on their way (with their progress,
 * or Retry when stopped), then the items the server holds (Share while not yet shared with others).
 */
public class ShareVideoListAdapter extends RecyclerView.Adapter<ShareVideoListAdapter.ShareVideoHolder> {

    /** What a tap on a row does. */
    public interface ShareVideoClickListener {
        void onItemClicked(ShareExpertiseEntity item);

        void onRetryClicked(ShareExpertiseEntity item);

        void onShareClicked(ShareExpertiseEntity item);
    }

    private final Context context;
    private final ShareVideoClickListener listener;
    /**
     * The adapter's own copies, filled by setItems, so later changes to the caller's lists do not
     * show until setItems runs again.
     */
    private final List<ShareExpertiseEntity> uploadQueue = new ArrayList<>();
    private final List<ShareExpertiseEntity> sharedVideos = new ArrayList<>();

    public ShareVideoListAdapter(Context context, ShareVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ShareExpertiseEntity> uploadQueue, List<ShareExpertiseEntity> sharedVideos) {
        this.uploadQueue.clear();
        this.uploadQueue.addAll(uploadQueue);
        this.sharedVideos.clear();
        this.sharedVideos.addAll(sharedVideos);
        // Every row is rebound, so each new queue list from the fragment redraws the whole list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return uploadQueue.size() + sharedVideos.size();
    }

    @NonNull
    @Override
    public ShareVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareVideoHolder(ShareVideoListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareVideoHolder holder, int position) {
        // Example: with 2 queued uploads and 3 server items, positions 0 and 1 are uploads and
        // position 4 is sharedVideos index 2.
        boolean isUpload = position < uploadQueue.size();
        final ShareExpertiseEntity item = isUpload ? uploadQueue.get(position) : sharedVideos.get(position - uploadQueue.size());
        ShareVideoListItemBinding row = holder.binding;
        // A row counts as audio when either the source or the type is "audio", ignoring case;
        // audio rows get the music icon and never load a thumbnail.
        boolean isAudio = "audio".equalsIgnoreCase(item.getSource()) || "audio".equalsIgnoreCase(item.getType());

        row.videoName.setText(item.getTitle());
        long time = item.getTm();
        // The item's time is formatted when above 0; otherwise the published text is shown as it
        // is, or "" when null.
        row.videoDate.setText(time > 0 ? DateUtils.getFormattedTime(time) : item.getPublishedAt() != null ? item.getPublishedAt() : "");
        row.videoSize.setText(item.getFileSize() > 0 ? AppConstants.getSize(item.getFileSize()) : "");
        // The video duration wins when present and not empty; otherwise the other duration field
        // is used.
        String seconds = item.getVideoDuration() != null && !item.getVideoDuration().isEmpty() ? item.getVideoDuration() : item.getDur();
        row.videoDuration.setText(formatSeconds(seconds));
        row.videoDuration.setVisibility(row.videoDuration.getText().length() > 0 ? View.VISIBLE : View.GONE);

        try {
            if (!isUpload && !isAudio && item.getImgDefault() != null && !item.getImgDefault().isEmpty()) {
                Glide.with(context).load(item.getImgDefault()).placeholder(R.drawable.ic_video).into(row.videoImage);
            } else {
                // Clearing first stops an earlier Glide load into this recycled view from
                // replacing the icon set next.
                Glide.with(context).clear(row.videoImage);
                row.videoImage.setImageResource(isAudio ? R.drawable.ic_music : R.drawable.ic_video);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        // Holders are reused between upload and server rows, so both branches set the same views:
        // progress, status, buttons and the row click.
        if (isUpload) {
            boolean running = ShareExpertiseRepository.getInstance().isUploading(item.getId());
            // The multiplication comes before the division, so 3000 of 12000 bytes gives 25; the
            // result is capped at 100, and a file size of 0 gives 0.
            int percent = item.getFileSize() > 0 ? (int) Math.min(100, item.getUploadedSize() * 100 / item.getFileSize()) : 0;
            row.progress.setVisibility(running ? View.VISIBLE : View.GONE);
            row.progress.setProgress(percent);
            // A stopped upload reads as stopped. A running one shows its percent once a packet
            // number above 0 is recorded, and shows waiting before that.
            row.videoStatus.setText(!running ? context.getString(R.string.upload_stopped)
                    : item.getPacketNo() > 0 ? context.getString(R.string.uploading_progress, percent) : context.getString(R.string.upload_waiting));
            row.btnUploading.setVisibility(running ? View.GONE : View.VISIBLE);
            row.btnUploading.setText(context.getString(R.string.retry));
            row.btnUploading.setOnClickListener(v -> listener.onRetryClicked(item));
            row.shareVideo.setVisibility(View.GONE);
            // Queue rows take no row click, and a listener left by a reused server row is removed
            // here.
            row.myHistoryCardView.setOnClickListener(null);
        } else {
            // Only the exact text "1" counts as shared; any other value, null included, shows
            // Share.
            boolean shared = "1".equals(item.getIsShared());
            row.progress.setVisibility(View.GONE);
            row.btnUploading.setVisibility(View.GONE);
            row.videoStatus.setText(context.getString(shared ? R.string.shared_with_others : R.string.uploaded));
            row.shareVideo.setVisibility(shared ? View.GONE : View.VISIBLE);
            row.shareVideo.setText(context.getString(R.string.share));
            row.shareVideo.setOnClickListener(v -> listener.onShareClicked(item));
            row.myHistoryCardView.setOnClickListener(v -> listener.onItemClicked(item));
        }
    }

    /** "mm:ss" of a number of seconds; "" when there is none. */
    private static String formatSeconds(String seconds) {
        try {
            // Parsing as a double accepts "125.7", which truncates to 125 and prints "02:05".
            // Null, other text, or 0 and below give "". Minutes are not capped, so 6000 gives
            // "100:00".
            long value = (long) Double.parseDouble(seconds);
            return value > 0 ? String.format(Locale.US, "%02d:%02d", value / 60, value % 60) : "";
        } catch (Exception e) {
            return "";
        }
    }

    static class ShareVideoHolder extends RecyclerView.ViewHolder {
        final ShareVideoListItemBinding binding;

        ShareVideoHolder(ShareVideoListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
