/*
 * Shows a waiting dialog whose main button stays disabled during a five-second countdown and then
 * turns into a dismiss button. While alive, the dialog subscribes to EventBus and closes itself
 * when an InviteRejectJoinRoomEvent arrives. The close icon dismisses at any time. onDestroy
 * cancels the timer and unregisters, pairing with the setup in onViewCreated.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogWaitingAllowBinding
import cool.monkey.android.event.InviteRejectJoinRoomEvent
import cool.monkey.android.util.ResourceUtils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class WaitingAllowDialog : BaseFragmentDialog() {
    private var countDownTimer: CountDownTimer? = null
    var binding: DialogWaitingAllowBinding? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.dialog_waiting_allow
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogWaitingAllowBinding.bind(view)
        // Back presses do not close this dialog, leaving the close icon, the enabled button or a
        // reject event as the ways out.
        dismissOnBack = false
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds rather than truncates because ticks arrive slightly under whole seconds:
                // 4980 ms gives 4.98, which rounds to 5, whereas truncation would show 4.
                val seconds: Int =
                    (millisUntilFinished.toDouble() / 1000).roundToInt()
                val stringBuilder = StringBuilder()
                stringBuilder.append(ResourceUtils.getStringById(R.string.string_ok))
                stringBuilder.append("(")
                stringBuilder.append(seconds)
                stringBuilder.append(")")
                binding?.textView?.text = stringBuilder.toString()
            }

            override fun onFinish() {
                binding?.textView?.setBackgroundResource(R.drawable.shape_app_primary_corner24)
                binding?.textView?.isClickable = true
                binding?.textView?.text = ResourceUtils.getStringById(R.string.string_ok)
            }
        }
        countDownTimer!!.start()
        binding?.textView?.setOnClickListener { dismiss() }
        binding?.imageView?.setOnClickListener { dismiss() }
        // Set after setOnClickListener because registering a click listener makes the view
        // clickable again; onFinish re-enables clicks.
        binding?.textView?.isClickable = false
        // The guard prevents a second registration if this runs again for a recreated view, since
        // EventBus rejects registering the same subscriber twice with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReject(event: InviteRejectJoinRoomEvent) {
        dismiss()
    }
}
