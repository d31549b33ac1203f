/*
 * RelativeLayout whose background colour comes from an int stored in shared preferences under
 * "colorPrimary". When nothing is stored, it falls back to the app's colorPrimary resource. Every
 * constructor calls setThemeColor after super, so views created from code and from XML get the
 * same colour.
 */
package com.calrilin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.calrilin.R;
import com.calrilin.utils.sharedpreference.AppSharedPref;

public class CustomeRelativeLayout extends RelativeLayout {

    public CustomeRelativeLayout(Context context) {
        super(context);
        setThemeColor(context);

    }

    /**
     * The colour is read once, when the view is built. A later change to the preference only shows
     * on views created after that change.
     */
    private void setThemeColor(Context context) {
        this.setBackgroundColor(AppSharedPref.getInt(context,
                "colorPrimary",
                ContextCompat.getColor(context, R.color.colorPrimary)));
    }

    public CustomeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThemeColor(context);

    }

    public CustomeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThemeColor(context);

    }

    public CustomeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setThemeColor(context);

    }
}
