package memorykey

import androidx.compose.runtime.Stable

/**
 * Defines the rules for equality and hashCode generation.
 */
@Stable
interface KeyEqualityStrategy {

  /**
   * Any two values reported equal must also get the same hashCode result.
   */
  fun equals(first: Any?, second: Any?): Boolean

  fun hashCode(value: Any?): Int
}
