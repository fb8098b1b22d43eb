/*
 * Presenter interface with three no-argument calls: request, requestCode and verificationCode.
 */
package cool.monkey.android.mvp.code;

import cool.monkey.android.base.BasePresenter;

public interface VerificationCodeContract$Presenter extends BasePresenter {


    void request();

    void requestCode();

    void verificationCode();


}
