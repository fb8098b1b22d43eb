/*
 * Connects a LoginSignUpActivity to its sign-up form. The user name, password and confirmation
 * fields each get a focus listener and a text watcher, and the first two also get an editor-action
 * listener. Two tappable views get debounced click listeners, and all of these forward to the
 * activity. The remaining lookups just fill the activity's fields. unbind nulls those fields and
 * then removes every listener and watcher, using the instances kept in this object's fields; it
 * must follow construction, may run once, and throws IllegalStateException on a repeat.
 */
package cool.monkey.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;

public class LoginSignUpActivity_ViewBinding implements Unbinder {
    private LoginSignUpActivity target;
    private View confirmPasswordView;
    /**
     * Text watchers are kept because removeTextChangedListener needs the very instance that was
     * added. A new watcher object would not match, and the old one would stay attached.
     */
    private TextWatcher confirmPasswordTextWatcher;
    private View passwordView;
    private TextWatcher passwordTextWatcher;
    private View userNameView;
    private TextWatcher userNameTextWatcher;
    private View sendGroupView;
    private View backView;

    @UiThread
    public LoginSignUpActivity_ViewBinding(final LoginSignUpActivity target, View source) {
        this.target = target;
        target.mUserNameIcon = Utils.findRequiredViewAsType(source, 2131362667, "field 'mUserNameIcon'", ImageView.class);
        // The quoted description lists every binding for this view and appears in the exception
        // thrown if the id is missing. castView then requires an EditText.
        View view = Utils.findRequiredView(source, 2131362252, "field 'mUserNameEditText', method 'onCpwEditorAction', method 'onUserNameFocusChange', and method 'onUserNameTextChanged'");
        target.mUserNameEditText = Utils.castView(view, 2131362252, "field 'mUserNameEditText'", EditText.class);
        this.userNameView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int i2, KeyEvent keyEvent) {
                return target.onCpwEditorAction(textView, i2, keyEvent);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View v2, boolean z2) {
                // Each focus change is reported to Tracker before the activity handler runs. Only
                // the new focus state z2 is passed on to the activity.
                Tracker.onFocusChange(v2, z2);
                target.onUserNameFocusChange(z2);
            }
        });
        TextWatcher userNameWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onUserNameTextChanged();
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }
        };
        // Stored in the field before being added, so unbind can later remove this exact watcher.
        this.userNameTextWatcher = userNameWatcher;
        ((TextView) view).addTextChangedListener(userNameWatcher);
        target.mUserNamePass = Utils.findRequiredViewAsType(source, 2131362668, "field 'mUserNamePass'", ImageView.class);
        target.mUserNameRemind = Utils.findRequiredViewAsType(source, 2131364226, "field 'mUserNameRemind'", TextView.class);
        target.mPasswordIcon = Utils.findRequiredViewAsType(source, 2131362692, "field 'mPasswordIcon'", ImageView.class);
        View view2 = Utils.findRequiredView(source, 2131362257, "field 'mPwEditText', method 'onCpwEditorAction', method 'onPasswordFocusChange', and method 'onPassWordTextChanged'");
        target.mPwEditText = Utils.castView(view2, 2131362257, "field 'mPwEditText'", EditText.class);
        this.passwordView = view2;
        ((TextView) view2).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int i2, KeyEvent keyEvent) {
                return target.onCpwEditorAction(textView, i2, keyEvent);
            }
        });
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View v2, boolean z2) {
                Tracker.onFocusChange(v2, z2);
                target.onPasswordFocusChange(z2);
            }
        });
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPassWordTextChanged();
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }
        };
        this.passwordTextWatcher = passwordWatcher;
        ((TextView) view2).addTextChangedListener(passwordWatcher);
        target.mPwPass = Utils.findRequiredViewAsType(source, 2131362693, "field 'mPwPass'", ImageView.class);
        target.mPwRemind = Utils.findRequiredViewAsType(source, 2131364228, "field 'mPwRemind'", TextView.class);
        target.mCpwIcon = Utils.findRequiredViewAsType(source, 2131362560, "field 'mCpwIcon'", ImageView.class);
        // The confirmation field gets focus and text listeners but no editor-action listener,
        // which is why unbind clears only those two for it.
        View view3 = Utils.findRequiredView(source, 2131362249, "field 'mCPwEditText', method 'onConfirmPasswordFocusChange', and method 'onConfirmPassWordTextChanged'");
        target.mCPwEditText = Utils.castView(view3, 2131362249, "field 'mCPwEditText'", EditText.class);
        this.confirmPasswordView = view3;
        view3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View v2, boolean z2) {
                Tracker.onFocusChange(v2, z2);
                target.onConfirmPasswordFocusChange(z2);
            }
        });
        TextWatcher confirmPasswordWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onConfirmPassWordTextChanged();
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }
        };
        this.confirmPasswordTextWatcher = confirmPasswordWatcher;
        ((TextView) view3).addTextChangedListener(confirmPasswordWatcher);
        target.mCPwPass = Utils.findRequiredViewAsType(source, 2131362561, "field 'mCPwPass'", ImageView.class);
        target.mCPwRemind = Utils.findRequiredViewAsType(source, 2131364222, "field 'mCPwRemind'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, 2131364283, "field 'tvSign'", TextView.class);
        target.pbSending = Utils.findRequiredViewAsType(source, 2131363408, "field 'pbSending'", ProgressBar.class);
        View view4 = Utils.findRequiredView(source, 2131362315, "field 'mSendGroup' and method 'onViewClicked'");
        // mSendGroup and mBackView are stored as plain View with no castView step, so any view
        // type with these ids is accepted.
        target.mSendGroup = view4;
        this.sendGroupView = view4;
        // A second tap before the next frame is ignored, so a quick double tap does not call
        // onViewClicked twice.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view5) {
                target.onViewClicked(view5);
            }
        });
        target.mTvUsername = Utils.findRequiredViewAsType(source, 2131364374, "field 'mTvUsername'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, 2131364326, "field 'mTitleView'", TextView.class);
        // These two lookups keep only the base View type, so only the presence check applies, not
        // a type check.
        target.mTipsView = Utils.findRequiredView(source, 2131364325, "field 'mTipsView'");
        target.shieldView = Utils.findRequiredView(source, 2131364439, "field 'shieldView'");
        target.mLottieView = Utils.findRequiredViewAsType(source, 2131363062, "field 'mLottieView'", LottieAnimationView.class);
        View view5 = Utils.findRequiredView(source, 2131362526, "field 'mBackView' and method 'onBackClicked'");
        target.mBackView = view5;
        this.backView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view6) {
                target.onBackClicked(view6);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LoginSignUpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target first makes a repeated unbind fail at the check above, rather than
        // with a NullPointerException on the listener fields nulled below.
        this.target = null;
        target.mUserNameIcon = null;
        target.mUserNameEditText = null;
        target.mUserNamePass = null;
        target.mUserNameRemind = null;
        target.mPasswordIcon = null;
        target.mPwEditText = null;
        target.mPwPass = null;
        target.mPwRemind = null;
        target.mCpwIcon = null;
        target.mCPwEditText = null;
        target.mCPwPass = null;
        target.mCPwRemind = null;
        target.tvSign = null;
        target.pbSending = null;
        target.mSendGroup = null;
        target.mTvUsername = null;
        target.mTitleView = null;
        target.mTipsView = null;
        target.shieldView = null;
        target.mLottieView = null;
        target.mBackView = null;
        ((TextView) this.userNameView).setOnEditorActionListener(null);
        this.userNameView.setOnFocusChangeListener(null);
        ((TextView) this.userNameView).removeTextChangedListener(this.userNameTextWatcher);
        this.userNameTextWatcher = null;
        this.userNameView = null;
        ((TextView) this.passwordView).setOnEditorActionListener(null);
        this.passwordView.setOnFocusChangeListener(null);
        ((TextView) this.passwordView).removeTextChangedListener(this.passwordTextWatcher);
        this.passwordTextWatcher = null;
        this.passwordView = null;
        // Each watcher is removed before its field is nulled. Swapping those lines would pass null
        // to removeTextChangedListener and leave the original watcher attached.
        this.confirmPasswordView.setOnFocusChangeListener(null);
        ((TextView) this.confirmPasswordView).removeTextChangedListener(this.confirmPasswordTextWatcher);
        this.confirmPasswordTextWatcher = null;
        this.confirmPasswordView = null;
        this.sendGroupView.setOnClickListener(null);
        this.sendGroupView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
