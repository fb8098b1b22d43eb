/*
 * Shrinks the text size of a text view until its text fits inside the padded area. A change of
 * text or of size marks a fit as pending. The next draw copies the view's paint, tries sizes one
 * pixel at a time from the current size downward, applies the chosen size in pixels, clears the
 * flags and asks for another draw. The recorded line spacing makes the trial layouts wrap the same
 * way as the view itself.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import utils.ResourceHelper;

public class FeedbackLabelView extends TextView {
    /**
     * Starts at the text view defaults (multiplier 1, extra 0) so that trial layouts match even if
     * setLineSpacing is never called.
     */
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    /**
     * Set by any text or size change and cleared only after a completed fit pass in onDraw.
     */
    public boolean autoSizePending = false;
    public boolean autoSizing = false;

    /**
     * Scratch paint for trial sizes, so measuring never changes the paint the view draws with.
     */
    public final TextPaint textPaint;

    public FeedbackLabelView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.textPaint = new TextPaint();
        this.setBackgroundResource(ResourceHelper.getResourceId(context, "myoffer_bg_feedback_textview", "drawable"));
    }

    @Override
    public final void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);

        // Kept for the StaticLayout built on each trial size in onDraw.
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        autoSizePending = true;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        autoSizePending = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!autoSizing) {
            if (!autoSizePending) {
                super.onDraw(canvas);
                return;
            } else {
                CharSequence text = this.getText();
                // Space left for text, e.g. a 200 px wide view with 10 px padding on each side
                // gives 180.
                int widthLimit = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                int heightLimit = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                if (widthLimit != 0 && heightLimit != 0 && !TextUtils.isEmpty(text)) {
                    autoSizing = true;
                    this.textPaint.set(this.getPaint());
                    int textSize;

                    // Shrink the text size until the text fits; ends at 4 if no size from 5 up fits
                    for (textSize = (int) this.getTextSize(); textSize >= 5; --textSize) {
                        this.textPaint.setTextSize((float) textSize);
                        int measureWidth = (int) this.textPaint.measureText(text, 0, text.length());
                        StaticLayout layout = new StaticLayout(text, this.textPaint, widthLimit, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
                        // A size is accepted only if the unwrapped text is strictly narrower than
                        // the limit and the wrapped layout is strictly shorter, e.g. at 16 px a
                        // measured width of 190 against 180 moves on to 15.
                        if (measureWidth < widthLimit) {
                            if (layout.getHeight() < heightLimit) {
                                break;
                            }
                        }
                    }

                    // The loop counts in pixels, taken from getTextSize, so the unit must be
                    // pixels and not scaled units.
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
                    autoSizing = false;
                    autoSizePending = false;
                    // This pass drew nothing, so a redraw is needed; it takes the plain path
                    // because the pending flag is now clear.
                    this.invalidate();
                }
            }
        }
    }
}
