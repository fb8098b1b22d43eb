/*
 * Handles the reply to an SMS code request. On result 1 it shows success and opens the next step
 * 1500 ms later; any other result shows failure. Replies are logged to AccountStats with the phone
 * key and country code, unless the page is gone or the body is null. Transport failures are always
 * logged, with "un_know" in place of the cached value.
 */
package cool.monkey.android.mvp.code;

import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

class SmsSendCallback extends ApiEndpointClient.MonkeyCallback<ResultResponse> {

  final CodePresenterImpl presenter;
  final PhoneVerifyRequest phoneInfo;
  final String phoneKey;

  SmsSendCallback(CodePresenterImpl presenter, PhoneVerifyRequest phoneVerifyRequest,
      String phoneKey) {
    this.presenter = presenter;
    this.phoneInfo = phoneVerifyRequest;
    this.phoneKey = phoneKey;
  }

  @Override
  public void onResponseSuccess(Call<ResultResponse> call, ResultResponse response) {
    // Nothing is shown or logged when the page has gone away or the body is null.
    if (presenter.isActivityAlive() && response != null) {
      int result = response.getResult();
      final String code = String.valueOf(result);
      if (result == 1) {
        CodePresenterImpl.showResultState(presenter, 2131231930, 2131952622);
        // The cached value is written only in the delayed task, so the log below records whatever
        // was cached before this reply.
        presenter.postDelayed(() -> {
          if (presenter.isActivityAlive()) {
            CodePresenterImpl.viewOf(presenter).openNextStep(phoneInfo);
            GeneralConfigHelper.getInstance().setCachedValue(code);
          }
        }, 1500);
        AccountStats.logPhoneToken(true, CodePresenterImpl.getSource(presenter), null,
            GeneralConfigHelper.getInstance().getCachedValue(), phoneKey,
            phoneInfo.getCountryCode(), CodePresenterImpl.getStatType(presenter));
      } else {
        CodePresenterImpl.showResultState(presenter, 2131231934, 2131952603);
        AccountStats.logPhoneToken(false, CodePresenterImpl.getSource(presenter), code,
            GeneralConfigHelper.getInstance().getCachedValue(), phoneKey,
            phoneInfo.getCountryCode(), CodePresenterImpl.getStatType(presenter));
      }
    }
  }

  @Override
  public void onResponseFail(Call<ResultResponse> call, Throwable throwable) {
    // The failure is logged below even when the page is gone; only the on-screen message needs a
    // live activity.
    if (presenter.isActivityAlive()) {
      presenter.handleError(throwable);
    }
    // Stays "error" unless a ResponseException yields a non-zero code. For example, errorCode 0
    // with middleResult 0 keeps "error", while middleResult 101129 gives "101129".
    String code = "error";
    if (throwable instanceof ResponseException) {
      int errorCode = ((ResponseException) throwable).getErrorCode();
      int middleResult = ((ResponseException) throwable).getMiddleResult();
      if (middleResult > 0) {
        errorCode = middleResult;
      }
      if (errorCode != 0) {
        code = String.valueOf(errorCode);
      }
      AccountStats.logPhoneToken(false, CodePresenterImpl.getSource(presenter), code, "un_know",
          phoneKey, phoneInfo.getCountryCode(), CodePresenterImpl.getStatType(presenter));
    } else {
      AccountStats.logPhoneToken(false, CodePresenterImpl.getSource(presenter), code, "un_know",
          phoneKey, phoneInfo.getCountryCode(), CodePresenterImpl.getStatType(presenter));
    }
  }
}
