package memorykey

import image.ImageLoader
import androidx.compose.runtime.Stable

/**
 * Key whose [value] is compared and hashed by [equalizer].
 *
 * @property value The value that identifies this key.
 * @property equalizer Rules for comparing and hashing [value].
 * @property metadata Compared and hashed by its own equals and hashCode as part of this key.
 */
@Stable
class MemoryCacheKey(
  val value: Any?,
  private val equalizer: KeyEqualityStrategy,
  val metadata: ImageLoader
) {

  /**
   * The value is compared with this key's equalizer, not the other key's.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is MemoryCacheKey && equalizer.equals(value, other.value) &&
      metadata == other.metadata
  }

  /**
   * Matches equals: value is hashed by the same equalizer, metadata by its own hashCode, folded
   * with 31.
   */
  override fun hashCode(): Int {
    var result = equalizer.hashCode(value)
    result = 31 * result + metadata.hashCode()
    return result
  }
}
