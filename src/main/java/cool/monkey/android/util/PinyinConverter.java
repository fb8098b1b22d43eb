/*
 * Turns Chinese characters in a string into lowercase pinyin without tone marks using pinyin4j,
 * keeping other characters as they are. All calls write into one static buffer, and the method is
 * synchronized so concurrent conversions do not mix their output. Null or empty input gives an
 * empty string.
 */
package cool.monkey.android.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

//汉字转拼音
public class PinyinConverter {

    public static StringBuffer buffer = new StringBuffer();

    public static synchronized String toPinyin(String chinese) {
        // The shared buffer must be emptied first, or the text from the previous call would lead
        // the result.
        buffer.setLength(0);

        if (!TextUtils.isEmpty(chinese)) {
            char[] chars = chinese.toCharArray();
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

            if (chars != null && chars.length > 0) {
                for (int i = 0; i < chars.length; i++) {
                    // Characters up to code 128 are copied unchanged; only higher ones are looked
                    // up.
                    if (chars[i] > 128) {
                        try {
                            // A character with readings adds only its first reading. A character
                            // with no reading is kept as is. If the lookup throws, the character
                            // is left out of the result.
                            if (PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat) != null && PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat).length > 0) {
                                buffer.append(PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat)[0]);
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
