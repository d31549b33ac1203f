package com.calrilin.sales.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrilin.R;
import com.calrilin.sales.interfaces.SalesListItemListener;
import com.calrilin.sales.model.SalesResponse;

import java.util.List;

/**
 * Rows of sales categories (sales_list_item): icon and name. A tap reports the category.
 */
public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<SalesResponse> mList;
    private final SalesListItemListener mListener;

    public SalesAdapter(Context context, List<SalesResponse> list, SalesListItemListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SalesResponse item = mList.get(position);
        holder.title.setText(item.getCategoryName());
        // The spinner shows until the icon has loaded or failed; a row without an icon has none.
        if (item.getCategoryIcon() != null && !item.getCategoryIcon().isEmpty()) {
            holder.progress.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getCategoryIcon()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progress.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.icon);
        } else {
            holder.progress.setVisibility(View.GONE);
            Glide.with(mContext).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.ic_placeholder);
        }
        holder.itemView.setOnClickListener(v -> mListener.onItemClicked(item));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;
        final ProgressBar progress;

        MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            icon = v.findViewById(R.id.img_icons);
            progress = v.findViewById(R.id.progress);
        }
    }
}
