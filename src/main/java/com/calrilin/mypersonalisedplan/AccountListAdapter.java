/*
 * Lists calendar accounts in a RecyclerView, one row per CalendarAccount showing its email. A tap
 * on a row's email text is reported to the OnAccountClickListener together with the single
 * CalenderEventResponse given at construction. The list is held by reference, so changes the
 * caller makes to it show only after the adapter is notified.
 */
package com.calrilin.mypersonalisedplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.home.model.CalenderEventResponse;
import com.calrilin.interfaces.OnAccountClickListener;
import com.calrilin.mypersonalisedplan.model.CalendarAccount;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.MyViewHolder> {

    private Context mContext;
    private List<CalendarAccount> mList;
    private OnAccountClickListener mListener;
    /**
     * The same event object is passed with every selection, whichever account is tapped.
     */
    private CalenderEventResponse mData;

    public AccountListAdapter(Context context, List<CalendarAccount> list, CalenderEventResponse data, OnAccountClickListener listener){
        mContext = context;
        mList = list;
        mListener = listener;
        mData = data;
    }


    @Override
    public int getItemCount() {
        // mList must be non-null; an empty list shows no rows.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final AccountListAdapter.MyViewHolder holder, int position) {
        final CalendarAccount obj = mList.get(position);
        holder.tvEmail.setText(obj.getEmail());
        // Only the email TextView is clickable, not the whole card; the final obj makes each row's
        // listener report its own account.
        holder.tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener turns taps into no-ops instead of throwing.
                if(mListener!=null)
                    mListener.onAccountSelected(obj,mData);
            }
        });
    }

    @Override
    public AccountListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.dialog_user_account_list_layout, parent, false);
        return new AccountListAdapter.MyViewHolder(v);
    }

    /**
     * Caches the row views inflated from dialog_user_account_list_layout; titleDialog is the view
     * that shows the email.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEmail;
        private CardView llParent;

        public MyViewHolder(View view) {
            super(view);
            tvEmail = view.findViewById(R.id.titleDialog);
            llParent = view.findViewById(R.id.llAccountParent);
        }
    }
}
