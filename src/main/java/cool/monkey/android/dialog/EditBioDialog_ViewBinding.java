/*
 * Binds an EditBioDialog to its layout. The bio field gets a text watcher that calls onTextChageed
 * on every change, while the save button and the root layout get debounced click listeners calling
 * onSaveClicked and onHideDialogClicked. The counter view is only stored. unbind nulls the four
 * dialog fields, removes the watcher and both click listeners, and throws on a second call.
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

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditBioDialog_ViewBinding implements Unbinder {
  private EditBioDialog target;

  /**
   * Views and watcher are held here so unbind can still detach them after clearing the dialog's
   * fields.
   */
  private View editBioView;

  private TextWatcher editBioTextWatcher;

  private View saveView;

  private View bioDialogView;

  @UiThread
  public EditBioDialog_ViewBinding(final EditBioDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_bio, "field 'mEditBio' and method 'onTextChageed'");
    target.mEditBio = Utils.castView(view, R.id.edit_bio, "field 'mEditBio'", EditText.class);
    editBioView = view;
    // onTextChanged also fires for setText, so the stored bio written in onResume runs
    // onTextChageed and updates the counter and save state.
    editBioTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChageed();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editBioTextWatcher);
    // The counter has no listener and is only stored for the dialog to write into.
    target.mRemindBio = Utils.findRequiredViewAsType(source, R.id.remind_bio_word, "field 'mRemindBio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_bio, "field 'mSave' and method 'onSaveClicked'");
    target.mSave = Utils.castView(view, R.id.save_bio, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked(clickedView);
      }
    });
    // The root layout gets its own click listener, routing to onHideDialogClicked, which dismisses
    // the dialog.
    view = Utils.findRequiredView(source, R.id.edit_bio_dialog, "field 'mBioDialog' and method 'onHideDialogClicked'");
    target.mBioDialog = Utils.castView(view, R.id.edit_bio_dialog, "field 'mBioDialog'", RelativeLayout.class);
    bioDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHideDialogClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBioDialog target = this.target;
    // Fails on a second unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditBio = null;
    target.mRemindBio = null;
    target.mSave = null;
    target.mBioDialog = null;

    ((TextView) editBioView).removeTextChangedListener(editBioTextWatcher);
    editBioTextWatcher = null;
    editBioView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    bioDialogView.setOnClickListener(null);
    bioDialogView = null;
  }
}
