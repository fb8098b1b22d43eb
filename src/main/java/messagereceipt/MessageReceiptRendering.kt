package messagereceipt

/**
 * Holds one immutable MessageReceiptState; to change it, call toBuilder, which starts from the
 * current state.
 */
class MessageReceiptRendering(builder: RenderingBuilder) {
  private val state: MessageReceiptState = builder.state

  constructor() : this(RenderingBuilder())

  fun getState(): MessageReceiptState = state
  fun toBuilder(): RenderingBuilder = RenderingBuilder(this)

  class RenderingBuilder() {
    var state: MessageReceiptState = MessageReceiptState()
      private set

    constructor(rendering: MessageReceiptRendering) : this() {
      state = rendering.state
    }

    fun build(): MessageReceiptRendering = MessageReceiptRendering(this)

    /**
     * Replaces the state with the result of [stateUpdate].
     * The updated result will be available in the [RenderingBuilder]'s `state` property.
     *
     * @param stateUpdate The code block that produces the new state from the current one.
     */
    fun setState(
      stateUpdate: MessageReceiptState.() -> MessageReceiptState
    ): RenderingBuilder = apply {
      // The lambda gets the current state as its receiver, so calling copy() inside it keeps every
      // field it does not name.
      state = stateUpdate(state)
    }
  }
}
