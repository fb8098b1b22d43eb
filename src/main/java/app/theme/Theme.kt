/*
 * Picks a Material 3 color scheme and wraps content in MaterialTheme with the shared typography.
 * Device-derived dynamic colors are used when dynamicColor is true and the OS is API 31 (S) or
 * newer. Otherwise the fixed dark or light scheme chosen by darkTheme applies.
 */
package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Only primary, secondary and tertiary are set; every other role keeps the darkColorScheme
 * defaults.
 */
private val darkColorScheme = darkColorScheme(
    primary = ThemeColors.darkPrimary,
    secondary = ThemeColors.darkSecondary,
    tertiary = ThemeColors.darkTertiary
)

private val lightColorScheme = lightColorScheme(
    primary = ThemeColors.lightPrimary,
    secondary = ThemeColors.lightSecondary,
    tertiary = ThemeColors.lightTertiary
)

@Composable
fun MonkeyandroidTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme: ColorScheme = when {
        // Below API 31, dynamicColor has no effect and the when falls through to the static
        // schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> darkColorScheme
        else -> lightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
