/*
 * Shows an updated terms-and-privacy notice with two inline links and asks the user to accept or
 * refuse it. Accepting stores PRIVACY_IS_AGREE as true, logs result "1" and closes the screen.
 * Refusing logs result "0", clears saved login history, logs out, turns off the app-update loading
 * flag and finishes the base activities. The show event and each click are sent to both
 * AnalyticsTracker and DataWarehouseTracker under the same event names. Tapping a link opens
 * WebViewActivity with the URL in an extra.
 */
package cool.monkey.android.activity

import analytics.AnalyticsTracker

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.compose.runtime.internal.StabilityInferred

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import cool.monkey.android.R
import cool.monkey.android.base.AppManager
import cool.monkey.android.base.BaseActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.databinding.DialogPrivacyUpdateTipBinding
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.DataWarehouseTracker
import cool.monkey.android.helper.HistoryLoginHelper
import cool.monkey.android.util.ColorClickableSpan
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.SharedPrefs
import cool.monkey.android.util.setDebouncedClickListener

@StabilityInferred(parameters = 0)
@NBSInstrumented
class PrivacyUpdateTipActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogPrivacyUpdateTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@PrivacyUpdateTipActivity)
        super.onCreate(savedInstanceState)
        mBinding = DialogPrivacyUpdateTipBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Text is set up before the show event is logged and before the buttons are wired.
        setupPrivacyText()
        trackUploadShow()
        // The debounced listener keeps rapid repeat taps from logging or saving more than once per
        // tap.
        mBinding.tvAgreeBtn.setDebouncedClickListener {
            // The flag is saved before the click is logged and the screen closes, so it is already
            // stored when finish runs.
            SharedPrefs.getInstance().putBoolean("PRIVACY_IS_AGREE", true)
            trackUploadClick("1")
            finish()
        }
        // The click is logged first, before logout and the activity teardown begin.
        mBinding.tvRefuseBtn.setDebouncedClickListener {
            trackUploadClick("0")
            HistoryLoginHelper.getInstance().clear()
            AppManager.getInstance().logout()
            CurrentUserManager.getInstance().setAppUpdateLoading(false)
            // Ends the rest of the activity stack rather than calling finish, which is the path
            // the agree button takes.
            AppManager.getInstance().finishBaseActivities()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Left empty, so finishSelf calls made on this activity do not close it; closing happens
     * through finish or finishBaseActivities.
     */
    override fun finishSelf() {
    }

    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    private fun trackUploadShow() {
        AnalyticsTracker.getInstance().trackEvent("community_guidelines_upload_show")
        DataWarehouseTracker.getInstance().trackEvent("community_guidelines_upload_show")
    }

    /**
     * The result argument is "1" for agree and "0" for refuse, sent under the key "result".
     */
    private fun trackUploadClick(result: String) {
        AnalyticsTracker.getInstance().trackEvent("community_guidelines_upload_click", "result", result)
        DataWarehouseTracker.getInstance().trackEvent("community_guidelines_upload_click", "result", result)
    }

    private fun setupPrivacyText() {
        // The app name is formatted into the heading string.
        val updateText = getString(R.string.privacy_and_term_update, getString(R.string.app_name))
        mBinding.contentText.text = updateText
        val tos = getString(R.string.termsofservice)
        val privacypolicy = getString(R.string.privacypolicy)
        // Both labels are formatted into one sentence, then located by text so that each can get
        // its own span.
        val privacyUpdateString = getString(R.string.privacy_and_term_policy, *arrayOf(tos, privacypolicy))
        // indexOf returns the first match, or -1 if a translation does not contain the exact
        // label.
        val indexOfTos = privacyUpdateString.indexOf(tos)
        val indexOfPrivacy = privacyUpdateString.indexOf(privacypolicy)
        val ssb = SpannableStringBuilder(privacyUpdateString)
        // If either label is missing, no spans are added and the sentence shows as plain,
        // unclickable text.
        if (indexOfTos != -1 && indexOfPrivacy != -1) {
            // With the terms label at index 10 and 16 characters long, the link and underline
            // cover 10 to 26. EXCLUSIVE_EXCLUSIVE stops text typed at either edge from joining the
            // span.
            ssb.setSpan(ColorClickableSpan(ResourceUtils.getColorById(R.color.color_base_link_blue)) {
                openWebView("https://service.example/terms")
            }, indexOfTos, indexOfTos + tos.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(UnderlineSpan(), indexOfTos, indexOfTos + tos.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ColorClickableSpan(ResourceUtils.getColorById(R.color.color_base_link_blue)) {
                openWebView("https://service.example/privacy")
            }, indexOfPrivacy, indexOfPrivacy + privacypolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(UnderlineSpan(), indexOfPrivacy, indexOfPrivacy + privacypolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A transparent highlight hides the background flash when a link is tapped.
        mBinding.firstText.highlightColor = Color.TRANSPARENT
        mBinding.firstText.text = ssb
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        mBinding.firstText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The URL travels under the extra key INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL; this screen stays
     * on the stack underneath.
     */
    private fun openWebView(url: String) {
        val intent = Intent(this@PrivacyUpdateTipActivity, WebViewActivity::class.java)
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url)
        startActivity(intent)
    }

    /**
     * Touch, key and lifecycle overrides all call the instrumentation hook first, then defer to
     * the superclass unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@PrivacyUpdateTipActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@PrivacyUpdateTipActivity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@PrivacyUpdateTipActivity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * onStop has a single instrumentation call, made before super.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this@PrivacyUpdateTipActivity)
        super.onStop()
    }
}
