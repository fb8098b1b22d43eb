/*
 * Shows inbound chat bubbles in a Material Surface so message text and the AI disclaimer footer
 * can be checked together. Theme colors, alpha values from dimension resources and both corner
 * radii are read once at the top and shared by every MessageTextLayout.MessageText call. Six
 * bubbles follow, separated by spacers. The first three are standalone, with short, non-ASCII and
 * link-rich text, and the last three form a top, middle and bottom group. Only the link-rich
 * bubble and the group's bottom bubble receive disclaimerContent.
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
import app.ui.resources.alpha
import zendesk.ui.compose.android.R

/**
 * MaterialTheme.colorScheme and dimensionResource are composable reads, so they must stay inside
 * this lambda.
 */
public val AiDisclaimerSurfacePreview: @Composable () -> Unit = {
    var onPrimary: Color = MaterialTheme.colorScheme.onPrimary
    var onError: Color = MaterialTheme.colorScheme.onError
    var onPrimaryLabel: Color = MaterialTheme.colorScheme.onPrimary
    var labelAlpha: Float = alpha(R.dimen.zuic_ai_disclaimer_label_alpha)
    var linkLabelColor: Color = onPrimaryLabel.copy(alpha = labelAlpha)
    var bottomLabelColor: Color = MaterialTheme.colorScheme.onPrimary.copy(alpha = alpha(R.dimen.zuic_ai_disclaimer_label_alpha))
    var borderColor: Color = MaterialTheme.colorScheme.onPrimary.copy(alpha = alpha(R.dimen.zuic_ai_disclaimer_border_alpha))
    var onBackground: Color = MaterialTheme.colorScheme.onBackground
    var radius: Dp = dimensionResource(R.dimen.zuic_bubble_radius)
    var radiusSmall: Dp = dimensionResource(R.dimen.zuic_bubble_radius_small)
    val direction = MessageDirection.INBOUND
    Surface {
        Column(Modifier.padding(2.dp),
            Arrangement.Center,
            Alignment.Start)
        {
            // Colors are passed by position in the order onPrimary, onError, onBackground, and all
            // three are Color, so a swap still compiles.
            MessageTextLayout.MessageText("%",
                direction,
                ThreadPosition.STANDALONE,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            // padding(1.dp) on an empty Spacer adds 1.dp per side, leaving a 2.dp gap between
            // bubbles.
            Spacer(Modifier.padding(1.dp))
            // The text is two UTF-16 escapes that form one surrogate pair, so this bubble holds a
            // single supplementary character.
            MessageTextLayout.MessageText("\ud83d\ude00",
                direction,
                ThreadPosition.STANDALONE,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall)
            Spacer(Modifier.padding(1.dp))
            // The text mixes a URL, an email address and a phone number. The disclaimer lambda
            // passes the three colors above in link, bottom, border order.
            MessageTextLayout.MessageText("Here's a clickable URL: https://www.google.com, a clickable email asd@asd.com, and a clickable phone number +1234567890",
                direction,
                ThreadPosition.STANDALONE,
                onPrimary,
                onError,
                onBackground,
                radius = radius,
                radiusSmall = radiusSmall,
                disclaimerContent = {
                    ComposerDefaults.AiDisclaimerText(linkLabelColor,
                        bottomLabelColor,
                        borderColor)
                })
            Spacer(Modifier.padding(1.dp))
            // The three group calls differ only in their text and ThreadPosition.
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
                radiusSmall = radiusSmall,
                disclaimerContent = {
                    ComposerDefaults.AiDisclaimerText(linkLabelColor,
                        bottomLabelColor,
                        borderColor)
                })
        }
    }
}
