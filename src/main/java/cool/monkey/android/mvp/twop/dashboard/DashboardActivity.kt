/*
 * Screen that hosts one dashboard fragment and records a page-show statistic when created. Most
 * lifecycle, touch and key callbacks are wrapped in NBS instrumentation: a begin hook runs before
 * the superclass call and an end hook after, so the measured span covers the superclass work.
 * onStop reports only once, before super. The fragment is built lazily and added only on first
 * creation.
 */
package cool.monkey.android.mvp.twop.dashboard

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.stats.SquadStats

@NBSInstrumented
class DashboardActivity : BaseInviteCallActivity() {

    /**
     * Built on first access only. That access happens only when there is no saved state, so a
     * recreated activity never builds a second instance.
     */
    private val dashboardFragment: DashboardFragment by lazy { DashboardFragment() }

    /**
     * Gives the base class no lifecycle listener.
     */
    override fun getLifecycleListener(): LifecycleListener? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs on every onCreate, including recreation after a configuration change, so each
        // recreation counts as another page show.
        SquadStats.trackSquadPageShow()

        val transaction = supportFragmentManager.beginTransaction()
        // Enter and pop-enter slide in from the bottom; the exit animations are 0, meaning none.
        transaction.setCustomAnimations(R.anim.slide_in_bottom, 0, R.anim.slide_in_bottom, 0)
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // here too would stack a duplicate. commitAllowingStateLoss commits even after state was
        // saved, at the risk of losing this transaction.
        if (savedInstanceState == null) transaction.add(R.id.container, dashboardFragment).commitAllowingStateLoss()

        NBSAppInstrumentation.activityCreateEndIns()
    }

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
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}
