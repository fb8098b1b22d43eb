/*
 * A confirmation dialog shows a caller-supplied title and two clickable texts: firstText only
 * closes the dialog, while secondText closes it and then runs a caller-supplied action. configure
 * has to be called before the view is created, because onViewCreated copies the stored title into
 * thirdText only once. The view binding exists only between onViewCreated and onDestroyView.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogConfirmRegisterInfoBinding

@NBSInstrumented
@StabilityInferred(parameters = 0)
class ConfirmRegisterInfoDialog : BaseFragmentDialog() {
    private var binding: DialogConfirmRegisterInfoBinding? = null

    private var infoTitle: CharSequence = ""
    private var confirmAction: Runnable? = null

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setDimAmount(0.7f)
            window.setWindowAnimations(R.style.Dialog_Style)

        }
    }

    override fun getLayoutId() = R.layout.dialog_confirm_register_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogConfirmRegisterInfoBinding
            .bind(view)
            .apply {
                thirdText.text = infoTitle
                firstText.setOnClickListener {
                    dismiss()
                }
                secondText.setOnClickListener {
                    dismiss()
                    confirmAction?.run()
                }
            }
        setDismissOnTouch(false)
    }

    /**
     * Returns the same instance so it can be chained before showing. A call after the view exists
     * still replaces the action, which is read at click time, but does not change the title
     * already shown.
     */
    fun configure(infoTitle: CharSequence, confirmAction: Runnable): ConfirmRegisterInfoDialog {
        this.infoTitle = infoTitle
        this.confirmAction = confirmAction
        return this
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the released view hierarchy reachable.
        binding = null
        super.onDestroyView()
    }
}
