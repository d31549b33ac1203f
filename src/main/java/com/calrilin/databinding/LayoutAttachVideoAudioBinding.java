/*
 * Holds typed references to the root and fourteen views of the layout_attach_video_audio layout,
 * so callers reach them without their own lookups. Either inflate overload inflates that layout
 * and hands its root to bind. bind finds each view by id in a fixed order and builds the binding
 * only when every one is present; otherwise it throws. All fields are final and set once in the
 * private constructor, so one binding always refers to the views of a single inflated tree.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilin.R;

public final class LayoutAttachVideoAudioBinding {
  /**
   * Reachable only through getRoot and getRoot_2. It is the very object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imgRecVid;

  @NonNull
  public final ImageView imgUploadAud;

  @NonNull
  public final ImageView imgUploadVid;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecVid;

  @NonNull
  public final TextView tvUploadAud;

  @NonNull
  public final TextView tvUploadVid;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private LayoutAttachVideoAudioBinding(@NonNull RelativeLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView imgRecVid, @NonNull ImageView imgUploadAud,
      @NonNull ImageView imgUploadVid, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvCancel, @NonNull TextView tvRecVid, @NonNull TextView tvUploadAud,
      @NonNull TextView tvUploadVid) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imgRecVid = imgRecVid;
    this.imgUploadAud = imgUploadAud;
    this.imgUploadVid = imgUploadVid;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.rlParent = rlParent;
    this.tvCancel = tvCancel;
    this.tvRecVid = tvRecVid;
    this.tvUploadAud = tvUploadAud;
    this.tvUploadVid = tvUploadVid;
  }

  @NonNull
  public View getRoot() {
    // Yields the same object as getRoot_2, typed as a plain View.
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachVideoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and no parent-based layout params are applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttachVideoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand when requested, so bind sees
    // the same tree either way. The parent is still passed so the root's layout params match it.
    View root = inflater.inflate(R.layout.layout_attach_video_audio, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, because addView is invoked on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttachVideoAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block ends either in a return with all views found, or in a break that leaves
    // id holding the first id not found. For example, if divider1 is found but divider2 is not, id
    // holds divider2's id and no later view is looked up.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imgRecVid;
      ImageView imgRecVid = rootView.findViewById(id);
      if (imgRecVid == null) {
        break missingId;
      }

      id = R.id.imgUploadAud;
      ImageView imgUploadAud = rootView.findViewById(id);
      if (imgUploadAud == null) {
        break missingId;
      }

      id = R.id.imgUploadVid;
      ImageView imgUploadVid = rootView.findViewById(id);
      if (imgUploadVid == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.rlParent;
      RelativeLayout rlParent = rootView.findViewById(id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRecVid;
      TextView tvRecVid = rootView.findViewById(id);
      if (tvRecVid == null) {
        break missingId;
      }

      id = R.id.tvUploadAud;
      TextView tvUploadAud = rootView.findViewById(id);
      if (tvUploadAud == null) {
        break missingId;
      }

      id = R.id.tvUploadVid;
      TextView tvUploadVid = rootView.findViewById(id);
      if (tvUploadVid == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails here with ClassCastException.
      return new LayoutAttachVideoAudioBinding((RelativeLayout) rootView, divider1, divider2,
          imgRecVid, imgUploadAud, imgUploadVid, ll1, ll2, ll3, ll4, rlParent, tvCancel, tvRecVid,
          tvUploadAud, tvUploadVid);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, one ending in id/tvCancel for example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, never as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
