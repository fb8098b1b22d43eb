/*
 * Stores a text sticker's text, color, size and optional background color as key-value extras on a
 * StickerEditInfo, so the sticker object itself needs no fields for them. Each getter and setter
 * pair uses one of the four key constants. Color and size reads pass 0 as the fallback. The
 * background color is the one field whose absence is reported separately, as null.
 */
package cool.monkey.android.data.story;

import android.text.TextUtils;

/**
 * Text-sticker data kept as extras on a StickerEditInfo: the text, its color and size (pixels)
 * and its background color (none when null). The constants are the extra keys.
 */
public class StoryTextUtils {
    public static final String TEXT = "text";
    public static final String TEXT_COLOR = "text_color";
    public static final String TEXT_SIZE = "text_size";
    public static final String BG_COLOR = "bg_color";

    public static String getText(StickerEditInfo stickerEditInfo) {
        return stickerEditInfo.getStringExtra(TEXT);
    }

    public static int getTextColor(StickerEditInfo stickerEditInfo) {
        return stickerEditInfo.getIntExtra(TEXT_COLOR, 0);
    }

    public static float getTextSize(StickerEditInfo stickerEditInfo) {
        return stickerEditInfo.getFloatExtra(TEXT_SIZE, 0f);
    }

    public static Integer getBgColor(StickerEditInfo stickerEditInfo) {
        // Checking the key first keeps "no background" apart from a stored color of 0. A null
        // extras map also counts as no background.
        if (stickerEditInfo.getExtra() == null || !stickerEditInfo.getExtra().containsKey(BG_COLOR)) {
            return null;
        }
        return stickerEditInfo.getIntExtra(BG_COLOR, 0);
    }

    /** A text sticker is valid once it has text. */
    public static boolean isValid(StickerEditInfo stickerEditInfo) {
        // TextUtils.isEmpty treats null and "" alike, so a sticker with no text extra at all is
        // not valid.
        return !TextUtils.isEmpty(getText(stickerEditInfo));
    }

    public static void setText(StickerEditInfo stickerEditInfo, CharSequence text) {
        // A null text is stored as null rather than the string "null". Any other CharSequence is
        // flattened to a plain String, which drops any spans.
        stickerEditInfo.putStringExtra(TEXT, text == null ? null : text.toString());
    }

    public static void setTextColor(StickerEditInfo stickerEditInfo, int textColor) {
        stickerEditInfo.putIntExtra(TEXT_COLOR, textColor);
    }

    public static void setTextSize(StickerEditInfo stickerEditInfo, float textSize) {
        stickerEditInfo.putFloatExtra(TEXT_SIZE, textSize);
    }

    public static void setBgColor(StickerEditInfo stickerEditInfo, Integer bgColor) {
        // Passing null removes the key, so getBgColor returns null again. Storing any int, even 0,
        // makes getBgColor return that value.
        if (bgColor == null) {
            stickerEditInfo.removeExtra(BG_COLOR);
        } else {
            stickerEditInfo.putIntExtra(BG_COLOR, bgColor);
        }
    }
}
