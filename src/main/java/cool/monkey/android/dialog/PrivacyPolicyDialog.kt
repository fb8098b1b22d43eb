/*
 * Shows a consent dialog with two checkboxes, a paragraph containing two tappable labels, and
 * close, cancel and agree controls. The listener, set through the chaining setter, receives false
 * from either dismiss control and true from agree. The checkbox listeners keep the agree button's
 * text in step with the boxes. Tapping a label opens WebViewActivity with that label's page.
 */
package cool.monkey.android.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.activity.WebViewActivity
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogPrivacyPolicyBinding
import cool.monkey.android.util.ColorClickableSpan
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setDebouncedClickListener

@NBSInstrumented
class PrivacyPolicyDialog : BaseFragmentDialog() {
    override fun getLayoutId(): Int = R.layout.dialog_privacy_policy

    private lateinit var binding: DialogPrivacyPolicyBinding
    /**
     * Stays null unless setPrivacyPolicyListener is called, in which case every result is silently
     * dropped.
     */
    private var listener: PrivacyPolicyListener? = null

    interface PrivacyPolicyListener {
        fun onResult(result: Boolean)
    }

    // The agree button only reads as a confirmation once both boxes are ticked
    private fun updateAgreeText() {
        if (binding.secondCheckBox.isChecked && binding.firstCheckBox.isChecked) {
            binding.tvBtnAgree.text = ResourceUtils.getStringById(R.string.text_confirm_btn)
        } else {
            binding.tvBtnAgree.text = ResourceUtils.getStringById(R.string.privacy_dialog_btn_disabled_text)
        }
    }

    private fun setupPrivacyText() {
        val eulaLabel = getString(R.string.privacy_dialog_eula)
        val privacyLabel = getString(R.string.privacy_dialog_privacy_policy)
        // Both labels are formatted into the content string and then located by their first
        // occurrence. For example, a label found at index 10 with length 4 gets a span over 10 to
        // 14, end exclusive.
        val rawText = getString(R.string.privacy_dialog_content, eulaLabel, privacyLabel)
        val eulaIndex = rawText.indexOf(eulaLabel)
        val privacyIndex = rawText.indexOf(privacyLabel)
        val spannable = SpannableStringBuilder(rawText)
        // If a translation leaves out either label, indexOf returns -1 and no span is added, so
        // the text shows without links.
        if (eulaIndex != -1 && privacyIndex != -1) {
            spannable.setSpan(
                ColorClickableSpan(ResourceUtils.getColorById(R.color.color_blue_0856EF)) {
                    openWebPage("https://www.videochat.example/eula")
                },
                eulaIndex,
                eulaIndex + eulaLabel.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ColorClickableSpan(ResourceUtils.getColorById(R.color.color_blue_0856EF)) {
                    openWebPage("https://www.videochat.example/privacy")
                },
                privacyIndex,
                privacyIndex + privacyLabel.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight stops a tapped link from staying shaded.
        binding.linkText.highlightColor = Color.TRANSPARENT
        binding.linkText.text = spannable
        binding.linkText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onCloseClicked(view: View) {
        // Behaves the same as onCancelClicked: it reports refusal, then dismisses.
        listener?.onResult(false)
        dismissInternal()
    }

    private fun onCancelClicked(view: View) {
        listener?.onResult(false)
        dismissInternal()
    }

    private fun onAgreeClicked(view: View) {
        // Agree works even while the boxes are unticked. Ticking them here fires the change
        // listeners, so the button switches to the confirm text before the dialog closes.
        binding.secondCheckBox.isChecked = true
        binding.firstCheckBox.isChecked = true
        // The listener gets true at once, while dismissal waits 200 ms so the ticked state is
        // visible.
        binding.firstCheckBox.postDelayed({ dismissInternal() }, 200L)
        listener?.onResult(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fragment calls onViewCreated only for a non-null view, so the binding-dependent setup
        // there runs only on the inflate branch.
        return if (usesCustomView) {
            shown = true
            null
        } else {
            binding = DialogPrivacyPolicyBinding.inflate(inflater, container, false)
            shown = true
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPrivacyText()
        binding.ivPrivacyClose.setDebouncedClickListener { onCloseClicked(it) }
        binding.tvClose.setDebouncedClickListener { onCancelClicked(it) }
        binding.tvBtnAgree.setDebouncedClickListener { onAgreeClicked(it) }
        binding.secondCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateAgreeText()
        }
        binding.firstCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateAgreeText()
        }
    }

    /**
     * Returns the dialog itself so the listener can be chained at creation.
     */
    fun setPrivacyPolicyListener(btnClick: PrivacyPolicyListener): PrivacyPolicyDialog {
        this.listener = btnClick
        return this
    }

    fun openWebPage(url: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
        // The URL goes under a fixed extra key that WebViewActivity reads; a null url is passed
        // through unchanged.
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url)
        startActivity(intent)
    }
}
