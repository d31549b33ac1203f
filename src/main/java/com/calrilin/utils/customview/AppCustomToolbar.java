/*
 * Toolbar that paints its background with the app's theme colour as soon as it is built. All three
 * constructors call the same setter after the superclass has finished.
 */
package com.calrilin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.calrilin.utils.AppUtils;

/**
 * Toolbar in the theme colour saved in preferences under "colorPrimary", or R.color.colorPrimary
 * when none is saved.
 */
public class AppCustomToolbar extends Toolbar {

    public AppCustomToolbar(Context context) {
        super(context);
        setThemeColor(context);
    }

    public AppCustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThemeColor(context);
    }

    public AppCustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThemeColor(context);
    }

    private void setThemeColor(Context context) {
        // In the layout editor the colour lookup is skipped, and the toolbar keeps its XML
        // background.
        if (isInEditMode()) {
            return;
        }
        // The colour is applied once at construction; a colour saved later shows only on toolbars
        // created afterwards.
        setBackgroundColor(AppUtils.getThemPrimaryColor(context));
    }
}
