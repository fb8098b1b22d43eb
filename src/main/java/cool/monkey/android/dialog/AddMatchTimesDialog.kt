/*
 * Shows a message with a match count formatted into it, over a heavily dimmed backdrop, and closes
 * when either of two close controls is tapped. Callers set the count through the chained setter
 * before the view is created. The count is a plain field, not a fragment argument, so if the
 * fragment is recreated it falls back to 0.
 */
package cool.monkey.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogAddMatchTimesBinding
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ViewClickUtils

class AddMatchTimesDialog : BaseFragmentDialog() {
    private var binding: DialogAddMatchTimesBinding? = null
    private var matchTimes = 0

    /**
     * Returns this so the call can be chained before showing the dialog.
     */
    fun setMatchTimes(matchTimes: Int): AddMatchTimesDialog {
        this.matchTimes = matchTimes
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // An amount of 0.9 dims the content behind the dialog almost fully, where 1 is fully dark.
        window?.setDimAmount(0.9f)
        return dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_match_times
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogAddMatchTimesBinding.bind(view)
        binding?.apply {
            textView.text =
                ResourceUtils.getFormattedString(R.string.add_match_times_content, matchTimes)
            ViewClickUtils.setDebouncedClickListener(ivClose, this@AddMatchTimesDialog::onCloseIconClicked)
            ViewClickUtils.setDebouncedClickListener(llClose, this@AddMatchTimesDialog::onCloseLayoutClicked)
        }

    }

    private fun onCloseIconClicked(view: View) {
        dismiss()
    }

    private fun onCloseLayoutClicked(view: View) {
        dismiss()
    }
}
