/*
 * Shows a tip saying no one matched the chosen preferences, with a title, body text, an image and
 * a single close button. The view is bound in onViewCreated, and the dialog window's dim is set in
 * onCreateDialog.
 */
package cool.monkey.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogDescriptionTipBinding
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setDebouncedClickListener

@StabilityInferred(parameters = 0)
class MatchPreferenceTipDialog: BaseFragmentDialog() {

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    private lateinit var binding: DialogDescriptionTipBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogDescriptionTipBinding.bind(view)

        with(binding){
            descriptionTipTitleText.text = ResourceUtils.getStringById(R.string.no_one_match_tip)
            descriptionTipBodyText.text = ResourceUtils.getStringById(R.string.view_specific_criteria)
            // The image loads only while the fragment has a context. fitCenter scales the drawable
            // to fit the view, and dontAnimate skips the fade-in.
            context?.let { context ->
                Glide.with(context)
                    .load(R.drawable.ic_match_fail_filter)
                    .apply(RequestOptions().fitCenter().dontAnimate())
                    .into(descriptionTipImage)
            }
            llClose.setDebouncedClickListener {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dim amount of 0.9 on the 0 to 1 scale darkens the screen behind almost completely.
        val dialog = super.onCreateDialog(savedInstanceState)
        // 设置背景透明度
        dialog.window?.setDimAmount(0.9f)

        return dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_description_tip
    }

}
