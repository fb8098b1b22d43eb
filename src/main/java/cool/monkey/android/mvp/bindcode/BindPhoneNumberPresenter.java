/*
 * Presenter contract for the phone entry screen: sendCode requests a verification code.
 */
package cool.monkey.android.mvp.bindcode;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.PhoneVerifyRequest;

public interface BindPhoneNumberPresenter extends LifecycleListener {

    void sendCode(PhoneVerifyRequest data);
}
