/*
 * Binds AddFirstNameDialog's name editor, reminder text, save button and outer container, and
 * wires a text watcher and two debounced click handlers to dialog methods. The watcher and the
 * view it sits on are kept here so unbind can remove exactly that watcher rather than any other
 * listeners on the EditText.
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

import cool.monkey.android.R;

public class AddFirstNameDialog_ViewBinding implements Unbinder {
    private AddFirstNameDialog target;

    private View firstNameView;

    /**
     * Kept so unbind can pass the same instance to removeTextChangedListener, because a different
     * watcher object would not match.
     */
    private TextWatcher firstNameTextWatcher;

    private View saveView;

    private View dialogView;

    @UiThread
    public AddFirstNameDialog_ViewBinding(final AddFirstNameDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.user_setting_firstname_et, "field 'mFirstNameEditText' and method 'onTextChageed'");
        target.mFirstNameEditText = Utils.castView(view, R.id.user_setting_firstname_et, "field 'mFirstNameEditText'", EditText.class);
        firstNameView = view;
        // Only onTextChanged forwards to the dialog, and it runs for every change to the text,
        // including a programmatic setText. The view is cast to TextView below because
        // addTextChangedListener is declared there, not on View.
        firstNameTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChageed();
            }
        };
        ((TextView) view).addTextChangedListener(firstNameTextWatcher);
        // tvRemind has no handler, so it gets only a type-checked lookup and no stored view.
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.user_setting_bottom_tip, "field 'tvRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_setting_save_tv, "field 'mSave' and method 'onSaveClicked'");
        target.mSave = Utils.castView(view, R.id.user_setting_save_tv, "field 'mSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked(v);
            }
        });
        // This is looked up last, so if it fails, the watcher and the save listener are already
        // attached when the exception leaves the constructor.
        view = Utils.findRequiredView(source, R.id.user_setting_dialog, "field 'mDialog' and method 'onHideDialogClicked'");
        target.mDialog = Utils.castView(view, R.id.user_setting_dialog, "field 'mDialog'", RelativeLayout.class);
        dialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideDialogClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFirstNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstNameEditText = null;
        target.tvRemind = null;
        target.mSave = null;
        target.mDialog = null;

        ((TextView) firstNameView).removeTextChangedListener(firstNameTextWatcher);
        // The watcher has already been removed from the EditText, so later edits no longer reach
        // the dialog, and both references can now be dropped.
        firstNameTextWatcher = null;
        firstNameView = null;

        saveView.setOnClickListener(null);
        saveView = null;
        dialogView.setOnClickListener(null);
        dialogView = null;
    }
}
