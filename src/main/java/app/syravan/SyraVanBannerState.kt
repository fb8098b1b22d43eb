/*
 * Banner colours default to 0, and the list of options defaults to null.
 */
package app.syravan

import feedback.FeedbackBannerOption
import androidx.annotation.ColorInt

data class SyraVanBannerState(
  @ColorInt val textColor: Int = 0,
  @ColorInt val backgroundColor: Int = 0,
  @ColorInt val buttonColor: Int = 0,
  val options: List<FeedbackBannerOption>? = null,
)
