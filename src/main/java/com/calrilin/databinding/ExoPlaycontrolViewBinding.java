/*
 * Holds typed references to the views of the exo_playcontrol_view layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and stops at the first one that is absent,
 * throwing a NullPointerException that names it; otherwise it builds the instance. The root must
 * be a LinearLayout, and it serves both as the value of getRoot and as the llcontrol field.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.calrilin.R;

public final class ExoPlaycontrolViewBinding implements ViewBinding {
    /**
     * Top of the bound tree as returned by getRoot; it is the same object as llcontrol.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageButton exoFfwd;

    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    @NonNull
    public final DefaultTimeBar exoProgress;

    @NonNull
    public final ImageButton exoRew;

    /**
     * Not looked up by id: bind assigns the root view itself here.
     */
    @NonNull
    public final LinearLayout llcontrol;

    @NonNull
    public final LinearLayout seekBarLayout;

    private ExoPlaycontrolViewBinding(@NonNull LinearLayout rootView, @NonNull TextView exoDuration,
            @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
            @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
            @NonNull LinearLayout llcontrol, @NonNull LinearLayout seekBarLayout) {
        this.rootView = rootView;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRew = exoRew;
        this.llcontrol = llcontrol;
        this.seekBarLayout = seekBarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExoPlaycontrolViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExoPlaycontrolViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // that parent, while the attach decision is left to the step below.
        View root = inflater.inflate(R.layout.exo_playcontrol_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExoPlaycontrolViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor and
        // reaches the throw with id still holding the failed id. Lookups run in a fixed order, so
        // if several views are missing, only the first is reported: exo_duration before exo_ffwd,
        // and so on.
        missingId: {
            id = R.id.exo_duration;
            TextView exoDuration = rootView.findViewById(id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_ffwd;
            ImageButton exoFfwd = rootView.findViewById(id);
            if (exoFfwd == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageButton exoPause = rootView.findViewById(id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageButton exoPlay = rootView.findViewById(id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = rootView.findViewById(id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            DefaultTimeBar exoProgress = rootView.findViewById(id);
            if (exoProgress == null) {
                break missingId;
            }

            id = R.id.exo_rew;
            ImageButton exoRew = rootView.findViewById(id);
            if (exoRew == null) {
                break missingId;
            }

            // This is a cast rather than a lookup, so it cannot fail as missing; a root that is
            // not a LinearLayout throws ClassCastException instead.
            LinearLayout llcontrol = (LinearLayout) rootView;

            id = R.id.seekBarLayout;
            LinearLayout seekBarLayout = rootView.findViewById(id);
            if (seekBarLayout == null) {
                break missingId;
            }

            return new ExoPlaycontrolViewBinding((LinearLayout) rootView, exoDuration, exoFfwd,
                    exoPause, exoPlay, exoPosition, exoProgress, exoRew, llcontrol, seekBarLayout);
        }
        // getResourceName converts the numeric id into its full name, in package:type/entry form,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
