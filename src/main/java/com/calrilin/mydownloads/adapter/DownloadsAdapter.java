/*
 * Turns each RecomendedVideoResponse in the caller's list into one downloads_model row.
 * onBindViewHolder sets the text fields, uses size for the size label and statusText (through
 * text) for the state label, and loads the thumbnail with Glide. The adapter keeps the list it was
 * given, not a copy, and reads it on every bind, so edits the screen makes to that list show once
 * rows are rebound. The two click listeners are shared by all rows and find their item through the
 * view's tag.
 */
package com.calrilin.mydownloads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.databinding.DownloadsModelBinding;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the My Downloads screen (downloads_model): thumbnail, title, size, date, the download
 * state with its progress, and a check box for deleting. The row and the check box carry the
 * row's position as their tag; the screen's listeners read it.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    private final Context mContext;
    private final List<RecomendedVideoResponse> mList;
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener checkClickListener;

    public DownloadsAdapter(Context context, List<RecomendedVideoResponse> list,
                            View.OnClickListener rowClickListener, View.OnClickListener checkClickListener) {
        this.mContext = context;
        this.mList = list;
        this.rowClickListener = rowClickListener;
        this.checkClickListener = checkClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(DownloadsModelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecomendedVideoResponse item = mList.get(position);
        DownloadsModelBinding b = holder.binding;
        b.nameText.setText(item.getTitle());
        b.duration.setText(item.getSource());
        // The timestamp is in seconds, so it is multiplied by 1000 for Date. A value of 0 or less
        // leaves the date blank.
        b.videoDate.setText(item.getTimeStamp() > 0
                ? new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(item.getTimeStamp() * 1000)) : "");
        b.sizeTxt.setText(size(item));

        int status = item.getDownloadStatus();
        // The bar shows only while the item is downloading or paused, so a paused row keeps its
        // last percentage visible.
        boolean inProgress = status == AppConstants.DBConstants.DOWNLOADING || status == AppConstants.DBConstants.PARTIAL_DOWNLOAD;
        b.progress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        // With a maximum of 100, the stored percentage maps straight onto the bar: 45 fills 45 of
        // 100.
        b.progress.setMax(100);
        b.progress.setProgress(item.getDownloadedPercentage());
        b.tvDownloadedStatus.setText(statusText(status, item.getDownloadedPercentage()));

        try {
            // Any exception from Glide is logged and skipped, so one bad image cannot stop the row
            // from binding.
            Glide.with(mContext).load(item.getImgDefault()).placeholder(R.drawable.ic_placeholder).into(b.customImage);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        // The check box is set from the item on every bind, because recycled views would otherwise
        // keep another item's state.
        b.chkBox.setChecked(item.isCheck());
        b.chkBox.setTag(position);
        b.chkBox.setOnClickListener(checkClickListener);
        b.getRoot().setTag(position);
        b.getRoot().setOnClickListener(rowClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    private static String size(RecomendedVideoResponse item) {
        try {
            // Total size comes first, with the online size as fallback. "2048" goes through
            // AppConstants.getSize(2048). An empty, zero or non-numeric value gives a blank label.
            String size = item.getTotalSize() != null && !item.getTotalSize().isEmpty() ? item.getTotalSize() : item.getFileSizeOnline();
            long bytes = size == null || size.isEmpty() ? 0 : Long.parseLong(size);
            return bytes > 0 ? AppConstants.getSize(bytes) : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Downloaded and unzipped share one label. Only downloading fills in the percent, so 45 is
     * formatted into the downloading text. Any unknown status gives a blank label.
     */
    private String statusText(int status, int percent) {
        switch (status) {
            case AppConstants.DBConstants.DOWNLOADED:
            case AppConstants.DBConstants.UNZIPPED:
                return text("downloaded", R.string.download_status_downloaded);
            case AppConstants.DBConstants.DOWNLOADING:
                return String.format(Locale.getDefault(), text("downloading", R.string.download_status_downloading), percent);
            case AppConstants.DBConstants.PARTIAL_DOWNLOAD:
                return text("paused", R.string.download_status_paused);
            case AppConstants.DBConstants.PENDING:
                return text("in_queue", R.string.download_status_queued);
            case AppConstants.DBConstants.FAILED:
                return text("download_failed", R.string.download_status_failed);
            default:
                return "";
        }
    }

    /**
     * Passes the text fetched by key from DAPApplication, together with the bundled resource
     * string, to AppUtils.getStringResource, which picks between them.
     */
    private String text(String key, int resId) {
        return AppUtils.getStringResource(DAPApplication.getStringByKey(key), mContext.getString(resId));
    }

    /**
     * Holds the row's binding so binding reaches each view without looking it up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final DownloadsModelBinding binding;

        ViewHolder(DownloadsModelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
