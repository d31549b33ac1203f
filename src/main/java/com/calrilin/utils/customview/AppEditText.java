/*
 * Material text-input field whose text colour is the int saved under the input-colour preference
 * in DAPPrefs, or the inputTextPrimary resource when none is saved; the code-only constructor also
 * applies the line-spacing multiplier. Unlike AppButton, nothing here catches exceptions, so the
 * stored value must be an int or getInt throws during inflation.
 */
package com.calrilin.utils.customview;

import static com.calrilin.utils.sharedpreference.SharePrefConstants.KEY_INPUT_COLOR_PRIMARY;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.calrilin.R;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.sharedpreference.AppSharedPref;

public class AppEditText extends TextInputEditText {
    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThemeColor(context);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThemeColor(context);
    }

    public AppEditText(Context context) {
        super(context);
        setThemeColor(context);
        setExtraLineSpacing();
    }

    /**
     * Apply custom font for TextView
     */
    private void applyCustomFont(Context context) {
        setExtraLineSpacing();
        if (!isInEditMode()) {
            Typeface typeFace = ResourcesCompat.getFont(context, R.font.notosans_regular);
            setTypeface(typeFace);
        }
    }

    private void setExtraLineSpacing() {
        setLineSpacing(0, AppConstants.LINE_SPACING);
    }


    void setThemeColor(Context context) {
        // The resource default is looked up on every call, even when a saved colour exists,
        // because Java evaluates the argument before getInt runs.
        setTextColor(AppSharedPref.getInt(context, KEY_INPUT_COLOR_PRIMARY, ContextCompat.getColor(context, R.color.inputTextPrimary)));
    }
}
