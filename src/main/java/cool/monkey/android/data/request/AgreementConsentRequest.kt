/*
 * Request body with one Boolean, serialized by Gson as is_ad_agreement_consent.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class AgreementConsentRequest(
    @SerializedName("is_ad_agreement_consent")
    val isAdAgreementConsent: Boolean
) {
}
