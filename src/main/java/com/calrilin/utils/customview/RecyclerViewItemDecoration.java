package com.calrilin.utils.customview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The divider line drawn between the rows of the app's lists, in the list's orientation.
 */
public class RecyclerViewItemDecoration extends DividerItemDecoration {

    public RecyclerViewItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
