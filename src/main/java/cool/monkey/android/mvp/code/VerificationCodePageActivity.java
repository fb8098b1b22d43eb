/*
 * Shows the progress and result of sending or verifying a phone code. The work is done by a
 * presenter that onCreate builds from the intent extras, and it calls back through CodeView. Once
 * a code is verified, action 2 goes to password reset if the number matches the stored login
 * number; other actions log in through LoginHelper, post a close event and finish. The first image
 * view serves as both the back control and the resend control, and while it is hidden finishSelf
 * keeps the page open.
 */
package cool.monkey.android.mvp.code;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import contract.CodePresenter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.databinding.ActivityVerificationCodeResultBinding;
import cool.monkey.android.event.CloseInHouseVerifyEvent;
import cool.monkey.android.event.CloseLoginEvent;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ToastUtils2;

@NBSInstrumented
public class VerificationCodePageActivity extends BaseInviteCallActivity implements CodeView {
  private ActivityVerificationCodeResultBinding binding;
  CodePresenter presenter;
  private LoginHelper accountKitHelper;
  private Dialog loadingDialog;
  private int action;
  /**
   * Indexed by action in onCreate, so action must lie between 0 and 4.
   */
  int[] messageIds = {
      2131952613,
      2131952611,
      2131952612,
      2131952608,
      2131953825
  };

  @SuppressWarnings("ConstantConditions")
  private void bindListeners() {
    binding.firstImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  public void dismissLoadingDialog() {
    // Skips dismissal once the activity is finishing.
    if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void hideResendButton() {
    if (binding.firstImageView != null) {
      binding.firstImageView.setVisibility(View.GONE);
    }
  }

  public CodePresenter createPresenter(int type, PhoneVerifyRequest phoneInfo, String source,
      int statType) {
    this.presenter = new CodePresenterImpl(this, phoneInfo, type, source, statType);
    return this.presenter;
  }

  public void onBackClicked() {
    finishSelf();
  }

  @Override
  public void showCodeState(boolean loading, @DrawableRes int iconRes, @StringRes int msgRes) {
    if (binding.progressView == null) {
      return;
    }
    // Loading shows an indeterminate spinner. Otherwise the icon pops in: it scales from 0 to 1.1
    // at 67% of 300 ms (about 200 ms) and settles at 1.0. The message text is set in both cases.
    if (loading) {
      binding.progressView.setVisibility(View.VISIBLE);
      binding.progressView.setIndeterminate(true);
      binding.secondImageView.setVisibility(View.GONE);
    } else {
      binding.progressView.setVisibility(View.GONE);
      binding.secondImageView.setScaleX(0);
      binding.secondImageView.setScaleY(0);
      binding.secondImageView.setVisibility(View.VISIBLE);
      binding.secondImageView.setBackgroundResource(iconRes);
      PropertyValuesHolder scale_x = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
          Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.67f, 1.1f), Keyframe.ofFloat(1, 1.0f));
      PropertyValuesHolder scale_y = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
          Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.67f, 1.1f), Keyframe.ofFloat(1, 1.0f));
      ObjectAnimator objectAnimator =
          ObjectAnimator.ofPropertyValuesHolder(binding.secondImageView, scale_x, scale_y);
      objectAnimator.setDuration(300);
      objectAnimator.start();
    }
    binding.firstTextView.setText(ResourceUtils.getStringById(msgRes));
  }

  public void showResendButton() {
    if (binding.firstImageView != null) {
      binding.firstImageView.setVisibility(View.VISIBLE);
    }
  }

  public void showLoadingDialog() {
    // The dialog is created lazily once and reused by later calls.
    if (this.loadingDialog == null) {
      this.loadingDialog = DialogFactory.getInstance().createSquareDialog(this);
    }
    if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
      this.loadingDialog.show();
    }
  }

  public void verifyCode(PhoneVerifyRequest phoneInfo, String token) {
    showLoadingDialog();
    // Without a login helper the dialog is closed again and nothing is verified.
    if (accountKitHelper == null) {
      dismissLoadingDialog();
      return;
    }
    phoneInfo.setAction(action);
    accountKitHelper.loginWithPhone(phoneInfo, token, new ResultCallback2<Boolean>() {
      @Override
      public void onResult(Boolean result) {
        dismissLoadingDialog();
        // Success posts CloseLoginEvent and failure posts CloseInHouseVerifyEvent; the page
        // finishes either way.
        if (result) {
          CloseLoginEvent.post();
        } else {
          CloseInHouseVerifyEvent.post();
        }
        finish();
      }

      @Override
      public void onError(Throwable error) {
        LogUtils.d("accountKitLogin failed() error = " + error);
        // Errors keep the page open and show the first image view again, so finishSelf can close
        // the page afterwards.
        presenter.handleError(error);
        showResendButton();
        dismissLoadingDialog();
      }
    });
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent e) {
    NBSGestureInstrument.dispatchTouchEvent(e);
    return super.dispatchTouchEvent(e);
  }

  @Override
  public void openNextStep(PhoneVerifyRequest phoneInfo) {
    ActivityNavigator.openVerificationCode(this, action, phoneInfo);
    finishSelf();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    this.binding = ActivityVerificationCodeResultBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    Intent intent = getIntent();
    // A missing type or action defaults to 0. Type 0 is neither mode, so request() then does
    // nothing.
    int type = intent.getIntExtra("type", 0);
    String source = intent.getStringExtra("source");
    action = intent.getIntExtra("action", 0);
    PhoneVerifyRequest phoneInfo =
        ActivityNavigator.getParcelableExtra(intent, "data", PhoneVerifyRequest.class);
    // Without the phone data there is nothing to verify, so the page closes at once.
    if (phoneInfo == null) {
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }
    // action doubles as the presenter's statType. request() only enqueues a call or posts a
    // delayed task, so accountKitHelper is assigned before verifyCode can run.
    createPresenter(type, phoneInfo, source, action).request();
    accountKitHelper = new LoginHelper(this);
    binding.secondTextView.setText(messageIds[action]);
    bindListeners();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSAppInstrumentation.activityStop(this);
    super.onStop();
  }

  @Override
  public void onCodeVerified(PhoneVerifyRequest phone, String token) {
    // Action 2 resets the password instead of logging in.
    if (action == 2) {
      String oldPhone = SharedPrefs.getInstance()
          .getString("LOGIN_PHONE_NUMBER");
      // A number that differs from the stored login number aborts the flow. Showing the resend
      // control first lets finishSelf actually close the page.
      if (!TextUtils.isEmpty(oldPhone) && !oldPhone.equals(phone.getPhoneNumber())) {
        ToastUtils2.showCenterToast(2131953089);
        showResendButton();
        finishSelf();
        CloseLoginEvent.post();
        return;
      }
      AccountStats.logSettingResetPwVerify(true);
      CloseLoginEvent.post();
      ActivityNavigator.openSetPassword(this, 3, token);
      finish();
      return;
    }
    verifyCode(phone, token);
  }

  @Override
  public LifecycleListener getLifecycleListener() {
    // The base activity receives the presenter here as its lifecycle listener.
    return presenter;
  }

  /**
   * Closes with a slide-out transition, but only when the first image view is absent or not GONE.
   * Callers such as onBackClicked and openNextStep therefore have no effect after hideResendButton
   * until showResendButton runs.
   */
  @Override
  public void finishSelf() {
    // Stay on the page while the back button is hidden
    if (binding.firstImageView == null || binding.firstImageView.getVisibility() != View.GONE) {
      finish();
      overridePendingTransition(cool.monkey.android.R.anim.stay, cool.monkey.android.R.anim.push_right_out);
    }
  }
}
