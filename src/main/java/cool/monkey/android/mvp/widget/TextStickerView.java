/*
 * A text view for story text stickers that draws its text with an optional background highlight.
 * It also writes the same text, color, size and background values into the sticker's
 * StickerEditInfo, so the view and its edit record stay in step.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import cool.monkey.android.data.story.StickerEditInfo;
import cool.monkey.android.data.story.StoryTextUtils;

public class TextStickerView extends androidx.appcompat.widget.AppCompatTextView {

  public TextStickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * A null bgColor gives plain text; otherwise one BackgroundColorSpan covers every character from
   * 0 to text.length().
   */
  public void setHighlightedText(CharSequence text, Integer bgColor) {
    if (bgColor == null) {
      setText(text);
    } else {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append(text);
      BackgroundColorSpan span = new BackgroundColorSpan(bgColor);
      builder.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      setText(builder);
    }
  }

  public void applyStyle(CharSequence text, int textColor, Integer bgColor, float textSize) {
    applyStyleToTarget(text, textColor, bgColor, textSize, null);
  }

  public void applyStyleToTarget(
      CharSequence text,
      int textColor,
      Integer bgColor,
      float textSize,
      StickerEditInfo target
  ) {
    setHighlightedText(text, bgColor);
    setTextColor(textColor);
    // Size is taken in pixels, not scaled units.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    // Without an explicit target, the record is looked up through StickerEditorView for this view.
    // A null bgColor is stored as well, so the record keeps the no-highlight state.
    if (target == null) {
      target = StickerEditorView.getSticker(this);
    }

    StoryTextUtils.setText(target, text);
    StoryTextUtils.setTextColor(target, textColor);
    StoryTextUtils.setTextSize(target, textSize);
    StoryTextUtils.setBgColor(target, bgColor);
  }
}
