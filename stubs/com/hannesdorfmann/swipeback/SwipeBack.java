/*
 * Stand-in for the SwipeBack library (com.hannesdorfmann.swipeback), because no package registry
 * serves it. Only the members the app calls are here.
 *
 * What it does: attach() puts a SwipeBack frame in place of the activity's content (any content
 * already set is moved into it). setContentView() fills the frame with the screen's layout and
 * setSwipeBackView() with the view shown behind it. A drag that starts at the left edge (within
 * 24 dp; the bezel touch mode, the only one here) slides the content to the right
 * and uncovers the swipe-back view. Released after a third of the width, the swipe is completed
 * and the transformer's onSwipeBackCompleted runs (by default it finishes the activity);
 * released earlier, the content slides back.
 */
package com.hannesdorfmann.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hannesdorfmann.swipeback.transformer.DefaultSwipeBackTransformer;

public class SwipeBack extends FrameLayout {

    /** Swipes start only at the edge (the default). Another mode turns swiping off. */
    public static final int TOUCH_MODE_BEZEL = 1;

    private final Activity activity;
    private final FrameLayout swipeBackContainer;
    private final FrameLayout contentContainer;
    private DefaultSwipeBackTransformer transformer = new DefaultSwipeBackTransformer();
    private int touchMode = TOUCH_MODE_BEZEL;
    private final float bezelSize;
    private final int touchSlop;

    private boolean tracking;
    private boolean dragging;
    private float startX;
    private float startY;

    private SwipeBack(Activity activity) {
        super(activity);
        this.activity = activity;
        bezelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                activity.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        swipeBackContainer = new FrameLayout(activity);
        swipeBackContainer.setVisibility(INVISIBLE);
        addView(swipeBackContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentContainer = new FrameLayout(activity);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Wraps the activity's content in a new SwipeBack and returns it.
     */
    public static SwipeBack attach(Activity activity, Position position) {
        SwipeBack swipeBack = new SwipeBack(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            while (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                content.removeViewAt(0);
                swipeBack.contentContainer.addView(child);
            }
        }
        activity.setContentView(swipeBack);
        return swipeBack;
    }

    public SwipeBack setTouchMode(int mode) {
        touchMode = mode;
        return this;
    }

    public SwipeBack setContentView(int layoutResId) {
        contentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, contentContainer, true);
        return this;
    }

    public SwipeBack setSwipeBackView(int layoutResId) {
        swipeBackContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, swipeBackContainer, true);
        return this;
    }

    public SwipeBack setSwipeBackTransformer(DefaultSwipeBackTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    /**
     * Slides the content back over the swipe-back view.
     */
    public void closeSwipeBack(boolean animate) {
        dragging = false;
        tracking = false;
        if (animate) {
            contentContainer.animate().translationX(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    swipeBackContainer.setVisibility(INVISIBLE);
                }
            }).start();
        } else {
            contentContainer.animate().cancel();
            contentContainer.setTranslationX(0);
            swipeBackContainer.setVisibility(INVISIBLE);
        }
    }

    private boolean startsSwipe(float x) {
        return touchMode == TOUCH_MODE_BEZEL && x <= bezelSize;
    }

    /** True once the finger has moved far enough to the right, and more sideways than up or down. */
    private boolean movedSideways(MotionEvent event) {
        float dx = event.getX() - startX;
        float dy = event.getY() - startY;
        return dx > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startDrag() {
        dragging = true;
        swipeBackContainer.setVisibility(VISIBLE);
    }

    private void drag(float x) {
        contentContainer.setTranslationX(Math.max(0, x - startX));
    }

    private void release(float x) {
        float width = getWidth() > 0 ? getWidth() : 300 * getResources().getDisplayMetrics().density;
        if (x - startX >= width / 3) {
            dragging = false;
            tracking = false;
            transformer.onSwipeBackCompleted(this, activity);
        } else {
            closeSwipeBack(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                tracking = startsSwipe(startX);
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging && movedSideways(event)) {
                    startDrag();
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                tracking = startsSwipe(startX);
                dragging = false;
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging && movedSideways(event)) {
                    startDrag();
                }
                if (dragging) {
                    drag(event.getX());
                }
                return tracking;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release(event.getX());
                    return true;
                }
                tracking = false;
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    closeSwipeBack(true);
                }
                tracking = false;
                return false;
            default:
                return tracking;
        }
    }
}
