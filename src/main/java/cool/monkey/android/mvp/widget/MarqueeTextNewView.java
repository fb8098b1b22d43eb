/*
 * Forces marquee scrolling by reporting itself as always focused.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls as a marquee without needing focus.
 */
public class MarqueeTextNewView extends AppCompatTextView {
    public MarqueeTextNewView(Context context) {
        this(context, null);
    }

    public MarqueeTextNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView only runs the marquee on a focused or selected view, so returning true keeps it
     * scrolling while focus is elsewhere.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void startMarquee() {
        super.startMarquee();
    }

    @Override
    public void stopMarquee() {
        super.stopMarquee();
    }

    /**
     * Returns the paint the text is drawn with.
     */
    public TextPaint getTextPaint() {
        return getPaint();
    }
}
