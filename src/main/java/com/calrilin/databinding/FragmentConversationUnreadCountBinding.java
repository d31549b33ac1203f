/*
 * Holds typed references to the RelativeLayout root of fragment_conversation_unread_count and to
 * its empty_msg text view, recycler list and swipe_container refresh layout. inflate creates the
 * tree and passes its root to bind. bind resolves the three ids in that order and throws a
 * NullPointerException naming the first one not found, or otherwise builds the binding through the
 * private constructor.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class FragmentConversationUnreadCountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView emptyMsg;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    private FragmentConversationUnreadCountBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView emptyMsg, @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.emptyMsg = emptyMsg;
        this.recycler = recycler;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConversationUnreadCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and receives no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationUnreadCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only guides layout params; the view is added to it below solely when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_conversation_unread_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationUnreadCountBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each null result breaks out here with id still set, so the throw names the failed view.
        // For example, if only swipe_container is absent, the first two lookups succeed and
        // swipe_container is reported.
        missingId: {
            id = R.id.empty_msg;
            TextView emptyMsg = rootView.findViewById(id);
            if (emptyMsg == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
            if (swipeContainer == null) {
                break missingId;
            }

            // All three views are confirmed non-null at this point; the root must be a
            // RelativeLayout for the cast to succeed.
            return new FragmentConversationUnreadCountBinding((RelativeLayout) rootView, emptyMsg,
                    recycler, swipeContainer);
        }
        // Converts the failed numeric id to its resource name so the exception identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
