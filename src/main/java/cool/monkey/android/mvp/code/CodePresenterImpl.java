/*
 * Drives the phone-code screen. request() picks a path by mode: mode 1 sends an SMS code through
 * the API and hands the reply to SmsSendCallback, and mode 2 makes no request and reports the code
 * as verified after a delay. Progress and results reach the view only through updateState, which
 * drops them once the activity is no longer alive. SmsSendCallback reads the presenter's private
 * fields through the static accessors and shows results through showResultState.
 */
package cool.monkey.android.mvp.code;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import contract.CodePresenter;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.data.request.SmsSendCodeRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DeviceInfo;

public class CodePresenterImpl extends BaseLifecyclePresenter implements CodePresenter {
  private CodeView view;
  private int mode;
  private PhoneVerifyRequest phoneInfo;
  private String source;
  private int statType;

  CodePresenterImpl(CodeView view, PhoneVerifyRequest phoneInfo, int mode, String source,
      int statType) {
    this.view = view;
    this.mode = mode;
    this.phoneInfo = phoneInfo;
    this.source = source;
    this.statType = statType;
  }

  /**
   * Package-level accessors through which SmsSendCallback reads the presenter's private fields.
   */
  static int getStatType(CodePresenterImpl presenter) {
    return presenter.statType;
  }

  static String getSource(CodePresenterImpl presenter) {
    return presenter.source;
  }

  static CodeView viewOf(CodePresenterImpl presenter) {
    return presenter.view;
  }

  /**
   * Routes through showFailure, so loading is passed as false; SmsSendCallback uses this for both
   * its success icon and its failure icon.
   */
  static void showResultState(CodePresenterImpl presenter, @DrawableRes int iconRes,
      @StringRes int msgRes) {
    presenter.showFailure(iconRes, msgRes);
  }

  private void showLoading(@StringRes int msgRes) {
    updateState(true, 0, msgRes);
  }

  private void showFailure(@DrawableRes int iconRes, @StringRes int msgRes) {
    updateState(false, iconRes, msgRes);
  }

  /**
   * Checks liveness before touching the view, because release() sets view to null.
   */
  private void updateState(boolean loading, @DrawableRes int iconRes, @StringRes int msgRes) {
    if (isActivityAlive()) {
      view.showCodeState(loading, iconRes, msgRes);
    }
  }

  /**
   * Hiding the resend button also hides the back control in VerificationCodePageActivity, and
   * finishSelf there will not close the page while it is hidden. After 1500 ms the code is
   * reported verified with a null token.
   */
  private void verifyAfterDelay(final PhoneVerifyRequest phoneInfo) {
    view.hideResendButton();
    postDelayed(() -> {
      if (isActivityAlive()) {
        view.onCodeVerified(phoneInfo, null);
      }
    }, 1500);
  }

  @Override
  public void handleError(final Throwable throwable) {
    // Default message, kept when the throwable is not a ResponseException or its code matches no
    // case.
    int resId = 2131952603;
    if (throwable instanceof ResponseException) {
      int errorCode =
          ((ResponseException) throwable).getErrorCode();
      int middleResult = ((ResponseException) throwable).getMiddleResult();
      // A positive middle result overrides the error code. For example, errorCode 10002 with
      // middleResult 101130 takes the 101130 case.
      if (middleResult > 0) {
        errorCode = middleResult;
      }
      switch (errorCode) {
        case 10002:
          resId = 2131952619;
          break;
        case 10001:
          resId = 2131952620;
          break;
        case 20001:
        case 101130:
          resId = 2131954069;
          break;
        case 101131:
          resId = 2131954248;
          break;
        case 10008:
          resId = 2131954068;
          break;
        case 101129:
          resId = 2131954080;
          break;
      }
    }
    showFailure(2131231934, resId);
  }

  @Override
  public ActivityProvider getActivityHost() {
    return view;
  }

  /**
   * Drops the view reference; delayed callbacks check liveness before using it.
   */
  @Override
  protected void release() {
    view = null;
  }

  public void sendSmsCode() {
    if (isActivityAlive()) {
      showLoading(2131952621);
      requestSmsCode(phoneInfo);
    }
  }

  public void sendCallCode() {
    if (isActivityAlive()) {
      showLoading(2131952631);
      verifyAfterDelay(phoneInfo);
    }
  }

  public void requestSmsCode(final PhoneVerifyRequest phoneInfo) {
    // Key for stats logging: the country code and number joined by a dash, so "44" and "7000" give
    // "44-7000".
    String keyCode =
        phoneInfo.getCountryCode() + "-" + phoneInfo.getPhoneNumber();
    SmsSendCodeRequest request =
        new SmsSendCodeRequest(phoneInfo.getPhoneNumber(), phoneInfo.getCountryCode(),
            phoneInfo.getCountryLang(), DeviceInfo.getSimCountry(), DeviceInfo.getLocaleCountry());
    ApiEndpointClient.getApiService().smsSendCode(request)
        .enqueue(new SmsSendCallback(this, phoneInfo, keyCode));
  }

  @Override
  public void request() {
    // Any mode other than 1 or 2 does nothing.
    if (this.mode == 1) {
      sendSmsCode();
    } else if (this.mode == 2) {
      sendCallCode();
    }
  }
}
