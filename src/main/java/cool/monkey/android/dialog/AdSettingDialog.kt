/*
 * Shows an ad consent dialog. Its underlined link opens a privacy page in a web view, and the
 * confirm and close buttons each post the user's consent choice to the server and then dismiss the
 * dialog. The request is sent asynchronously and its callback only logs the outcome, so the dialog
 * closes before any reply arrives and a failure is neither retried nor shown to the user.
 */
package cool.monkey.android.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.request.AgreementConsentRequest
import cool.monkey.android.data.response.ResultResponse
import cool.monkey.android.databinding.DialogAdSettingBinding
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.ViewClickUtils
import debug.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdSettingDialog : BaseFragmentDialog() {

    private var binding: DialogAdSettingBinding? = null
    private val privacyPolicyUrl = "https://dash.applovin.com/documentation/mediation/android/getting-started/privacy#consent-and-age-related-flags-in-gdpr-and-other-regions";

    private fun openPrivacyPolicy(view: View) {
        ActivityNavigator.openWebView(activity, privacyPolicyUrl,false)
    }

    private fun grantConsent(view: View) {

        submitConsent(true)
        this.dismissInternal()
    }

    private fun denyConsent(view: View) {

        submitConsent(false)
        this.dismissInternal()
    }

    /**
     * Wraps the flag in the request body and enqueues the call, so the network work runs off the
     * main thread and the dialog never waits on it.
     */
    private fun submitConsent(isConsent: Boolean) {
        val request = AgreementConsentRequest(
            isConsent
        )
        ApiEndpointClient.getApiService().setAgreementConsent(request)
            .enqueue(ConsentCallback())
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the dialog and can outlive the
     * dismissal. onResponse runs for any HTTP reply, including error statuses.
     */
    class ConsentCallback: Callback<ResultResponse> {
        override fun onResponse(call: Call<ResultResponse>, response: Response<ResultResponse>) {
            Logger2.info("setAgreementConsent onResponse");
        }

        override fun onFailure(call: Call<ResultResponse>, t: Throwable) {
            Logger2.error("setAgreementConsent onFailure t = " + t.message);
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ad_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adSettingBinding = DialogAdSettingBinding.bind(view)
        adSettingBinding.tvMore.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ViewClickUtils.setDebouncedClickListener(adSettingBinding.tvMore, this::openPrivacyPolicy)
        ViewClickUtils.setDebouncedClickListener(adSettingBinding.commitBtn, this::grantConsent)
        // Tapping the close text counts as refusing consent, not as a neutral dismissal.
        ViewClickUtils.setDebouncedClickListener(adSettingBinding.tvClose, this::denyConsent)
        this.binding = adSettingBinding
    }

}
