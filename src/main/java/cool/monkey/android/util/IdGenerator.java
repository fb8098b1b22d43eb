package cool.monkey.android.util;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Ids for messages and requests, and the small checks the app makes on ids and strings.
 */
public class IdGenerator {

    /** A new unique id: 32 hex digits. */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new unique id, as generateId. */
    public static String nextId() {
        return generateId();
    }

    public static boolean isValid(String id) {
        return !TextUtils.isEmpty(id) && !"0".equals(id);
    }

    /** True for a positive whole number, e.g. "12"; false for "0", "-3", "ab" or empty. */
    public static boolean isValidId(String id) {
        if (!isNumber(id)) {
            return false;
        }
        try {
            return Long.parseLong(id) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True for a non-empty key of letters, digits, '_', '-' or '.'. */
    public static boolean isValidKey(String key) {
        return !TextUtils.isEmpty(key) && key.matches("[A-Za-z0-9_.\\-]+");
    }

    /** True when the text is one or more digits. */
    public static boolean isNumber(String s) {
        return !TextUtils.isEmpty(s) && s.matches("\\d+");
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** The key a media URL is cached under: the URL itself. */
    public static String getCacheKey(String url) {
        return url;
    }

    public static String convertUrl(String url) {
        return getCacheKey(url);
    }

    /** At most max characters of s; null stays null. */
    public static String truncate(String s, int max) {
        if (s == null || s.length() <= max) {
            return s;
        }
        return s.substring(0, max);
    }
}
