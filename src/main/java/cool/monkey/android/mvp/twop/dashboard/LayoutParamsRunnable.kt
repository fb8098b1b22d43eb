/*
 * Applies a LayoutParams object to the search activity's root view when posted to a handler. The
 * height animator changes the params object, and this runnable assigns it back so the view lays
 * out again.
 */
package cool.monkey.android.mvp.twop.dashboard

import android.view.ViewGroup

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation

@NBSInstrumented
class LayoutParamsRunnable(private val activity: DashboardSearchDuoActivity, private val params: ViewGroup.LayoutParams) : Runnable {
    @Transient
    @JvmField
    var nbsHandler = NBSRunnableInspect()

    override fun run() {
        NBSRunnableInstrumentation.preRunMethod(this)
        activity.viewBinding.root.layoutParams = params
        NBSRunnableInstrumentation.sufRunMethod(this)
    }

}
