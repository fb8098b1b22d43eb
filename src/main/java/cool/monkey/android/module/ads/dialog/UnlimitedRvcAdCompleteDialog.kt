/*
 * Shows how many ads were completed, with a singular or plural text, and reports to the caller's
 * CompleteListener when the main text is tapped. setData supplies the count and the listener and
 * must run before onViewCreated, which reads both. The image closes the dialog without calling the
 * listener.
 */
package cool.monkey.android.module.ads.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogUnlimitedCompleteBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils

@StabilityInferred(parameters = 0)
@NBSInstrumented
class UnlimitedRvcAdCompleteDialog : BaseFragmentDialog() {
    /**
     * Implemented by the caller to act on the confirm tap; it is called before the dialog
     * dismisses.
     */
    interface CompleteListener {
        fun onComplete()
    }

    private var binding: DialogUnlimitedCompleteBinding? = null
    private var adCount = 0
    private var listener: CompleteListener? = null

    fun setData(count: Int, listener: CompleteListener) {
        this.adCount = count
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_unlimited_complete
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogUnlimitedCompleteBinding.bind(view)

        if (binding != null) {

            // Counts above 1 take the plural text; 1, 0 and negative counts take the singular one,
            // so 0 shows the singular wording.
            binding!!.textViewTwo.text =if (adCount > 1) {
                ResourceUtils.getFormattedString(
                    R.string.unlimited_coins_ads_dialog_third_desc_plural,
                    adCount
                )
            } else {
                ResourceUtils.getFormattedString(
                    R.string.unlimited_coins_ads_dialog_third_desc_signal,
                    adCount
                )
            }

            binding!!.imageView.setOnClickListener { v: View? ->
                dismiss()
            }

            // A guarded tap calls onComplete first and then dismisses; with no listener set it
            // just dismisses.
            binding!!.textViewOne.setOnClickListener { v: View? ->
                if (ClickGuard.isDoubleClick()) {
                    return@setOnClickListener
                }

                //回调
                if (listener != null) {
                    listener!!.onComplete()
                }

                dismiss()
            }
        }
    }
}
