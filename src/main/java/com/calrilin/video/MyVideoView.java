package com.calrilin.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the whole space it is given while the screen is in landscape. In portrait
 * it keeps VideoView's own measuring, which fits the video inside the space with its aspect ratio.
 */
public class MyVideoView extends VideoView {

    private boolean isOrientationLandscape;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsOrientationLandscape(boolean isOrientationLandscape) {
        if (this.isOrientationLandscape != isOrientationLandscape) {
            this.isOrientationLandscape = isOrientationLandscape;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isOrientationLandscape) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
