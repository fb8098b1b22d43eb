/*
 * Looks up a rounded photo view plus an edit view and a display text view for both the question
 * and the answer, storing each on a StickerView. No click listeners are attached, so unbind only
 * nulls the five fields.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class StickerView_ViewBinding implements Unbinder {
  private StickerView target;

  @UiThread
  public StickerView_ViewBinding(StickerView target, View source) {
    this.target = target;

    // Each lookup is typed, so a view of the wrong class under that id fails at bind time rather
    // than at first use.
    target.imagePhoto = Utils.findRequiredViewAsType(source, 2131362434, "field 'imagePhoto'", RoundedImageView.class);
    target.questionEditText = Utils.findRequiredViewAsType(source, 2131363441, "field 'questionEditText'", EditText.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, 2131363442, "field 'questionTextView'", TextView.class);
    target.answerEditText = Utils.findRequiredViewAsType(source, 2131361931, "field 'answerEditText'", EditText.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, 2131361932, "field 'answerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerView target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePhoto = null;
    target.questionEditText = null;
    target.questionTextView = null;
    target.answerEditText = null;
    target.answerTextView = null;
  }
}
