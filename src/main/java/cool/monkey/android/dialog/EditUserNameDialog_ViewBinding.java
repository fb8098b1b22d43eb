/*
 * Connects an EditUserNameDialog to its inflated views. The constructor looks up each required
 * view in source, casts it into the dialog's field and attaches listeners that forward to the
 * dialog's handlers. Text changes go to onTextChageed, and clicks on the dialog container and on
 * the save view go to onHideDialogClicked and onSaveClicked. unbind reverses this once, nulling
 * the dialog's fields and detaching every listener; a second call throws.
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

public class EditUserNameDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    private EditUserNameDialog target;

    private View editUserNameView;
    /**
     * Kept so that unbind removes the same watcher instance it added.
     */
    private TextWatcher editUserNameTextWatcher;
    private View dialogView;
    private View saveView;

    @UiThread
    public EditUserNameDialog_ViewBinding(EditUserNameDialog target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method when the layout lacks this view.
        view = Utils.findRequiredView(source, 2131362227, "field 'mEditUserName' and method 'onTextChageed'");
        target.mEditUserName = Utils.castView(view, 2131362227, "field 'mEditUserName'", EditText.class);
        editUserNameView = view;
        // Only onTextChanged forwards, so the dialog re-validates after each edit, including edits
        // made through setText.
        editUserNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChageed();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(editUserNameTextWatcher);
        view = Utils.findRequiredView(source, 2131363534, "field 'mDialog' and method 'onHideDialogClicked'");
        target.mDialog = Utils.castView(view, 2131363534, "field 'mDialog'", RelativeLayout.class);
        dialogView = view;
        // The debouncing listener filters rapid repeat clicks before they reach the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideDialogClicked(v);
            }
        });
        target.mNameRemind = Utils.findRequiredViewAsType(source, 2131364230, "field 'mNameRemind'", TextView.class);
        view = Utils.findRequiredView(source, 2131364259, "field 'mSave' and method 'onSaveClicked'");
        target.mSave = Utils.castView(view, 2131364259, "field 'mSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind hits the check above.
        this.target = null;

        target.mEditUserName = null;
        target.mDialog = null;
        target.mNameRemind = null;
        target.mSave = null;

        ((TextView) editUserNameView).removeTextChangedListener(editUserNameTextWatcher);
        // The watcher was removed just above, so edits made after unbinding no longer call into
        // the dialog.
        editUserNameTextWatcher = null;
        editUserNameView = null;

        dialogView.setOnClickListener(null);
        dialogView = null;
        saveView.setOnClickListener(null);
        saveView = null;

    }
}
