/*
 * Shows the current phone number with a rebind limit in days and lets the user either start
 * rebinding or cancel. Whether rebinding is allowed and the day limit are read once, when the view
 * is created, and captured by the click listener, so changes made while the dialog is open have no
 * effect. When rebinding is allowed, the dialog dismisses and opens the phone binding screen.
 * Otherwise a centered toast repeats the day limit.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogChangePhoneNumberBinding
import cool.monkey.android.helper.AppConfig
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ToastUtils2

@NBSInstrumented
class ChangePhoneNumberDialog : BaseFragmentDialog() {

    private var binding: DialogChangePhoneNumberBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside also, binding names the lambda parameter, which is non-null. The field of the
        // same name is only assigned after also returns, so binding?.apply always runs here.
        binding = DialogChangePhoneNumberBinding.bind(view).also { binding ->
            setDismissOnTouch(false)
            val enableFromServer = CurrentUserManager.getInstance().canChangePhoneNumber()
            val user = AppConfig.getInstance()
            val daysLimit = user.getPhoneRebindDaysLimit()
            binding?.apply {
                changePhoneFirstText.text =
                    ResourceUtils.getFormattedString(R.string.change_phone_dialog_content, daysLimit)
                changePhoneThirdText.text = CurrentUserManager.getInstance().phoneValue
                changePhoneSecondText.setOnClickListener {
                    onBindClicked(enableFromServer, daysLimit, it)
                }
                changePhoneFirstImage.setOnClickListener {
                    onCancelClicked(it)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_change_phone_number
    }

    private fun onBindClicked(enableFromServer: Boolean, daysLimit: Int, view: View) {
        if (!enableFromServer) {
            ToastUtils2.showCenterText(
                ResourceUtils.getFormattedString(
                    R.string.change_phone_dialog_toast_content,
                    daysLimit
                )
            )
        } else {
            // Dismisses first, so the dialog does not remain over the binding screen that opens
            // next.
            dismiss()
            ActivityNavigator.openBindPhoneNumber(
                activity,
                0,
                "bind_guide_popup"
            )
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

}
