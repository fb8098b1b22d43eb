/*
 * Displays a title, body and image taken from an SVipDescription set by the caller, over a strong
 * dim, and closes from a single close control. The description lives in a plain field, so it must
 * be set before the view is created. If it is null, both texts are set to null and Glide receives
 * a null model.
 */
package cool.monkey.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.response.SVipDescription
import cool.monkey.android.databinding.DialogDescriptionTipBinding
import cool.monkey.android.util.ViewClickUtils

class DescriptionTipDialog : BaseFragmentDialog() {
    private var binding: DialogDescriptionTipBinding? = null

    private var description: SVipDescription? = null

    fun setDescription(description: SVipDescription): DescriptionTipDialog {
        this.description = description
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.setDimAmount(0.9f)
        return dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_description_tip
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogDescriptionTipBinding.bind(view)
        binding?.apply {
            descriptionTipTitleText.text = description?.title
            descriptionTipBodyText.text = description?.body
            // Loads the image only while the fragment has a context, because Glide.with ties the
            // request to that context.
            context?.let {
                Glide.with(it).load(description?.image).apply(
                    RequestOptions().fitCenter()
                        .dontAnimate()
                ).into(descriptionTipImage)
            }

            ViewClickUtils.setDebouncedClickListener(llClose, this@DescriptionTipDialog::onCloseClicked)
        }

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
