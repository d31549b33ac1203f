/*
 * Binds the layout_total_metcoin layout, whose LinearLayout root doubles as llMetcoinParent, and
 * finds one TextView by id. inflate inflates detached, attaches if asked, and defers to bind. bind
 * throws when the text view is missing.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class LayoutTotalMetcoinBinding {
  /**
   * The same object as llMetcoinParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout llMetcoinParent;

  @NonNull
  public final TextView tvMetcoin;

  private LayoutTotalMetcoinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMetcoinParent, @NonNull TextView tvMetcoin) {
    this.rootView = rootView;
    this.llMetcoinParent = llMetcoinParent;
    this.tvMetcoin = tvMetcoin;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutTotalMetcoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTotalMetcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root is added at most once, below.
    View root = inflater.inflate(R.layout.layout_total_metcoin, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTotalMetcoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    LinearLayout llMetcoinParent = (LinearLayout) rootView;

    int id;
    // With only one lookup, any failure reports tvMetcoin.
    missingId: {
      id = R.id.tvMetcoin;
      TextView tvMetcoin = rootView.findViewById(id);
      if (tvMetcoin == null) {
        break missingId;
      }

      // The root is supplied twice, as rootView and as llMetcoinParent.
      return new LayoutTotalMetcoinBinding((LinearLayout) rootView, llMetcoinParent, tvMetcoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing tvMetcoin surfaces as a NullPointerException naming it, never as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
