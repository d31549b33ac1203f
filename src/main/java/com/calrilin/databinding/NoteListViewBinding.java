/*
 * Wraps the view tree of the note_list_view layout so callers reach each child through a typed
 * final field instead of repeated findViewById calls. Both inflate overloads build the tree and
 * pass it to bind. bind looks up every required child, wraps the footer child in its own
 * FooterViewBinding, and only then calls the private constructor. A layout without any one of the
 * required ids makes bind throw, so every instance holds non-null references.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class NoteListViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bubbleFrame;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final TextView description;

  /**
   * Holds a nested binding, not a raw view: bind finds the footer child and passes it to
   * FooterViewBinding.bind, so the footer's own children are reached through this object.
   */
  @NonNull
  public final FooterViewBinding footer;

  @NonNull
  public final AppTextViewPrimary header;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final RelativeLayout tvNoItem;

  private NoteListViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bubbleFrame,
      @NonNull ImageView bubbleImage, @NonNull TextView description,
      @NonNull FooterViewBinding footer, @NonNull AppTextViewPrimary header,
      @NonNull ImageView ivPlay, @NonNull RecyclerView rvNotes, @NonNull RelativeLayout tvNoItem) {
    this.rootView = rootView;
    this.bubbleFrame = bubbleFrame;
    this.bubbleImage = bubbleImage;
    this.description = description;
    this.footer = footer;
    this.header = header;
    this.ivPlay = ivPlay;
    this.rvNotes = rvNotes;
    this.tvNoItem = tvNoItem;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public FrameLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static NoteListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the false
    // argument keeps the inflater from attaching, which is done by hand below.
    View root = inflater.inflate(R.layout.note_list_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id still holding the id of the view just found to be null.
    // Example: with bubble_frame present and bubble_image absent, id equals R.id.bubble_image and
    // the message names that id.
    missingId: {
      id = R.id.bubble_frame;
      FrameLayout bubbleFrame = rootView.findViewById(id);
      if (bubbleFrame == null) {
        break missingId;
      }

      id = R.id.bubble_image;
      ImageView bubbleImage = rootView.findViewById(id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      FooterViewBinding binding_footer = FooterViewBinding.bind(footer);

      id = R.id.header;
      AppTextViewPrimary header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rvNotes;
      RecyclerView rvNotes = rootView.findViewById(id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.tvNoItem;
      RelativeLayout tvNoItem = rootView.findViewById(id);
      if (tvNoItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even after every
      // child was found.
      return new NoteListViewBinding((FrameLayout) rootView, bubbleFrame, bubbleImage, description,
          binding_footer, header, ivPlay, rvNotes, tvNoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
