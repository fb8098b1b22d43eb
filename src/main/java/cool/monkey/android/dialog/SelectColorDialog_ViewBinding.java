/*
 * Binds the color-picker dialog: a RecyclerView, an auto-resizing edit text whose changes call
 * onInputTextChanged, a down button routed to onCancelClicked, a select-background text routed to
 * onSelectBgClicked, and a Lottie guide animation. The text watcher is kept in a field so unbind
 * can remove the same instance it added. unbind clears all five fields, the watcher and both click
 * listeners.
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

import cool.monkey.android.mvp.widget.AutoResizeEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectColorDialog_ViewBinding implements Unbinder {
  private SelectColorDialog target;

  /**
   * The edit text view and its watcher are stored together because removal needs the exact
   * instance that was added.
   */
  private View editTextView;
  private TextWatcher textWatcher;

  private View downView;

  private View selectBgView;

  @UiThread
  public SelectColorDialog_ViewBinding(SelectColorDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363643, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131362230, "field 'mEditText' and method 'onInputTextChanged'");
    target.mEditText = Utils.castView(view, 2131362230, "field 'mEditText'", AutoResizeEditText.class);
    editTextView = view;
    // Only onTextChanged reaches the dialog; it fires on every edit, including typed, pasted and
    // deleted text.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged();
      }

      // The before and after callbacks are left empty, so the dialog is notified once per change.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    // The down button calls the dialog's cancel handler.
    view = Utils.findRequiredView(source, 2131363903, "field 'mDown' and method 'onCancelClicked'");
    target.mDown = Utils.castView(view, 2131363903, "field 'mDown'", TextView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364272, "field 'mSelectBgTextView' and method 'onSelectBgClicked'");
    target.mSelectBgTextView = Utils.castView(view, 2131364272, "field 'mSelectBgTextView'", TextView.class);
    selectBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onSelectBgClicked, so the clicked view is not passed.
        target.onSelectBgClicked();
      }
    });
    // The Lottie view gets a field only; no listener is attached.
    target.mBgGuideLottie = Utils.findRequiredViewAsType(source, 2131363075, "field 'mBgGuideLottie'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectColorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;
    target.mDown = null;
    target.mSelectBgTextView = null;
    target.mBgGuideLottie = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    // Nulled only after the removal above, which needs this same instance; removing a different
    // watcher would leave the original attached.
    textWatcher = null;
    editTextView = null;
    downView.setOnClickListener(null);
    downView = null;
    selectBgView.setOnClickListener(null);
    selectBgView = null;
  }
}
