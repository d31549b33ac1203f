/*
 * Holds typed references to the RelativeLayout root of fragment_about_us and its two required
 * children, img_logo and text. inflate builds the tree and calls bind. bind looks up img_logo and
 * then text, and either constructs the binding or throws a NullPointerException naming the first
 * id that was not found.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.LogoImageView;

public final class FragmentAboutUsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LogoImageView imgLogo;

    @NonNull
    public final TextView text;

    private FragmentAboutUsBinding(@NonNull RelativeLayout rootView,
            @NonNull LogoImageView imgLogo, @NonNull TextView text) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
        // Attaching requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutUsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking out with id still set to the failed lookup is how the throw below knows which
        // view was absent; if both are missing, img_logo is the one named.
        missingId: {
            id = R.id.img_logo;
            LogoImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, matching the type that getRoot
            // returns.
            return new FragmentAboutUsBinding((RelativeLayout) rootView, imgLogo, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
