/*
 * Shows a horizontal strip of coloured round profile badges in a RecyclerView, each with a text
 * label taken from UserProfileImage. One badge at a time is marked as selected. Tapping a badge
 * stores its adapter position, rebinds the whole list so only that row gets the rounded-corner
 * background, and passes the tapped view and its colour string to the listener. The selection
 * lives only in this adapter and is not saved.
 */
package com.calrilin.home.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.interfaces.UserProfileNameListner;
import com.calrilin.mypersonalisedplan.model.UserProfileImage;

import java.util.List;

public class ProfileImageNameAdapter extends RecyclerView.Adapter<ProfileImageNameAdapter.MyViewHolder> {
    private Context mContext;
    private List<UserProfileImage> mList;
    private UserProfileNameListner mListener;
    /**
     * Selected row's adapter position kept as a string; the initial "" equals no position, so
     * nothing is highlighted until the first tap.
     */
    private String currentPosition = "";

    public ProfileImageNameAdapter(Context context, List<UserProfileImage> list,
                                   UserProfileNameListner userProfileNameListner) {
        mContext = context;
        mList = list;
        mListener = userProfileNameListner;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final UserProfileImage obj = mList.get(position);
        // mutate() gives this row its own drawable state, so tinting it does not recolour other
        // rows that load the same resource.
        Drawable unwrappedDrawable = AppCompatResources.getDrawable(mContext, R.drawable.profileroundimage);
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable.mutate());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse.
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(obj.getColor()));
        holder.ivprofile.setBackground(wrappedDrawable);
        // Both branches set a background so a recycled holder drops the highlight from the row it
        // showed before.
        if (currentPosition.equals(String.valueOf(holder.getAdapterPosition())))
            holder.rlname.setBackground(mContext.getResources().getDrawable(R.drawable.round_corner));
        else
            holder.rlname.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.ivprofile.setText(obj.getImage());
        holder.ivprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = String.valueOf(holder.getAdapterPosition());
                holder.rlname.setBackground(mContext.getResources().getDrawable(R.drawable.round_corner));

                // A full rebind is needed because the previously selected row must be reset to
                // white by the check above.
                notifyDataSetChanged();
                if (mListener != null) {
                    // Passes the tapped TextView itself and the item's raw colour string, not a
                    // parsed colour.
                    mListener.onImageSelected(holder.ivprofile, obj.getColor());
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_profileimagename, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView ivprofile;
        private RelativeLayout rlname;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivprofile = itemView.findViewById(R.id.ivprofile);
            rlname = itemView.findViewById(R.id.rlname);
        }
    }
}
