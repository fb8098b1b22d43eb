/*
 * Supplies one shared KeyEqualityStrategy that treats two ImageRequest objects as equal when
 * twenty of their accessor results match, so that separately built requests can yield equal
 * MemoryCacheKey instances. equals and hashCode read the same accessors in the same order, so
 * equal requests always hash equally.
 */
package memorykey

import coil.request.ImageRequest

/**
 * Holds the [KeyEqualityStrategy] used for image request keys.
 */
object ImageRequestKeyStrategies
{

  /**
   * Defines a [KeyEqualityStrategy] that uses content equality for [ImageRequest] and its properties.
   */
  val requestKeyStrategy = object : KeyEqualityStrategy {

    override fun equals(first: Any?, second: Any?): Boolean {
      // Identity short-circuit; it also makes two nulls equal.
      if (first === second) return true
      return if (first is ImageRequest && second is ImageRequest) {
        first.l() == second.l() &&
          first.m() == second.m() &&
          first.G() == second.G() &&
          first.B() == second.B() &&
          first.r() == second.r() &&
          first.j() == second.j() &&
          first.k() == second.k() &&
          first.O() == second.O() &&
          first.x() == second.x() &&
          first.g() == second.g() &&
          first.h() == second.h() &&
          first.i() == second.i() &&
          first.I() == second.I() &&
          first.C() == second.C() &&
          first.s() == second.s() &&
          first.D() == second.D() &&
          first.K() == second.K() &&
          first.J() == second.J() &&
          first.H() == second.H() &&
          first.E() == second.E()
      } else {
        // Any pair that is not two requests falls back to ordinary ==, so a request never equals a
        // non-request.
        first == second
      }
    }

    override fun hashCode(value: Any?): Int {
      return when (value) {
        is ImageRequest -> {
          // Seeded from the first accessor, then each step multiplies by 31 and adds the next
          // hash, so the order of fields changes the result.
          var result = value.l().hashCode()
          result = 31 * result + value.m().hashCode()
          // A null result adds 0, which agrees with equals treating two nulls as equal.
          result = 31 * result + (value.G()?.hashCode() ?: 0)
          result = 31 * result + (value.B()?.hashCode() ?: 0)
          result = 31 * result + (value.r()?.hashCode() ?: 0)
          result = 31 * result + value.j().hashCode()
          result = 31 * result + (value.k()?.hashCode() ?: 0)
          result = 31 * result + value.O().hashCode()
          result = 31 * result + value.x().hashCode()
          result = 31 * result + value.g().hashCode()
          result = 31 * result + value.h().hashCode()
          result = 31 * result + value.i().hashCode()
          result = 31 * result + value.I().hashCode()
          result = 31 * result + value.C().hashCode()
          result = 31 * result + value.s().hashCode()
          result = 31 * result + value.D().hashCode()
          result = 31 * result + value.K().hashCode()
          result = 31 * result + value.J().hashCode()
          result = 31 * result + value.H().hashCode()
          result = 31 * result + value.E().hashCode()
          result
        }
        else -> value?.hashCode() ?: 0
      }
    }
  }
}
