/*
 * Gives typed access to the views of the audio_player_layout layout, such as its toolbars,
 * playback controls, seek bar, list and text fields. The inflate overloads build the tree and pass
 * the root to bind. bind checks each required id in a fixed order and either returns a complete
 * binding or throws, naming the first missing id. The instance does not change afterwards, and
 * getRoot returns the LinearLayout root.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppCustomToolbar;
import com.calrilin.utils.customview.LogoImageView;

/**
 * Only bind creates instances, and only after each looked-up view has proved non-null, so the
 * public fields can be used without null checks.
 */
public final class AudioPlayerLayoutBinding implements ViewBinding {

    /**
     * audToolbar and audioToolbar come from different ids, aud_toolbar and audio_toolbar, and have
     * different types. One is an AppCustomToolbar; the other is a LinearLayout.
     */
    public final AppCustomToolbar audToolbar;
    public final LinearLayout audioToolbar;
    /**
     * Declared as RelativeLayout, so the view with id constraintLayout must be a RelativeLayout or
     * bind throws a ClassCastException.
     */
    public final RelativeLayout constraintLayout;
    public final ImageView image;
    public final ImageView imgNext;
    public final ImageView imgOrientation;
    public final ImageView imgPrev;
    public final RelativeLayout llDuration;
    public final ImageView mediaActions;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerList;
    /**
     * Set from the root passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
     */
    private final LinearLayout rootView;
    public final SeekBar seekBar;
    public final LogoImageView toolbarLogo;
    public final TextView tvDistrubution;
    public final TextView tvDynamic;
    public final TextView tvFinal;
    public final FrameLayout webPlayerLayout;

    private AudioPlayerLayoutBinding(LinearLayout rootView, AppCustomToolbar audToolbar,
            LinearLayout audioToolbar, RelativeLayout constraintLayout,
            ImageView image, ImageView imgNext, ImageView imgOrientation,
            ImageView imgPrev, RelativeLayout llDuration, ImageView mediaActions,
            ProgressBar progressBar, RecyclerView recyclerList, SeekBar seekBar,
            LogoImageView toolbarLogo, TextView tvDistrubution, TextView tvDynamic,
            TextView tvFinal, FrameLayout webPlayerLayout) {
        this.rootView = rootView;
        this.audToolbar = audToolbar;
        this.audioToolbar = audioToolbar;
        this.constraintLayout = constraintLayout;
        this.image = image;
        this.imgNext = imgNext;
        this.imgOrientation = imgOrientation;
        this.imgPrev = imgPrev;
        this.llDuration = llDuration;
        this.mediaActions = mediaActions;
        this.progressBar = progressBar;
        this.recyclerList = recyclerList;
        this.seekBar = seekBar;
        this.toolbarLogo = toolbarLogo;
        this.tvDistrubution = tvDistrubution;
        this.tvDynamic = tvDynamic;
        this.tvFinal = tvFinal;
        this.webPlayerLayout = webPlayerLayout;
    }

    @NonNull
    public static AudioPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.audio_player_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already attached when bind runs, so a failed lookup leaves it in the parent
        // while throwing.
        return bind(root);
    }

    @NonNull
    public static AudioPlayerLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The first lookup that returns null breaks straight to the throw, so only the earliest
        // missing id in this order is ever reported.
        missingId:
        {
            id = R.id.aud_toolbar;
            AppCustomToolbar audToolbar = rootView.findViewById(R.id.aud_toolbar);
            if (audToolbar == null) {
                break missingId;
            }

            id = R.id.audio_toolbar;
            LinearLayout audioToolbar = rootView.findViewById(R.id.audio_toolbar);
            if (audioToolbar == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            RelativeLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.imgNext;
            ImageView imgNext = rootView.findViewById(R.id.imgNext);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.imgOrientation;
            ImageView imgOrientation = rootView.findViewById(R.id.imgOrientation);
            if (imgOrientation == null) {
                break missingId;
            }

            id = R.id.imgPrev;
            ImageView imgPrev = rootView.findViewById(R.id.imgPrev);
            if (imgPrev == null) {
                break missingId;
            }

            id = R.id.llDuration;
            RelativeLayout llDuration = rootView.findViewById(R.id.llDuration);
            if (llDuration == null) {
                break missingId;
            }

            id = R.id.mediaActions;
            ImageView mediaActions = rootView.findViewById(R.id.mediaActions);
            if (mediaActions == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            // The type is taken from the variable, so this id must belong to a RecyclerView or the
            // assignment throws a ClassCastException.
            RecyclerView recyclerList = rootView.findViewById(R.id.recycler_list);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.seekBar;
            // A view with this id that is not a SeekBar fails with a ClassCastException instead of
            // being reported as missing.
            SeekBar seekBar = rootView.findViewById(R.id.seekBar);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.toolbarLogo;
            LogoImageView toolbarLogo = rootView.findViewById(R.id.toolbarLogo);
            if (toolbarLogo == null) {
                break missingId;
            }

            id = R.id.tvDistrubution;
            TextView tvDistrubution = rootView.findViewById(R.id.tvDistrubution);
            if (tvDistrubution == null) {
                break missingId;
            }

            id = R.id.tvDynamic;
            TextView tvDynamic = rootView.findViewById(R.id.tvDynamic);
            if (tvDynamic == null) {
                break missingId;
            }

            id = R.id.tvFinal;
            TextView tvFinal = rootView.findViewById(R.id.tvFinal);
            if (tvFinal == null) {
                break missingId;
            }

            id = R.id.webPlayerLayout;
            FrameLayout webPlayerLayout = rootView.findViewById(R.id.webPlayerLayout);
            if (webPlayerLayout == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The root must be a LinearLayout for this
            // cast to pass.
            return new AudioPlayerLayoutBinding((LinearLayout) rootView, audToolbar, audioToolbar,
                    constraintLayout, image, imgNext, imgOrientation, imgPrev, llDuration,
                    mediaActions, progressBar, recyclerList, seekBar, toolbarLogo, tvDistrubution,
                    tvDynamic, tvFinal, webPlayerLayout);
        }
        // When webPlayerLayout, the last lookup, is absent, every earlier view was found, and the
        // message ends with a name of the form package:id/webPlayerLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root itself, not a copy, so changes to it affect the displayed
        // hierarchy.
        return rootView;
    }
}
