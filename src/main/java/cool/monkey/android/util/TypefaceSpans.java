/*
 * Builds a framework TypefaceSpan from a Typeface; TextSpans calls it only on API 28 and later.
 */
package cool.monkey.android.util;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpans {
    public static TypefaceSpan newTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
