/*
 * Keeps the text size between a maximum, taken from the size last set on the view, and a third of
 * that maximum. It re-fits on every text change, width change or new size. resizeText tries sizes
 * from the maximum downward in one-pixel steps until the widest line fits the inner width.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that shrinks its text (down to a third of the size it was given) so that its
 * longest line fits the width, and grows it back as the text gets shorter.
 */
public class AutoResizeEditText extends AppCompatEditText {

    private float maxTextSize;
    private float minTextSize;

    public AutoResizeEditText(Context context) {
        this(context, null);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = maxTextSize / 3;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The newly set size becomes the new maximum, so later shrinking is measured from it.
        maxTextSize = getTextSize();
        minTextSize = maxTextSize / 3;
        resizeText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            resizeText();
        }
    }

    private void resizeText() {
        // Compound padding also takes out the width of any drawables beside the text.
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        CharSequence text = getText();
        String[] lines = (text == null ? "" : text.toString()).split("\n");
        // Measures with a copy, so the trial sizes never change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            float widest = 0;
            for (String line : lines) {
                widest = Math.max(widest, paint.measureText(line));
            }
            if (widest <= available) {
                break;
            }
            // Example: a 50px maximum gives a minimum of about 16.67; if nothing fits, the loop
            // stops at 16 and the clamp below sets 16.67.
            size -= 1;
        }
        if (size != super.getTextSize()) {
            // Calls the super method, so the override does not take the shrunk size as the new
            // maximum.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
        }
    }
}
