/*
 * Shows a message with agree and cancel buttons and lets an optional listener decide whether each
 * tap closes the dialog. setMessage must be called before the view is created, because the message
 * is read only once in onViewCreated. The listener is read at tap time. Each button goes through
 * handleAgree or handleCancel, which dismiss the dialog unless the listener reports the tap as
 * handled.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogNewCommonBinding
import cool.monkey.android.util.setDebouncedClickListener

@StabilityInferred(parameters = 0)
class NewCommonDialog : BaseFragmentDialog() {
    private var binding: DialogNewCommonBinding? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_new_common
    }

    private var message: String? = null
    private var commitListener: CommitListener? = null
    /**
     * Accepts only SimpleCommitListener subclasses and returns this, so the call can be chained
     * after construction.
     */
    fun setCommitListener(commitListener: SimpleCommitListener): NewCommonDialog {
        this.commitListener = commitListener
        return this
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * Returning true means the tap was handled and the dialog stays open; returning false lets it
     * dismiss.
     */
    interface CommitListener {
        fun onAgree(dialog: NewCommonDialog?, view: View?): Boolean
        fun onCancel(dialog: NewCommonDialog?, view: View?): Boolean
    }


    @StabilityInferred(parameters = 1)
    open class SimpleCommitListener : CommitListener{
        override fun onAgree(dialog: NewCommonDialog?, view: View?): Boolean {
            return false
        }

        override fun onCancel(dialog: NewCommonDialog?, view: View?): Boolean {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogNewCommonBinding.bind(view)
        binding.tvAgree.setDebouncedClickListener {  handleAgree(it) }
        binding.tvCancel.setDebouncedClickListener {  handleCancel(it) }
        this.message?.let {
            binding.textView4.text = it
        }

        this.binding = binding
    }

    protected fun handleCancel(view: View?){
        // handled is null when no listener is set, and like false it falls through to dismiss.
        var handled = commitListener?.onCancel(this, view)
        if (handled == true){
            return
        }
        this.dismiss()
    }
    protected fun handleAgree(view: View?){
        var handled = commitListener?.onAgree(this, view)
        if (handled == true){
            return
        }
        this.dismiss()
    }
}
