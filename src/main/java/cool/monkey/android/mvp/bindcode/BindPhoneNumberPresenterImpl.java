/*
 * Sends the bind verification code request for the phone entry screen and reports the outcome to
 * its view, to toasts and to account stats. sendCode builds a BindSendCodeRequest from the
 * PhoneVerifyRequest and enqueues it, and both callbacks first dismiss the loading indicator. Only
 * a success response with result 1 moves the view on through onCodeSent. Every other outcome is
 * logged as a failed phone token, and server errors also choose a toast message. release clears
 * the view, so the callbacks check isActivityAlive before touching it.
 */
package cool.monkey.android.mvp.bindcode;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.data.request.BindSendCodeRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ApiEndpointClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class BindPhoneNumberPresenterImpl extends BaseLifecyclePresenter implements BindPhoneNumberPresenter {
    Logger logger = LoggerFactory.getLogger(BindPhoneNumberPresenterImpl.class);
    private BindPhoneNumberView view;

    public BindPhoneNumberPresenterImpl(BindPhoneNumberView view) {
        this.view = view;
    }

    @Override
    public ActivityProvider getActivityHost() {
        // The view doubles as the activity host for the lifecycle base class.
        return view;
    }

    @Override
    protected void release() {
        view = null;
    }

    @Override
    public void sendCode(PhoneVerifyRequest data) {
        String code = data.getCountryCode();
        String phone = data.getPhoneNumber();
        // Stats key joining country code and number, e.g. code 44 and phone 12345 give "44-12345".
        String phoneCountryNumber = code + "-" + phone;
        BindSendCodeRequest request = new BindSendCodeRequest(phone, code, data.getCountryLang());
        Call<ResultResponse> call = ApiEndpointClient.getApiService().bindSendCode(request);
        call.enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
            @Override
            public void onResponseSuccess(Call<ResultResponse> call, ResultResponse resultResponse) {
                logger.error("bindSendCode:" + isActivityAlive() + ", resultResponse:" + resultResponse);
                if (isActivityAlive()) {
                    view.dismissLoadingIfShowing();
                }
                // A result other than 1 shows no toast; it is only logged, with the result value
                // as its reason.
                if (isActivityAlive() && resultResponse != null) {
                    int result = resultResponse.getResult();
                    if (result == 1) {
                        view.onCodeSent(data);
                        AccountStats.logPhoneToken(true, "account_page", null, GeneralConfigHelper.getInstance().getCachedValue(), phoneCountryNumber, data.getCountryCode(), 0);
                    } else {
                        AccountStats.logPhoneToken(false, "account_page", String.valueOf(result), GeneralConfigHelper.getInstance().getCachedValue(), phoneCountryNumber, data.getCountryCode(), 0);
                    }
                }
            }

            @Override
            public void onResponseFail(Call<ResultResponse> call, Throwable t) {
                if (isActivityAlive()) {
                    view.dismissLoadingIfShowing();
                }
                // Only a ResponseException carries server codes; any other failure shows no toast
                // and logs the generic reason "error".
                if (t instanceof ResponseException) {
                    int errorCode = ((ResponseException) t).getErrorCode();
                    int middleResult = ((ResponseException) t).getMiddleResult();
                    // A positive middle result overrides the error code. Example: error code 10001
                    // with middle result 101136 shows the already bound message, not the server
                    // error.
                    if (middleResult > 0) {
                        errorCode = middleResult;
                    }
                    switch (errorCode) {
                        case 10001:
                            ToastUtils2.showCenterToast(R.string.common_server_error);
                            break;
                        case 10008:
                        case 101131:
                            ToastUtils2.showCenterToast(R.string.err_invalid_phone_number);
                            break;
                        case 101136:
                            ToastUtils2.showCenterToast(R.string.binding_phone_number_already_bound);
                            break;
                        case 101137:
                            ToastUtils2.showCenterToast(R.string.binding_phone_number_other_account_bound);
                            break;
                        case 101138:
                            // The day count comes from AppConfig and falls back to 90 when app
                            // info is null.
                            ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.binding_phone_number_changes_rebind_prompt_text_format, AppConfig.getInstance().getAppInfo() != null ? AppConfig.getInstance().getPhoneRebindDaysLimit() : 90));
                            break;
                        default:
                            ToastUtils2.showCenterToast(R.string.binding_prompt_other_error_text);
                            break;
                    }


                    // An error code of 0 is logged as "error"; the fourth field is "un_know" here
                    // rather than the cached config value used on success.
                    AccountStats.logPhoneToken(false, "account_page", errorCode == 0 ? "error" : String.valueOf(errorCode), "un_know", phoneCountryNumber, data.getCountryCode(), 0);
                } else {
                    AccountStats.logPhoneToken(false, "account_page", "error", "un_know", phoneCountryNumber, data.getCountryCode(), 0);
                }
            }
        });
    }
}
