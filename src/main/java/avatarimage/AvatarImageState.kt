/*
 * Holds an avatar image's display settings as an immutable data class. The nested builder keeps
 * one state value and replaces it with a copy on each setter call, so build returns whatever the
 * last setters left.
 */
package avatarimage

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.net.toUri
import zendesk.ui.android.R

public data class AvatarImageState(
  val uri: Uri? = null,
  val shouldAnimate: Boolean = true,
  @DimenRes val avatarSize: Int = R.dimen.zuia_avatar_image_size,
  @ColorInt val backgroundColor: Int? = null,
  val mask: AvatarMask = AvatarMask.NONE
) {
  public class AvatarImageStateBuilder() {
    private var state: AvatarImageState = AvatarImageState()

    /**
     * A null string clears any previously set uri instead of keeping it.
     */
    public fun setUri(uri: String?): AvatarImageStateBuilder = apply { state = state.copy(uri = uri?.toUri()) }

    public fun setShouldAnimate(shouldAnimate: Boolean): AvatarImageStateBuilder = apply {
      state = state.copy(shouldAnimate = shouldAnimate)
    }

    public fun setAvatarSize(@DimenRes avatarSize: Int?): AvatarImageStateBuilder = apply {
      // Passing null restores the default dimension resource rather than keeping an earlier size.
      state = state.copy(avatarSize = avatarSize ?: R.dimen.zuia_avatar_image_size)
    }

    public fun setBackgroundColor(@ColorInt backgroundColor: Int): AvatarImageStateBuilder = apply {
      state = state.copy(backgroundColor = backgroundColor)
    }

    public fun setMask(mask: AvatarMask): AvatarImageStateBuilder = apply {
      state = state.copy(mask = mask)
    }

    /**
     * Later setter calls swap in a new copy, so an instance already returned is left unchanged.
     */
    public fun build(): AvatarImageState = state
  }
}
