/*
 * Shows a tip whose single button closes the dialog, and lets the back key dismiss it.
 * onCreateView inflates the layout through view binding rather than by layout id and sets the
 * inherited shown flag. When usesCustomView is set, it returns no view and leaves binding
 * unassigned.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogCreateRoomTipBinding

@NBSInstrumented
class FastJoinTipDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogCreateRoomTipBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (usesCustomView) {
            shown = true
            return null
        }

        binding = DialogCreateRoomTipBinding.inflate(inflater, container, false)
        shown = true
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_create_room_tip
    }

    /**
     * Android calls onViewCreated only when onCreateView returned a view, so binding has been
     * assigned whenever this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissOnBack = true
        binding.button.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismissInternal()
    }
}
