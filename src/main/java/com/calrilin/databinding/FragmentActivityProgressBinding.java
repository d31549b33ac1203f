/*
 * Holds typed references to the fourteen required children of the fragment_activity_progress
 * layout, whose root is a RelativeLayout: a seek bar, a RecyclerView, two RelativeLayout groups, a
 * LinearLayout and nine text views. inflate creates the tree and passes its root to bind. bind
 * looks each child up by id in a fixed order, then either hands all of them to the private
 * constructor or throws a NullPointerException naming the first id that is absent. The fields are
 * final, so a binding always refers to the views found when it was built.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class FragmentActivityProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlCompleted;

    @NonNull
    public final RelativeLayout rlRemaining;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvCompleted;

    @NonNull
    public final TextView tvCompletedHeader;

    @NonNull
    public final TextView tvCompletedPercentage;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvOverview;

    @NonNull
    public final TextView tvRemaining;

    @NonNull
    public final TextView tvRemainingHeader;

    @NonNull
    public final TextView tvRemainingPercentage;

    @NonNull
    public final TextView tvTrackProgress;

    /**
     * The constructor is private, so instances come only from bind, which has already confirmed
     * that every one of the fourteen views exists.
     */
    private FragmentActivityProgressBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llProgress, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlCompleted, @NonNull RelativeLayout rlRemaining,
            @NonNull SeekBar seekBar, @NonNull TextView tvCompleted,
            @NonNull TextView tvCompletedHeader, @NonNull TextView tvCompletedPercentage,
            @NonNull TextView tvDetail, @NonNull TextView tvOverview,
            @NonNull TextView tvRemaining, @NonNull TextView tvRemainingHeader,
            @NonNull TextView tvRemainingPercentage, @NonNull TextView tvTrackProgress) {
        this.rootView = rootView;
        this.llProgress = llProgress;
        this.recyclerView = recyclerView;
        this.rlCompleted = rlCompleted;
        this.rlRemaining = rlRemaining;
        this.seekBar = seekBar;
        this.tvCompleted = tvCompleted;
        this.tvCompletedHeader = tvCompletedHeader;
        this.tvCompletedPercentage = tvCompletedPercentage;
        this.tvDetail = tvDetail;
        this.tvOverview = tvOverview;
        this.tvRemaining = tvRemaining;
        this.tvRemainingHeader = tvRemainingHeader;
        this.tvRemainingPercentage = tvRemainingPercentage;
        this.tvTrackProgress = tvTrackProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes have no container to resolve
        // against, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lets the inflater produce layout params of the right type without
        // attaching; attachment is decided just below.
        View root = inflater.inflate(R.layout.fragment_activity_progress, parent, false);
        // This branch calls addView on parent, so attachToParent true with a null parent fails
        // here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivityProgressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block gives one exit for every failed lookup. If, say, seekBar and tvDetail
        // are both missing, the search stops at seekBar, the fifth lookup, and only its name
        // reaches the error message.
        missingId: {
            id = R.id.llProgress;
            LinearLayout llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlCompleted;
            RelativeLayout rlCompleted = rootView.findViewById(id);
            if (rlCompleted == null) {
                break missingId;
            }

            id = R.id.rlRemaining;
            RelativeLayout rlRemaining = rootView.findViewById(id);
            if (rlRemaining == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvCompleted;
            TextView tvCompleted = rootView.findViewById(id);
            if (tvCompleted == null) {
                break missingId;
            }

            id = R.id.tvCompletedHeader;
            TextView tvCompletedHeader = rootView.findViewById(id);
            if (tvCompletedHeader == null) {
                break missingId;
            }

            id = R.id.tvCompletedPercentage;
            TextView tvCompletedPercentage = rootView.findViewById(id);
            if (tvCompletedPercentage == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            TextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvOverview;
            TextView tvOverview = rootView.findViewById(id);
            if (tvOverview == null) {
                break missingId;
            }

            id = R.id.tvRemaining;
            TextView tvRemaining = rootView.findViewById(id);
            if (tvRemaining == null) {
                break missingId;
            }

            id = R.id.tvRemainingHeader;
            TextView tvRemainingHeader = rootView.findViewById(id);
            if (tvRemainingHeader == null) {
                break missingId;
            }

            id = R.id.tvRemainingPercentage;
            TextView tvRemainingPercentage = rootView.findViewById(id);
            if (tvRemainingPercentage == null) {
                break missingId;
            }

            id = R.id.tvTrackProgress;
            TextView tvTrackProgress = rootView.findViewById(id);
            if (tvTrackProgress == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null; the cast assumes the root
            // is a RelativeLayout and throws ClassCastException otherwise.
            return new FragmentActivityProgressBinding((RelativeLayout) rootView, llProgress,
                    recyclerView, rlCompleted, rlRemaining, seekBar, tvCompleted, tvCompletedHeader,
                    tvCompletedPercentage, tvDetail, tvOverview, tvRemaining, tvRemainingHeader,
                    tvRemainingPercentage, tvTrackProgress);
        }
        // Runs only after a break; id still holds the failed lookup's value, which is converted to
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
