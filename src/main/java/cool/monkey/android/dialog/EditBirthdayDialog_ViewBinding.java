/*
 * Wires an EditBirthdayDialog to its inflated layout. The constructor looks up three required
 * views by id and stores them in the dialog's fields. It then attaches listeners that forward
 * clicks and text changes to the dialog's handlers. References to those views and to the text
 * watcher are kept here so that unbind can detach exactly what was attached and clear the dialog's
 * fields. Construction runs on the UI thread, and unbind may run only once per binding.
 */
package cool.monkey.android.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditBirthdayDialog_ViewBinding implements Unbinder {
  private EditBirthdayDialog target;

  private View birthdayView;

  private TextWatcher birthdayViewTextWatcher;

  private View saveView;

  private View dialogView;

  @UiThread
  public EditBirthdayDialog_ViewBinding(final EditBirthdayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description string if the id is absent from the layout, so
    // a layout without this view fails at binding time rather than later at first use.
    view = Utils.findRequiredView(source, 2131363923, "field 'mBirthdayTextView', method 'onBirthdayClicked', and method 'onTextChageed'");
    target.mBirthdayTextView = Utils.castView(view, 2131363923, "field 'mBirthdayTextView'", TextView.class);
    birthdayView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick, so
    // a quick double tap reaches onBirthdayClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked(p0);
      }
    });
    // The watcher is kept in a field because removeTextChangedListener in unbind needs this same
    // instance. Only onTextChanged forwards, so any edit, including a programmatic setText, calls
    // onTextChageed.
    birthdayViewTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChageed();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(birthdayViewTextWatcher);
    view = Utils.findRequiredView(source, 2131364256, "field 'mSaveTextView' and method 'onSaveClicked'");
    target.mSaveTextView = Utils.castView(view, 2131364256, "field 'mSaveTextView'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363531, "field 'mBirthdayDialog' and method 'onHideDialogClicked'");
    target.mBirthdayDialog = Utils.castView(view, 2131363531, "field 'mBirthdayDialog'", RelativeLayout.class);
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideDialogClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditBirthdayDialog target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthdayTextView = null;
    target.mSaveTextView = null;
    target.mBirthdayDialog = null;

    // The birthday view got both a click listener and the watcher, so both are detached; the other
    // two views only need their click listeners cleared.
    birthdayView.setOnClickListener(null);
    ((TextView) birthdayView).removeTextChangedListener(birthdayViewTextWatcher);
    birthdayViewTextWatcher = null;
    birthdayView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
  }
}
