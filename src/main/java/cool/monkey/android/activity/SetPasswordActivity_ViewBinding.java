/*
 * Binds a SetPasswordActivity's username, password and confirm-password inputs, their reminder and
 * status views, and its send and back buttons. The constructor finds each view under source and
 * stores it in the activity's field. It routes editor actions, text changes and debounced clicks
 * to the activity's handlers, and keeps each listened view and its watcher in private fields.
 * unbind nulls the fields and then detaches exactly what was attached, so the two halves must stay
 * in step when a binding is added or removed. A second unbind throws.
 */
package cool.monkey.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View userNameEditView;

  private TextWatcher userNameWatcher;

  private View passwordEditView;

  private TextWatcher passwordWatcher;

  private View confirmPasswordEditView;

  private TextWatcher confirmPasswordWatcher;

  private View sendView;

  private View backView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // mUserNameGroup is stored as a plain View, so findRequiredView alone is enough and no cast or
    // type check happens.
    target.mUserNameGroup = Utils.findRequiredView(source, 2131362940, "field 'mUserNameGroup'");
    target.mUserNameRemind = Utils.findRequiredViewAsType(source, 2131364226, "field 'mUserNameRemind'", TextView.class);

    View view;
    // One id carries three bindings: the field, an editor-action handler and a text watcher. That
    // is why the combined description is used in the not-found error.
    view = Utils.findRequiredView(source, 2131362259, "field 'mUserNameEditText', method 'onCpwEditorAction', and method 'onUserNameTextChanged'");
    target.mUserNameEditText = Utils.castView(view, 2131362259, "field 'mUserNameEditText'", EditText.class);
    userNameEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's return value is passed straight back: true tells the TextView the action
        // was consumed, and false lets default handling proceed.
        return target.onCpwEditorAction(textView, actionId, event);
      }
    });
    userNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUserNameTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(userNameWatcher);
    target.mUserNamePass = Utils.findRequiredViewAsType(source, 2131362748, "field 'mUserNamePass'", ImageView.class);
    target.mPwRemind = Utils.findRequiredViewAsType(source, 2131364228, "field 'mPwRemind'", TextView.class);
    // The password field shares onCpwEditorAction with the username field, so the handler can tell
    // which one fired only from its textView argument.
    view = Utils.findRequiredView(source, 2131362256, "field 'mPwEditText', method 'onCpwEditorAction', and method 'onPassWordTextChanged'");
    target.mPwEditText = Utils.castView(view, 2131362256, "field 'mPwEditText'", EditText.class);
    passwordEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onCpwEditorAction(textView, actionId, event);
      }
    });
    // Each watcher is a separate instance, so removing one in unbind leaves the others attached
    // until their own removal.
    passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPassWordTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.mPwPass = Utils.findRequiredViewAsType(source, 2131362693, "field 'mPwPass'", ImageView.class);
    target.mCPwRemind = Utils.findRequiredViewAsType(source, 2131364222, "field 'mCPwRemind'", TextView.class);
    // The confirm-password field gets only a text watcher and no editor-action listener, which is
    // why unbind clears just the watcher for confirmPasswordEditView.
    view = Utils.findRequiredView(source, 2131362248, "field 'mCPwEditText' and method 'onConfirmPassWordTextChanged'");
    target.mCPwEditText = Utils.castView(view, 2131362248, "field 'mCPwEditText'", EditText.class);
    confirmPasswordEditView = view;
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmPassWordTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    target.mCPwPass = Utils.findRequiredViewAsType(source, 2131362561, "field 'mCPwPass'", ImageView.class);
    target.mScrollView = Utils.findRequiredView(source, 2131363677, "field 'mScrollView'");
    view = Utils.findRequiredView(source, 2131362321, "field 'mSend' and method 'onSendClicked'");
    // mSend is kept as a plain View without castView, and its click handler receives the clicked
    // view v.
    target.mSend = view;
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, 2131364326, "field 'mTitle'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, 2131364325, "field 'mTips'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, 2131364374, "field 'mTvUsername'", TextView.class);
    target.mShieldView = Utils.findRequiredView(source, 2131364439, "field 'mShieldView'");
    target.mProgressBar = Utils.findRequiredView(source, 2131363400, "field 'mProgressBar'");
    target.mConfirm = Utils.findRequiredView(source, 2131363968, "field 'mConfirm'");
    target.mRightIcon = Utils.findRequiredView(source, 2131362702, "field 'mRightIcon'");
    // The back view has no activity field, only a click binding, so backView is the only reference
    // the binding holds to it and the only way unbind can reach it.
    view = Utils.findRequiredView(source, 2131362636, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before anything else means a repeated unbind fails fast with
    // IllegalStateException.
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameGroup = null;
    target.mUserNameRemind = null;
    target.mUserNameEditText = null;
    target.mUserNamePass = null;
    target.mPwRemind = null;
    target.mPwEditText = null;
    target.mPwPass = null;
    target.mCPwRemind = null;
    target.mCPwEditText = null;
    target.mCPwPass = null;
    target.mScrollView = null;
    target.mSend = null;
    target.mTitle = null;
    target.mTips = null;
    target.mTvUsername = null;
    target.mShieldView = null;
    target.mProgressBar = null;
    target.mConfirm = null;
    target.mRightIcon = null;

    ((TextView) userNameEditView).setOnEditorActionListener(null);
    ((TextView) userNameEditView).removeTextChangedListener(userNameWatcher);
    // Editor-action listeners are cleared by setting null, but watchers must be removed by the
    // same instance that was added, which is why each watcher was kept in its own field.
    userNameWatcher = null;
    userNameEditView = null;
    ((TextView) passwordEditView).setOnEditorActionListener(null);
    ((TextView) passwordEditView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordEditView = null;
    ((TextView) confirmPasswordEditView).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordEditView = null;
    // Clearing the click listeners drops the last references from the send and back views to the
    // activity, which they held through the captured target.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
