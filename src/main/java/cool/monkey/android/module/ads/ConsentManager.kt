/*
 * Wraps the User Messaging Platform consent flow behind a process-wide singleton. gatherConsent
 * requests a consent info update and, on success, loads the consent form. Each outcome ends in a
 * call to the listener's onComplete, with null for success or the FormError that stopped the
 * chain. showPrivacyOptionsForm passes its dismissal listener straight to the platform.
 */
package cool.monkey.android.module.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager private constructor(context: Context) {
    /**
     * Fetched once at construction, from the context given to the first getInstance call.
     */
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    private fun onConsentInfoFailed(listener: OnConsentGatheringCompleteListener, error: FormError) {
        listener.onComplete(error)
    }

    fun gatherConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        // Debug settings are built but not applied to the request.
        val debugSettings = ConsentDebugSettings.Builder(activity).build()
        val params = ConsentRequestParameters.Builder()
            .build()
        consentInformation.requestConsentInfoUpdate(activity, params,
            { loadConsentForm(activity, listener) },
            { error -> onConsentInfoFailed(listener, error) })
    }

    private fun loadConsentForm(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        UserMessagingPlatform.loadConsentForm(
            activity,
            { consentForm -> onConsentFormLoaded(listener, consentForm) },
            { formError -> onConsentFormLoadFailed(listener, formError) }
        )
    }

    /**
     * A loaded form counts as success: the form argument is not used and onComplete gets null.
     */
    private fun onConsentFormLoaded(
        listener: OnConsentGatheringCompleteListener,
        consentForm: ConsentForm?
    ) {
        listener.onComplete(null)
    }

    private fun onConsentFormLoadFailed(
        listener: OnConsentGatheringCompleteListener,
        formError: FormError
    ) {
        listener.onComplete(formError)
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        listener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
    }

    interface OnConsentGatheringCompleteListener {
        fun onComplete(error: FormError?)
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        /**
         * Double-checked locking. The volatile read skips the lock once the instance exists, and
         * the second read inside the lock stops two threads from each creating one. Only the first
         * call's context is used; later calls ignore theirs.
         */
        fun getInstance(context: Context): ConsentManager {
            val current = instance
            if (current == null) {
                synchronized(this) {
                    var created = instance
                    if (created == null) {
                        created = ConsentManager(context)
                        instance = created
                    }
                    return created
                }
            }
            return current
        }
    }
}
