/*
 * Shows a list of previously viewed items in a RecyclerView, one card per RecomendedVideoResponse.
 * Each row is inflated from row_my_history and its views are cached in HistoryHolder.
 * onBindViewHolder then fills in the title, the launch date and a thumbnail chosen by the item's
 * source. The list given to the constructor is kept by reference and read on every count and bind.
 * A tap on a card hands that position's item to the VideoListItemListener.
 */
package com.calrilin.myhistory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrilin.R;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.utils.DateUtils;
import com.calrilin.utils.LogManager;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryListAdapter extends RecyclerView.Adapter<MyHistoryListAdapter.HistoryHolder> {

    private List<RecomendedVideoResponse> myHistoryResponseList = new ArrayList<>();
    private Context context;
    private VideoListItemListener videoListItemListener;

    /**
     * The caller's list object itself is stored, not a copy, so the count and rows show whatever
     * that list holds when RecyclerView next asks; the context is used for Glide requests and
     * bundled drawables.
     */
    public MyHistoryListAdapter(Context context, List<RecomendedVideoResponse> myHistoryResponseList, VideoListItemListener videoListItemListener) {
        this.context = context;
        this.myHistoryResponseList = myHistoryResponseList;
        this.videoListItemListener = videoListItemListener;
    }

    @Override
    public int getItemCount() {
        return myHistoryResponseList.size();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_my_history, viewGroup, false);
        return new HistoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final int pos) {
        final RecomendedVideoResponse response = myHistoryResponseList.get(pos);

        // Each part of the row is bound in its own try block, so an exception while setting one
        // part is logged and the rest of the row is still filled.
        try {
            holder.nameText.setText(response.getTitle());
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        try {
            long launchTime = response.getLaunchTime();
            // A launch time of zero or less counts as absent; INVISIBLE rather than GONE hides the
            // date but keeps the space it takes in the layout.
            if (launchTime > 0) {
                holder.launchDate.setVisibility(View.VISIBLE);
                holder.launchDate.setText(DateUtils.getFormattedTime(launchTime));
            } else {
                holder.launchDate.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        try {
            if (response.getSource() != null && !response.getSource().isEmpty()) {
                // Matching is case-insensitive, so "Video" or "scorm" also take this branch; these
                // load the remote default image and show the spinner until Glide reports an
                // outcome.
                if (response.getSource().equalsIgnoreCase("video") || response.getSource().equalsIgnoreCase("SCORM")) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(response.getImgDefault());
                    requestBuilder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false in both callbacks leaves Glide to finish the request
                            // with its own handling; the listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    });
                    requestBuilder.into(holder.customImage);
                } else if (response.getSource().equalsIgnoreCase("pdf")) {
                    holder.progressBar.setVisibility(View.GONE);
                    // PDF and HTML items use a bundled icon, so the spinner is hidden at once.
                    Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_pdf)).into(holder.customImage);
                } else if (response.getSource().equalsIgnoreCase("html")) {
                    holder.progressBar.setVisibility(View.GONE);
                    Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_html)).into(holder.customImage);
                } else {
                    // Any other source hides the spinner and clears any previous image.
                    holder.progressBar.setVisibility(View.GONE);
                    Glide.with(context).clear(holder.customImage);
                }
            } else {
                // A null or empty source is handled like an unknown one; clearing matters because
                // holders are recycled, and without it the row could keep the previous item's
                // image.
                holder.progressBar.setVisibility(View.GONE);
                Glide.with(context).clear(holder.customImage);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Looks up the item by the position captured at bind time; any exception from
                    // the lookup or the listener is logged instead of escaping the click.
                    videoListItemListener.onItemClicked(myHistoryResponseList.get(pos));
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
        });
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        TextView nameText, sizeText, launchDate;
        ImageView customImage;
        CardView cardView;
        ProgressBar progressBar;

        /**
         * Finds each child view once when the row is inflated, so each bind reuses these
         * references instead of searching the view tree again.
         */
        HistoryHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.nameText);
            sizeText = view.findViewById(R.id.sizeTxt);
            customImage = view.findViewById(R.id.customImage);
            launchDate = view.findViewById(R.id.launchDate);
            cardView = view.findViewById(R.id.myHistoryCardView);
            progressBar = view.findViewById(R.id.progress);
        }
    }
}
