/*
 * Maps the views of the app_bar_home layout, including a top bar, a bottom bar and a frame, to
 * public final fields. inflate creates the tree from the layout resource and bind walks the
 * required ids in a fixed order. bind returns a populated binding only if every lookup succeeds,
 * and otherwise throws with the name of the first missing id. The root is a RelativeLayout that is
 * exposed through getRoot and also through homeParentLayout.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppCustomToolbar;
import com.calrilin.utils.customview.LogoImageView;

/**
 * Every field is assigned once by the private constructor, which only bind calls after all its
 * null checks pass.
 */
public final class AppBarHomeBinding implements ViewBinding {

    public final CardView bottomBar;
    public final FrameLayout frame;
    /**
     * Refers to the same RelativeLayout as rootView, because bind assigns the root here instead of
     * searching for a child.
     */
    public final RelativeLayout homeParentLayout;
    public final ImageView ivHome;
    public final ImageView ivLocation;
    public final ImageView ivQRCode;
    public final ImageView ivRewards;
    public final ImageView ivSearch;
    public final ImageView ivWork;
    public final ImageView ivexplore;
    public final LinearLayout layExplore;
    public final LinearLayout layHome;
    public final LinearLayout layNew;
    public final LinearLayout layOld;
    public final LinearLayout laySearch;
    private final RelativeLayout rootView;
    /**
     * Typed as AppCustomToolbar, so the view bound to R.id.toolbar must be of that class for bind
     * to succeed.
     */
    public final AppCustomToolbar toolbar;
    public final LogoImageView toolbarLogo;
    public final LinearLayout topBar;
    public final TextView tvDistrubution;
    public final TextView tvHome;
    public final TextView tvSearch;
    public final TextView tvexplore;
    /**
     * These divider fields are plain View, so any view class with the matching id satisfies the
     * lookup.
     */
    public final View viewDivider1;
    public final View viewDivider2;
    public final View viewDivider3;
    public final View viewNewui;

