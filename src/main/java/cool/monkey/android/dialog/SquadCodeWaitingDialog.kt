/*
 * Shows a full-width dialog with a user's name and avatar that the user cannot cancel, then counts
 * down five seconds, closes itself and shows a centered toast naming that user. newInstance puts
 * the name and avatar URL in the arguments bundle, and onViewCreated reads them back, fills the
 * layout and starts the timer. Each timer tick rewrites the subtitle through the binding field.
 * onDestroyView cancels the timer and clears that field.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogSquadCodeWaitingBinding
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ToastUtils2
import cool.monkey.android.util.ImageLoader

class SquadCodeWaitingDialog : BaseFragmentDialog() {
    private var binding: DialogSquadCodeWaitingBinding? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.dialog_squad_code_waiting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFullWidth(true)
        setDismissOnTouch(false)
        setCancelable(false)
        // Missing arguments become empty strings, so the title and the final toast get an empty
        // name rather than null.
        val userName = arguments?.getString(ARG_USER_NAME).orEmpty()
        val avatarUrl = arguments?.getString(ARG_AVATAR_URL).orEmpty()
        val bindingView = DialogSquadCodeWaitingBinding.bind(view).apply {
            titleText.text = userName
            ImageLoader.loadImage(avatar, avatarUrl, R.drawable.icon_default_avatar, false, 0f)
            // The 5 matches the 5000 ms timer below, so the subtitle already reads correctly
            // before the first tick arrives.
            subtitleText.text = ResourceUtils.getFormattedString(R.string.squad_code_matched_hint, 5L)
        }
        binding = bindingView
        startCountdown(userName)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setDimAmount(0.7f)
            setWindowAnimations(R.style.CommonDialogAnimation)
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops onFinish from calling dismiss and toasting after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
        super.onDestroyView()
    }

    private fun startCountdown(userName: String) {
        // Cancels any earlier timer first, so two countdowns never race to dismiss the dialog.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the count starts at the full value: a first tick at 4990 ms shows
                // 5, and one at 3990 ms shows 4.
                val seconds = Math.ceil(millisUntilFinished / 1000.0).toLong()
                // The safe call makes a tick that arrives after onDestroyView cleared the binding
                // do nothing.
                binding?.subtitleText?.text = ResourceUtils.getFormattedString(
                    R.string.squad_code_matched_hint,
                    seconds
                )
            }

            override fun onFinish() {
                dismiss()
                ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.squad_code_chat_with_user, userName))
            }
        }.start()
    }

    companion object {
        private const val ARG_USER_NAME = "user_name"
        private const val ARG_AVATAR_URL = "avatar_url"

        fun newInstance(userName: String, avatarUrl: String): SquadCodeWaitingDialog {
            return SquadCodeWaitingDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_NAME, userName)
                    putString(ARG_AVATAR_URL, avatarUrl)
                }
            }
        }
    }
}
