/*
 * A card for composing or showing a question sticker with an answer area. It picks which input and
 * label views are visible from a mode and colors them from a theme table. setMode chooses the
 * layout, and setTheme reads one row of themeColors, pushes it through applyColors, then adds
 * colors specific to the current mode. Both methods share the mode, theme and themeColors fields,
 * so the result depends on the order they are called in. Typing in the question input runs
 * afterTextChanged, which caps the text at the input's max lines and mirrors it into the question
 * label.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.databinding.StickerViewLayoutBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class StickerView extends CardView implements TextWatcher, View.OnClickListener {
  private StickerViewLayoutBinding binding;
  /**
   * Last question text that fit within the input's max lines; restored when an edit overflows.
   */
  String lastText = "";

  /**
   * Row index into themeColors; setTheme stores only values inside the table's bounds.
   */
  int theme;
  /**
   * Layout mode written by setMode; 0, 1 and 2 change views, any other value changes none.
   */
  int mode;
  /**
   * Rows are read at columns 0 to 3: card background, text color, answer background resource, and
   * the answer label or hint color. It must be assigned before setTheme or setMode(2) runs, since
   * both index it.
   */
  int[][] themeColors;

  public StickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = StickerViewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
  }

  /**
   * No click behaviour beyond the instrumentation enter and exit hooks.
   */
  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v);
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * Gives all four question and answer views one text and hint color, so any colors specific to a
   * mode must be applied after this call, as setTheme does.
   */
  public void applyColors(int cardBackground, int text) {
    binding.questionInput.setHintTextColor(text);
    binding.questionInput.setTextColor(text);
    binding.questionLabel.setHintTextColor(text);
    binding.questionLabel.setTextColor(text);
    binding.answerInput.setHintTextColor(text);
    binding.answerInput.setTextColor(text);
    binding.answerLabel.setHintTextColor(text);
    binding.answerLabel.setTextColor(text);
    setCardBackgroundColor(cardBackground);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
    if (getInputView() == null) return;
    // Reverts to the last accepted text when the input grows past its max lines
    final int lineCount = getInputView().getLineCount();
    if (lineCount > getInputView().getMaxLines()) {
      getInputView().setText(lastText);
      getInputView().setSelection(lastText.length());
    } else if (lineCount <= getInputView().getMaxLines()) {
      lastText = s == null ? "" : s.toString();
    }

    // The label is what modes 1 and 2 show in place of the input, so copying here keeps it equal
    // to the input, including after a revert.
    binding.questionLabel.setText(getInputView().getText().toString());
  }

  public EditText getInputView() {
    return binding.questionInput;
  }

  public void setCursorVisible(boolean visible) {
    TextView edit = binding.questionInput;
    if (edit != null) edit.setCursorVisible(visible);
  }

  public void setMode(int mode) {
    this.mode = mode;
    switch (mode) {
      case 0:
        binding.questionInput.setVisibility(VISIBLE);
        binding.questionLabel.setVisibility(GONE);
        binding.answerInput.setVisibility(GONE);
        binding.answerLabel.setVisibility(VISIBLE);
        binding.answerLabel.setText(R.string.empty_questions);
        // This fixed hint color lasts only until setTheme runs while mode is 0, which replaces it
        // with column 3 of the theme row.
        binding.questionInput.setHintTextColor(0x7F000000);
        // The avatar loads only when a current user exists; the placeholder shown meanwhile is
        // chosen by isMale.
        CurrentUser locationInfo = CurrentUserManager.getInstance().getCurrentUser();
        if (locationInfo != null) {
          Glide.with(getContext())
              .asBitmap()
              .load(locationInfo.getThumbAvatar())
              .apply(new RequestOptions().placeholder(locationInfo.isMale()
                  ? R.drawable.ic_avatar_image_login_brother
                  : R.drawable.ic_avatar_image_login_sister).fitCenter()
                  .dontAnimate())
              .into(binding.avatar);
        }

        break;
      case 1:
        binding.questionInput.setVisibility(GONE);
        binding.questionLabel.setVisibility(VISIBLE);
        binding.answerInput.setVisibility(VISIBLE);
        binding.answerLabel.setVisibility(GONE);

        break;
      case 2:
        setCardElevation(0);
        binding.questionInput.setVisibility(GONE);
        binding.questionLabel.setVisibility(VISIBLE);
        binding.answerInput.setVisibility(GONE);
        binding.answerLabel.setVisibility(VISIBLE);
        // Uses the theme already stored, so setTheme before setMode(2) decides this color;
        // themeColors must be assigned by now.
        binding.answerLabel.setTextColor(ResourceUtils.getColorById(themeColors[theme][3]));
        binding.answerLabel.setHintTextColor(ResourceUtils.getColorById(themeColors[theme][3]));
        break;
      default:
        break;
    }
  }

  public int getTheme() {
    return theme;
  }

  public void setTheme(int theme) {
    // An out-of-range theme is ignored and the previous colors stay in place.
    if (theme < 0 || theme >= themeColors.length) return;
    this.theme = theme;
    applyColors(ResourceUtils.getColorById(themeColors[theme][0]), ResourceUtils.getColorById(themeColors[theme][1]));
    // Only the views tied to the current mode get column 3, so a later setMode does not recolor
    // newly shown views, except that mode 2 sets its own label colors.
    if (mode == 0) {
      binding.questionInput.setHintTextColor(ResourceUtils.getColorById(themeColors[theme][3]));
      binding.answerLabel.setTextColor(ResourceUtils.getColorById(themeColors[theme][3]));
    } else if (mode == 2) {
      binding.answerLabel.setTextColor(ResourceUtils.getColorById(themeColors[theme][3]));
      binding.answerLabel.setHintTextColor(ResourceUtils.getColorById(themeColors[theme][3]));
    } else if (mode == 1) {
      binding.answerInput.setHintTextColor(ResourceUtils.getColorById(themeColors[theme][3]));
    }
    binding.answerInput.setBackgroundResource(themeColors[theme][2]);
    binding.answerLabel.setBackgroundResource(themeColors[theme][2]);
  }

  public String getQuestionText() {
    TextView textView = binding.questionInput;
    if (textView == null) return "";
    String text = textView.getText().toString();
    // An empty input falls back to its hint, so the hint becomes the question when nothing was
    // typed.
    if (TextUtils.isEmpty(text)) {
      text = textView.getHint().toString();
    }
    return text;
  }

  public String getAnswerText() {
    EditText et = binding.answerInput;
    if (et == null) return "";
    return et.getText().toString();
  }

  public void setQuestionText(String text) {
    if (text == null) text = "";
    binding.questionInput.setText(text);
    // Puts the caret after the new text.
    binding.questionInput.setSelection(text.length());
  }

  public void setWatcher(TextWatcher watcher) {
    // Each call adds another watcher to the answer input; earlier ones stay attached and all of
    // them fire.
    binding.answerInput.addTextChangedListener(watcher);
  }
}
