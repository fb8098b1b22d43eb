/*
 * FrameLayout whose touchable region can be narrowed to a rectangle scaled from its bounds.
 * onLayout and setClickAreaScaleFactor both recompute that rectangle through
 * SizeUtils.clickAreaRect, and onTouchEvent refuses down events outside it while the factor is
 * below 1. setClickViewAlpha applies a new alpha only until the view has reached full opacity.
 */
package com.renleno.ovsdk.base.view;

import sizeutil.SizeUtils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import clickarea.ClickAreaScalable;

/**
 * The layout that needs to extend the click area
 */
public class CloseTouchLayout extends FrameLayout implements ClickAreaScalable {
    public Rect clickArea; // click scope
    public float clickAreaScaleFactor = 1.0f;
    public float currentAlpha; // current view transparency

    public CloseTouchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the view changes, calculate the outreach hit area
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputed on every layout so the area follows any change in position or size.
        clickArea = SizeUtils.clickAreaRect(this, clickAreaScaleFactor);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // At a factor of 1 or more no filtering happens and the whole view stays touchable.
        if (clickAreaScaleFactor < 1.0f) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                // Event coordinates are local to this view, so getLeft and getTop are added to
                // test them in the parent's coordinates; e.g. left 100 and x 10 test 110.
                if (clickArea != null && !clickArea.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY())) {
                    // Returning false on the down event means this view receives no further events
                    // of that gesture.
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Set the multiples of hit area expansion
     *
     * @param clickAreaScaleFactor scale
     */
    @Override
    public void setClickAreaScaleFactor(float clickAreaScaleFactor) {
        this.clickAreaScaleFactor = clickAreaScaleFactor;
        // Zero or negative factors fall back to 1, which turns filtering off.
        if (clickAreaScaleFactor <= 0) {
            this.clickAreaScaleFactor = 1.0f;
        }
        this.clickArea = SizeUtils.clickAreaRect(this, this.clickAreaScaleFactor);
    }

    /**
     * Change the transparency alpha of the view
     *
     * @param clickViewAlpha alpha
     */
    @Override
    public void setClickViewAlpha(double clickViewAlpha) {
        // Once alpha has reached 1, later calls are ignored; currentAlpha starts at 0, so the
        // first valid call always applies.
        if (currentAlpha >= 1.0f) {
            return;
        }

        //Verify validity
        if (!(clickViewAlpha >= 0.0f)) {
            return;
        }

        if (!(clickViewAlpha <= 1.0f)) {
            return;
        }
        float alpha = (float) clickViewAlpha;

        try {
            currentAlpha = alpha;
            setAlpha(alpha);
        } catch (Throwable ignored) {
        }
    }
}
