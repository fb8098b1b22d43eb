/*
 * Binds a verification screen's country picker, send-code button, text field and title into
 * InHouseVerifyActivity fields. Clicks on three views go to one onViewClicked handler, and every
 * text edit goes to onPassWordTextChanged. The binder keeps the three clickable views, the edited
 * view and the TextWatcher. unbind uses them to detach each listener after clearing the activity's
 * fields.
 */
package cool.monkey.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InHouseVerifyActivity_ViewBinding implements Unbinder {
    private InHouseVerifyActivity activity;
    private View countryGroupView;
    private View sendCodeView;
    private View editTextView;
    /**
     * Held so unbind can remove this exact watcher instance, since removal matches the object that
     * was added.
     */
    private TextWatcher textWatcher;
    private View backView;

    /**
     * Each lookup throws IllegalStateException on a missing id, and castView throws on a wrong
     * class, leaving earlier fields set.
     */
    @UiThread
    public InHouseVerifyActivity_ViewBinding(final InHouseVerifyActivity activity, View view) {
        this.activity = activity;
        activity.mCountryFlag = Utils.findRequiredViewAsType(view, 2131362420, "field 'mCountryFlag'", ImageView.class);
        activity.mCountryCode = Utils.findRequiredViewAsType(view, 2131363981, "field 'mCountryCode'", TextView.class);
        // The country group, send code and back views all call onViewClicked with the clicked
        // view, so that handler has to tell them apart itself.
        View countryGroup = Utils.findRequiredView(view, 2131362843, "field 'mCountryGroup' and method 'onViewClicked'");
        activity.mCountryGroup = Utils.castView(countryGroup, 2131362843, "field 'mCountryGroup'", LinearLayout.class);
        this.countryGroupView = countryGroup;
        countryGroup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View sendCode = Utils.findRequiredView(view, 2131364278, "field 'mSendCode' and method 'onViewClicked'");
        activity.mSendCode = Utils.castView(sendCode, 2131364278, "field 'mSendCode'", TextView.class);
        this.sendCodeView = sendCode;
        sendCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View editText = Utils.findRequiredView(view, 2131362255, "field 'mEditText' and method 'onPassWordTextChanged'");
        activity.mEditText = Utils.castView(editText, 2131362255, "field 'mEditText'", EditText.class);
        this.editTextView = editText;
        // Only onTextChanged forwards anything; the before and after callbacks are empty. Example:
        // typing two characters fires onTextChanged twice, so onPassWordTextChanged runs twice. It
        // receives no text, so it has to read mEditText itself.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                activity.onPassWordTextChanged();
            }
        };
        // The view is held as a plain View, so it is cast back to TextView to add the watcher. The
        // EditText check in castView above ensures it is one.
        this.textWatcher = watcher;
        ((TextView) editText).addTextChangedListener(watcher);
        activity.mTitleView = Utils.findRequiredViewAsType(view, 2131364326, "field 'mTitleView'", TextView.class);
        // The back view has no activity field; this binder holds the only reference used to detach
        // it.
        View backButton = Utils.findRequiredView(view, 2131362526, "method 'onViewClicked'");
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InHouseVerifyActivity inHouseVerifyActivity = this.activity;
        if (inHouseVerifyActivity != null) {
            this.activity = null;
            inHouseVerifyActivity.mCountryFlag = null;
            inHouseVerifyActivity.mCountryCode = null;
            inHouseVerifyActivity.mCountryGroup = null;
            inHouseVerifyActivity.mSendCode = null;
            inHouseVerifyActivity.mEditText = null;
            inHouseVerifyActivity.mTitleView = null;
            this.countryGroupView.setOnClickListener(null);
            this.countryGroupView = null;
            this.sendCodeView.setOnClickListener(null);
            this.sendCodeView = null;
            ((TextView) this.editTextView).removeTextChangedListener(this.textWatcher);
            // The watcher was removed just above while this reference was still set. Nulling it
            // first would pass null to removeTextChangedListener and leave the watcher attached.
            this.textWatcher = null;
            this.editTextView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
