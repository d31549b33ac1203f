/*
 * Inflates the cat_list_item resource, rooted in a CardView, and binds its count text, icon and
 * name text. The inflate overloads create the view tree and hand it to bind, which looks each
 * child up by id under the root and passes them to the private constructor; a missing child stops
 * the lookup with a NullPointerException.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrilin.R;

public final class CatListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView catCount;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catName;

  private CatListItemBinding(@NonNull CardView rootView, @NonNull TextView catCount,
      @NonNull ImageView catIcon, @NonNull TextView catName) {
    this.rootView = rootView;
    this.catCount = catCount;
    this.catIcon = catIcon;
    this.catName = catName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order: count, icon, name. id is reassigned before each one, so if
    // cat_count and cat_icon resolve but cat_name does not, the break leaves id at cat_name and
    // only that name appears in the exception.
    missingId: {
      id = R.id.cat_count;
      TextView catCount = (TextView) rootView.findViewById(id);
      if (catCount == null) {
        break missingId;
      }

      id = R.id.cat_icon;
      ImageView catIcon = (ImageView) rootView.findViewById(id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.cat_name;
      TextView catName = (TextView) rootView.findViewById(id);
      if (catName == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups succeed, so a root of the wrong type shows up
      // as ClassCastException only when no id is missing.
      return new CatListItemBinding((CardView) rootView, catCount, catIcon, catName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
