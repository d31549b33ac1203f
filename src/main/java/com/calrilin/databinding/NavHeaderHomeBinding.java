/*
 * Inflates or wraps the navigation header card and resolves ten required child views into final
 * fields. These include a circular profile image, two logo images, three LinearLayout containers
 * and several text views. Both inflate overloads end in bind. bind searches the root's tree for
 * the children in a fixed order and stops at the first one it cannot find. It then throws an
 * exception naming that ID. The binding is built only when all ten are present and the root is a
 * CardView.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;
import com.calrilin.utils.customview.LogoImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout layProfile;

  @NonNull
  public final LogoImageView nevigationHeaderImage;

  @NonNull
  public final LogoImageView nevigationHeaderImageNewui;

  @NonNull
  public final TextView nevigationHeadetText;

  /**
   * rlNavHeader, rlNavHeaderDistNewui and rlNavHeaderOldui are all required; bind fails if any one
   * of them is absent from the layout.
   */
  @NonNull
  public final LinearLayout rlNavHeader;

  @NonNull
  public final LinearLayout rlNavHeaderDistNewui;

  @NonNull
  public final LinearLayout rlNavHeaderOldui;

  @NonNull
  public final TextView tvDistrubution;

  @NonNull
  public final TextView tvprofilename;

  /**
   * Private, so a binding can be built only through bind, after all ten views have been found
   * non-null.
   */
  private NavHeaderHomeBinding(@NonNull CardView rootView, @NonNull CircleImageView ivProfile,
      @NonNull LinearLayout layProfile, @NonNull LogoImageView nevigationHeaderImage,
      @NonNull LogoImageView nevigationHeaderImageNewui,
      @NonNull TextView nevigationHeadetText, @NonNull LinearLayout rlNavHeader,
      @NonNull LinearLayout rlNavHeaderDistNewui, @NonNull LinearLayout rlNavHeaderOldui,
      @NonNull TextView tvDistrubution, @NonNull TextView tvprofilename) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.layProfile = layProfile;
    this.nevigationHeaderImage = nevigationHeaderImage;
    this.nevigationHeaderImageNewui = nevigationHeaderImageNewui;
    this.nevigationHeadetText = nevigationHeadetText;
    this.rlNavHeader = rlNavHeader;
    this.rlNavHeaderDistNewui = rlNavHeaderDistNewui;
    this.rlNavHeaderOldui = rlNavHeaderOldui;
    this.tvDistrubution = tvDistrubution;
    this.tvprofilename = tvprofilename;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the card itself is returned; a non-null parent still provides
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before calling findViewById, which searches the root and its
    // descendants, so a break leaves id on the view that was missing. Lookups run in this order,
    // so only the first absent view is reported.
    missingId: {
      id = R.id.iv_profile;
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.lay_profile;
      LinearLayout layProfile = rootView.findViewById(id);
      if (layProfile == null) {
        break missingId;
      }

      id = R.id.nevigation_header_image;
      LogoImageView nevigationHeaderImage = rootView.findViewById(id);
      if (nevigationHeaderImage == null) {
        break missingId;
      }

      id = R.id.nevigation_header_image_newui;
      LogoImageView nevigationHeaderImageNewui = rootView.findViewById(id);
      if (nevigationHeaderImageNewui == null) {
        break missingId;
      }

      // Example: if the five views up to nevigation_header_image_newui are found but
      // nevigation_headet_text is not, the block exits here. The message then names
      // nevigation_headet_text, and the remaining four views are never searched.
      id = R.id.nevigation_headet_text;
      TextView nevigationHeadetText = rootView.findViewById(id);
      if (nevigationHeadetText == null) {
        break missingId;
      }

      id = R.id.rl_nav_header;
      LinearLayout rlNavHeader = rootView.findViewById(id);
      if (rlNavHeader == null) {
        break missingId;
      }

      id = R.id.rl_nav_header_dist_newui;
      LinearLayout rlNavHeaderDistNewui = rootView.findViewById(id);
      if (rlNavHeaderDistNewui == null) {
        break missingId;
      }

      id = R.id.rl_nav_header_oldui;
      LinearLayout rlNavHeaderOldui = rootView.findViewById(id);
      if (rlNavHeaderOldui == null) {
        break missingId;
      }

      // The last two lookups follow the three containers, so a missing tvDistrubution or
      // tvprofilename is reported only when every earlier view exists.
      id = R.id.tvDistrubution;
      TextView tvDistrubution = rootView.findViewById(id);
      if (tvDistrubution == null) {
        break missingId;
      }

      id = R.id.tvprofilename;
      TextView tvprofilename = rootView.findViewById(id);
      if (tvprofilename == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root that is not a CardView throws
      // ClassCastException here instead of the missing-view error.
      return new NavHeaderHomeBinding((CardView) rootView, ivProfile, layProfile,
          nevigationHeaderImage, nevigationHeaderImageNewui, nevigationHeadetText, rlNavHeader,
          rlNavHeaderDistNewui, rlNavHeaderOldui, tvDistrubution, tvprofilename);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
