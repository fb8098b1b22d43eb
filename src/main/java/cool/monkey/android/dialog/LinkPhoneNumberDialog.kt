/*
 * Prompts the user to link a phone number. It offers a button that opens the binding screen and,
 * unless binding is mandatory for the current user, a close image.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogLinkPhoneNumberBinding
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ActivityNavigator

@StabilityInferred(parameters = 0)
class LinkPhoneNumberDialog : BaseFragmentDialog() {
    private var binding: DialogLinkPhoneNumberBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_link_phone_number
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DialogLinkPhoneNumberBinding.bind(view)
        setDismissOnTouch(false)
        val mustBindPhone = CurrentUserManager.getInstance().mustBindPhone()

        // INVISIBLE rather than GONE hides the close image but keeps its space, so the layout does
        // not shift when binding is required.
        binding?.firstImage?.visibility = if (mustBindPhone) View.INVISIBLE else View.VISIBLE
        binding?.text?.setOnClickListener {
            // Dismisses before navigating, and tags the opened screen with the source string
            // bind_guide_popup.
            dismiss();
            ActivityNavigator.openBindPhoneNumber(activity, 0, "bind_guide_popup");
        }
        binding?.firstImage?.setOnClickListener {
            dismiss();
        }
    }
}
