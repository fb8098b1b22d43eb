/*
 * Binds an EditFirstNameDialog to its inflated layout. The constructor looks up four required
 * views by id and assigns them to the dialog's fields. It forwards text changes in the name field
 * to onTextChageed, and debounced clicks on the save button and dialog root to onSaveClicked and
 * onHideDialogClicked. The views and the watcher are kept here so unbind can detach them and clear
 * the dialog's fields; unbind works only once.
 */
package cool.monkey.android.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditFirstNameDialog_ViewBinding implements Unbinder {
  private EditFirstNameDialog target;

  private View firstNameView;

  private TextWatcher firstNameViewTextWatcher;

  private View saveView;

  private View dialogView;

  @UiThread
  public EditFirstNameDialog_ViewBinding(final EditFirstNameDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362223, "field 'mFirstNameEditText' and method 'onTextChageed'");
    target.mFirstNameEditText = Utils.castView(view, 2131362223, "field 'mFirstNameEditText'", EditText.class);
    firstNameView = view;
    // Only onTextChanged forwards, so every change, including the setText in onResume, reruns the
    // dialog's validation; the field is kept so unbind can remove this exact instance.
    firstNameViewTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(firstNameViewTextWatcher);
    // Reusing the local view variable is fine because each listener calls through target, not
    // through view.
    view = Utils.findRequiredView(source, 2131364257, "field 'mSave' and method 'onSaveClicked'");
    target.mSave = Utils.castView(view, 2131364257, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363532, "field 'mDialog' and method 'onHideDialogClicked'");
    target.mDialog = Utils.castView(view, 2131363532, "field 'mDialog'", RelativeLayout.class);
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideDialogClicked(p0);
      }
    });
    // The remind view gets no listener, so it is only assigned here and nulled in unbind.
    target.mNameRemind = Utils.findRequiredViewAsType(source, 2131364225, "field 'mNameRemind'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditFirstNameDialog target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than act on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstNameEditText = null;
    target.mSave = null;
    target.mDialog = null;
    target.mNameRemind = null;

    ((TextView) firstNameView).removeTextChangedListener(firstNameViewTextWatcher);
    firstNameViewTextWatcher = null;
    firstNameView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
  }
}
