/*
 * Wraps an AvatarImageState in an immutable rendering produced by a mutable builder. toBuilder
 * seeds a fresh builder with the current state, so callers can apply updateState lambdas and build
 * a new rendering while the old one keeps its state.
 */
package avatarimage

public class AvatarImageRendering internal constructor(
  builder: AvatarImageRenderingBuilder
) {
  public val state: AvatarImageState = builder.getState()

  public fun toBuilder(): AvatarImageRenderingBuilder =
    AvatarImageRenderingBuilder(rendering = this)

  public constructor() : this(AvatarImageRenderingBuilder())

  public class AvatarImageRenderingBuilder()
  {
    private var state: AvatarImageState = AvatarImageState()

    public fun build(): AvatarImageRendering = AvatarImageRendering(builder = this)

    internal fun getState(): AvatarImageState = this.state

    public fun updateState(
      stateUpdate: (current: AvatarImageState) -> AvatarImageState
    ): AvatarImageRenderingBuilder {
      // Each lambda receives the previous call's result, so chained updates apply in call order.
      this.state = stateUpdate(this.state)
      return this
    }

    internal constructor(
      rendering: AvatarImageRendering
    ) : this() {
      this.state = rendering.state
    }
  }
}
