/*
 * Binds the row_notification layout, whose root is a CardView, to typed fields for an icon, a
 * title, a description and a date. inflate creates the tree and passes it to bind. bind casts the
 * root, then looks up six children in order, and builds the instance only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrilin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowNotificationBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as the private rootView, since bind assigns it from the root cast.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final CircleImageView imgNotiIcon;

  @NonNull
  public final RelativeLayout notificationParentLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotificationTitle;

  private RowNotificationBinding(@NonNull CardView rootView, @NonNull CardView cardParent,
      @NonNull LinearLayout detailLayout, @NonNull CircleImageView imgNotiIcon,
      @NonNull RelativeLayout notificationParentLayout, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.detailLayout = detailLayout;
    this.imgNotiIcon = imgNotiIcon;
    this.notificationParentLayout = notificationParentLayout;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public CardView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the inflater never attaches here.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup breaks out with its id kept in id; if detailLayout and imgNotiIcon are
    // found but notificationParentLayout is not, the message names R.id.notificationParentLayout.
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before a missing child can be reported.
      CardView cardParent = (CardView) rootView;

      id = R.id.detailLayout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.imgNotiIcon;
      // The view found under imgNotiIcon must be a CircleImageView; assigning another view class
      // to this variable throws ClassCastException.
      CircleImageView imgNotiIcon = rootView.findViewById(id);
      if (imgNotiIcon == null) {
        break missingId;
      }

      id = R.id.notificationParentLayout;
      RelativeLayout notificationParentLayout = rootView.findViewById(id);
      if (notificationParentLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = rootView.findViewById(id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      return new RowNotificationBinding((CardView) rootView, cardParent, detailLayout, imgNotiIcon,
          notificationParentLayout, tvDate, tvDescription, tvNotificationTitle);
    }
    // Resolves the id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
