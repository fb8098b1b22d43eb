/*
 * Shows a transparent, undimmed dialog card for one room user, with avatar, name and age, gender
 * icon, country flag and name, hashtags, an add-friend button and a report button. newInstance
 * packs the user Params and two flags into the fragment arguments, and lazy fields read them back
 * on first use. onViewCreated binds the views, wires both buttons to host-supplied callbacks and
 * then draws the friend button from the stored status. The host can later call updateStatus to
 * redraw that button for the same user, but only after the view exists.
 */
package cool.monkey.android.dialog

import analytics.EventTracker
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogRoomUserMiniCardBinding
import cool.monkey.android.service.state.chat.ChatStateService
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setDebouncedClickListener
import app.imageloading.ImageLoader
import kotlinx.parcelize.Parcelize
import app.model.topics.Hashtag

class RoomUserMiniCardDialog : BaseFragmentDialog() {

    companion object {

        /**
         * Parcelable so it can be stored in the arguments bundle. Every field but uid may be null,
         * and bindUser falls back to empty text or a default icon for missing values.
         */
        @Parcelize
        data class Params(
            val uid: Long,
            val avatar: String?,
            val firstName: String?,
            val age: Int?,
            val gender: String?,
            val countryName: String?,
            val countryCode: String?,
            val hashTag: List<Hashtag>?,
            val friendStatus: Int?,
        ) : Parcelable

        /**
         * The bundle keys written here must match the ones read by the lazy fields below.
         */
        fun newInstance(
            user: Params,
            pushFriendEnable: Boolean,
            isMyTeam: Boolean,
        ): RoomUserMiniCardDialog {
            return RoomUserMiniCardDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("params", user)
                    putBoolean("is_enable_add_friend", pushFriendEnable)
                    putBoolean("is_my_team", isMyTeam)
                }
            }
        }
    }

    /**
     * Read once and cached; if there are no arguments or no "params" entry this yields null, which
     * makes onViewCreated dismiss the dialog.
     */
    private val paramsLazy = lazy {
        arguments?.getParcelable<Params>("params")
    }
    private val isMyTeamLazy = lazy {
        // getBoolean already returns false for a missing key; the elvis only covers arguments
        // being null.
        arguments?.getBoolean("is_my_team") ?: false
    }
    private val isEnableAddFriendLazy = lazy {
        arguments?.getBoolean("is_enable_add_friend") ?: false
    }
    private lateinit var binding: DialogRoomUserMiniCardBinding

    /**
     * Receives the is_my_team flag from the arguments when the add-friend button is tapped.
     */
    private var friendCallback: ((isMyTeam: Boolean) -> Unit)? = null
    private var reportCallback: (() -> Unit)? = null

    private fun setupInsets(view: View) {
        // Clears the root's own padding and moves the bottom system-bar inset onto the container
        // instead; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            view.setPadding(0, 0, 0, 0)
            // Keep the card content above the system bars
            binding.container.setPadding(0, 0, 0, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            windowInsets
        }
        // Forces an inset dispatch so the listener runs now rather than waiting for the next
        // layout change.
        ViewCompat.requestApplyInsets(view)
    }

    private fun getParams() = paramsLazy.value

    private fun bindUser() {
        getParams()?.also { user ->
            ImageLoader.getInstance().load(binding.avatar, user.avatar.orEmpty())
            // For example firstName "Ana" and age 22 give "Ana,22"; a null age gives "Ana,".
            binding.description.text = "${user.firstName.orEmpty()},${user.age?.toString().orEmpty()}"
            // The match is exact and case-sensitive, so null, "Male" or any other value shows the
            // female icon.
            if ("male" == user.gender) {
                binding.genderIcon.setImageDrawable(
                    ResourceUtils.getDrawableById(R.drawable.icon_male)
                )
            } else {
                binding.genderIcon.setImageDrawable(
                    ResourceUtils.getDrawableById(R.drawable.icon_female)
                )
            }
            binding.levelIcon.setImageResource(ResourceUtils.getFlagResId(user.countryCode))
            binding.id.text = user.countryName
            // With isVisible false the label row is GONE, so an empty or null list takes no space.
            if (!user.hashTag.isNullOrEmpty()) {
                binding.topicLabels.isVisible = true
                binding.topicLabels.setData(user.hashTag)
            } else {
                binding.topicLabels.isVisible = false
            }
        }
    }

    private fun isEnableAddFriend() = isEnableAddFriendLazy.value

    private fun isMyTeam() = isMyTeamLazy.value

    override fun getLayoutId() = R.layout.dialog_room_user_mini_card

    override fun getThemeResId() = R.style.BaseTransparentDialogFragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of 0 leaves the screen behind the card undarkened.
        dialog.window?.also { window ->
            window.setDimAmount(0f)
            // setFitInsetsTypes exists only from API 30; passing 0 stops the window from being
            // shrunk for any inset type, which leaves setupInsets to handle the bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val attributesCompat = window.attributes
                attributesCompat.setFitInsetsTypes(0)
                window.attributes = attributesCompat
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogRoomUserMiniCardBinding.bind(view)
        setupInsets(view)
        setDismissOnTouch(true)
        setTrackingEnabled(false)
        // Returning here skips the click wiring and binding, so no button can fire without user
        // data.
        if (getParams() == null) {
            Log.d("morgan", "onViewCreated: user is null")
            return dismissInternal()
        }
        // Each button runs its callback, if one was set, before dismissing; with no callback it
        // only closes the card.
        binding.llAddFriend.setDebouncedClickListener {
            friendCallback?.invoke(isMyTeam())
            dismissInternal()
        }
        binding.ivReport.setDebouncedClickListener {
            reportCallback?.invoke()
            dismissInternal()
        }
        bindUser()
        // This cannot be null because the cached value was checked above; a null status is drawn
        // as 0, the add-friend state.
        setFriendStatus(getParams()!!.friendStatus ?: 0)
        // Alpha only dims the button; whether it accepts taps is decided by isEnabled in
        // setFriendStatus.
        setCardAlpha(isEnableAddFriend())
        // The show event is tracked only while the chat state reports isRvcState.
        if (ChatStateService.getInstance().isRvcState()) {
            EventTracker.of("PROFILE_CARD_SHOW").trackAll()
        }
    }

    private fun setCardAlpha(alpha: Boolean) {
        binding.llAddFriend.alpha = if (alpha) 1f else 0.5f
    }

    // Updates the add-friend button for the given friend status; unknown values are ignored
    private fun setFriendStatus(friendStatus: Int) {
        when (friendStatus) {
            0 -> {
                binding.badge.setImageResource(R.drawable.friends_ic_addfriend)
                binding.llAddFriend.isEnabled = true
                binding.name.setText(R.string.add_friend)
            }
            1 -> {
                binding.badge.setImageResource(R.drawable.friends_ic_wave)
                binding.llAddFriend.isEnabled = true
                binding.name.setText(R.string.call)
            }
            2 -> {
                binding.badge.setImageResource(2131232508)
                binding.llAddFriend.isEnabled = true
                binding.name.setText(2131951998)
            }
            3 -> {
                binding.badge.setImageResource(R.drawable.chat_list_details_ic_addfriendsuccess)
                binding.llAddFriend.isEnabled = false
                binding.name.setText(R.string.add_friend_success)
                binding.llAddFriend.isVisible = false
            }
        }
    }

    /**
     * Returns silently before the view is bound or when the Int uid, widened to Long, differs from
     * this card's user, so it can be called for any user.
     */
    fun updateStatus(uid: Int, status: Int, pushFriendEnable: Boolean) {
        if (!this::binding.isInitialized) return
        val targetUid = getParams()?.uid
        if (targetUid == null || uid.toLong() != targetUid) return
        setCardAlpha(pushFriendEnable)
        setFriendStatus(status)
    }

    fun setFriendCallback(callback: ((isMyTeam: Boolean) -> Unit)?) {
        friendCallback = callback
    }

    fun setReportCallback(callback: (() -> Unit)?) {
        reportCallback = callback
    }

}
