/*
 * Shows a fragment dialog with an optional title, an optional message and up to two buttons, all
 * driven by a Config value. setConfig can be called before or after the view exists. It stores the
 * config and, once a binding is present, re-applies it through updateViews, which onViewCreated
 * also calls. A button handler that returns true keeps the dialog open. Otherwise the dialog
 * dismisses itself and then calls onUserHide. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogBasicBinding
import cool.monkey.android.util.setDebouncedClickListener

open class BasicDialog : BaseFragmentDialog() {

    /**
     * Each show flag defaults to whether its text is non-blank but can be set explicitly. For
     * example, showTitle = true with a null title shows the view with whatever text it already
     * holds.
     */
    data class Config(
        val title: CharSequence? = null,
        val message: CharSequence? = null,
        val primaryText: CharSequence? = null,
        val secondaryText: CharSequence? = null,
        val showTitle: Boolean = !title.isNullOrBlank(),
        val showMessage: Boolean = !message.isNullOrBlank(),
        val showPrimaryButton: Boolean = !primaryText.isNullOrBlank(),
        val showSecondaryButton: Boolean = !secondaryText.isNullOrBlank(),
        val cancelOnTouchOutside: Boolean = false,
        val onPrimaryClick: ((BasicDialog) -> Boolean)? = null,
        val onSecondaryClick: ((BasicDialog) -> Boolean)? = null,
        /**
         * Not invoked when a button click handler returns true
         */
        val onUserHide: ((BasicDialog) -> Unit)? = null
    )

    private var config = Config()
    /**
     * Null means no override, so isCancelable falls back to the base class value.
     */
    private var cancelable: Boolean? = null

    private var binding: DialogBasicBinding? = null

    override fun getLayoutId(): Int = R.layout.dialog_basic

    override fun isCancelable(): Boolean {
        return cancelable ?: super.isCancelable()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            it.setDimAmount(0.7f)
            it.setWindowAnimations(R.style.DialogAnimationFadeInFadeOut)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBasicBinding.bind(view)
        updateViews()
    }

    fun setConfig(config: Config): BasicDialog {
        this.config = config
        // Before the view is created, the config is only stored, and onViewCreated applies it
        // later.
        if (view != null) {
            updateViews()
        }
        // Returning this allows chaining, as in BasicDialog().setConfig(c).withCancelable(false).
        return this
    }

    fun withCancelable(cancelable: Boolean): BasicDialog {
        this.cancelable = cancelable
        return this
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun updateViews() {
        val binding = binding ?: return
        setDismissOnTouch(false)
        // The root takes clicks only when cancelOnTouchOutside is true. In that case a tap on it
        // dismisses the dialog and fires onUserHide.
        binding.root.isClickable = config.cancelOnTouchOutside
        if (config.cancelOnTouchOutside) {
            binding.root.setDebouncedClickListener {
                dismissFromUser()
            }
        } else {
            // This clears a listener left by an earlier config that had outside-tap dismissal
            // turned on.
            binding.root.setOnClickListener(null)
        }
        binding.tvTitle.bindText(config.title, config.showTitle)
        binding.tvMessage.bindText(config.message, config.showMessage)
        (binding.tvMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = if (config.showTitle) {
                binding.tvMessage.resources.getDimensionPixelSize(R.dimen.size_24)
            } else {
                0
            }
            binding.tvMessage.layoutParams = params
        }
        binding.tvPrimary.bindText(config.primaryText, config.showPrimaryButton)
        binding.tvSecondary.bindText(config.secondaryText, config.showSecondaryButton)
        // The button row is hidden when neither button is shown.
        binding.container.isVisible = config.showPrimaryButton || config.showSecondaryButton
        binding.tvPrimary.setDebouncedClickListener {
            firePrimaryClick()
        }
        binding.tvSecondary.setDebouncedClickListener {
            fireSecondaryClick()
        }
    }

    private fun TextView.bindText(text: CharSequence?, visible: Boolean) {
        this.isVisible = visible
        // Null text leaves the view's previous text in place, even when the view is made visible.
        text?.let {
            this.text = it
        }
    }

    private fun dismissFromUser() {
        // The dismissal is requested before onUserHide runs, so the callback sees a dialog that is
        // already closing.
        dismiss()
        config.onUserHide?.invoke(this)
    }

    private fun firePrimaryClick() {
        // A missing handler yields null, which is not true, so the dialog dismisses. Only an
        // explicit true keeps it open and skips onUserHide.
        if (config.onPrimaryClick?.invoke(this) != true) {
            dismissFromUser()
        }
    }

    private fun fireSecondaryClick() {
        if (config.onSecondaryClick?.invoke(this) != true) {
            dismissFromUser()
        }
    }
}
