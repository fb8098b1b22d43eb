/*
 * Wires a ChooseCoverAddTextDialog to its inflated layout. The constructor finds each required
 * view by id, stores it in the dialog's fields, and attaches listeners that forward typing and
 * clicks to dialog methods. unbind reverses all of this. The binding keeps its own references to
 * the listened views and the text watcher so unbind can detach exactly what it attached. A binding
 * can be released only once, and both the constructor and unbind are meant for the UI thread.
 */
package cool.monkey.android.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.AutoResizeEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseCoverAddTextDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ChooseCoverAddTextDialog target;

  /**
   * Kept apart from the dialog's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View editTextView;

  /**
   * The same watcher instance must be handed to removeTextChangedListener, so it is held here.
   */
  private TextWatcher editTextWatcher;

  private View downView;

  private View selectBgView;

  @UiThread
  public ChooseCoverAddTextDialog_ViewBinding(final ChooseCoverAddTextDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only feeds the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'onInputTextChanged'");
    target.mEditText = Utils.castView(view, R.id.edit_text, "field 'mEditText'", AutoResizeEditText.class);
    editTextView = view;
    // Only onTextChanged forwards, and it fires for every edit, including a programmatic setText,
    // so onInputTextChanged runs on each change.
    editTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.down, "field 'mDown' and method 'onCancelClicked'");
    target.mDown = Utils.castView(view, R.id.down, "field 'mDown'", TextView.class);
    downView = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has run,
    // so a fast double tap calls onCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_bg_text_view, "field 'mSelectBgTextView' and method 'onSelectBgClicked'");
    target.mSelectBgTextView = Utils.castView(view, R.id.select_bg_text_view, "field 'mSelectBgTextView'", TextView.class);
    selectBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectBgClicked();
      }
    });
    // The animation view is only stored and gets no listener, so unbind has nothing to detach for
    // it.
    target.mBgGuideLottie = Utils.findRequiredViewAsType(source, R.id.bg_guide_lottie, "field 'mBgGuideLottie'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCoverAddTextDialog target = this.target;
    // A second unbind fails here instead of using views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dialog fields are cleared first; the listeners come off afterwards through the binding's own
    // view references.
    target.mRecyclerView = null;
    target.mEditText = null;
    target.mDown = null;
    target.mSelectBgTextView = null;
    target.mBgGuideLottie = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
    downView.setOnClickListener(null);
    downView = null;
    selectBgView.setOnClickListener(null);
    selectBgView = null;
  }
}
