/*
 * Shows a VIP upgrade prompt and logs a show event each time its view is created. Tapping the main
 * button logs a click event, then opens the subscription screen. Both text views nest one
 * formatted resource string inside another. The window behind the dialog is dimmed heavily.
 */
package cool.monkey.android.dialog

import analytics.EventTracker

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogNoMatchTimesBinding
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setDebouncedClickListener

@StabilityInferred(parameters = 0)
class NoMatchTimesDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogNoMatchTimesBinding
    override fun getLayoutId(): Int {
        return R.layout.dialog_no_match_times
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogNoMatchTimesBinding.bind(view)
        binding.let {
            // The inner format puts the Monkey_VIP string into not_join_vip_desc2, and that result
            // becomes the argument of the outer string. textView1 below repeats this pattern with
            // not_join_vip_desc as the outer string.
            binding.textView2.text = ResourceUtils.getFormattedString(
                R.string.Join_VIP_Enjoy_Desc,
                ResourceUtils.getFormattedString(R.string.not_join_vip_desc2, ResourceUtils.getStringById(R.string.Monkey_VIP))
            )
            binding.textView1.text =
                ResourceUtils.getFormattedString(
                    R.string.not_join_vip_desc,
                    ResourceUtils.getFormattedString(R.string.not_join_vip_desc2, ResourceUtils.getStringById(R.string.Monkey_VIP))
                )
            binding.ivClose.setDebouncedClickListener {
                dismiss()
            }
            binding.llDone.setDebouncedClickListener {
                // The click event is sent before the subscribe screen opens with the source
                // upgrade, and the prompt closes afterwards.
                EventTracker.of("VIP_UPGRADE_POPUP_CLICK").trackAll()
                ActivityNavigator.openSubscribeWithOption(context, "upgrade", true)
                dismiss()
            }
        }
        // Runs on every view creation, so a recreated dialog logs the show event again.
        EventTracker.of("VIP_UPGRADE_POPUP_SHOW").trackAll()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dim amount of 0.9 on the 0 to 1 scale darkens the screen behind almost completely.
        val dialog = super.onCreateDialog(savedInstanceState)
        // 设置背景透明度
        dialog.window?.setDimAmount(0.9f)

        return dialog
    }
}
