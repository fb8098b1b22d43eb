/*
 * A debug settings screen that ties on-screen controls to values in SharedPrefs: two switches to
 * the boolean keys "ads_test_noreward" and "ads_test_double_noreward", and a spinner to the string
 * key "ads_test_network". Two tappable rows call ContextHelper.setUp and ContextHelper.tearDown
 * with this activity. Each control is set from its stored value and then writes its changes
 * straight back, so the stored values outlast the screen. The lifecycle and input overrides only
 * wrap the framework calls in instrumentation calls.
 */
package cool.monkey.android.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.compose.runtime.internal.StabilityInferred

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.utils.ContextHelper
import cool.monkey.android.base.BaseActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.databinding.ActDebugTestBinding
import cool.monkey.android.util.SharedPrefs

@StabilityInferred(parameters = 0)
@NBSInstrumented
class DebugTestActivity : BaseActivity() {
    /**
     * Lazy, so the layout is inflated on first access from onCreate, once the activity's
     * layoutInflater is usable.
     */
    private val binding by lazy { ActDebugTestBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@DebugTestActivity)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        // The stored state is applied before the listener is attached, so restoring a switch does
        // not write the value back.
        binding.secondSwitch.isChecked = SharedPrefs.getInstance().getBooleanWithDefault("ads_test_noreward", false)
        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.getInstance().putBoolean("ads_test_noreward", isChecked)
        }
        binding.firstSwitch.isChecked = SharedPrefs.getInstance().getBooleanWithDefault("ads_test_double_noreward", false)
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.getInstance().putBoolean("ads_test_double_noreward", isChecked)
        }
        // The enter and exit instrumentation calls bracket the ContextHelper call, and the
        // activity is passed in as its context.
        binding.thirdRelativeLayout.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            ContextHelper.setUp(this)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.fourthRelativeLayout.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            ContextHelper.tearDown(this)
            NBSActionInstrumentation.onClickEventExit()
        }
        // Runs after the switches are bound, and before the create instrumentation is closed.
        setupNetworkSpinner()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Returns null, so this screen hands no lifecycle listener to BaseActivity.
     */
    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    /**
     * Fills the spinner from a fixed label list, saves the chosen label on each selection, and
     * restores the saved label by searching the list for it.
     */
    private fun setupNetworkSpinner() {
        // With the empty default, nothing is restored on the first run and the spinner keeps its
        // default position.
        val tag = SharedPrefs.getInstance().getStringWithDefault("ads_test_network", "")
        val spinnerItem : Array<String> = arrayOf("none", "TopOn", "Vungle", "Pangle", "Mintegral", "ironSource", "Fyber", "UnityAds", "AppLovin", "InMobi")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerItem)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                NBSActionInstrumentation.onItemSelectedEnter(view, position)
                // The label text is stored rather than the position, so the restore step below
                // still finds it if entries are reordered.
                SharedPrefs.getInstance().putString("ads_test_network", spinnerItem[position])
                NBSActionInstrumentation.onItemSelectedExit()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // The listener is already attached, so setSelection also triggers onItemSelected, which
        // writes the same label back to the same key.
        if (!TextUtils.isEmpty(tag)) {
            for (i in spinnerItem.indices) {
                // A saved "Pangle" matches at index 3 and selects it. A label missing from the
                // list matches nothing and leaves the selection alone.
                if (TextUtils.equals(tag, spinnerItem[i])) {
                    binding.spinner.setSelection(i)
                }
            }
        }
    }

    /**
     * Reports each touch to the gesture instrumentation before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each lifecycle override calls its begin hook before super and its end hook after, so the
     * timing covers only the framework work.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@DebugTestActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@DebugTestActivity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@DebugTestActivity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * onStop has a single instrumentation call, made before super.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this@DebugTestActivity)
        super.onStop()
    }
}
