/*
 * Inflates or wraps one note row and resolves four required views into final fields. These are a
 * delete icon, the detail text, a custom time text view and a RelativeLayout. Both inflate
 * overloads end in bind. bind finds each child under the root in order and returns the binding
 * only when all four exist and the root is a CardView. Otherwise it throws, naming the first
 * missing ID.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.AppTextViewPrimary;

public final class NoteListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView delIcon;

  @NonNull
  public final TextView notesDetail;

  @NonNull
  public final AppTextViewPrimary notesTime;

  @NonNull
  public final RelativeLayout topView;

  /**
   * Private, so instances come only from bind, which passes each view only after it was found.
   */
  private NoteListItemBinding(@NonNull CardView rootView, @NonNull ImageView delIcon,
      @NonNull TextView notesDetail, @NonNull AppTextViewPrimary notesTime,
      @NonNull RelativeLayout topView) {
    this.rootView = rootView;
    this.delIcon = delIcon;
    this.notesDetail = notesDetail;
    this.notesTime = notesTime;
    this.topView = topView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the card root is returned; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it naming the missing view. If del_icon
    // and notes_detail are found but notes_time is not, the block exits at the third check and
    // topView is never searched.
    missingId: {
      id = R.id.del_icon;
      ImageView delIcon = rootView.findViewById(id);
      if (delIcon == null) {
        break missingId;
      }

      id = R.id.notes_detail;
      TextView notesDetail = rootView.findViewById(id);
      if (notesDetail == null) {
        break missingId;
      }

      id = R.id.notes_time;
      AppTextViewPrimary notesTime = rootView.findViewById(id);
      if (notesTime == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The CardView cast runs only after all four lookups succeed, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new NoteListItemBinding((CardView) rootView, delIcon, notesDetail, notesTime, topView);
    }
    // The failing id is resolved to its full resource name so the message says which view the row
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
