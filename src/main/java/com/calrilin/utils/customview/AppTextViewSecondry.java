/*
 * Text view for secondary-coloured text that, in each constructor, sets locale-driven text
 * direction and then the colour saved under the secondary-colour preference, or the colorSecondary
 * resource when nothing is saved. Only the context-only constructor adds the line-spacing
 * multiplier. The colour lookup is not wrapped in a try, so a non-int value under that key makes
 * construction throw. setThemeColor is public and rereads the preference, letting callers refresh
 * the colour later.
 */
package com.calrilin.utils.customview;

import static com.calrilin.utils.sharedpreference.SharePrefConstants.KEY_COLOR_SECONDARY;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calrilin.R;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

public class AppTextViewSecondry extends AppCompatTextView {

    public AppTextViewSecondry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With locale direction, right-to-left locales lay text out from the right even when the
        // text itself begins with left-to-right characters.
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        setThemeColor();
    }

    public AppTextViewSecondry(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        setThemeColor();
    }

    public AppTextViewSecondry(Context context) {
        super(context);
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        setThemeColor();
        setExtraLineSpacing();
    }

    /**
     * Apply custom font for TextView
     */
    private void applyCustomFont(Context context) {
        setExtraLineSpacing();
        try {
            if (!isInEditMode()) {
                Typeface typeFace = ResourcesCompat.getFont(context, R.font.notosans_regular);
                setTypeface(typeFace);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private void setExtraLineSpacing() {
        setLineSpacing(0, AppConstants.LINE_SPACING);
    }

    public void setThemeColor() {
        setTextColor(AppSharedPref.getInt(getContext(), KEY_COLOR_SECONDARY, ContextCompat.getColor(getContext(), R.color.colorSecondary)));
    }
}
