/*
 * Shows a waiting dialog with an animated GIF over a transparent window dimmed to 0.7, and tapping
 * the title text closes it through dismissInternal.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.View
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogWaitingForAnswerBinding

class WaitingForAnswerDialog : BaseFragmentDialog() {
    private var binding: DialogWaitingForAnswerBinding? = null

    override fun getLayoutId(): Int = R.layout.dialog_waiting_for_answer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bindingView = DialogWaitingForAnswerBinding.bind(view)
        binding = bindingView
        bindingView.titleText.setOnClickListener {
            dismissInternal()
        }

        try {
            // gifImage is nullable in the binding, so the load runs only when the inflated layout
            // has that view.
            bindingView.gifImage?.loadGif(R.drawable.ic_waiting_for_answer_gif)
        } catch (e: Exception) {
            // A failed GIF load leaves the dialog usable, so it is ignored
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog starts, so its background, dim and animation are
        // set here rather than in onViewCreated.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setDimAmount(0.7f)
            setWindowAnimations(R.style.CommonDialogAnimation)
        }
    }
}
