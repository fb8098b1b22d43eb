/*
 * Binds a VerificationCodeActivity's six views to its fields and wires three of them to click
 * handlers: back, send code and resend code. The code input, error tips and title views are only
 * looked up and type-checked. The clickable views are also kept here so unbind() can detach their
 * listeners. unbind() clears all six fields and the three listeners once, and throws on a repeat
 * call.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.SecurityCodeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View backView;

  private View sendCodeView;

  private View resendCodeView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362526, "field 'ivBackLeft' and method 'onViewClicked'");
    target.ivBackLeft = Utils.castView(view, 2131362526, "field 'ivBackLeft'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step; it is used where no
    // listener is needed.
    target.mCodeView = Utils.findRequiredViewAsType(source, 2131362094, "field 'mCodeView'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, 2131364278, "field 'mSendCode' and method 'onSendCode'");
    target.mSendCode = Utils.castView(view, 2131364278, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, onSendCode receives the clicked view.
        target.onSendCode(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364239, "field 'mResendCode' and method 'onViewResendCodeClicked'");
    target.mResendCode = Utils.castView(view, 2131364239, "field 'mResendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewResendCodeClicked();
      }
    });
    // Lookups run in order and the first missing id throws, so the order decides which missing
    // view is reported.
    target.mErrorTips = Utils.findRequiredViewAsType(source, 2131364015, "field 'mErrorTips'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131364326, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // The target is read into a local and the field is nulled right away, so the check catches any
    // second unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackLeft = null;
    target.mCodeView = null;
    target.mSendCode = null;
    target.mResendCode = null;
    target.mErrorTips = null;
    target.mTitleView = null;

    backView.setOnClickListener(null);
    backView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
