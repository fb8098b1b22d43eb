/*
 * Builds styled text: colors, or colors and bolds, the first match of a keyword, and replaces
 * every occurrence of a placeholder in a TextView with a drawable. When a color helper finds no
 * match, it returns the input String unchanged. Bolding picks the framework TypefaceSpan from API
 * 28 on, and the local BoldTypefaceSpan before that. The drawable spans are WeakDrawableSpan,
 * which centers the image vertically in the line.
 */
package cool.monkey.android.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import cool.monkey.android.R;
import cool.monkey.android.base.CCApplication;

import java.lang.ref.WeakReference;

public class TextSpans {

    /**
     * 着色子字符串。将复合字符串 s 中的子字符串 keyword 设置为 color。
     */
    public static CharSequence colorSubstring(String s, String keyword, int color) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(keyword) && s.contains(keyword)) {
            SpannableString ss = new SpannableString(s);
            // Only the first occurrence is colored.
            ss.setSpan(new ForegroundColorSpan(color), s.indexOf(keyword), s.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            return s;
        }
    }

    /**
     * 着色并加粗子字符串。筛选出匹配的子串，着色和加粗处理。
     */
    public static CharSequence boldColorSubstring(String s, String keyword, @ColorInt int color) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(keyword) && s.contains(keyword)) {
            SpannableString ss = new SpannableString(s);
            int start = s.indexOf(keyword);
            if (start < 0) {
                return ss;
            }
            // 着色
            ss.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The font is loaded from resources on every call, then given the bold style.
            Typeface font = ResourcesCompat.getFont(CCApplication.getInstance(), R.font.poppins_semibold);
            Typeface bold = Typeface.create(font, Typeface.BOLD);

            // 加粗
            ss.setSpan(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? TypefaceSpans.newTypefaceSpan(bold) : new BoldTypefaceSpan(bold), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return ss;
        } else {
            return s;
        }
    }

    /**
     * Sets the typeface for both measuring and drawing, so the text width is measured with the
     * font it is drawn in.
     */
    private static class BoldTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        public BoldTypefaceSpan(@NonNull Typeface typeface) {
            this.typeface = typeface;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                ds.setTypeface(typeface);
            }
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }

    public static void replaceWithImage(TextView tv, String placeholder, int drawableResId, int height, int width){
        // Does nothing for a zero resource id, an empty placeholder or empty TextView text.
        if (drawableResId == 0 || TextUtils.isEmpty(placeholder) || TextUtils.isEmpty(tv.getText())) return;
        SpannableString spanStr = new SpannableString(tv.getText());

        Drawable drawable = tv.getResources().getDrawable(drawableResId);
        // Bounds take width first, although the parameters list height first.
        drawable.setBounds(0, 0, width, height);
        int from = 0;
        int index = - 1;
        // Each search starts after the previous match, so matches never overlap. For example,
        // "a:)b:)" with ":)" spans index 1 and index 4. All spans share one Drawable.
        while ((index = tv.getText().toString().indexOf(placeholder, from)) != -1) {
            spanStr.setSpan(new WeakDrawableSpan(drawable), index, index + placeholder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            from = index + placeholder.length();
        }
        tv.setText(spanStr);
    }

    public static class WeakDrawableSpan extends ImageSpan {

        /**
         * Holds the drawable weakly. When it has been cleared, getCachedDrawable fetches it again
         * from getDrawable().
         */
        private WeakReference<Drawable> drawableRef;

        public WeakDrawableSpan(@NonNull Drawable b) {
            super(b);
        }

        private Drawable getCachedDrawable() {
            Drawable d = null;

            if (drawableRef != null) {
                d = drawableRef.get();
            }

            if (d == null) {
                d = getDrawable();
                drawableRef = new WeakReference<>(d);
            }

            return d;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            Drawable b = getCachedDrawable();
            canvas.save();

            // Centers the image between the line's top and bottom. For example, top 0, bottom 60
            // and image height 20 give an offset of 20.
            int transY = ((bottom - top) / 2) - b.getBounds().height() / 2;

            canvas.translate(x, transY + top);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            Drawable d = getCachedDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int fontHeight = fontMetrics.bottom - fontMetrics.top;
                int imgHeight = rect.bottom - rect.top;
                int marginHeight = fontHeight / 4;
                int bottom = imgHeight / 2 - marginHeight;
                int top = -(imgHeight / 2) - marginHeight;
                fm.ascent = fm.top = top;
                fm.bottom = fm.descent = bottom;
            }

            return rect.right;
        }
    }
}