    private AppBarHomeBinding(RelativeLayout rootView, CardView bottomBar, FrameLayout frame,
            RelativeLayout homeParentLayout, ImageView ivHome, ImageView ivLocation,
            ImageView ivQRCode, ImageView ivRewards, ImageView ivSearch, ImageView ivWork,
            ImageView ivexplore, LinearLayout layExplore, LinearLayout layHome, LinearLayout layNew,
            LinearLayout layOld, LinearLayout laySearch, AppCustomToolbar toolbar,
            LogoImageView toolbarLogo, LinearLayout topBar, TextView tvDistrubution, TextView tvHome,
            TextView tvSearch, TextView tvexplore, View viewDivider1, View viewDivider2,
            View viewDivider3, View viewNewui) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.frame = frame;
        this.homeParentLayout = homeParentLayout;
        this.ivHome = ivHome;
        this.ivLocation = ivLocation;
        this.ivQRCode = ivQRCode;
        this.ivRewards = ivRewards;
        this.ivSearch = ivSearch;
        this.ivWork = ivWork;
        this.ivexplore = ivexplore;
        this.layExplore = layExplore;
        this.layHome = layHome;
        this.layNew = layNew;
        this.layOld = layOld;
        this.laySearch = laySearch;
        this.toolbar = toolbar;
        this.toolbarLogo = toolbarLogo;
        this.topBar = topBar;
        this.tvDistrubution = tvDistrubution;
        this.tvHome = tvHome;
        this.tvSearch = tvSearch;
        this.tvexplore = tvexplore;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewNewui = viewNewui;
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so if a lookup fails the root is left attached to
        // the parent even though no binding is returned.
        return bind(root);
    }

    @NonNull
    public static AppBarHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Lookups run in the order the fields are listed, and the first null breaks to the throw
        // below, so later ids are never checked on that call.
        missingId:
        {
            id = R.id.bottomBar;
            CardView bottomBar = rootView.findViewById(R.id.bottomBar);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = rootView.findViewById(R.id.frame);
            if (frame == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose top-level element is not a
            // RelativeLayout fails here with a ClassCastException after only bottomBar and frame
            // have been checked.
            RelativeLayout homeParentLayout = (RelativeLayout) rootView;

            id = R.id.ivHome;
            ImageView ivHome = rootView.findViewById(R.id.ivHome);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.ivLocation;
            ImageView ivLocation = rootView.findViewById(R.id.ivLocation);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.ivQRCode;
            ImageView ivQRCode = rootView.findViewById(R.id.ivQRCode);
            if (ivQRCode == null) {
                break missingId;
            }

            id = R.id.ivRewards;
            ImageView ivRewards = rootView.findViewById(R.id.ivRewards);
            if (ivRewards == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = rootView.findViewById(R.id.ivSearch);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivWork;
            ImageView ivWork = rootView.findViewById(R.id.ivWork);
            if (ivWork == null) {
                break missingId;
            }

            id = R.id.ivexplore;
            ImageView ivexplore = rootView.findViewById(R.id.ivexplore);
            if (ivexplore == null) {
                break missingId;
            }

            id = R.id.layExplore;
            LinearLayout layExplore = rootView.findViewById(R.id.layExplore);
            if (layExplore == null) {
                break missingId;
            }

            id = R.id.layHome;
            LinearLayout layHome = rootView.findViewById(R.id.layHome);
            if (layHome == null) {
                break missingId;
            }

            id = R.id.layNew;
            LinearLayout layNew = rootView.findViewById(R.id.layNew);
            if (layNew == null) {
                break missingId;
            }

            id = R.id.layOld;
            LinearLayout layOld = rootView.findViewById(R.id.layOld);
            if (layOld == null) {
                break missingId;
            }

            id = R.id.laySearch;
            LinearLayout laySearch = rootView.findViewById(R.id.laySearch);
            if (laySearch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // findViewById infers its return type from this variable, so a view with this id of
            // another class throws a ClassCastException instead of returning null.
            AppCustomToolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarLogo;
            // The same typed-lookup rule applies here: the toolbarLogo view must be a
            // LogoImageView.
            LogoImageView toolbarLogo = rootView.findViewById(R.id.toolbarLogo);
            if (toolbarLogo == null) {
                break missingId;
            }

            id = R.id.topBar;
            LinearLayout topBar = rootView.findViewById(R.id.topBar);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tvDistrubution;
            TextView tvDistrubution = rootView.findViewById(R.id.tvDistrubution);
            if (tvDistrubution == null) {
                break missingId;
            }

            id = R.id.tvHome;
            TextView tvHome = rootView.findViewById(R.id.tvHome);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = rootView.findViewById(R.id.tvSearch);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tvexplore;
            TextView tvexplore = rootView.findViewById(R.id.tvexplore);
            if (tvexplore == null) {
                break missingId;
            }

            id = R.id.viewDivider1;
            View viewDivider1 = rootView.findViewById(R.id.viewDivider1);
            if (viewDivider1 == null) {
                break missingId;
            }

            id = R.id.viewDivider2;
            View viewDivider2 = rootView.findViewById(R.id.viewDivider2);
            if (viewDivider2 == null) {
                break missingId;
            }

            id = R.id.viewDivider3;
            View viewDivider3 = rootView.findViewById(R.id.viewDivider3);
            if (viewDivider3 == null) {
                break missingId;
            }

            id = R.id.view_newui;
            // The layout id uses underscores, view_newui, while the field name is camel case.
            // Lookups always go by the R.id constant, not by the field name.
            View viewNewui = rootView.findViewById(R.id.view_newui);
            if (viewNewui == null) {
                break missingId;
            }

            // The cast repeats the one made for homeParentLayout, so both references point at the
            // same root object.
            return new AppBarHomeBinding((RelativeLayout) rootView, bottomBar, frame,
                    homeParentLayout, ivHome, ivLocation, ivQRCode, ivRewards, ivSearch, ivWork,
                    ivexplore, layExplore, layHome, layNew, layOld, laySearch, toolbar, toolbarLogo,
                    topBar, tvDistrubution, tvHome, tvSearch, tvexplore, viewDivider1, viewDivider2,
                    viewDivider3, viewNewui);
        }
        // If, say, topBar were absent, id would still be R.id.topBar from its assignment, and the
        // message would end with a resource name of the form package:id/topBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root, a narrower type than the View that ViewBinding's
        // getRoot declares, so callers need no cast.
        return rootView;
    }
}
