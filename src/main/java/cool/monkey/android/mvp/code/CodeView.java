/*
 * Callbacks the presenter uses to drive the code page: progress or result state, the resend
 * button, and moving on once a code is sent or verified.
 */
package cool.monkey.android.mvp.code;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.PhoneVerifyRequest;

interface CodeView extends ActivityProvider {

  void hideResendButton();

  void showCodeState(boolean loading, @DrawableRes int iconRes, @StringRes int msgRes);

  void openNextStep(PhoneVerifyRequest phoneInfo);

  void onCodeVerified(PhoneVerifyRequest phoneInfo, String accountKitToken);
}
