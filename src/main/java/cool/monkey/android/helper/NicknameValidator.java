package cool.monkey.android.helper;

import android.text.TextUtils;

import cool.monkey.android.util.StringUtils;

/**
 * Checks on the first name typed at sign-up.
 */
public class NicknameValidator {

    // True when every letter of the name is a Latin letter; marks, digits and spaces are not looked at.
    public static boolean isLatinName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); ) {
            int codePoint = name.codePointAt(i);
            if (Character.isLetter(codePoint)
                    && Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.LATIN) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    // A name holding one of the words kept for the service itself.
    public static boolean isReservedName(String name) {
        return StringUtils.containsSensitiveWord(name);
    }
}
