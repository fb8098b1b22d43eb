/*
 * Button that can draw one of several highlight animations over its content. startHighlight maps a
 * type number to a HighlightAnimation (3 border, 4 glow, 5 pulse, anything else sweep) and starts
 * it; the button then forwards drawing, size changes and visibility to that animation.
 * highlightType is remembered so that reattaching to a window restarts the effect, while detaching
 * stops it and clears highlightRunning.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import highlightanim.BorderHighlightAnimation;
import highlightanim.GlowHighlightAnimation;
import highlightanim.HighlightAnimation;
import highlightanim.PulseHighlightAnimation;
import highlightanim.SweepHighlightAnimation;

public class CtaHighlightButton extends Button {
    public HighlightAnimation highlightAnimation;
    /**
     * Blocks a second start while one animation runs; cleared only on detach.
     */
    public volatile boolean highlightRunning;
    // 0 means no highlight
    public int highlightType = 0;

    public CtaHighlightButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtaHighlightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    /**
     * Set the real button highlight effect
     *
     * @param animationType effect type
     */
    public final void startHighlight(int animationType) {
        // The type is stored before the running check, so a call while running changes nothing now
        // but takes effect on the next attach; e.g. with sweep running, startHighlight(4) keeps
        // sweep until a detach and reattach brings glow.
        this.highlightType = animationType;
        if (highlightRunning) {
            return;
        }

        highlightRunning = true;

        if (highlightAnimation != null) {
            // Stops any animation left over from before a detach so two never run at once.
            highlightAnimation.stop();
        }

        HighlightAnimation animation;
        switch (this.highlightType) {
            case 3: {
                animation = new BorderHighlightAnimation(this);
                break;
            }
            case 4: {
                animation = new GlowHighlightAnimation(this);
                break;
            }
            case 5: {
                animation = new PulseHighlightAnimation(this);
                break;
            }
            default: {
                // Types 0, 1, 2 and any unlisted value fall back to the sweep.
                animation = new SweepHighlightAnimation(this);
                break;
            }
        }

        highlightAnimation = animation;
        highlightAnimation.start();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Type 0 means startHighlight was never called or was called with 0; in both cases nothing
        // restarts here.
        int animationType = highlightType;
        if (animationType != 0) {
            startHighlight(animationType);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (highlightAnimation != null) {
            highlightAnimation.stop();
        }
        // Clearing the flag lets the next attach or startHighlight build a fresh animation.
        highlightRunning = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (highlightAnimation != null) {
            // Drawn after super so the highlight lies over the button's own text and background.
            highlightAnimation.draw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (highlightAnimation != null) {
            // getWidth and getHeight still hold the last laid-out size during measuring;
            // onSizeChanged passes the new size afterward.
            highlightAnimation.setSize(getWidth(), getHeight());
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (highlightAnimation != null) {
            highlightAnimation.setSize(w, h);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Also fires when an ancestor's visibility changes, so hiding any parent pauses the
        // animation and VISIBLE resumes it.
        if (visibility == VISIBLE) {
            if (highlightAnimation != null) {
                highlightAnimation.resume();
            }
        } else {
            if (highlightAnimation != null) {
                highlightAnimation.pause();
            }
        }
    }
}
