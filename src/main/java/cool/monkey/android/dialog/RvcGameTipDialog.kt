/*
 * Shows a match-game tip dialog whose title, button label and callbacks depend on a mode flag that
 * setListener stores before the dialog's view is built. In confirm mode the close icon reports
 * onDecision(false) and the button reports onDecision(true). Otherwise the close icon only
 * dismisses and the button calls onConfirm. Every tap on either control ends by dismissing the
 * dialog.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogMatchGameTipBinding
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setDebouncedClickListener

@NBSInstrumented
class RvcGameTipDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogMatchGameTipBinding

    private var listener: TipListener? = null
    /**
     * Read in onViewCreated and in both click handlers, so it must be set before the view is
     * created for the texts and callbacks to match.
     */
    private var isConfirmMode = false

    fun setListener(
        isConfirmMode: Boolean,
        listener: TipListener
    ): RvcGameTipDialog {
        this.listener = listener
        this.isConfirmMode = isConfirmMode
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_match_game_tip

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With a custom view, no binding is inflated and null is returned, so the fragment never
        // reaches the onViewCreated setup that uses binding; shown is marked in both branches.
        if (usesCustomView) {
            shown = true
            return null
        }
        binding = DialogMatchGameTipBinding.inflate(inflater, container, false)
        shown = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnTouch(false)
        setDismissOnBack(true)
        if (isConfirmMode) {
            binding.firstText.text = ResourceUtils.getStringById(R.string.match_game_rvc_continue_tip_title)
            binding.tvTipBtn.text = ResourceUtils.getStringById(R.string.match_game_tip_continue)
        } else {
            binding.firstText.text = ResourceUtils.getStringById(R.string.match_game_rvc_tip_title)
            binding.tvTipBtn.text = ResourceUtils.getStringById(R.string.group_call_invite_friend_btn)
        }
        binding.ivClose.setDebouncedClickListener {
            if (isConfirmMode) {
                listener?.onDecision(false)
            }
            dismissInternal()
        }

        binding.tvTipBtn.setDebouncedClickListener {
            if (isConfirmMode) {
                listener?.onDecision(true)
            } else {
                listener?.onConfirm()
            }
            dismissInternal()
        }
    }

    interface TipListener {
        fun onConfirm()
        fun onDecision(confirmed: Boolean)
    }
}
