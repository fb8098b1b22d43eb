/*
 * A pairing-wait row showing the partner's avatar and name next to the current user's avatar, plus
 * a status line. setStatusText picks between a waiting-for-join and a searching message. showUser
 * loads the two avatars in separate try blocks, so a failure in the first load does not stop the
 * second. As in the user waiting view, the lazy binding is forced and attached in init.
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
import cool.monkey.android.databinding.TwoPPairWaitingBinding
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ResourceUtils

class TwoPPairWaitingView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs) {
        companion object {
            private fun inflateBinding(
                context: Context,
                current: TwoPPairWaitingView,
            ): TwoPPairWaitingBinding {
                val layoutInflater = LayoutInflater.from(context)
                return TwoPPairWaitingBinding.inflate(layoutInflater, current, false)
            }
        }

        // Must stay above init, which reads binding during construction.
        private val bindingLazy: Lazy<TwoPPairWaitingBinding> = lazy { inflateBinding(context, this) }

        val binding: TwoPPairWaitingBinding
            get() = bindingLazy.value

        init {
            addView(binding.root)
        }

        fun setStatusText(hasUser: Boolean) {
            val strId =
                if (hasUser) {
                    // True means a partner is known, so the text says to wait for them to join;
                    // false shows the searching title.
                    R.string.wait_other_user_join
                } else {
                    R.string.video_match_tip_searching_title
                }
            binding.t2Text.text = ResourceUtils.getStringById(strId)
        }

        fun showUser(user: UserProfile) {
            val firstName = user.firstName
            // Here the name goes in youWillHaveTextViewText, while t2Text holds the status.
            binding.youWillHaveTextViewText.text = firstName

            try {
                val requestManager = Glide.with(this)
                val placeHolder =
                    if (user.isMale) {
                        R.drawable.default_avatar_male
                    } else {
                        R.drawable.default_avatar_female
                    }
                val options =
                    RequestOptions()
                        .placeholder(placeHolder)
                        .fitCenter()
                        .dontAnimate()
                requestManager.load(user.thumbAvatar)
                    .apply(options)
                    .into(binding.imageView)
            } catch (_: Exception) {
            }

            try {
                val requestManager = Glide.with(this)

                // This avatar is the signed-in user's, not the partner's.
                val userProfile = CurrentUserManager.getInstance().currentUser
                val localUri = userProfile?.thumbAvatar
                val placeHolder =
                    if (userProfile?.isMale ?: user.isMale) {
                        R.drawable.default_avatar_male
                    } else {
                        R.drawable.default_avatar_female
                    }
                val options =
                    RequestOptions()
                        .placeholder(placeHolder)
                        .fitCenter()
                        .dontAnimate()

                requestManager.load(localUri)
                    .apply(options)
                    .into(binding.avatarImage)
            } catch (_: Exception) {
            }
        }
    }
