/*
 * A dialog takes a six-digit numeric code and submits it through SquadCodeApi. On success it
 * replaces itself with a waiting dialog for the target user. On failure it maps the server's error
 * code to a toast and a tracked failure reason. Both typing and submission call
 * updateSubmitButton, which enables the submit text only while the code is valid and no request is
 * in flight. The submitting flag blocks duplicate requests. The active flag is cleared on close
 * and on view destruction, and late callbacks then skip their UI work.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import android.view.WindowManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.response.ApplySquadResult
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.databinding.DialogSquadCodeEnterBinding
import cool.monkey.android.helper.FeatureToggles
import cool.monkey.android.stats.SquadStats
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ToastUtils2
import retrofit2.Response
import squadcode.SquadCodeApi
import squadevent.SquadApplyEvent

@NBSInstrumented
@StabilityInferred(parameters = 0)
class SquadCodeEnterDialog : BaseFragmentDialog() {

    private var binding: DialogSquadCodeEnterBinding? = null

    /**
     * Set when a request is sent and reset by a callback that passes the isAdded/active check.
     * While true, further submissions are rejected and the submit text stays disabled.
     */
    private var submitting = false
    /**
     * Set in onViewCreated and cleared by the close icon and onDestroyView. Response callbacks
     * check it before touching UI state.
     */
    private var active = false
    /**
     * Built on first access, which is the first accepted submit click.
     */
    private val api: SquadCodeApi by lazy { createApi() }

    private fun createApi(): SquadCodeApi = SquadCodeApi()

    override fun getLayoutId() = R.layout.dialog_squad_code_enter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Resize mode lets the window shrink above the keyboard, which is opened at the end of
        // this method.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setDismissOnTouch(false)
        // With setDismissOnTouch(false) this also blocks back press, so the close icon is the
        // only way out.
        isCancelable = false
        active = true
        binding = DialogSquadCodeEnterBinding
            .bind(view)
            .apply {
                // Clearing active before dismissing makes a pending response callback return
                // without UI work.
                icon.setOnClickListener {
                    active = false
                    dismiss()
                }
                codeInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {

                    }

                    // Runs after every edit, so the state follows the input: for example '12345'
                    // leaves the submit text disabled and '123456' enables it.
                    override fun afterTextChanged(s: Editable?) {
                        updateSubmitButton()
                    }
                })
                titleText.setOnClickListener {
                    // Rapid repeat taps are dropped before any validation.
                    if (ClickGuard.isDoubleClick()) return@setOnClickListener

                    val code = codeInput.text?.toString()?.trim().orEmpty()
                    if (!isValidCode(code)) return@setOnClickListener
                    // Together with the disabled look, this keeps a second request from being sent
                    // while one is pending.
                    if (submitting) return@setOnClickListener
                    submitting = true
                    updateSubmitButton()
                    api.applySquadCode(code) {
                        onSuccess { response ->
                            val targetUser = response.targetUser
                            // The send event is tracked before the isAdded/active check, so it is
                            // recorded even if the dialog was already closed.
                            SquadStats.trackSquadApplySend(
                                SquadApplyEvent.ApplyEntrance.QUICK.value,
                                targetUser.id.toString(),
                            )
                            if (!isAdded || !active) return@onSuccess
                            // The keyboard is hidden and focus cleared before dismissing, so the
                            // IME does not stay open over the screen underneath.
                            submitting = false
                            // 关闭键盘
                            codeInput?.let { input ->
                                dialog?.window?.let { window ->
                                    WindowCompat.getInsetsController(
                                        window,
                                        input,
                                    )
                                        .hide(
                                            WindowInsetsCompat.Type.ime(),
                                        )
                                }
                                input.clearFocus()
                            }
                            // After dismissing, the waiting dialog is shown on
                            // parentFragmentManager with the target's first name and mini icon.
                            dismiss()
                            // 显示等待弹窗
                            SquadCodeWaitingDialog
                                .newInstance(
                                    targetUser.firstName,
                                    targetUser.iconMini,
                                )
                                .showInternal(parentFragmentManager)
                        }

                        onError { response, code, throwable ->
                            if (!isAdded || !active) return@onError
                            // Resetting the flag and recomputing the button lets the user retry
                            // with the same code or an edited one.
                            submitting = false
                            updateSubmitButton()
                            // The throwable's message is used only as a fallback. showApplyError
                            // shows it for code 194 alone.
                            showApplyError(
                                response = response,
                                code = code,
                                fallbackMessage = throwable.message,
                            )
                        }
                    }
                }
                // Focus and the keyboard are requested after the listeners are attached, so typing
                // can start at once.
                codeInput.requestFocus()
                dialog
                    ?.window
                    ?.let { window ->
                        WindowCompat
                            .getInsetsController(window, codeInput)
                            .show(WindowInsetsCompat.Type.ime())
                    }
            }
        // Sets the initial state. An empty input fails isValidCode, which gives a disabled submit
        // text at alpha 0.4.
        updateSubmitButton()
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start: transparent background, 70% dim behind the dialog, and the
        // shared dialog animation style.
        dialog
            ?.window
            ?.let { window ->
                window.setBackgroundDrawableResource(R.color.transparent)
                window.setDimAmount(0.7f)
                window.setWindowAnimations(R.style.Dialog_Style)
            }
    }

    override fun onDestroyView() {
        // Cleared before the binding is dropped, so a response arriving after this point is
        // ignored instead of touching a released view.
        active = false
        binding = null
        super.onDestroyView()
    }

    /**
     * Accepts exactly six characters in the '0'..'9' range. '012345' passes, while '12345' and
     * '12a456' fail.
     */
    private fun isValidCode(code: String) = code.length == 6 && code.all { it in '0'..'9' }

    private fun updateSubmitButton() {
        // Does nothing before the binding exists or after onDestroyView.
        val b = binding ?: return
        val code = b.codeInput.text?.toString().orEmpty()
        val enabled = isValidCode(code) && !submitting
        b.titleText.isEnabled = enabled
        b.titleText.alpha = if (enabled) 1.0f else 0.4f
    }

    private fun showMessage(message: String?) {
        // A null or blank message falls back to the generic unknown-error string.
        val msg = if (message.isNullOrBlank()) ResourceUtils.getStringById(R.string.common_unknwon_error) else message
        ToastUtils2.showCenterText(msg)
    }

    /**
     * Formats the resource with the given arguments, such as the target user's name, before
     * showing it centered.
     */
    private fun showToast(resId: Int, vararg args: Any?) {
        ToastUtils2.showCenterText(ResourceUtils.getFormattedString(resId, *args))
    }

    private fun showApplyError(
        response: Response<HttpResponse<ApplySquadResult>>?,
        code: Int,
        fallbackMessage: String?,
    ) {
        val channel = SquadApplyEvent.ApplyEntrance.QUICK
        // The id and name come from the error response body when present. Without a body, the id
        // is empty and the name falls back to the generic user string, which is also used for a
        // blank first name.
        val targetUserId = response
            ?.body()
            ?.data
            ?.targetUser
            ?.id
            ?.toString()
            .orEmpty()
        // Stays OTHER for every code not given its own reason below. The tracking call at the end
        // always reports it.
        var reason = SquadApplyEvent.FailReason.OTHER
        val targetUserName = response
            ?.body()
            ?.data
            ?.targetUser
            ?.firstName
            ?.takeIf { it.isNotBlank() }
            ?: ResourceUtils.getStringById(R.string.user)
        // Each known code picks a toast, and some also pick a specific fail reason. Unknown codes
        // get the generic error with the target name.
        when (code) {
            140 -> {
                reason = SquadApplyEvent.FailReason.DISCARD_LIMIT
                showToast(R.string.squad_discard_limit)
            }

            141 -> {
                showToast(R.string.squad_result_receiver_has_active_apply, targetUserName)
            }

            145 -> {
                showToast(R.string.waiting_for_lattefritta_accept)
            }

            // Code 144 records TALENT_UNAVAILABLE when the target is flagged as talent, and
            // USER_UNAVAILABLE otherwise, including when the body is missing.
            144 -> {
                reason =
                    if (response
                            ?.body()
                            ?.data
                            ?.targetUser
                            ?.isTalent == true
                    ) {
                        SquadApplyEvent.FailReason.TALENT_UNAVAILABLE
                    } else {
                        SquadApplyEvent.FailReason.USER_UNAVAILABLE
                    }
                showToast(
                    R.string.squad_apply_unavailable_common_hint,
                )
            }

            179 -> {
                showToast(R.string.squad_unknwon_error, targetUserName)
            }

            192 -> {
                reason = SquadApplyEvent.FailReason.USER_UNAVAILABLE
                showToast(R.string.squad_lattefritta_unavailable)
            }

            193 -> {
                showToast(R.string.acquaintance_not_on)
            }

            194 -> {
                // For 194 a message appears only when the squad_code toggle is off. It uses the
                // throwable's message or the generic error. With the toggle on, nothing is shown,
                // but the failure is still tracked.
                if (!FeatureToggles.isEnabled("squad_code")) {
                    showMessage(fallbackMessage)
                }
            }

            999999 -> {
                showToast(R.string.squad_apply_fail)
            }

            79 -> {
                showToast(
                    R.string.squad_apply_unavailable_common_hint,
                )
            }

            164 -> {
                showToast(R.string.moments_msg_block_tips)
            }

            175 -> {
                showToast(
                    R.string.squad_apply_unavailable_common_hint,
                )
            }

            185 -> {
                reason = SquadApplyEvent.FailReason.WAITING_ACCEPT_LIMIT
                showToast(R.string.squad_unknwon_error, targetUserName)
            }

            41 -> {
                reason = SquadApplyEvent.FailReason.RELATIONSHIP_UNAVAILABLE
                showToast(R.string.squad_relationship_unavailable)
            }

            173 -> {
                showToast(R.string.squad_waiting_accept_same_target)
            }

            178 -> {
                showToast(R.string.squad_waiting_accept_same_target)
            }

            else -> {
                showToast(R.string.squad_unknwon_error, targetUserName)
            }
        }
        // Runs after whichever branch matched, with the id possibly empty and the reason possibly
        // still OTHER.
        SquadStats.trackSquadFailed(targetUserId, channel.value, reason.value)
    }
}
