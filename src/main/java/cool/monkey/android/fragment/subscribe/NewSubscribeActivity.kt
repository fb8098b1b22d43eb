/*
 * Hosts the subscription screen. onCreate sets the bound layout, reads the "from" and
 * "selectedSVip" intent extras, and adds one subscription fragment with those values as its
 * arguments. That fragment is NewSubscribeFragment for SVip-group users and SubscribeFragment
 * otherwise. The same SVip check chooses the status bar styling. Each lifecycle and input override
 * wraps its super call in NBS instrumentation calls, with begin before and end after where both
 * exist.
 */
package cool.monkey.android.fragment.subscribe

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.databinding.ActivitySubscribeNewBinding
import cool.monkey.android.helper.CurrentUserManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class NewSubscribeActivity : BaseInviteCallActivity() {
    private val logger = LoggerFactory.getLogger("NewSubscribeActivity")
    /**
     * Inflated on first use, which happens at the setContentView call in onCreate.
     */
    private val binding by lazy { createBinding() }

    private fun createBinding(): ActivitySubscribeNewBinding {
        return ActivitySubscribeNewBinding.inflate(layoutInflater)
    }

    private var sourceFrom: String? = null
    /**
     * Set from the intent in onCreate before showSubscribeFragment reads it. It is false when the
     * extra is missing or the intent is null.
     */
    private var selectedSVipFlag = false


    private fun showSubscribeFragment() {
        // With no current user no fragment is added and the container stays empty.
        val user = CurrentUserManager.getInstance().currentUser ?: return
        val fragment = if (user.isSVipGroup) {
            NewSubscribeFragment()
        } else {
            SubscribeFragment()
        }
        fragment.arguments = Bundle().apply {
            putString("from", sourceFrom)
            putBoolean("selectedSVip", selectedSVipFlag)
        }
        // Add and show happen in one transaction committed with state loss allowed, so the commit
        // does not throw if state was already saved.
        supportFragmentManager
            .beginTransaction()
            .add(2131362689, fragment)
            .show(fragment)
            .commitAllowingStateLoss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getLifecycleListener(): LifecycleListener? {
        // No lifecycle listener is supplied to the base activity.
        return null
    }

    override fun initStatusBar() {
        // Without a current user this method leaves the status bar unstyled.
        val user = CurrentUserManager.getInstance().currentUser ?: return
        // SVip users get light status bar text on one colour, and others get dark text on another.
        if (user.isSVipGroup) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(2131099797)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(2131100830)
                .init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        // The content view must be in place before a fragment is added into its container.
        setContentView(binding.root)
        // 初始化参数
        sourceFrom = intent?.getStringExtra("from")
        selectedSVipFlag = intent?.getBooleanExtra("selectedSVip", false) ?: false
        // After a recreation the fragment manager restores the earlier fragment. A new one is
        // added only when the container is empty, so a duplicate is never stacked on top.
        if (supportFragmentManager.findFragmentById(2131362689) == null) {
            showSubscribeFragment()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
