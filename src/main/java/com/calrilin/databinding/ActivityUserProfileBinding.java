/*
 * Gives typed access to the views of the activity_user_profile layout: buttons, text views, image
 * views, a circular image view from the circleimageview library, a RecyclerView and several
 * containers. The inflate overloads produce the tree and call bind, which looks up thirty-one
 * child views by id one after another and also takes the root as layUser. The first absent id
 * stops the lookups and becomes a NullPointerException naming it; otherwise all values go to the
 * private constructor in the same order. Because every field is final and set once, an instance
 * keeps pointing at the views it was built from.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btcancel;

  @NonNull
  public final Button btsave;

  @NonNull
  public final TextView bycheck;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView firstname;

  @NonNull
  public final LinearLayout footerAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivselect;

  @NonNull
  public final ImageView ivupload;

  @NonNull
  public final TextView jpg;

  @NonNull
  public final TextView lasttname;

  /**
   * Found under the id lay_delete; the field name drops the underscore.
   */
  @NonNull
  public final LinearLayout layDelete;

  /**
   * Not looked up by id: bind assigns the root, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layUser;

  @NonNull
  public final TextView note;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView role;

  /**
   * The binding attaches no adapter, so whatever fills this list must set one.
   */
  @NonNull
  public final RecyclerView rvProfile;

  /**
   * Typed as the library's CircleImageView, so the view under this id must be that class or a
   * subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final CircleImageView showslectimagecircle;

  @NonNull
  public final TextView thiswill;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvcountry;

  @NonNull
  public final TextView tvdelete;

  @NonNull
  public final TextView tvfirstname;

  @NonNull
  public final TextView tvlastname;

  @NonNull
  public final TextView tvpersonalinfo;

  @NonNull
  public final TextView tvprofilename;

  @NonNull
  public final TextView tvrole;

  @NonNull
  public final TextView tvtitle;

  @NonNull
  public final TextView updateyour;

  @NonNull
  public final TextView yourphoto;

  /**
   * Takes the root followed by each view in the order bind resolves them. Being private, it is
   * reached only from bind, after every argument has been checked for null.
   */
  private ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btcancel,
      @NonNull Button btsave, @NonNull TextView bycheck, @NonNull TextView country,
      @NonNull TextView email, @NonNull TextView firstname, @NonNull LinearLayout footerAd,
      @NonNull ImageView ivBack, @NonNull ImageView ivselect, @NonNull ImageView ivupload,
      @NonNull TextView jpg, @NonNull TextView lasttname, @NonNull LinearLayout layDelete,
      @NonNull LinearLayout layUser, @NonNull TextView note, @NonNull RelativeLayout rlBack,
      @NonNull TextView role, @NonNull RecyclerView rvProfile,
      @NonNull CircleImageView showslectimagecircle, @NonNull TextView thiswill,
      @NonNull TextView tvClick, @NonNull TextView tvEmail, @NonNull TextView tvcountry,
      @NonNull TextView tvdelete, @NonNull TextView tvfirstname, @NonNull TextView tvlastname,
      @NonNull TextView tvpersonalinfo, @NonNull TextView tvprofilename, @NonNull TextView tvrole,
      @NonNull TextView tvtitle, @NonNull TextView updateyour, @NonNull TextView yourphoto) {
    // Plain assignments: no view is modified or configured here, so listeners and text must be set
    // by the caller.
    this.rootView = rootView;
    this.btcancel = btcancel;
    this.btsave = btsave;
    this.bycheck = bycheck;
    this.country = country;
    this.email = email;
    this.firstname = firstname;
    this.footerAd = footerAd;
    this.ivBack = ivBack;
    this.ivselect = ivselect;
    this.ivupload = ivupload;
    this.jpg = jpg;
    this.lasttname = lasttname;
    this.layDelete = layDelete;
    this.layUser = layUser;
    this.note = note;
    this.rlBack = rlBack;
    this.role = role;
    this.rvProfile = rvProfile;
    this.showslectimagecircle = showslectimagecircle;
    this.thiswill = thiswill;
    this.tvClick = tvClick;
    this.tvEmail = tvEmail;
    this.tvcountry = tvcountry;
    this.tvdelete = tvdelete;
    this.tvfirstname = tvfirstname;
    this.tvlastname = tvlastname;
    this.tvpersonalinfo = tvpersonalinfo;
    this.tvprofilename = tvprofilename;
    this.tvrole = tvrole;
    this.tvtitle = tvtitle;
    this.updateyour = updateyour;
    this.yourphoto = yourphoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater) calls this with a null parent and false, so the root is inflated
    // with no parent layout parameters, not attached, and then bound.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides the reported id. If both country and tvtitle are
      // absent, the break happens at country, and its name is the one in the message.
      id = R.id.btcancel;
      Button btcancel = rootView.findViewById(id);
      if (btcancel == null) {
        break missingId;
      }

      id = R.id.btsave;
      Button btsave = rootView.findViewById(id);
      if (btsave == null) {
        break missingId;
      }

      id = R.id.bycheck;
      TextView bycheck = rootView.findViewById(id);
      if (bycheck == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstname;
      TextView firstname = rootView.findViewById(id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.footerAd;
      // Assigned to LinearLayout, so the view with this id must be a LinearLayout or a subclass.
      LinearLayout footerAd = rootView.findViewById(id);
      if (footerAd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivselect;
      ImageView ivselect = rootView.findViewById(id);
      if (ivselect == null) {
        break missingId;
      }

      id = R.id.ivupload;
      ImageView ivupload = rootView.findViewById(id);
      if (ivupload == null) {
        break missingId;
      }

      id = R.id.jpg;
      TextView jpg = rootView.findViewById(id);
      if (jpg == null) {
        break missingId;
      }

      id = R.id.lasttname;
      TextView lasttname = rootView.findViewById(id);
      if (lasttname == null) {
        break missingId;
      }

      id = R.id.lay_delete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong class is reported only after
      // the first thirteen ids are found. An absent earlier id gives the NullPointerException
      // first.
      LinearLayout layUser = (LinearLayout) rootView;

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.role;
      // role and tvrole, like country and tvcountry, are separate ids, and each is required.
      TextView role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      id = R.id.rvProfile;
      RecyclerView rvProfile = rootView.findViewById(id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.showslectimagecircle;
      CircleImageView showslectimagecircle = rootView.findViewById(id);
      if (showslectimagecircle == null) {
        break missingId;
      }

      id = R.id.thiswill;
      TextView thiswill = rootView.findViewById(id);
      if (thiswill == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvcountry;
      TextView tvcountry = rootView.findViewById(id);
      if (tvcountry == null) {
        break missingId;
      }

      id = R.id.tvdelete;
      TextView tvdelete = rootView.findViewById(id);
      if (tvdelete == null) {
        break missingId;
      }

      id = R.id.tvfirstname;
      TextView tvfirstname = rootView.findViewById(id);
      if (tvfirstname == null) {
        break missingId;
      }

      id = R.id.tvlastname;
      TextView tvlastname = rootView.findViewById(id);
      if (tvlastname == null) {
        break missingId;
      }

      id = R.id.tvpersonalinfo;
      TextView tvpersonalinfo = rootView.findViewById(id);
      if (tvpersonalinfo == null) {
        break missingId;
      }

      id = R.id.tvprofilename;
      TextView tvprofilename = rootView.findViewById(id);
      if (tvprofilename == null) {
        break missingId;
      }

      id = R.id.tvrole;
      TextView tvrole = rootView.findViewById(id);
      if (tvrole == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = rootView.findViewById(id);
      if (tvtitle == null) {
        break missingId;
      }

      id = R.id.updateyour;
      TextView updateyour = rootView.findViewById(id);
      if (updateyour == null) {
        break missingId;
      }

      id = R.id.yourphoto;
      TextView yourphoto = rootView.findViewById(id);
      if (yourphoto == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the layUser cast already succeeded.
      // Arguments are positional and many neighbours share the TextView type, so swapping two of
      // them, such as tvfirstname and tvlastname, still compiles but puts views in the wrong
      // fields.
      return new ActivityUserProfileBinding((LinearLayout) rootView, btcancel, btsave, bycheck,
          country, email, firstname, footerAd, ivBack, ivselect, ivupload, jpg, lasttname, layDelete,
          layUser, note, rlBack, role, rvProfile, showslectimagecircle, thiswill, tvClick, tvEmail,
          tvcountry, tvdelete, tvfirstname, tvlastname, tvpersonalinfo, tvprofilename, tvrole,
          tvtitle, updateyour, yourphoto);
    }
    // Example: if R.id.yourphoto is absent after all others were found, id still holds
    // R.id.yourphoto. getResourceName gives its name, and the message is the fixed prefix followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
