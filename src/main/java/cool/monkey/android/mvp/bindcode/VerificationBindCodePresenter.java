package cool.monkey.android.mvp.bindcode;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.PhoneVerifyRequest;

/**
 * sendCode asks for a new code. bindPhone submits the request together with its security code.
 */
public interface VerificationBindCodePresenter extends LifecycleListener {
    void sendCode(PhoneVerifyRequest data);
    void bindPhone(PhoneVerifyRequest data, String source);
}
