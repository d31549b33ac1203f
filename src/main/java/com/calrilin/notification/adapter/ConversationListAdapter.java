package com.calrilin.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.contact.database.ContactDatabase;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.calrilin.R;
import com.calrilin.interfaces.ConversationAdapterClickListener;

import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.MyViewHolder> {

    private Context mContext;
    private List<Message> mList;
    private ConversationAdapterClickListener mListener;

    public ConversationListAdapter(Context context, List<Message> list, ConversationAdapterClickListener mListener) {
        mContext = context;
        mList = list;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Message message = mList.get(position);
        int count = 0;
        if (message.getGroupId() == null) {

            AppContactService contactService = new AppContactService(mContext);
            Contact contact = contactService.getContactById(message.getContactIds());
            if (contact != null) {
                holder.header.setText(contact.getDisplayName());
                if (contact.getUnreadCount() != null) {
                    count = contact.getUnreadCount();
                }
                holder.count.setText("" + contact.getUnreadCount());
                holder.image.setImageResource(R.drawable.man_user);
            }
        } else {

                ChannelService channelService = ChannelService.getInstance(mContext);
                Channel channel = channelService.getChannelInfo(message.getGroupId());
                if (channel != null) {
                    holder.header.setText(channel.getName());
                    count = channel.getUnreadCount();
                    holder.image.setImageResource(R.drawable.ic_multiuser_chat);
                }
        }
        if (count > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(String.valueOf(count));
        } else {
            holder.count.setVisibility(View.INVISIBLE);
        }
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    Channel mChannel = ChannelService.getInstance(mContext).getChannel(message.getGroupId());
                    Contact contact = null;
                    if (mChannel == null) {
                        contact = new ContactDatabase(mContext).getContactById(message.getContactIds());
                    }
                    mListener.onItemClick(mChannel, contact);
                }
            }
        });
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_list_item, parent, false);
        MyViewHolder mvh = new MyViewHolder(v); // pass the view to View Holder
        return mvh;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView count;
        LinearLayout parentLayout;
        View divider;
        ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            count = itemView.findViewById(R.id.count);
            parentLayout = itemView.findViewById(R.id.conversationParent);
            divider = itemView.findViewById(R.id.divider);
            image = itemView.findViewById(R.id.image);

        }
    }
}
