/*
 * Turns a count into a short label. The public overloads only choose the locale, from the
 * context's configuration or the default, and both end in the private format(Locale, long).
 */
package cool.monkey.android.util;

import android.content.Context;

import java.util.Locale;

/**
 * Short counts for labels: below a thousand as is, then with one decimal and K or M
 * (1200 -> 1.2K, 3400000 -> 3.4M).
 */
public class CountFormatter {

    public static String format(long count) {
        return format(Locale.getDefault(), count);
    }

    public static String format(Context context, long count) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        return format(locale, count);
    }

    private static String format(Locale locale, long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // At 999950 one decimal of thousands would round up to 1000.0K, so from there the M branch
        // is used: 999949 gives 999.9K, 999950 gives 1M.
        if (count < 999950) {
            return trim(String.format(locale, "%.1f", count / 1000.0)) + "K";
        }
        return trim(String.format(locale, "%.1f", count / 1000000.0)) + "M";
    }

    /** "3.0" -> "3". */
    private static String trim(String number) {
        // Works whatever the decimal separator is, so "3,0" becomes "3".
        if (number.length() > 2 && number.charAt(number.length() - 1) == '0'
                && !Character.isDigit(number.charAt(number.length() - 2))) {
            return number.substring(0, number.length() - 2);
        }
        return number;
    }
}
