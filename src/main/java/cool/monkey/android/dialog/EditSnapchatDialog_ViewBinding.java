/*
 * Binds an EditSnapchatDialog to its inflated layout. The constructor looks up four required views
 * by id and assigns them to the dialog's fields. It forwards text changes in the name field to
 * onTextChageed, and debounced clicks on the save button and dialog root to onSaveClicked and
 * onHideDialogClicked. Views and the watcher are kept here so unbind can detach them and clear the
 * dialog's fields; a second unbind throws.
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

public class EditSnapchatDialog_ViewBinding implements Unbinder {
  private EditSnapchatDialog target;

  private View snapchatView;

  private TextWatcher snapchatViewTextWatcher;

  private View saveView;

  private View dialogView;

  @UiThread
  public EditSnapchatDialog_ViewBinding(final EditSnapchatDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362226, "field 'mSnapchatEditText' and method 'onTextChageed'");
    target.mSnapchatEditText = Utils.castView(view, 2131362226, "field 'mSnapchatEditText'", EditText.class);
    snapchatView = view;
    // Only onTextChanged forwards, so each edit, including the setText in onResume, reruns
    // validation. The field holds the instance unbind must remove.
    snapchatViewTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(snapchatViewTextWatcher);
    view = Utils.findRequiredView(source, 2131364258, "field 'mSave' and method 'onSaveClicked'");
    target.mSave = Utils.castView(view, 2131364258, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
    // Clicks on the dialog root go to onHideDialogClicked, which dismisses the dialog.
    view = Utils.findRequiredView(source, 2131363533, "field 'mSnapchatDialog' and method 'onHideDialogClicked'");
    target.mSnapchatDialog = Utils.castView(view, 2131363533, "field 'mSnapchatDialog'", RelativeLayout.class);
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideDialogClicked(p0);
      }
    });
    // The remind view has no listener; it is only assigned here and nulled in unbind.
    target.tvRemind = Utils.findRequiredViewAsType(source, 2131364229, "field 'tvRemind'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditSnapchatDialog target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than act on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnapchatEditText = null;
    target.mSave = null;
    target.mSnapchatDialog = null;
    target.tvRemind = null;

    ((TextView) snapchatView).removeTextChangedListener(snapchatViewTextWatcher);
    snapchatViewTextWatcher = null;
    snapchatView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
  }
}
