/*
 * Binds the item_event_notes_layout layout, a CardView root with one required TextView, to typed
 * fields. inflate inflates detached, optionally adds the root to parent, then calls bind, which
 * looks up the text view and throws if it is absent.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class ItemEventNotesLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvEventNotes;

  private ItemEventNotesLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView tvEventNotes) {
    this.rootView = rootView;
    this.tvEventNotes = tvEventNotes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventNotesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvEventNotes;
      TextView tvEventNotes = rootView.findViewById(id);
      if (tvEventNotes == null) {
        break missingId;
      }

      // Casts the root to CardView, so a different root type throws ClassCastException.
      return new ItemEventNotesLayoutBinding((CardView) rootView, tvEventNotes);
    }
    // Reached only when tvEventNotes is missing; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
