/*
 * Binds the password-login screen's views and input callbacks to its activity. The constructor
 * fills the activity's view fields from the given root view and gives the user-name and password
 * fields focus listeners and text watchers. The login, phone-login, reset, Facebook and background
 * views get debounced click listeners, each calling back into the activity. Views that carry a
 * listener are also kept in this class's fields, so unbind can null the activity's fields and then
 * detach those listeners.
 */
package cool.monkey.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  private View userNameView;

  /**
   * removeTextChangedListener in unbind matches by instance, so this exact watcher must be kept;
   * passing a new watcher there would leave this one attached.
   */
  private TextWatcher userNameTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View loginGroupView;

  private View phoneLoginView;

  private View resetView;

  private View notUsUserLoginGroupView;

  private View faceBookLoginView;

  private View backgroundView;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is absent from source, and the
   * typed lookups throw if the view is of another type, so a layout that no longer matches fails
   * here, with the field or method named in the message.
   */
  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mNameIcon = Utils.findRequiredViewAsType(source, R.id.name_icon, "field 'mNameIcon'", ImageView.class);
    target.mPwIcon = Utils.findRequiredViewAsType(source, R.id.pw_icon, "field 'mPwIcon'", ImageView.class);
    target.tvRemindPw = Utils.findRequiredViewAsType(source, R.id.tv_remind_pw, "field 'tvRemindPw'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // A single lookup serves the field and both callbacks, so the field, the focus listener and
    // the watcher all sit on the same view object.
    view = Utils.findRequiredView(source, R.id.user_name_et, "field 'mUserNameEditText', method 'onUserNameFocusChange', and method 'onUserNameTextChanged'");
    target.mUserNameEditText = Utils.castView(view, R.id.user_name_et, "field 'mUserNameEditText'", EditText.class);
    userNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Tracker receives the focus event first, with the same view and flag; the activity then
        // receives only the flag.
        Tracker.onFocusChange(p0, p1);
        target.onUserNameFocusChange(p1);
      }
    });
    // Only onTextChanged forwards, and it passes no text, so onUserNameTextChanged must read
    // mUserNameEditText itself; it runs on every edit.
    userNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(userNameTextWatcher);
    // Mirrors the user-name wiring: focus goes to onPasswordFocusChange and each text change to
    // onPassWordTextChanged, with the watcher kept for removal.
    view = Utils.findRequiredView(source, R.id.password_et, "field 'mPasswordEditText', method 'onPasswordFocusChange', and method 'onPassWordTextChanged'");
    target.mPasswordEditText = Utils.castView(view, R.id.password_et, "field 'mPasswordEditText'", EditText.class);
    passwordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        Tracker.onFocusChange(p0, p1);
        target.onPasswordFocusChange(p1);
      }
    });
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_group, "field 'mLoginGroup' and method 'onLoginClicked'");
    // Stored as a plain View without a cast, so any view type under login_group satisfies this
    // binding.
    target.mLoginGroup = view;
    loginGroupView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable task it
    // posts to the main thread has run, so rapid taps here and on the other debounced views cannot
    // call back twice in the same pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginClicked(view);
      }
    });
    // shieldView and tipsView get no listener, so unbind only nulls them.
    target.shieldView = Utils.findRequiredView(source, R.id.shields_view, "field 'shieldView'");
    view = Utils.findRequiredView(source, R.id.login, "field 'mLoginView' and method 'onPhoneLoginClicked'");
    target.mLoginView = Utils.castView(view, R.id.login, "field 'mLoginView'", TextView.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPhoneLoginClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'mResetView' and method 'onResetClicked'");
    target.mResetView = Utils.castView(view, R.id.reset, "field 'mResetView'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onResetClicked(view);
      }
    });
    target.tipsView = Utils.findRequiredView(source, R.id.tips, "field 'tipsView'");
    target.mUsUserAllView = Utils.findRequiredViewAsType(source, R.id.ll_us_user_all, "field 'mUsUserAllView'", LinearLayout.class);
    target.mNotUsUserAllView = Utils.findRequiredViewAsType(source, R.id.ll_not_us_user_all, "field 'mNotUsUserAllView'", LinearLayout.class);
    // Calls the same onLoginClicked as login_group; the clicked view is passed through, so the
    // activity can tell which group was tapped.
    view = Utils.findRequiredView(source, R.id.not_us_user_login_group, "field 'mNotUsUserLoginGroup' and method 'onLoginClicked'");
    target.mNotUsUserLoginGroup = Utils.castView(view, R.id.not_us_user_login_group, "field 'mNotUsUserLoginGroup'", FrameLayout.class);
    notUsUserLoginGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginClicked(view);
      }
    });
    target.mNotUsUserLoginBtn = Utils.findRequiredViewAsType(source, R.id.not_us_user_login_btn, "field 'mNotUsUserLoginBtn'", TextView.class);
    target.mNotUsUserProgressBar = Utils.findRequiredViewAsType(source, R.id.not_us_user_login_progress_bar, "field 'mNotUsUserProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.face_book_login, "field 'mFaceBookLoginView' and method 'onFaceBookLoginClicked'");
    target.mFaceBookLoginView = Utils.castView(view, R.id.face_book_login, "field 'mFaceBookLoginView'", RelativeLayout.class);
    faceBookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFaceBookLoginClicked(view);
      }
    });
    // The background view has no activity field, so backgroundView is the only reference kept,
    // used by unbind to remove its listener.
    view = Utils.findRequiredView(source, R.id.bg_ll, "method 'onViewClicked'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws on a second call because target is already null. The activity's fields are cleared
   * first, then each kept view loses its listeners. The anonymous listeners capture the final
   * target, so leaving them attached would keep the activity reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameIcon = null;
    target.mPwIcon = null;
    target.tvRemindPw = null;
    target.mLoginBtn = null;
    target.mProgressBar = null;
    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mLoginGroup = null;
    target.shieldView = null;
    target.mLoginView = null;
    target.mResetView = null;
    target.tipsView = null;
    target.mUsUserAllView = null;
    target.mNotUsUserAllView = null;
    target.mNotUsUserLoginGroup = null;
    target.mNotUsUserLoginBtn = null;
    target.mNotUsUserProgressBar = null;
    target.mFaceBookLoginView = null;

    // The focus listener and the text watcher are removed separately; nulling the focus listener
    // leaves the watcher attached.
    userNameView.setOnFocusChangeListener(null);
    ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
    userNameTextWatcher = null;
    userNameView = null;
    passwordView.setOnFocusChangeListener(null);
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    loginGroupView.setOnClickListener(null);
    loginGroupView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    notUsUserLoginGroupView.setOnClickListener(null);
    notUsUserLoginGroupView = null;
    faceBookLoginView.setOnClickListener(null);
    faceBookLoginView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
