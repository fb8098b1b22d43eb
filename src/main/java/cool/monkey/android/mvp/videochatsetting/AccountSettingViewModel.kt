/*
 * Links a third-party login to the current account and reports the outcome through the observable
 * result field. bindThirdAccount builds a bind request from the login type, the token and an
 * optional code verifier and redirect URI, then enqueues it with a nested callback that holds this
 * view model. On success the callback logs stats, asks for a user refresh and posts the login
 * type. On any failure it posts null, so observers read null as failure and a non-null type as the
 * newly bound account.
 */
package cool.monkey.android.mvp.videochatsetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import cool.monkey.android.R
import cool.monkey.android.data.LoginType
import cool.monkey.android.data.request.ThirdBindRequest
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.ResponseException
import cool.monkey.android.data.response.ResultResponse
import cool.monkey.android.helper.AnalyticsTracker
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.stats.AccountStats
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.ToastUtils2
import retrofit2.Call

class AccountSettingViewModel : ViewModel() {
    /**
     * Written only with postValue from the network callback, so observers get the change on the
     * main thread; null means the bind failed.
     */
    val result= MutableLiveData<LoginType?>()

    fun bindThirdAccount(type: LoginType, token: String, codeVerifier: String?, redirectUri: String?) {
        val request = ThirdBindRequest().apply{
            this.token = token
            this.userAccountType = type.toValue()
            // The verifier and redirect URI are set only when supplied; null arguments are
            // skipped.
            codeVerifier?.let {
                setCodeVerifier(it)
            }
            redirectUri?.let {
                setRedirectUri(it)
            }
            setSource("account_page")
        }
        ApiEndpointClient.getApiService().authThirdBind(request)
            .enqueue(ThirdBindCallback(type, this))
    }

    /**
     * Keeps a reference to the view model until the call completes, because the outcome is posted
     * into its result field.
     */
    private class ThirdBindCallback(
        private val loginType: LoginType,
        private val model: AccountSettingViewModel
    ) : ApiEndpointClient.MonkeyCallback<HttpResponse<ResultResponse>>(){
        override fun onResponseFail(
            call: Call<HttpResponse<ResultResponse>>,
            t: Throwable
        ) {
            AnalyticsTracker.trackError(t)
            if(t is ResponseException) {
                // Only this one error code shows a centered toast; every other failure is posted
                // as null with just error tracking.
                if(t.errorCode == 101135) {
                    ToastUtils2.showCenterToast(R.string.http_101135)
                }
                model.result.postValue(null)
                return
            }
            model.result.postValue(null)
        }

        override fun onResponseSuccess(
            call: Call<HttpResponse<ResultResponse>>,
            response: HttpResponse<ResultResponse>
        ) {
            AnalyticsTracker.trackResponse(response)

            val currentAccount = CurrentUserManager.getInstance().boundAccountName
            AccountStats.logAccountBind(
                if (LoginType.TT == loginType) AppConstants.LoginChannel.TIKTOK else AppConstants.LoginChannel.GOOGLE,
                currentAccount,
                "account_page"
            )
            // The refresh is requested before the result is posted, so observers may run before
            // the refreshed user data has arrived.
            CurrentUserManager.getInstance().refreshCurrentUser(null)

            model.result.postValue(loginType)
        }
    }
}
