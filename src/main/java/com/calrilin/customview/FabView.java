/*
 * Shows a floating button that toggles a small panel of per-item actions, built from the
 * layout_fab binding that every constructor inflates. setItem stores the content item and
 * collapses the panel. On each opening, the button decides which rows to show from the item's
 * notes flag and the stored chat setting. Tapping an action collapses the panel before calling the
 * matching listener with the stored item. No listener is called while the listener or the item is
 * unset.
 */
package com.calrilin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrilin.databinding.LayoutFabBinding;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.utils.sharedpreference.AppSharedPref;

/**
 * The floating action button shown over a content item (layout_fab). A tap opens or closes the
 * list of actions on the item: notes (when the item has notes enabled) and the item's group
 * conversation (when chat is enabled for the user). Picking an action closes the list and hands
 * the item to the listener.
 */
public class FabView extends RelativeLayout {

    public interface NoteClick {
        void onNoteClick(RecomendedVideoResponse curTopic);
    }

    public interface ConversationClickListener {
        void onConversationClicked(RecomendedVideoResponse selectedVideo);
    }

    /**
     * Inflated and attached to this view in init. Every click handler reads the panel's state from
     * it.
     */
    private LayoutFabBinding binding;
    private RecomendedVideoResponse mItem;
    private NoteClick mNoteClickListener;
    private ConversationClickListener mConversationClickListener;

    public FabView(Context context) {
        super(context);
        init(context);
    }

    public FabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = LayoutFabBinding.inflate(LayoutInflater.from(context), this, true);
        binding.fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's own visibility serves as the open state, so no separate flag can
                // drift out of sync with what is on screen.
                if (binding.dialog.getVisibility() == View.VISIBLE) {
                    closeActions();
                } else {
                    openActions();
                }
            }
        });
        binding.ivNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so the panel hides even when no listener or item is set.
                closeActions();
                if (mNoteClickListener != null && mItem != null) {
                    mNoteClickListener.onNoteClick(mItem);
                }
            }
        });
        binding.ivConver.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActions();
                if (mConversationClickListener != null && mItem != null) {
                    mConversationClickListener.onConversationClicked(mItem);
                }
            }
        });
    }

    /**
     * The content item the actions apply to; the action list starts closed.
     */
    public void setItem(RecomendedVideoResponse item) {
        mItem = item;
        // Collapsing here stops a panel opened for the previous item from staying visible with
        // that item's rows.
        closeActions();
    }

    public void setNoteClickListener(NoteClick noteClickListener) {
        mNoteClickListener = noteClickListener;
    }

    public void setConversationClickListener(ConversationClickListener conversationClickListener) {
        mConversationClickListener = conversationClickListener;
    }

    private void openActions() {
        // With no item, both flags stay false. The panel then stays hidden, and the next tap tries
        // to open it again.
        boolean notes = mItem != null && mItem.isNotesEnabled();
        // The chat setting is read again on every opening, so a change shows on the next tap
        // without another setItem call.
        boolean chat = mItem != null && "1".equals(AppSharedPref.getString(getContext(), "is_chat_enabled", "1"));
        binding.llNoteDescription.setVisibility(notes ? View.VISIBLE : View.GONE);
        binding.ivConver.setVisibility(chat ? View.VISIBLE : View.GONE);
        // With neither action available, a tap on the button shows nothing at all.
        binding.dialog.setVisibility(notes || chat ? View.VISIBLE : View.GONE);
    }

    private void closeActions() {
        binding.dialog.setVisibility(View.GONE);
    }
}
