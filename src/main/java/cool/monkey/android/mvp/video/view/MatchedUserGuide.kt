/*
 * Fills a guide panel inside an existing view with one matched user: photo, name, age and country,
 * and a call fee with a coin icon. It also offers cancel and call buttons. show makes the panel
 * visible and fills it. Either button reports to the callback from the latest show call and then
 * hides the panel.
 */
package cool.monkey.android.mvp.video.view

import android.view.View

import com.bumptech.glide.Glide

import cool.monkey.android.R
import cool.monkey.android.databinding.ViewMomentoToRvcGuideBinding
import cool.monkey.android.mvp.video.model.MatchedUsers
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TextSpans
import cool.monkey.android.util.setDebouncedClickListener
import cool.monkey.android.util.setVisible

class MatchedUserGuide(private val rootView: View) {
    interface MatchedUserCallback {
        fun onCancel()

        fun onCall(user: MatchedUsers.MatchedUser)
    }

    private var callBack: MatchedUserCallback? = null

    private var binding: ViewMomentoToRvcGuideBinding? = null

    fun hide() {
        rootView.visibility = View.GONE
    }

    init {
        initBinding()
    }

    fun initBinding() {
        // Runs from init, so show normally has a binding.
        binding = ViewMomentoToRvcGuideBinding.bind(rootView)
    }

    fun show(
        user: MatchedUsers.MatchedUser,
        callBack: MatchedUserCallback,
    ) {
        this.callBack = callBack
        // The panel becomes visible before the binding check, so with no binding it would appear
        // unfilled.
        rootView.setVisible(true)
        val binding = this.binding ?: return

        Glide.with(rootView.context).load(user.profilePicture).into(binding.imageView)
        binding.textView5.text = user.firstName
        binding.textView4.text = ResourceUtils.getFormattedString(R.string.age_country, user.age, user.country)
        binding.textView3.text = ResourceUtils.getFormattedString(R.string.call_fee, user.privateCallFee)
        // Replaces the "[coins]" marker in the formatted fee text with a 16sp-square coin
        // drawable.
        TextSpans.replaceWithImage(
            binding.textView3,
            "[coins]",
            R.drawable.ic_coin_yellow,
            DimenUtils.spToPixel(16).toInt(),
            DimenUtils.spToPixel(16).toInt(),
        )
        binding.btnCancel.setDebouncedClickListener {
            this.callBack?.onCancel()
            hide()
        }
        // Each show replaces both listeners, so call always reports the user from the latest show.
        binding.btnCall.setDebouncedClickListener {
            this.callBack?.onCall(user)
            hide()
        }
    }
}
