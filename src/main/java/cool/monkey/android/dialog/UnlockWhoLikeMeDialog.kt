/*
 * Shows an unlock offer that renders the price as a coin icon followed by the amount passed to the
 * constructor. Tapping the price calls the registered UnlockListener, and tapping the other text
 * dismisses the dialog.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogUnlockWhoLikeMeBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.TextSpans

@NBSInstrumented
class UnlockWhoLikeMeDialog(private var coins: Int = 0) : BaseFragmentDialog() {
    lateinit var binding: DialogUnlockWhoLikeMeBinding

    interface UnlockListener {
        fun onUnlock()
    }

    /**
     * Must be assigned through setOnUnlockListener before the price is tapped, because reading a
     * lateinit property before assignment throws.
     */
    lateinit var listener: UnlockListener

    fun setOnUnlockListener(listener: UnlockListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_unlock_who_like_me
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogUnlockWhoLikeMeBinding.bind(view)
        // The "[coins]" prefix is replaced by a 24 dp coin drawable in the next call, so 30 coins
        // shows as the icon followed by 30.
        binding.textView2.text = "[coins] " + coins
        TextSpans.replaceWithImage(
            binding.textView2,
            "[coins]",
            R.drawable.vector_vip_coin,
            DimenUtils.dpToPixel(24f),
            DimenUtils.dpToPixel(24f)
        )
        binding.textView2.setOnClickListener {
            if (ClickGuard.isDoubleClick()) {
                return@setOnClickListener
            }
            // The dialog is not dismissed here.
            listener.onUnlock()
        }
        binding.textView1.setOnClickListener {
            dismiss()
        }
    }
}
