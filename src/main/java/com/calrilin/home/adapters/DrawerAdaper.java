/*
 * Renders a two-level navigation menu for an ExpandableListView, with top-level MainMenuItem
 * groups and SubMenuItem children that are looked up through the parent's menu id. Both view
 * methods reuse the recycled convertView when one is passed in, so every visual property they
 * touch is set again on each bind. Disabled entries are shown dimmed, the group row loads its icon
 * from a URL with Glide while a progress bar spins, and the loginUi string chosen at construction
 * switches colours and arrow drawables. Exceptions inside the styling steps are logged through
 * LogManager and do not stop the row from being returned.
 */
package com.calrilin.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calrilin.R;
import com.calrilin.home.model.MainMenuItem;
import com.calrilin.home.model.SubMenuItem;
import com.calrilin.utils.LogManager;

import java.util.List;
import java.util.Map;

public class DrawerAdaper extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Groups in display order; a group's index in this list is both its groupPosition and, through
     * getGroupId, its id.
     */
    private List<MainMenuItem> mExpandableListParent;
    /**
     * Children are keyed by the parent's menu id, not by position, so getChild and
     * getChildrenCount both expect an entry for each parent's id.
     */
    private Map<String, List<SubMenuItem>> mExpandableListChild;
    /**
     * Fixed for the adapter's life; it is compared case-insensitively with "new" in both view
     * methods to pick black text, a white group background and the click-style arrows, while any
     * other value keeps the layout's colours and the grey arrows.
     */
    String loginUishow;

    public DrawerAdaper(Context context, List<MainMenuItem> expandableListParent, Map<String,
            List<SubMenuItem>> expandableListChild,String loginUi) {
        mContext = context;
        mExpandableListParent = expandableListParent;
        mExpandableListChild = expandableListChild;
        loginUishow = loginUi;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two lookups: groupPosition gives the parent, the parent's menu id gives its child list,
        // and childPosititon indexes into that list.
        return mExpandableListChild.get(mExpandableListParent.get(groupPosition).getMenuId()).get(childPosititon);

    }

    @Override
    public long getChildId(int groupPosition, int childPosititon) {
        // Position doubles as the id; hasStableIds returns false, so these ids are not relied on
        // across data changes.
        return childPosititon;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final SubMenuItem subMenuItem = (SubMenuItem) getChild(groupPosition, childPosition);

        // A null convertView means no row is free for reuse, so a fresh one is inflated; otherwise
        // the old row is rebound in place.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_child_item, null);
        }
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.drawer_child_layout);
        try
        {
            // Both branches set alpha because a recycled row keeps its last value; a null or
            // disabled item is drawn at 20% opacity.
            if (subMenuItem!=null && subMenuItem.isEnabled()) {
                linearLayout.setAlpha(1f);
            }
            else
            {
                linearLayout.setAlpha(0.2f);
            }
        }catch (Exception ex)
        {
            // On failure the row keeps whatever alpha it had from its previous use.
            LogManager.printStackTrace(ex);
        }
        TextView txtMenu = (TextView) convertView.findViewById(R.id.txt_menu);
        // Only the "new" mode sets the colour, so other modes keep the colour from the inflated
        // layout.
        if(loginUishow.equalsIgnoreCase("new"))
            txtMenu.setTextColor(mContext.getResources().getColor(R.color.black));
        txtMenu.setText(subMenuItem.getSubMenuName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mExpandableListChild.get(mExpandableListParent.get(groupPosition).getMenuId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableListParent.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mExpandableListParent.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The group row has two text views and an optional expand arrow, and each bind sets which
        // of them is shown.
        final MainMenuItem mainMenuItem = (MainMenuItem) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_parent_item, null);
        }
        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.drawer_parent_layout);
        // Alpha is set on every bind so a recycled row does not keep its previous enabled or
        // disabled look.
        if (mainMenuItem.isEnabled()) {
            linearLayout.setAlpha(1f);
        } else {
            linearLayout.setAlpha(0.2f);
        }

        ImageView imgIndicator = (ImageView) convertView.findViewById(R.id.img_indicator);
        try {
            // A group with no children hides the arrow. If getChildrenCount throws, for example
            // because the map has no entry for this id, the error is logged and the arrow keeps
            // its previous state.
            if (getChildrenCount(groupPosition) == 0) {
                imgIndicator.setVisibility(View.GONE);
            } else {
                imgIndicator.setVisibility(View.VISIBLE);
                if(loginUishow.equalsIgnoreCase("new")){
                    // isExpanded selects the up arrow for an open group and the down arrow for a
                    // closed one.
                    imgIndicator.setImageResource(isExpanded ? R.drawable.ic_upclick : R.drawable.ic_downclick);
                }else{
                    imgIndicator.setImageResource(isExpanded ? R.drawable.ic_up_arrow_grey : R.drawable.ic_down_arrow_grey);
                }
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        TextView txtMenu = (TextView) convertView.findViewById(R.id.txt_menu);
        TextView txtMenuBold = (TextView) convertView.findViewById(R.id.txt_menu_bold);
        final ProgressBar progressBar=(ProgressBar)convertView.findViewById(R.id.progress);
        try
        {
            // A style of "Bold", in any case, shows only the bold text view; any other value shows
            // only the plain one. Both visibilities are set so a recycled row never shows both.
            if (mainMenuItem.getStyleFormat().equalsIgnoreCase("Bold")) {
                txtMenuBold.setVisibility(View.VISIBLE);
                txtMenu.setVisibility(View.GONE);
                txtMenuBold.setText(mainMenuItem.getMenuName());
            } else {
                txtMenu.setVisibility(View.VISIBLE);
                txtMenuBold.setVisibility(View.GONE);
                txtMenu.setText(mainMenuItem.getMenuName());
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        if(loginUishow.equalsIgnoreCase("new")){
            txtMenuBold.setTextColor(mContext.getResources().getColor(R.color.black));
            txtMenu.setTextColor(mContext.getResources().getColor(R.color.black));}
        try {
            ImageView imgMenu = (ImageView) convertView.findViewById(R.id.img_menu);
            // The item whose menu id is "1009" gets a bundled drawable. Clearing Glide first
            // cancels any load still pending on this recycled ImageView, so a late URL result
            // cannot replace the local image.
            if (mainMenuItem.getMenuId().equals("1009")) {
                progressBar.setVisibility(View.GONE);
                Glide.with(mContext).clear(imgMenu);
                imgMenu.setImageDrawable(mContext.getDrawable(R.drawable.ic_logout_update));
            } else {
                // The spinner stays visible until one of the listener callbacks below hides it.
                progressBar.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> rb = Glide.with(mContext).load(mainMenuItem.getMenuIconUrl());
                rb.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still apply the error placeholder, or the
                        // loaded drawable below, to the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });

                // DATA keeps the original downloaded bytes in the disk cache, and override asks
                // Glide to decode to the ImageView's current width and height.
                rb.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(imgMenu.getWidth(), imgMenu.getHeight())).into(imgMenu);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
        if(loginUishow.equalsIgnoreCase("new")) {
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, dimmed ones included; the enabled flag only affects alpha
        // in this adapter.
        return true;
    }
}
