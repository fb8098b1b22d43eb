/*
 * Runs a two-step phone binding flow for a view. sendCode asks the server to send a verification
 * code, and bindPhone submits the number together with the entered security code. Both calls are
 * asynchronous, and their callbacks dismiss the view's loading indicator, report the outcome to
 * the view or as centered toasts, and log account stats. The view reference is the only shared
 * state; release() clears it, and each view call in the callbacks is first checked with
 * isActivityAlive(). For a ResponseException, a positive middle result replaces the plain error
 * code before the toast is chosen.
 */
package cool.monkey.android.mvp.bindcode;

import app.constants.AppConstants;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.data.request.BindPhoneRequest;
import cool.monkey.android.data.request.BindSendCodeRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.helper.AnalyticsTracker;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import retrofit2.Call;

public class BindPhonePresenter extends BaseLifecyclePresenter implements VerificationBindCodePresenter {
    /**
     * Serves both as the activity host returned by getActivityHost() and as the target of the
     * result callbacks; it is null after release().
     */
    private VerificationBindCodeView view;

    public BindPhonePresenter(VerificationBindCodeView view) {
        this.view = view;
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    @Override
    protected void release() {
        // Callbacks that arrive after this point check isActivityAlive() before touching the view.
        view = null;
    }

    @Override
    public void sendCode(PhoneVerifyRequest phoneVerifyRequest) {
        // Only used for stats logging; for example, country code "1" and number "5550100" give
        // "1-5550100".
        String accountName = phoneVerifyRequest.getCountryCode() + "-" + phoneVerifyRequest.getPhoneNumber();
        BindSendCodeRequest request = new BindSendCodeRequest(phoneVerifyRequest.getPhoneNumber(), phoneVerifyRequest.getCountryCode(), phoneVerifyRequest.getCountryLang());
        ApiEndpointClient.getApiService()
                .bindSendCode(request)
                .enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
                    @Override
                    public void onResponseSuccess(Call<ResultResponse> call, ResultResponse response) {
                        if (isActivityAlive()) {
                            view.dismissLoadingIfShowing();
                        }

                        // A result of 1 advances the view to code entry. Any other result is
                        // logged with that value as the reason and shows no toast. A null response
                        // does nothing beyond dismissing the loading indicator.
                        if (isActivityAlive() && response != null) {
                            int result = response.getResult();
                            if (result == 1) {
                                view.onCodeSent(phoneVerifyRequest);
                            } else {
                                AccountStats.logPhoneToken(false, "account_page", String.valueOf(result), GeneralConfigHelper.getInstance().getMethod(), accountName, phoneVerifyRequest.getCountryCode(), 0);
                            }
                        }
                    }

                    // Toasts here are shown even when the activity is gone. Only dismissLoadingIfShowing() is
                    // gated.
                    @Override
                    public void onResponseFail(Call<ResultResponse> call, Throwable error) {
                        int errorCode;
                        if (isActivityAlive()) {
                            view.dismissLoadingIfShowing();
                        }

                        if (error instanceof ResponseException) {
                            errorCode = ((ResponseException) error).getErrorCode();
                            // For example, error code 10008 with middle result 101138 selects the
                            // 101138 branch. A middle result of 0 or less keeps the original code.
                            final int middleResult = ((ResponseException) error).getMiddleResult();
                            if (middleResult > 0) {
                                errorCode = middleResult;
                            }
                            switch (errorCode) {
                                case 10001:
                                    ToastUtils2.showCenterToast(2131954249);
                                    break;
                                case 10008:
                                // Both codes share one message.
                                case 101131:
                                    ToastUtils2.showCenterToast(2131954248);
                                    break;
                                case 101136:
                                    ToastUtils2.showCenterToast(2131954250);
                                    break;
                                case 101137:
                                    ToastUtils2.showCenterToast(2131954252);
                                    break;
                                case 101138:
                                    // The rebind day limit comes from app config once app info is
                                    // loaded, and falls back to 90 otherwise.
                                    ToastUtils2.showCenterText(ResourceUtils
                                            .getFormattedString(2131954230, AppConfig.getInstance().getAppInfo() != null ? AppConfig.getInstance().getPhoneRebindDaysLimit() : 90));
                                    break;
                                default:
                                    ToastUtils2.showCenterToast(2131954251);
                                    break;
                            }
                        } else {
                            // Failures that are not a ResponseException show no toast and are
                            // logged with the reason "error".
                            errorCode = 0;
                        }

                        // A ResponseException whose resolved code is 0 still gets the default
                        // toast, but it is logged as "error" like a non-server failure.
                        if (errorCode == 0) {
                            AccountStats.logPhoneToken(false, "account_page", "error", "un_know", accountName, phoneVerifyRequest.getCountryCode(), 0);
                        } else {
                            AccountStats.logPhoneToken(false, "account_page", String.valueOf(errorCode), "un_know", accountName, phoneVerifyRequest.getCountryCode(), 0);
                        }
                    }
                });
    }

    @Override
    public void bindPhone(PhoneVerifyRequest phoneVerifyRequest, final String sourceDo) {
        // Unlike sendCode, this request also carries the security code held in the verify request.
        BindPhoneRequest request = new BindPhoneRequest(phoneVerifyRequest.getPhoneNumber(), phoneVerifyRequest.getCountryCode(), phoneVerifyRequest.getCountryLang(), phoneVerifyRequest.getSecurityCode());
        ApiEndpointClient.getApiService()
                .bindPhone(request)
                .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<ResultResponse>>() {
                    @Override
                    public void onResponseFail(Call<HttpResponse<ResultResponse>> call, Throwable t) {
                        // Every failure is reported to the tracker before the view or toast
                        // handling runs.
                        AnalyticsTracker.trackError(t);
                        if (isActivityAlive()) {
                            view.dismissLoadingIfShowing();
                        }

                        if (t instanceof ResponseException) {
                            int errorCode = ((ResponseException) t).getErrorCode();
                            final int middleResult = ((ResponseException) t).getMiddleResult();
                            if (middleResult > 0) {
                                errorCode = middleResult;
                            }
                            // Each branch returns right after its toast, and no stats are logged
                            // on failure here. Codes 101131 and 101138 have no branch in this
                            // method and fall to the default message.
                            switch (errorCode) {
                                case 10001:
                                    ToastUtils2.showCenterToast(2131954249);
                                    return;
                                case 10008:
                                    ToastUtils2.showCenterToast(2131954248);
                                    return;
                                case 20001:
                                    ToastUtils2.showCenterToast(2131954232);
                                    return;
                                case 20002:
                                    ToastUtils2.showCenterToast(2131954231);
                                    return;
                                case 101136:
                                    ToastUtils2.showCenterToast(2131954250);
                                    return;
                                case 101137:
                                    ToastUtils2.showCenterToast(2131954252);
                                    return;
                                default:
                                    ToastUtils2.showCenterToast(2131954233);
                            }
                        }
                    }

                    @Override
                    public void onResponseSuccess(Call<HttpResponse<ResultResponse>> call, HttpResponse<ResultResponse> response) {
                        AnalyticsTracker.trackResponse(response);
                        // The bound account name comes from the current user manager. The bind is
                        // logged with sourceDo even when the activity is gone; only onBindSuccess
                        // is guarded.
                        String accountValue = CurrentUserManager.getInstance().getBoundAccountName();
                        AccountStats.logAccountBind(AppConstants.LoginChannel.PHONE, accountValue, sourceDo);
                        if (isActivityAlive()) {
                            view.onBindSuccess();
                        }
                    }
                });
    }
}
