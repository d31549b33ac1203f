/*
 * Inflates the conversation_list_item resource and binds its LinearLayout root plus seven
 * children: two nested LinearLayouts, a count and a header TextView, a plain divider View and two
 * ImageViews. inflate builds the tree and calls bind, which finds each child by id in a fixed
 * order and hands them all to the private constructor, or throws a NullPointerException naming the
 * first id that fails.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class ConversationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout conversationParent;

  @NonNull
  public final TextView count;

  /**
   * Typed as plain View, so a view of any class under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icRightArrow;

  @NonNull
  public final ImageView image;

  private ConversationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerLayout, @NonNull LinearLayout conversationParent,
      @NonNull TextView count, @NonNull View divider, @NonNull TextView header,
      @NonNull ImageView icRightArrow, @NonNull ImageView image) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.conversationParent = conversationParent;
    this.count = count;
    this.divider = divider;
    this.header = header;
    this.icRightArrow = icRightArrow;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches; the flag below
    // decides that.
    View root = inflater.inflate(R.layout.conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in this order: center_layout, conversationParent, count, divider, header,
    // icRightArrow, image. Because id is overwritten before each lookup, only the first failure is
    // reported; a layout missing both header and image reports header.
    missingId: {
      id = R.id.center_layout;
      LinearLayout centerLayout = (LinearLayout) rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.conversationParent;
      LinearLayout conversationParent = (LinearLayout) rootView.findViewById(id);
      if (conversationParent == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, unlike the other lookups, so this one cannot throw ClassCastException.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icRightArrow;
      ImageView icRightArrow = (ImageView) rootView.findViewById(id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass.
      return new ConversationListItemBinding((LinearLayout) rootView, centerLayout,
          conversationParent, count, divider, header, icRightArrow, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
