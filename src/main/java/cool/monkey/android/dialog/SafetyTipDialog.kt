/*
 * Shows a safety tip dialog with an agreement sentence whose keyword is a tappable, colored link
 * to a web page, plus three buttons. onViewCreated first styles the texts, then wires the buttons.
 * Commit and cancel only dismiss, while the go-safety button runs the callback stored by
 * setGoSafetyClick before dismissing. The callback is optional and is skipped when none was set.
 */
package cool.monkey.android.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.activity.WebViewActivity
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogSafetyTipBinding
import cool.monkey.android.util.ColorClickableSpan
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setDebouncedClickListener

@NBSInstrumented
class SafetyTipDialog : BaseFragmentDialog() {
    private lateinit var mBinding: DialogSafetyTipBinding

    private var goSafetyCallback: (() -> Unit)? = null

    fun setGoSafetyClick(goSafetyClick: () -> Unit): SafetyTipDialog {
        this.goSafetyCallback = goSafetyClick
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogSafetyTipBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_safety_tip
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnTouch(false)
        setDismissOnBack(true)
        setupAgreementText()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mBinding.commit.setDebouncedClickListener {
            dismissInternal()
        }

        mBinding.tvCancel.setDebouncedClickListener {
            dismissInternal()
        }

        mBinding.tvGoSafety.setDebouncedClickListener {
            goSafetyCallback?.invoke()
            dismissInternal()
        }
    }

    private fun setupAgreementText() {
        val mainAgreement = getString(R.string.sign_up_keyword_agreed)
        val fullAgreement =
            getString(R.string.sign_up_you_agree, mainAgreement)
        // Case-sensitive search for the keyword inside the formatted sentence; -1 means the
        // localized sentence does not contain it, and the text is then shown without a link.
        val startIndexOfLink = fullAgreement.indexOf(mainAgreement, 0, false)
        val style = SpannableStringBuilder(fullAgreement)

        // The span runs from the match start to start plus the keyword length, with the end
        // exclusive, so a 6-character keyword found at index 10 covers indices 10 to 15.
        if (startIndexOfLink != -1) {
            style.setSpan(
                ColorClickableSpan(ResourceUtils.getColorById(R.color.color_x)) {
                    openWebView("https://www.app.example/community")
                },
                startIndexOfLink,
                startIndexOfLink + mainAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Hides the highlight that LinkMovementMethod would draw behind the link when it is
        // tapped.
        mBinding.confirmButton.highlightColor = Color.TRANSPARENT
        mBinding.confirmButton.text = style
        // Without this movement method, the ClickableSpan receives no taps.
        mBinding.confirmButton.movementMethod = LinkMovementMethod.getInstance()
        val goSettingText = ResourceUtils.getStringById(R.string.login_guide_safety_go)
        val spanString = SpannableString(goSettingText)
        // Underlines the whole go-safety label, from index 0 to its length.
        spanString.setSpan(UnderlineSpan(), 0, goSettingText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvGoSafety.text = spanString
    }

    fun openWebView(url: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
        // The url travels under this string key, so whatever reads the intent must use the same
        // key.
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url)
        startActivity(intent)
    }
}
