/*
 * Handles the Facebook login result for one attempt, using the mode chosen in
 * AccountSettingActivity. Mode 3 only checks that the logged-in Facebook id matches the user's
 * stored id and then opens the password screen with the token. Any other mode sends a third-party
 * bind request and leaves the reply to LinkFacebookResponseCallback. A null result, a null token,
 * a cancel and an error all show the bind-failed toast and log stats.
 */
package cool.monkey.android.mvp.videochatsetting;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import cool.monkey.android.R;
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.request.ThirdBindRequest;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

/**
 * Keeps the activity so it can read its user and call into its password flow.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final int mode;
    final AccountSettingActivity activity;

    FacebookLoginCallback(AccountSettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccountSettingActivity.LOGGER.debug("linkFaceBook success with loginResult:" + loginResult);
        // A null result or a null token ends the attempt with a toast and a failed-verify log that
        // names which one was missing.
        if (loginResult == null) {
            ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.account_binded_failed));
            AccountStats.logFbVerify("failed", "registerCallback null", "account_page");
            return;
        }
        AccessToken accessToken = loginResult.getAccessToken();
        AccountSettingActivity.LOGGER.debug("linkFaceBook success with accessToken:" + accessToken);
        if (accessToken == null) {
            ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.account_binded_failed));
            AccountStats.logFbVerify("failed", "facebook token null", "account_page");
            return;
        }

        // token is either sent to the server or passed on for the password step; faceBookId is
        // either compared with the user's id or saved to it.
        String token = accessToken.n();
        String faceBookId = accessToken.o();
        AccountSettingActivity.LOGGER.debug("linkFaceBook success with faceBookId:" + faceBookId);
        // Example: stored id "123" and returned id "123" open set-password with mode 3; a
        // different or empty id only shows the mismatch toast, and no bind request is made.
        if (mode == 3) {
            if (activity.user != null
                    && !TextUtils.isEmpty(faceBookId)
                    && faceBookId.equals(activity.user.getFacebookId())) {
                activity.handlePasswordAction(3, token);
            } else {
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.fb_not_match_current_account));
            }
        } else {
            AccountStats.logLoginFbToken("success", "", "account_page");
            AccountSettingActivity.LOGGER.debug("linkFaceBook success, binding facebook account");
            // The bind request carries the token, the Facebook account type value and the source
            // account_page.
            ThirdBindRequest request = new ThirdBindRequest();
            request.setToken(token);
            request.setUserAccountType(LoginType.FACEBOOK.toValue());
            request.setSource("account_page");
            ApiEndpointClient.getApiService().authThirdBind(request)
                    .enqueue(new LinkFacebookResponseCallback(this, faceBookId, token));
        }
    }

    /**
     * A cancel is treated as a failure: same toast as an error, logged as cancel for the token and
     * as failed for verify.
     */
    @Override
    public void onCancel() {
        AccountSettingActivity.LOGGER.debug("linkFaceBook onCancel()");
        ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.account_binded_failed));
        AccountStats.logLoginFbToken("cancel", "", "account_page");
        AccountStats.logFbVerify("failed", "cancel", "account_page");
    }

    @Override
    public void onError(FacebookException error) {
        AccountSettingActivity.LOGGER.debug("linkFaceBook onError() error : " + error);
        ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.account_binded_failed));
        // A null error is logged with a fixed message instead of calling getMessage.
        AccountStats.logLoginFbToken("failed", error == null ? "registerCallback onError" : error.getMessage(), "account_page");
        AccountStats.logFbVerify("failed", error == null ? "registerCallback onError" : error.getMessage(), "account_page");
    }
}
