/*
 * Holds typed references to the fragment_achievement tree, whose root is a NestedScrollView, and
 * to its button, GIF view, RecyclerView and top text view. The inflate overloads create the tree
 * and pass its root to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id not found. myScrollView is not a separate child but the
 * root itself, so it and getRoot refer to the same object.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentAchievementBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnRedeem;

    @NonNull
    public final GifImageView gifView;

    /**
     * Same instance as rootView, exposed as a public field because rootView itself is private.
     */
    @NonNull
    public final NestedScrollView myScrollView;

    @NonNull
    public final RecyclerView rvAchievements;

    @NonNull
    public final TextView tvTextTop;

    private FragmentAchievementBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnRedeem, @NonNull GifImageView gifView,
            @NonNull NestedScrollView myScrollView, @NonNull RecyclerView rvAchievements,
            @NonNull TextView tvTextTop) {
        this.rootView = rootView;
        this.btnRedeem = btnRedeem;
        this.gifView = gifView;
        this.myScrollView = myScrollView;
        this.rvAchievements = rvAchievements;
        this.tvTextTop = tvTextTop;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and the root gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here; attaching is done separately below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAchievementBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block, so the return is skipped and id names the
        // first missing view. For example, if gifView and tvTextTop are both absent, gifView is
        // reported.
        missingId: {
            id = R.id.btnRedeem;
            Button btnRedeem = rootView.findViewById(id);
            if (btnRedeem == null) {
                break missingId;
            }

            id = R.id.gifView;
            GifImageView gifView = rootView.findViewById(id);
            if (gifView == null) {
                break missingId;
            }

            // This cast of the root cannot be missing, but a root of another type throws
            // ClassCastException.
            NestedScrollView myScrollView = (NestedScrollView) rootView;

            id = R.id.rvAchievements;
            RecyclerView rvAchievements = rootView.findViewById(id);
            if (rvAchievements == null) {
                break missingId;
            }

            id = R.id.tvTextTop;
            TextView tvTextTop = rootView.findViewById(id);
            if (tvTextTop == null) {
                break missingId;
            }

            return new FragmentAchievementBinding((NestedScrollView) rootView, btnRedeem, gifView,
                    myScrollView, rvAchievements, tvTextTop);
        }
        // Only reachable after a break; the resource name of the failed id makes the error message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
