/*
 * Holds typed references to the LinearLayout root of the footer_view layout and its four required
 * children. The inflate overloads create the tree and hand its root to bind. bind checks the
 * children in the order et_notes, llNoteEditText, llSendButton, sendBtn and throws a
 * NullPointerException naming the first one absent. Otherwise the private constructor stores all
 * of them once in final fields.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class FooterViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etNotes;

    @NonNull
    public final LinearLayout llNoteEditText;

    @NonNull
    public final LinearLayout llSendButton;

    @NonNull
    public final ImageView sendBtn;

    /**
     * The constructor is private, so instances come only from bind, which has already confirmed
     * that every argument was found.
     */
    private FooterViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etNotes,
            @NonNull LinearLayout llNoteEditText, @NonNull LinearLayout llSendButton,
            @NonNull ImageView sendBtn) {
        this.rootView = rootView;
        this.etNotes = etNotes;
        this.llNoteEditText = llNoteEditText;
        this.llSendButton = llSendButton;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent here only shapes the new root's layout params; attaching happens below
        // and only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break from this label skips the return, so control reaches the throw with id set to
        // the lookup that failed.
        missingId: {
            id = R.id.et_notes;
            AppCompatEditText etNotes = rootView.findViewById(id);
            if (etNotes == null) {
                break missingId;
            }

            id = R.id.llNoteEditText;
            LinearLayout llNoteEditText = rootView.findViewById(id);
            if (llNoteEditText == null) {
                break missingId;
            }

            id = R.id.llSendButton;
            LinearLayout llSendButton = rootView.findViewById(id);
            if (llSendButton == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            ImageView sendBtn = rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view error.
            return new FooterViewBinding((LinearLayout) rootView, etNotes, llNoteEditText,
                    llSendButton, sendBtn);
        }
        // Reached only after a break; the failed id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
