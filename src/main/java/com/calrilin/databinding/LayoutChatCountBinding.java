/*
 * Binds the layout_chat_count layout, whose LinearLayout root doubles as chatMenuParent, and looks
 * up a TextView and an ImageView inside it. inflate always inflates detached, attaches by hand if
 * asked, and then calls bind. bind throws if either child is missing.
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

import com.calrilin.R;

public final class LayoutChatCountBinding {
  /**
   * The same object as chatMenuParent; both are set from the one root that bind receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMenuParent;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView ivBellIcon;

  private LayoutChatCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMenuParent, @NonNull TextView count, @NonNull ImageView ivBellIcon) {
    this.rootView = rootView;
    this.chatMenuParent = chatMenuParent;
    this.count = count;
    this.ivBellIcon = ivBellIcon;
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
  public static LayoutChatCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens in one place below. The parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_chat_count, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    LinearLayout chatMenuParent = (LinearLayout) rootView;

    int id;
    // The lookups stop at the first missing view. id then names that view: count is checked before
    // iv_bellIcon.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.iv_bellIcon;
      ImageView ivBellIcon = rootView.findViewById(id);
      if (ivBellIcon == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as chatMenuParent; only count and ivBellIcon
      // come from lookups.
      return new LayoutChatCountBinding((LinearLayout) rootView, chatMenuParent, count,
          ivBellIcon);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
