/*
 * Callbacks the code entry presenter drives: sent code, successful bind, and hiding the loading
 * indicator.
 */
package cool.monkey.android.mvp.bindcode;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.PhoneVerifyRequest;

interface VerificationBindCodeView extends ActivityProvider {
    void onCodeSent(PhoneVerifyRequest data);
    void onBindSuccess();
    void dismissLoadingIfShowing();
}
