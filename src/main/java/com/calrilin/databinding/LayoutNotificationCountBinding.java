/*
 * Binds the layout_notification_count layout, whose LinearLayout root also serves as
 * chatMenuParent, and finds an ImageView and a TextView inside it by id. inflate inflates
 * detached, optionally attaches, and delegates to bind. bind throws when either child is missing,
 * before any binding is built.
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

public final class LayoutNotificationCountBinding {
  /**
   * The very object also stored in chatMenuParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id; it is the root itself.
   */
  @NonNull
  public final LinearLayout chatMenuParent;

  @NonNull
  public final ImageView ivNotifIcon;

  @NonNull
  public final TextView notificationCount;

  private LayoutNotificationCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMenuParent, @NonNull ImageView ivNotifIcon,
      @NonNull TextView notificationCount) {
    this.rootView = rootView;
    this.chatMenuParent = chatMenuParent;
    this.ivNotifIcon = ivNotifIcon;
    this.notificationCount = notificationCount;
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
  public static LayoutNotificationCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.layout_notification_count, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent calls addView on null, so callers must pair the
      // two.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    LinearLayout chatMenuParent = (LinearLayout) rootView;

    int id;
    // iv_notifIcon is checked before notificationCount, so if both are absent the message names
    // iv_notifIcon.
    missingId: {
      id = R.id.iv_notifIcon;
      ImageView ivNotifIcon = rootView.findViewById(id);
      if (ivNotifIcon == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      // A view with this id that is not a TextView fails the implicit cast with
      // ClassCastException.
      TextView notificationCount = rootView.findViewById(id);
      if (notificationCount == null) {
        break missingId;
      }

      // The root is supplied twice, as rootView and as chatMenuParent.
      return new LayoutNotificationCountBinding((LinearLayout) rootView, chatMenuParent,
          ivNotifIcon, notificationCount);
    }
    // The resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
