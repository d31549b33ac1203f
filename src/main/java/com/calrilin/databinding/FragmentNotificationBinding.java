/*
 * Binds the fragment_notification layout: a root RelativeLayout plus four child views looked up by
 * id. inflate creates the tree unattached, may add it to the parent, and passes the root to bind.
 * bind checks each id in turn and either builds the object or throws an exception naming the first
 * id that was not found.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;

public final class FragmentNotificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewLayout;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvNoDataMsg;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewLayout, @NonNull ProgressBar loadMoreProgress,
      @NonNull RecyclerView rvNotification, @NonNull TextView tvNoDataMsg) {
    this.rootView = rootView;
    this.emptyViewLayout = emptyViewLayout;
    this.loadMoreProgress = loadMoreProgress;
    this.rvNotification = rvNotification;
    this.tvNoDataMsg = tvNoDataMsg;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws a NullPointerException at addView, because
   * that is the only place the parent is dereferenced.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four lookups run in the order emptyViewLayout, loadMoreProgress, rvNotification,
    // tvNoDataMsg. If rvNotification is absent, for example, id equals R.id.rvNotification when
    // the block is left, that name appears in the message, and tvNoDataMsg is never checked.
    missingId: {
      id = R.id.emptyViewLayout;
      RelativeLayout emptyViewLayout = (RelativeLayout) rootView.findViewById(id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = (ProgressBar) rootView.findViewById(id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = (RecyclerView) rootView.findViewById(id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tvNoDataMsg;
      TextView tvNoDataMsg = (TextView) rootView.findViewById(id);
      if (tvNoDataMsg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all four lookups have succeeded.
      return new FragmentNotificationBinding((RelativeLayout) rootView, emptyViewLayout,
          loadMoreProgress, rvNotification, tvNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
