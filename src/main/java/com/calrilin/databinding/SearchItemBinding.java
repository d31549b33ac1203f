/*
 * Wraps an inflated search_item layout, whose RelativeLayout root holds one TextView, and exposes
 * both as final fields. Both inflate overloads end in bind, and callers that already have the view
 * can call bind directly. bind either returns a complete binding or throws.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

/**
 * A view binding for the {@code search_item.xml} layout.
 *
 * @noinspection ALL
 */
public final class SearchItemBinding {
  /** The root view of this view binding. */
  private final RelativeLayout rootView;

  /**
   * the root {@link RelativeLayout} of this layout.
   */
  public final RelativeLayout searchItemCard;

  /**
   * a {@link TextView} with the ID {@code searchItemText}.
   */
  public final TextView searchItemText;

  private SearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchItemCard, @NonNull TextView searchItemText) {
    this.rootView = rootView;
    this.searchItemCard = searchItemCard;
    this.searchItemText = searchItemText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // adding the view to it. The view is attached separately below, and only when asked.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // The root doubles as the card, so searchItemCard and getRoot() are the same object. This cast
    // runs before the lookup, so a root of another type fails with ClassCastException before any
    // missing-ID check.
    RelativeLayout searchItemCard = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.searchItemText;
      TextView searchItemText = rootView.findViewById(id);
      if (searchItemText == null) {
        break missingId;
      }

      return new SearchItemBinding((RelativeLayout) rootView, searchItemCard, searchItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
