/*
 * Handles the server reply to the Facebook bind request that FacebookLoginCallback sends. A
 * successful reply logs the bind, saves the Facebook id into the activity's user, refreshes the
 * current user, marks the Facebook row bound, continues to the password screen for mode 2 and
 * posts SetPasswordEvent(2). An unsuccessful reply shows the bind-failed toast. A failed call
 * shows a hint only for error code 101135.
 */
package cool.monkey.android.mvp.videochatsetting;

import app.constants.AppConstants;

import android.text.TextUtils;

import cool.monkey.android.R;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.event.SetPasswordEvent;
import cool.monkey.android.helper.AnalyticsTracker;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Keeps the login callback for its mode and activity, along with the Facebook id and token from
 * that login.
 */
class LinkFacebookResponseCallback extends ApiEndpointClient.MonkeyCallback<HttpResponse<ResultResponse>> {
    final FacebookLoginCallback loginCallback;
    final String facebookId;
    final String token;

    LinkFacebookResponseCallback(FacebookLoginCallback loginCallback, String facebookId, String token) {
        this.loginCallback = loginCallback;
        this.facebookId = facebookId;
        this.token = token;
    }

    @Override
    public void onResponseSuccess(Call<HttpResponse<ResultResponse>> call, HttpResponse<ResultResponse> response) {
        AnalyticsTracker.trackResponse(response);
        AccountSettingActivity.LOGGER.debug("linkFaceBook onResponseSuccess  resultResponse : " + response);
        // A null response counts as failure, the same as one that reports no success.
        if (response != null && response.isSuccess()) {
            String type = CurrentUserManager.getInstance().getBoundAccountName();
            AccountStats.logAccountBind(AppConstants.LoginChannel.FACEBOOK, type, "account_page");
            ToastUtils2.showCenterToast(R.string.account_binded);
            // The id is saved locally only when it is non-empty and a user exists;
            // refreshCurrentUser runs either way.
            if (!TextUtils.isEmpty(facebookId) && loginCallback.activity.user != null) {
                loginCallback.activity.user.setFacebookId(facebookId);
                CurrentUserManager.getInstance().saveUser(loginCallback.activity.user);
            }
            CurrentUserManager.getInstance().refreshCurrentUser(null);
            // Same relabel that onCreate uses for a bound Facebook account: firstText shows bound,
            // and thirdLayout stops taking clicks.
            if (loginCallback.activity.binding.thirdLayout != null) {
                loginCallback.activity.binding.thirdLayout.setClickable(false);
                loginCallback.activity.binding.firstText.setText(ResourceUtils.getStringById(R.string.account_has_bound));
                loginCallback.activity.binding.firstText.setTextColor(ResourceUtils.getColorById(R.color.color_past));
            }
            // Mode 2 came from the reset-password dialog, so after binding it goes on to
            // set-password with the same token.
            if (loginCallback.mode == 2) {
                loginCallback.activity.handlePasswordAction(2, token);
            }
            EventBus.getDefault().post(new SetPasswordEvent(2));
        } else {
            ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.account_binded_failed));
        }
    }

    @Override
    public void onResponseFail(Call<HttpResponse<ResultResponse>> call, Throwable t) {
        AnalyticsTracker.trackError(t);
        AccountSettingActivity.LOGGER.debug("linkFaceBook onResponseFail  error : " + t);
        // Only a ResponseException with code 101135 shows a hint; other failures are tracked and
        // logged with no toast.
        if (t instanceof ResponseException) {
            ResponseException responseException = (ResponseException) t;
            if (responseException != null && responseException.getErrorCode() == 101135) {
                ToastUtils2.showCenterToast(R.string.account_bind_error_hint);
            }
        }
    }
}
