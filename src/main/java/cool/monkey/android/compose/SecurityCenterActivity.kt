/*
 * Shows the security center Compose screen, opened at a section index passed in the launching
 * Intent. launch stores the index under a private extra key, and onCreate reads it back, using 0
 * when the extra is absent. onCreate then builds a ComposeView and wires the screen's callbacks to
 * in-app web views, an external browser or the help center. Section data comes from a weekly store
 * and is loaded lazily the first time the screen reads it. Closing goes through finishSelf, which
 * adds a slide-to-bottom transition, and this activity supplies no lifecycle listener.
 */
package cool.monkey.android.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import app.theme.MonkeyandroidTheme
import securitycenter.securityCenterScreen
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.helper.ZendeskHelper
import cool.monkey.android.manager.WeeklyRandomStore
import cool.monkey.android.util.ActivityNavigator

@NBSInstrumented
class SecurityCenterActivity : BaseInviteCallActivity() {
    /**
     * Deferred until composition first reads sections, which happens after onCreate has started,
     * so the activity is ready to serve as the store's context.
     */
    private val sectionsLazy: Lazy<Map<String, Any>> = lazy {
        WeeklyRandomStore.getWeeklyNumbers(this)
    }

    /**
     * Every read goes through the same Lazy, so getWeeklyNumbers runs at most once per instance.
     */
    private val sections: Map<String, Any> get() = sectionsLazy.value

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        // ✅ 从 Intent 读取目标分类（默认 0）
        val targetSection = intent?.getIntExtra(EXTRA_TARGET_SECTION, 0) ?: 0

        // Content is set on an explicit ComposeView that is then installed with setContentView,
        // rather than by calling setContent on the activity.
        val composeView = ComposeView(this)
        composeView.setContent {
            MonkeyandroidTheme {
                // Community guidelines and safety center open in the in-app web view with the same
                // false flag. The missing-child link opens in an external browser, and reporting a
                // violation opens the help center. Each callback passes this activity as the
                // context.
                securityCenterScreen(
                    sections = sections,
                    section = targetSection,
                    onBack = { finishSelf() },
                    onCommunityGuidelines = {
                        ActivityNavigator.openWebView(
                            this,
                            "https://www.chatapp.example/community",
                            false
                        )
                    },
                    onMissingChild = {
                        ActivityNavigator.openInChrome(
                            "https://www.missingkids.org/home",
                            this
                        )
                    },
                    onReportViolation = {
                        ZendeskHelper.getInstance().showHelpCenter(this)
                    },
                    onSafetyCenter = {
                        ActivityNavigator.openWebView(
                            this,
                            "https://www.chatapp.example/safety",
                            false
                        )
                    },
                )
            }
        }
        // The ComposeView becomes the whole content view before initViews runs.
        setContentView(composeView)
        initViews()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initViews() {
    }

    /**
     * Returns null, so this activity gives the base class no listener object.
     */
    override fun getLifecycleListener(): LifecycleListener? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * overridePendingTransition follows finish so the slide animation applies to this close. The
     * screen's onBack routes here.
     */
    override fun finishSelf() {
        finish()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        /**
         * The key is private, so launch is the only shown way to set the starting section.
         */
        private const val EXTRA_TARGET_SECTION = "extra_target_section"

        /**
         * JvmStatic lets Java callers write SecurityCenterActivity.launch without the Companion.
         * For example, launch(ctx, 2) makes onCreate open section 2.
         */
        @JvmStatic
        fun launch(context: Context, targetSection: Int) {
            val intent = Intent(context, SecurityCenterActivity::class.java).apply {
                putExtra(EXTRA_TARGET_SECTION, targetSection)
            }
            context.startActivity(intent)
        }
    }
}
