package cool.monkey.android.util;

import android.text.TextUtils;

//汉字转拼音
public class PinyinConverter {

    /**
     * Reset at the start of each call. The result is copied out by toString before returning.
     */
    public static StringBuffer buffer = new StringBuffer();

    public static String toPinyin(String chinese) {
        buffer.setLength(0);

        // A null or empty input gives "".
        if (!TextUtils.isEmpty(chinese)) {
            char[] chars = chinese.toCharArray();
            V4.b_2 defaultFormat = new V4.b_2();
            defaultFormat.e(V4.a_2.c);
            defaultFormat.f(V4.c.c);

            if (chars != null && chars.length > 0) {
                for (int i = 0; i < chars.length; i++) {
                    // Characters up to 128 are copied as they are. For any other character, the
                    // first conversion result is appended, or the character itself if there is
                    // none. A thrown exception leaves that character out.
                    if (chars[i] > 128) {
                        try {
                            if (U4.c.c(chars[i], defaultFormat) != null && U4.c.c(chars[i], defaultFormat).length > 0) {
                                buffer.append(U4.c.c(chars[i], defaultFormat)[0]);
                            } else {
                                buffer.append(chars[i]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        buffer.append(chars[i]);
                    }
                }
            }
        }
        return buffer.toString();
    }
}
