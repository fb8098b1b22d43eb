/*
 * Shows a read-only summary of a User on a profile card: a name line, an optional event line, an
 * optional real-name line and a country row with a flag. bind() works out the deleted and blocked
 * flags and the result of User.isUnderAge, then sets each section's text and visibility from them.
 * showUserInfo controls the age, the event line and the country row, so only a user who is not
 * deleted, not blocked and not under age gets them. bind() can be called again at any time,
 * because every branch sets visibility both ways.
 */
package cool.monkey.android.mvp.widget.profile

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isVisible

import cool.monkey.android.R
import cool.monkey.android.data.User
import cool.monkey.android.databinding.ViewProfileCardInfoBinding
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ResourceUtils

class ProfileCardInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this FrameLayout when the view is built, so every binding field
     * exists before the first bind().
     */
    private val binding = ViewProfileCardInfoBinding.inflate(LayoutInflater.from(context), this)

    // The card is display-only: neither this view nor its children handle touches.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    fun bind(user: User) {
        val deleted = user.isDeleted
        // A blockStatus of 2 or 3 counts as blocked. Any other value does not.
        val blocked = user.blockStatus == 2 || user.blockStatus == 3

        val showUserInfo = !deleted && !blocked && !User.isUnderAge(user)

        // A deleted user always gets the fixed string. Otherwise the age is added only when
        // showUserInfo holds.
        binding.text2.text =
            if (deleted) {
                ResourceUtils.getStringById(R.string.deleted_user)
            } else {
                getDisplayName(user, showUserInfo)
            }

        // The event line needs showUserInfo, an event user and isMonkeyKing being false.
        val showPartyInfo = showUserInfo && !user.isMonkeyKing &&
                user.isEventUser

        binding.text3.isVisible = showPartyInfo
        // The name's top margin must follow text3's visibility, or the name keeps a gap after the
        // event line is hidden.
        updateNameTopMargin(showPartyInfo)

        // Blocked users see the real_name line with firstName. A null first name becomes an empty
        // string.
        if (blocked) {
            binding.nameText.text = ResourceUtils.getFormattedString(
                R.string.real_name, user.firstName ?: ""
            )
            binding.nameText.isVisible = true
        } else {
            binding.nameText.isVisible = false
        }

        if (showUserInfo) {
            showCountry(user)
        } else {
            binding.infoContainer.isVisible = false
        }
    }

    private fun updateNameTopMargin(showPartyInfo: Boolean) {
        val lp = binding.text2.layoutParams as LinearLayout.LayoutParams
        val top = if (showPartyInfo) DimenUtils.dpToPixel(16f) else 0
        // Setting layoutParams asks for a new layout pass, so they are reassigned only when the
        // margin actually changes.
        if (lp.topMargin != top) {
            lp.topMargin = top
            binding.text2.layoutParams = lp
        }
    }

    private fun getDisplayName(
        user: User,
        showAge: Boolean
    ): String {
        val name = user.firstName ?: ""

        // With firstName "Ana": age 20 gives "Ana 20", and age 17 gives "Ana". With an empty name
        // and age 20, the result is "20".
        return if (showAge && user.age >= 18) {
            if (TextUtils.isEmpty(name)) {
                user.age.toString()
            } else {
                "$name ${user.age}"
            }
        } else {
            name
        }
    }

    private fun showCountry(user: User) {
        val country = user.getCountryOrCity(user.country)

        // An empty or null place name hides the whole row, flag included.
        if (TextUtils.isEmpty(country)) {
            binding.infoContainer.isVisible = false
            return
        }

        binding.text1.text = country

        val flag = ResourceUtils.getFlagResId(user.countryCode)
        // A resource id of 0 means there is no flag. The icon is then hidden, but the country text
        // still shows.
        if (flag != 0) {
            binding.icon.setImageResource(flag)
            binding.icon.isVisible = true
        } else {
            binding.icon.isVisible = false
        }

        binding.infoContainer.isVisible = true
    }
}
