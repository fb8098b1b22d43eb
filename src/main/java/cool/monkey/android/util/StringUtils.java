/*
 * Text helpers for display and validation: reserved-word and username checks, joining,
 * zero-padding and grouped counts, phone masking, character filtering, and placing a drawable over
 * a keyword in a sentence. CenteredImageSpan draws its drawable centered on the text's
 * ascent-to-descent band. spanDrawable and setTextWithDrawable both attach it, and if anything
 * throws they fall back to the plain sentence.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cool.monkey.android.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class StringUtils {
    /**
     * Words a chosen name may not contain because they read as the service speaking (staff,
     * official accounts).
     */
    private static final String[] RESERVED_NAME_WORDS = {"admin", "official", "support", "moderator", "staff", "system"};

    // Case-insensitive; null or empty text contains none.
    public static boolean containsSensitiveWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing the same whatever the device language is.
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : RESERVED_NAME_WORDS) {
            // This is a substring match, so names such as "supporter" or "systematic" also count.
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static String join(int[] array, String separator) {
        int arrayLen = array == null ? 0 : array.length;
        if (arrayLen == 0) {
            // Null or empty input gives null, not "". One element gets no separator.
            return null;
        } else if (arrayLen == 1) {
            return String.valueOf(array[0]);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int e : array) {
                sb.append(e);
                sb.append(separator);
            }
            // Removes the trailing separator left by the loop. For example, [1, 2, 3] with ","
            // gives "1,2,3".
            sb.delete(sb.length() - separator.length(), sb.length());
            return sb.toString();
        }
    }

    // 是否包含 XML 非法字符
    public static boolean hasInvalidChar(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // Checks UTF-16 units one at a time, so each half of a surrogate pair falls outside the
        // accepted ranges. Any text holding an emoji therefore reports true.
        for (int i = 0, n = s.length(); i < n; i++) {
            char c = s.charAt(i);
            if (!isValidXmlChar(c)) {
                return true;
            }
        }
        return false;
    }

    public static String joinWithComma(List<String> values) {
        // No spaces are added. An empty list gives "".
        return values.stream().collect(Collectors.joining(","));
    }

    public static String padTwoDigits(int num) {
        // 7 gives "07"; 12 gives "12".
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    public static String padTwoDigitsLong(long num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    public static String formatCount(int count) {
        // The pattern groups by thousands using the default locale's symbols. For example, 1234567
        // gives "1,234,567" where the separator is a comma.
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(count);
    }

    public static String formatCountLong(long count) {
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(count);
    }

    public static String formatBadgeCount(Context context, int count) {
        // Counts above 99 show the resource string instead of the number.
        return count <= 99 ? String.valueOf(count) : context.getString(R.string.message_badge_99_plus);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Masking depends on length. Fewer than 2 characters: all stars. 2 to 6: the first two become
     * stars, as "12345" gives "**345". 7 or more: the first 3 and last 4 stay, with exactly four
     * stars between them whatever the middle length, as "13812345678" gives "138****5678".
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        int len = phone.length();
        if (len < 7) {
            return len < 2
                    ? phone.replaceAll(".", "*")
                    : phone.substring(0, 2).replaceAll(".", "*") + phone.substring(2);
        }
        String start = phone.substring(0, 3);
        String end = phone.substring(len - 4);
        return start + "****" + end;
    }

    private static boolean isValidXmlChar(char c) {
        // These are the character ranges the XML 1.0 standard allows.
        return c == 0X9 || c == 0XA || c == 0XD
                || (c >= 0X20 && c <= 0XD7FF)
                || (c >= 0XE000 && c <= 0XFFFD)
                || (c >= 0X10000 && c <= 0X10FFFF);
    }

    /**
     * Only the first and last occurrences of keyword are replaced, and both spans share one
     * Drawable. If keyword is absent, index is -1, setSpan throws, and the plain sentence is
     * returned.
     */
    public static CharSequence spanDrawable(Drawable drawable, String keyword, String sentence, int drawableSize){
        try {
            int index = sentence.indexOf(keyword);
            int lastIndex = sentence.lastIndexOf(keyword);
            SpannableString spannableString = new SpannableString(sentence);
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            if(lastIndex != index){
                spannableString.setSpan(new CenteredImageSpan(drawable), lastIndex, lastIndex + keyword.length(), ImageSpan.ALIGN_BASELINE);
            }
            spannableString.setSpan(new CenteredImageSpan(drawable), index, index + keyword.length(), ImageSpan.ALIGN_BASELINE);
            return spannableString;
        }catch (Exception e){
        }

        return sentence;
    }

    /**
     * Only the first occurrence is replaced. On any failure the plain sentence is shown instead.
     */
    public static void setTextWithDrawable(TextView textView, Drawable drawable, String keyword, String sentence, int drawableSize){
        try {
            int index = sentence.indexOf(keyword);
            SpannableString spannableString = new SpannableString(sentence);
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            spannableString.setSpan(new CenteredImageSpan(drawable), index, index + keyword.length(), ImageSpan.ALIGN_BASELINE);
            textView.setText(spannableString);
        }catch (Exception e){
            textView.setText(sentence);
        }
    }

    public static final class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the drawable on the middle of ascent and descent around baseline y. For
            // example, y = 100, ascent = -30, descent = 8 gives a midpoint of 89; a 20px-tall
            // drawable starts at 79.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Returns s itself when every code point is printable ASCII (0x20 to 0x7E). From the first
     * other code point on, the output is rebuilt and each such code point becomes '?'. For
     * example, "a\tb" gives "a?b" and "café" gives "caf?"; a surrogate pair counts as one code
     * point, so it gives one '?'.
     */
    public static String replaceNonPrintable(String s) {
        int length = s.length();
        for (int i = 0; i < length; ) {
            int c = s.codePointAt(i);
            if (c > 0x1f && c < 0x7f) {
                i += Character.charCount(c);
                continue;
            }

            okio.Buffer result = new okio.Buffer();
            result.writeUtf8(s, 0, i);
            for (int j = i; j < length; ) {
                int u = s.codePointAt(j);
                result.writeUtf8CodePoint((u <= 0x1f || u >= 0x7f) ? '?' : u);
                j += Character.charCount(u);
            }
            return result.readUtf8();
        }
        return s;
    }

    public static String removeSpaces(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The regex matches only the ASCII space, not tabs or other whitespace.
        return str.replaceAll(" ", "");
    }

    public static String encodeSpaces(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Only spaces are percent-encoded; other characters pass through.
        return str.replaceAll(" ", "%20");
    }

    /**
     * The username rule the sign-up and username dialogs apply: one or more ASCII letters, digits,
     * underscores or dots.
     */
    public static boolean isValidUsername(String name) {
        return name != null && name.matches("^[A-Za-z0-9_.]+$");
    }

    /**
     * True for one or more characters that are all digits.
     */
    public static boolean isNumeric(String s) {
        // isDigitsOnly uses Character.isDigit, so non-ASCII digits also pass.
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }
}
