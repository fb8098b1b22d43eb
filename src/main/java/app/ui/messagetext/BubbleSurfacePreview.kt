/*
 * Renders a right-aligned column of eight outbound text bubbles inside a Material Surface, with no
 * disclaimer content on any of them. Theme colors and both corner radii are read once at the top
 * and passed unchanged to every MessageTextLayout.MessageText call, with spacers between the
 * calls. The set covers standalone bubbles with short, non-ASCII and link-rich text, a top, middle
 * and bottom group, and two more GROUP_BOTTOM bubbles of differing length.
 */
package app.ui.messagetext

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.model.MessageDirection
import app.chat.model.ThreadPosition
import zendesk.ui.compose.android.R

/**
 * MaterialTheme.colorScheme and dimensionResource are composable reads, so they must stay inside
 * this lambda rather than move to top-level values.
 */
public val BubbleSurfacePreview: @Composable () -> Unit = {
    var onPrimary: Color = MaterialTheme.colorScheme.onPrimary
    var onError: Color = MaterialTheme.colorScheme.onError
    var onBackground: Color = MaterialTheme.colorScheme.onBackground
    var radius: Dp = dimensionResource(R.dimen.zuic_bubble_radius)
    var radiusSmall: Dp = dimensionResource(R.dimen.zuic_bubble_radius_small)
    val direction = MessageDirection.OUTBOUND
    Surface {
        // End alignment pairs with OUTBOUND. The Column pads 2.dp on each side, and each Spacer
        // below adds 1.dp per side, so neighbouring bubbles sit 2.dp apart.
        Column(Modifier.padding(2.dp),
            Arrangement.Center,
            Alignment.End)
        {
            // Colors go by position as onPrimary, onError, onBackground, and all three are Color,
            // so a swap compiles without complaint.
            MessageTextLayout.MessageText("%",
                direction,
                ThreadPosition.STANDALONE,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            MessageTextLayout.MessageText("\ud83d\ude00",
                direction,
                ThreadPosition.STANDALONE,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            // This is the same link-rich text as in AiDisclaimerSurfacePreview, here with no
            // disclaimerContent argument.
            MessageTextLayout.MessageText("Here's a clickable URL: https://www.google.com, a clickable email asd@asd.com, and a clickable phone number +1234567890",
                direction,
                ThreadPosition.STANDALONE,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            // These three calls differ only in text and ThreadPosition, so any differences between
            // them come from position alone.
            MessageTextLayout.MessageText("Top Message",
                direction,
                ThreadPosition.GROUP_TOP,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            MessageTextLayout.MessageText("Middle Message",
                direction,
                ThreadPosition.GROUP_MIDDLE,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            MessageTextLayout.MessageText("Bottom Message",
                direction,
                ThreadPosition.GROUP_BOTTOM,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            // Both remaining bubbles also use GROUP_BOTTOM with no disclaimerContent, so they
            // differ from Bottom Message only in text and its length.
            MessageTextLayout.MessageText("Short by AI",
                direction,
                ThreadPosition.GROUP_BOTTOM,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            MessageTextLayout.MessageText("Long message produced by AI",
                direction,
                ThreadPosition.GROUP_BOTTOM,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
        }
    }
}
