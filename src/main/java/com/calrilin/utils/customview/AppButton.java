/*
 * Button that at construction takes its background and text colours from preference ints saved in
 * DAPPrefs, falling back to colour resources when none are saved. The attribute constructors also
 * set a bundled medium font and a line-spacing multiplier. Each constructor calls the superclass
 * first, so the background drawable from the layout or style already exists when setThemeColor
 * recolours it. A GradientDrawable background is filled and stroked so its shape survives, and any
 * other background is replaced by a flat colour. Every helper catches and logs its own exceptions,
 * so a missing font or a bad stored value leaves the default look instead of breaking inflation.
 */
package com.calrilin.utils.customview;

import static com.calrilin.utils.sharedpreference.SharePrefConstants.KEY_BUTTON_BG_COLOR_PRIMARY;
import static com.calrilin.utils.sharedpreference.SharePrefConstants.KEY_BUTTON_TEXT_COLOR_PRIMARY;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calrilin.R;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

public class AppButton extends AppCompatButton {
    public AppButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
        setThemeColor(context);
    }

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
        setThemeColor(context);
    }


    /**
     * Buttons created in code get the theme colours and line spacing but not the bundled font,
     * because this constructor does not call applyCustomFont.
     */
    public AppButton(Context context) {
        super(context);
        setThemeColor(context);
        setExtraLineSpacing();
    }

    /**
     * Apply custom font for TextView
     */
    private void applyCustomFont(Context context) {
        setExtraLineSpacing();
        try {
            // isInEditMode is true in the layout editor preview, and there the font lookup is
            // skipped.
            if (!isInEditMode()) {
                Typeface typeFace = ResourcesCompat.getFont(context, R.font.notosans_medium);
                setTypeface(typeFace);
            }
        } catch (Resources.NotFoundException e) {
            LogManager.printStackTrace(e);
        }
    }

    private void changeCurvedButtonColor(int color) {
        try {
            if (getBackground() != null && getBackground() instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
                gradientDrawable.setColor(color);
                // The 1-pixel stroke takes the fill colour, so no contrasting border is drawn
                // around the shape.
                gradientDrawable.setStroke(1, color);
            } else {
                setBackgroundColor(color);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private void setExtraLineSpacing() {
        try {
            setLineSpacing(0, AppConstants.LINE_SPACING);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }


    void setThemeColor(Context context) {
        try {
            changeCurvedButtonColor(AppSharedPref.getInt(context, KEY_BUTTON_BG_COLOR_PRIMARY, ContextCompat.getColor(context, R.color.btnBgColorPrimary)));
            setTextColor(AppSharedPref.getInt(context, KEY_BUTTON_TEXT_COLOR_PRIMARY, ContextCompat.getColor(context, R.color.btnTextColorPrimary)));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
