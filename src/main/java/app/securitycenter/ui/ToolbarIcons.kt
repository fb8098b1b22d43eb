/*
 * Supplies the privacy settings top bar's title and back arrow as composable lambdas. A new lambda
 * is built on each call, and the caller passes it into slots that take composable content.
 */
package app.securitycenter.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cool.monkey.android.R

/**
 * The top bar's title and back arrow of the privacy settings screen, white on the screen's color.
 */
object ToolbarIcons {

    /**
     * The text comes from resources, so it follows the device language.
     */
    fun title(): @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.privacy_settings_title),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The AutoMirrored arrow flips to point right in right-to-left layouts.
     */
    fun backIcon(): @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = Color.White
        )
    }
}
