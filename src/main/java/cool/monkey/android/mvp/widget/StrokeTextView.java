/*
 * Draws outlined text with a second TextView that holds the same text. That copy is painted first
 * with a stroke-style paint, and this view's normal text is drawn on top. Measure, layout, text
 * changes and layout params are mirrored onto the copy so both draw the same glyphs in the same
 * place.
 */
package cool.monkey.android.mvp.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    private int strokeWidth;

    @ColorRes
    private int strokeColor;

    private TextView strokeView;

    private void setStrokeColor(@ColorRes int strokeColor) {
        this.strokeColor = strokeColor;

        applyStroke();

        invalidate();
    }

    private void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;

        applyStroke();

        invalidate();
    }

    public void applyStroke() {
        // The outline comes from the copy's paint: stroke style at strokeWidth, colored from the
        // strokeColor resource and aligned with this view's gravity.
        Paint paint = strokeView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(getResources().getColor(strokeColor));
        strokeView.setGravity(getGravity());
    }

    protected StrokeTextView() {
        super(null);
        strokeView = new TextView(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is painted first so the filled text drawn by super covers its inner half.
        strokeView.draw(canvas);

        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence strokeViewText = strokeView.getText();
        if (strokeViewText == null || !strokeViewText.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        // Uses the same measure specs so the copy's size matches this view.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // strokeView can still be null here because the TextView constructor may set text before
        // this class's constructor body assigns it.
        if (strokeView != null) {
            CharSequence strokeViewText = strokeView.getText();
            if (strokeViewText == null || !strokeViewText.equals(getText())) {
                strokeView.setText(getText());
                postInvalidate();
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }
}
