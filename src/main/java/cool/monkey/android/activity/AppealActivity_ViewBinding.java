/*
 * Connects an AppealActivity to its layout. A back image, a reason EditText, a remaining-count
 * TextView and a send TextView are stored on the activity. Back and send clicks go to
 * onViewClicked() and onViewClickedSend(), and every change to the reason text is passed to
 * editTextDetailChange. unbind clears the activity fields, then detaches the click listeners and
 * the text watcher through the views this class kept.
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

public class AppealActivity_ViewBinding implements Unbinder {
    private AppealActivity target;

    private View view2131362636;

    /**
     * Kept so unbind can remove this exact watcher instance, because removeTextChangedListener
     * only drops the object that was added.
     */
    private TextWatcher view2131362258TextWatcher;

    private View view2131362258;

    private View view2131364276;

    @UiThread
    public AppealActivity_ViewBinding(final AppealActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onViewClicked'");
        target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
        view2131362636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked();
            }
        });
        // One lookup serves both the field and the watcher; castView throws if et_reason is not an
        // EditText.
        view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'editTextDetailChange'");
        target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'", EditText.class);
        view2131362258 = view;
        view2131362258TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only afterTextChanged forwards, passing the Editable itself, so the handler runs
            // after every edit, including one that leaves the box empty.
            @Override
            public void afterTextChanged(Editable s) {

                target.editTextDetailChange(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131362258TextWatcher);
        // tvSurplus is only stored; no listener is attached, but the lookup is still required.
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendView' and method 'onViewClickedSend'");
        target.mSendView = Utils.castView(view, R.id.tv_send, "field 'mSendView'", TextView.class);
        view2131364276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClickedSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftBack = null;
        target.etReason = null;
        target.tvSurplus = null;
        target.mSendView = null;

        view2131362636.setOnClickListener(null);
        view2131362636 = null;
        ((TextView) view2131362258).removeTextChangedListener(view2131362258TextWatcher);
        view2131362258TextWatcher = null;
        view2131362258 = null;
        view2131364276.setOnClickListener(null);
        view2131364276 = null;
    }
}
