/*
 * Shows a dialog whose view comes from a generated binding, with one button that only closes it
 * and another that closes it and opens the currency page. Each lifecycle override and click
 * handler is wrapped in paired begin and end calls to the instrumentation library.
 */
package cool.monkey.android.dialog.coinnotenough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogCoinsNotEnoughBinding
import cool.monkey.android.util.ActivityNavigator

@NBSInstrumented
class CoinsNotEnoughDialog : BaseFragmentDialog() {
    /**
     * Set in onCreateView and read in onViewCreated, so reading it before onCreateView runs
     * throws, as with any lateinit property.
     */
    lateinit var binding: DialogCoinsNotEnoughBinding

    override fun getLayoutId(): Int = R.layout.dialog_coins_not_enough

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Passing false leaves attaching the root to the fragment framework, which adds the
        // returned view itself.
        binding = DialogCoinsNotEnoughBinding.inflate(layoutInflater, container, false)
        val root: RelativeLayout = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
        // The dialog is dismissed first, and the host activity and the fixed string "superlike"
        // are then handed to the navigator.
        binding.btnGetCoins.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            dismiss()
            ActivityNavigator.openCurrencyPage(activity, "superlike")
            NBSActionInstrumentation.onClickEventExit()
        }
    }
}
