/*
 * A custom row for two-person pairing that shows a partner's avatar and name while waiting for
 * them, with a stopwatch. The binding is lazy, but init forces it at construction by adding its
 * root, so every method works on an already inflated view. startTimer shows and starts the
 * stopwatch. resetTimer switches to the joined text, stops the stopwatch, then hides and clears
 * it.
 */
package cool.monkey.android.mvp.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import cool.monkey.android.R
import cool.monkey.android.data.UserProfile
import cool.monkey.android.databinding.TwoPPairUserWaitingBinding
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setVisible

class TwoPPairUserWaitingView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs) {
        companion object {
            private fun inflateBinding(
                context: Context,
                current: TwoPPairUserWaitingView,
            ): TwoPPairUserWaitingBinding {
                val layoutInflater = LayoutInflater.from(context)
                // Inflated with this view as parent for layout params but not attached; init adds
                // it.
                return TwoPPairUserWaitingBinding.inflate(layoutInflater, current, false)
            }
        }

        // This initializer must stay above init, because properties initialize in declaration
        // order and init reads binding.
        private val bindingLazy: Lazy<TwoPPairUserWaitingBinding> = lazy { inflateBinding(context, this) }

        val binding: TwoPPairUserWaitingBinding
            get() = bindingLazy.value

        init {
            addView(binding.root)
        }

        fun startTimer() {
            val stopWatchView = binding.stopWatch
            stopWatchView.setVisible(true)
            stopWatchView.start()
        }

        fun stopTimer() {
            val stopWatchView = binding.stopWatch
            stopWatchView.stop()
        }

        fun resetTimer() {
            binding.youWillHaveTextViewText.text = ResourceUtils.getStringById(R.string.two_p_video_pair_user_joined)
            // Stops before hiding, so a hidden stopwatch is not left running.
            stopTimer()

            val stopWatchView = binding.stopWatch
            stopWatchView.setVisible(false)
            stopWatchView.text = ""
        }

        fun bindUser(user: UserProfile) {
            val firstName = user.firstName
            val thumbnail = user.thumbAvatar
            val gender = user.gender

            binding.t2Text.text = firstName
            // The name appears in two places: alone in t2Text and inside the formatted waiting
            // text.
            binding.youWillHaveTextViewText.text = ResourceUtils.getFormattedString(R.string.two_p_waiting_for_user_joined, firstName)

            // Any exception from Glide is swallowed; the name text already set stays.
            try {
                val requestManager = Glide.with(this)

                // request options
                val placeHolder =
                    if ("male" == gender) {
                        R.drawable.default_avatar_male
                    } else {
                        R.drawable.default_avatar_female
                    }
                val options =
                    RequestOptions()
                        .placeholder(placeHolder)
                        .fitCenter()
                        .dontAnimate()

                requestManager.load(thumbnail)
                    .apply(options)
                    .into(binding.avatarImage)
            } catch (ex: Exception) {
            }
        }
    }
