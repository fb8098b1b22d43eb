/*
 * Limits an edit field by a count where characters up to 0xFF weigh one and others weigh two: it
 * totals the existing text outside the replaced range, rejects the edit if that total is already
 * over the limit, then admits as much of the new text as fits.
 */
package cool.monkey.android.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框限制字节数
 */

public class ByteLengthFilter implements InputFilter {
    private int maxLength;

    public ByteLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int count = 0;
        int i = 0;
        while (count <= maxLength && i < dest.length()) {
            char temp = dest.charAt(i);

            if (i < dstart || i >= dend) {
                count += (temp & 0xFFFF) <= 0xFF ? 1 : 2;
            }
            i++;
        }
        if (count > maxLength) {
            return "";
        }
        int j = 0;
        while (count <= maxLength && j < source.length()) {
            char temp = source.charAt(j);
            count += (temp & 0xFFFF) <= 0xFF ? 1 : 2;
            j++;
        }

        if (count > maxLength) {
            // Drops the character that overflowed: with limit 4, existing "ab" and new "cde", the
            // counts run 3, 4, 5, so "cd" is kept.
            return source.subSequence(0, j - 1);
        }
        // Null accepts the new text unchanged.
        return null;
    }
}
