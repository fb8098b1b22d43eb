/*
 * Holds an immutable banner rendering made of a click handler and a SyraVanBannerState, both
 * copied from a Builder at construction. toBuilder copies them back, so a caller can change one
 * field and build a new rendering.
 */
package app.syravan

import feedback.FeedbackBannerOption
import debug.Logger2

class SyraVanBanner(builder: Builder) {

  val onFeedbackBannerOptionClicked: (FeedbackBannerOption) -> Unit = builder.onFeedbackBannerOptionClicked
  val state: SyraVanBannerState = builder.state

  constructor() : this(Builder())

  fun toBuilder(): Builder = Builder(this)

  class Builder {

    // Fallback used until a click handler is supplied
    var onFeedbackBannerOptionClicked: (FeedbackBannerOption) -> Unit = {
      Logger2.warn("SyraVanBannerRendering", "FeedbackBannerOptionClicked == null")
    }
      private set

    var state: SyraVanBannerState = SyraVanBannerState()
      private set

    constructor()

    // Copies both fields from an existing rendering; toBuilder relies on this constructor.
    constructor(rendering: SyraVanBanner) {
      onFeedbackBannerOptionClicked = rendering.onFeedbackBannerOptionClicked
      state = rendering.state
    }

    fun onFeedbackBannerOptionClicked(onFeedbackBannerOptionClicked: (FeedbackBannerOption) -> Unit): Builder =
      apply { this.onFeedbackBannerOptionClicked = onFeedbackBannerOptionClicked }

    // The current state is the lambda's receiver, so a call such as updateState { copy(options =
    // list) } keeps every other field.
    fun updateState(stateUpdate: SyraVanBannerState.() -> SyraVanBannerState): Builder = apply {
      this.state = stateUpdate(this.state)
    }

    fun build(): SyraVanBanner {
      return SyraVanBanner(this)
    }
  }

  private companion object
}
