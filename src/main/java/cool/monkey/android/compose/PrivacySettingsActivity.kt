/*
 * Hosts the privacy settings Compose screen on an invite-call base activity. onCreate sets the
 * Compose content and gives the screen three things: a back action that finishes the activity, the
 * support fragment manager, and the shared auto-accept sender. getLifecycleListener also hands
 * that same sender to the base class. Each lifecycle, touch and key override reports to
 * instrumentation and otherwise only delegates to the superclass.
 */
package cool.monkey.android.compose

import api.AutoAcceptRequestSender
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.compose.setContent
import app.securitycenter.ui.PrivacySettingsScreen
import app.theme.MonkeyandroidTheme
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener

@NBSInstrumented
class PrivacySettingsActivity : BaseInviteCallActivity() {
    /**
     * One instance serves as both the screen's auto-accept sender and the lifecycle listener, so
     * each sees the other's state. Creating a new one in either place would split them.
     */
    private val autoAcceptSender: AutoAcceptRequestSender = AutoAcceptRequestSender()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch is reported before dispatch, so instrumentation sees every event whatever the
        // superclass returns.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin marker comes before super.onCreate and the end marker after setContent, so the
        // measured span covers base-class setup and composition setup.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContent {
            MonkeyandroidTheme {
                // onBack calls finish directly, with no custom exit transition.
                PrivacySettingsScreen(
                    onBack = { finish() },
                    fragmentManager = supportFragmentManager,
                    autoAcceptSender = autoAcceptSender
                )
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Returns the field itself, never a new sender.
     */
    override fun getLifecycleListener(): LifecycleListener = autoAcceptSender

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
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
        // Stop has one marker before super and no end marker, unlike the begin/end pairs of the
        // other lifecycle overrides.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }


}
