/*
 * Wraps the search_activity layout, rooted at a RelativeLayout, holding a search field, a
 * drop-down icon, two RecyclerViews, a progress bar and a not-found text. inflate builds the tree
 * and passes it to bind. bind looks up eight children in a fixed order and throws a
 * NullPointerException naming the first missing one. The private constructor is reached only with
 * every child present, and the root is cast to RelativeLayout at that point.
 */
package com.calrilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;

public final class SearchActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final TextView notFound;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A second RecyclerView, separate from recycler; each is found by its own id, and both must
   * exist.
   */
  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * A child found by id, distinct from the root RelativeLayout returned by getTypedRoot.
   */
  @NonNull
  public final RelativeLayout searchToolbar;

  private SearchActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar itemProgressBar, @NonNull ImageView ivDropDown,
      @NonNull TextView notFound, @NonNull RecyclerView recycler, @NonNull RecyclerView recycler1,
      @NonNull EditText searchEditText, @NonNull LinearLayout searchLayout,
      @NonNull RelativeLayout searchToolbar) {
    this.rootView = rootView;
    this.itemProgressBar = itemProgressBar;
    this.ivDropDown = ivDropDown;
    this.notFound = notFound;
    this.recycler = recycler;
    this.recycler1 = recycler1;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.searchToolbar = searchToolbar;
  }

  @NonNull
  public View getRoot() {
    // The same RelativeLayout as getTypedRoot, exposed as a plain View.
    return getTypedRoot();
  }

  @NonNull
  public RelativeLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; the inflater never attaches it.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out with that view's id kept in id. Example: if the first four children
    // resolve but recycler1 is absent, id equals R.id.recycler1 and the message names it.
    missingId: {
      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = rootView.findViewById(id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView ivDropDown = rootView.findViewById(id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.notFound;
      TextView notFound = rootView.findViewById(id);
      if (notFound == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = rootView.findViewById(id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // The view under searchEditText must be an EditText or a subclass; any other class throws
      // ClassCastException on this assignment.
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      RelativeLayout searchToolbar = rootView.findViewById(id);
      if (searchToolbar == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all eight lookups, so a wrong root type
      // surfaces as ClassCastException here rather than earlier.
      return new SearchActivityBinding((RelativeLayout) rootView, itemProgressBar, ivDropDown,
          notFound, recycler, recycler1, searchEditText, searchLayout, searchToolbar);
    }
    // getResourceName gives the readable name of the failing id; an id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
