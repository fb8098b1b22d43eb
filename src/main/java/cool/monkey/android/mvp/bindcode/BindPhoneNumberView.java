/*
 * Callbacks the phone entry presenter drives: advance once a code is sent, and hide loading.
 */
package cool.monkey.android.mvp.bindcode;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.PhoneVerifyRequest;

interface BindPhoneNumberView extends ActivityProvider {
    void onCodeSent(PhoneVerifyRequest data);
    void dismissLoadingIfShowing();
}
