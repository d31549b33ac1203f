/*
 * Binds the downloads layout, giving typed access to ten views under a RelativeLayout root: a
 * RecyclerView, a CheckBox, an ImageView, two text views and five relative or linear layouts. Both
 * inflate overloads load the layout and pass its root to bind. bind looks up all ten ids in
 * declaration order, throws on the first missing one, and only then casts the root and calls the
 * private constructor. Every field of a returned binding is therefore non-null and refers to a
 * view inside the root it was bound to.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class DownloadsLayoutBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout belowToolbar;

  @NonNull
  public final CheckBox chkBox;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RecyclerView downloadedRecyclerView;

  @NonNull
  public final AppTextViewPrimary emptyText;

  @NonNull
  public final RelativeLayout folderEmpty;

  @NonNull
  public final LinearLayout llAccessibilityWrap;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final LinearLayout selectAllParent;

  private DownloadsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout belowToolbar, @NonNull CheckBox chkBox,
      @NonNull ImageView deleteImage, @NonNull RecyclerView downloadedRecyclerView,
      @NonNull AppTextViewPrimary emptyText, @NonNull RelativeLayout folderEmpty,
      @NonNull LinearLayout llAccessibilityWrap, @NonNull LinearLayout llDelete,
      @NonNull TextView selectAll, @NonNull LinearLayout selectAllParent) {
    this.rootView = rootView;
    this.belowToolbar = belowToolbar;
    this.chkBox = chkBox;
    this.deleteImage = deleteImage;
    this.downloadedRecyclerView = downloadedRecyclerView;
    this.emptyText = emptyText;
    this.folderEmpty = folderEmpty;
    this.llAccessibilityWrap = llAccessibilityWrap;
    this.llDelete = llDelete;
    this.selectAll = selectAll;
    this.selectAllParent = selectAllParent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout
    // parameters from the parent's type, while the actual add is left to the branch below.
    View root = inflater.inflate(R.layout.downloads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a missing view can be reported.
    int id;
    // If chkBox is found but deleteImage is not, the block is left with id still set to the
    // deleteImage id. The remaining seven ids, downloadedRecyclerView through select_all_parent,
    // are never searched.
    missingId: {
      id = R.id.belowToolbar;
      RelativeLayout belowToolbar = rootView.findViewById(id);
      if (belowToolbar == null) {
        break missingId;
      }

      id = R.id.chkBox;
      CheckBox chkBox = rootView.findViewById(id);
      if (chkBox == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.downloadedRecyclerView;
      RecyclerView downloadedRecyclerView = rootView.findViewById(id);
      if (downloadedRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppTextViewPrimary emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.folderEmpty;
      RelativeLayout folderEmpty = rootView.findViewById(id);
      if (folderEmpty == null) {
        break missingId;
      }

      id = R.id.llAccessibilityWrap;
      LinearLayout llAccessibilityWrap = rootView.findViewById(id);
      if (llAccessibilityWrap == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_parent;
      LinearLayout selectAllParent = rootView.findViewById(id);
      if (selectAllParent == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed, so a missing view is reported before
      // a root of the wrong type is noticed.
      return new DownloadsLayoutBinding((RelativeLayout) rootView, belowToolbar, chkBox,
          deleteImage, downloadedRecyclerView, emptyText, folderEmpty, llAccessibilityWrap,
          llDelete, selectAll, selectAllParent);
    }
    // getResourceName gives the package-qualified form package:id/name, so the message names the
    // layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
