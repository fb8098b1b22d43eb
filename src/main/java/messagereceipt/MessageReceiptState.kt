/*
 * Holds how a message receipt looks, plus a builder that edits it by copying. Each setter swaps in
 * a copy with one field changed and returns the builder for chaining.
 */
package messagereceipt

import androidx.annotation.ColorInt

/**
 * By default the label is empty, the position is NONE, the icon is shown, both colors are null and
 * there is no animation.
 */
data class MessageReceiptState(
  val label: String = "",
  val messageReceiptPosition: MessageReceiptPosition = MessageReceiptPosition.NONE,
  val showIcon: Boolean = true,
  @ColorInt val labelColor: Int? = null,
  @ColorInt val iconColor: Int? = null,
  val shouldAnimateReceipt: Boolean = false
) {
  /**
   * Edits made through the builder never change this instance.
   */
  fun toBuilder(): StateBuilder = StateBuilder(this)

  class StateBuilder() {
    private var state: MessageReceiptState = MessageReceiptState()

    constructor(state: MessageReceiptState) : this() {
      this.state = state
    }

    fun build(): MessageReceiptState = state

    fun setShowIcon(showIcon: Boolean): StateBuilder = apply {
      state = state.copy(showIcon = showIcon)
    }

    // Takes a non-null Int, so a color cannot be reset to null through the builder.
    fun setIconColor(@ColorInt iconColor: Int): StateBuilder = apply {
      state = state.copy(iconColor = iconColor)
    }

    fun setLabel(label: String): StateBuilder = apply {
      state = state.copy(label = label)
    }

    fun setLabelColor(@ColorInt labelColor: Int): StateBuilder = apply {
      state = state.copy(labelColor = labelColor)
    }

    fun setMessageReceiptPosition(messageReceiptPosition: MessageReceiptPosition): StateBuilder = apply {
      state = state.copy(messageReceiptPosition = messageReceiptPosition)
    }

    fun setShouldAnimateReceipt(shouldAnimateReceipt: Boolean): StateBuilder = apply {
      state = state.copy(shouldAnimateReceipt = shouldAnimateReceipt)
    }
  }
}
