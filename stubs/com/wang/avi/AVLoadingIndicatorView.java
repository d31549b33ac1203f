/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), because no package registry serves it.
 * It is a plain indeterminate Android ProgressBar (a spinning circle) with the constructor that
 * layout inflation needs; the app calls no other member of it.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
