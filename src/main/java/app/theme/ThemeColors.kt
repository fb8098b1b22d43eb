/*
 * Fixed colors for the static light and dark schemes, used when dynamic color does not apply.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val lightPrimary = Color(0xff6650a4)
    val lightSecondary = Color(0xff625b71)
    val lightTertiary = Color(0xff7d5260)

    val darkPrimary = Color(0xffd0bcff)
    val darkSecondary = Color(0xffccc2dc)
    val darkTertiary = Color(0xffefb8c8)
}
