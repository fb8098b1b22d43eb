/*
 * Connects a DeleteAccountEndActivity to its layout. A back image, a title text, an EditText and
 * delete and cancel texts are stored on the activity. Back, delete and cancel clicks go to
 * onBackClicked(), onDeleteClicked() and onCancelClicked(), and every text change in the EditText
 * reaches onEditTextChanged as a CharSequence. Some lookups use an R.id constant and others pass
 * an int literal; both reach the same int id parameter. unbind clears the five fields, then
 * removes the watcher and the three listeners.
 */
package cool.monkey.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteAccountEndActivity_ViewBinding implements Unbinder {
    private DeleteAccountEndActivity target;

    private View view2131362522;

    /**
     * Kept so unbind can remove this exact watcher from the edit text.
     */
    private TextWatcher view2131362221TextWatcher;

    private View view2131362221;

    private View view2131363990;

    private View view2131363940;

    @UiThread
    public DeleteAccountEndActivity_ViewBinding(final DeleteAccountEndActivity target,
                                                View source) {
        this.target = target;

        View view;
        // The same literal id goes to findRequiredView and castView; castView uses it only to name
        // the view in its error message if the cast fails.
        view = Utils.findRequiredView(source, 2131362522, "field 'mBack' and method 'onBackClicked'");
        target.mBack = Utils.castView(view, 2131362522, "field 'mBack'", ImageView.class);
        view2131362522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onBackClicked();
            }
        });
        // mTitle is looked up by literal id and stored with no listener.
        target.mTitle = Utils.findRequiredViewAsType(source, 2131364330, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'onEditTextChanged'");
        target.mEditText = Utils.castView(view, R.id.edit_text, "field 'mEditText'", EditText.class);
        view2131362221 = view;
        view2131362221TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // castParam casts the Editable to CharSequence and would throw
                // IllegalStateException naming these methods and parameter positions. Editable is
                // a CharSequence, so the cast never fails here.
                target.onEditTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onEditTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(view2131362221TextWatcher);
        // One lookup gives both the mDelete field and the delete click handler.
        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onDeleteClicked'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
        view2131363990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onDeleteClicked();
            }
        });
        // Same literal-id pattern as the back view, for the cancel button.
        view = Utils.findRequiredView(source, 2131363940, "field 'mCancel' and method 'onCancelClicked'");
        target.mCancel = Utils.castView(view, 2131363940, "field 'mCancel'", TextView.class);
        view2131363940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onCancelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteAccountEndActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the null check.
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mEditText = null;
        target.mDelete = null;
        target.mCancel = null;

        view2131362522.setOnClickListener(null);
        view2131362522 = null;
        ((TextView) view2131362221).removeTextChangedListener(view2131362221TextWatcher);
        view2131362221TextWatcher = null;
        view2131362221 = null;
        view2131363990.setOnClickListener(null);
        view2131363990 = null;
        view2131363940.setOnClickListener(null);
        view2131363940 = null;
    }
}
