/*
 * Draws a conversation header as one full-width row of fixed height, filled with the background
 * color. The row holds a back button, then an avatar only when a logo is given, then a column with
 * the title and, only when it is non-empty, a subtitle. The caller's text color tints the back
 * arrow and is passed to both texts. In Compose Text an explicit color wins over the style's
 * color, so the theme title and subtitle colors show only when that color is unspecified.
 */
package app.ui.messagetext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.widgets.Avatar
import app.ui.theme.ChatColors
import app.ui.theme.ConversationTextStyles
import zendesk.ui.compose.android.R

@Composable
private fun BackButton(icon: ImageVector, tint: Color, onBackButtonClicked: () -> Unit, modifier: Modifier = Modifier) {
    // Screen readers announce the icon-only button with this label.
    val contentDescription = stringResource(R.string.zuia_back_button_accessibility_label)

    // The caller's callback runs on tap, and the caller's modifier goes to the button rather than
    // the icon.
    IconButton(onClick = onBackButtonClicked, modifier = modifier) {
        Icon(icon, contentDescription, tint = tint)
    }
}

/**
 * Toolbar with a back button, an optional logo, and the title with an optional subtitle.
 * The logo and the subtitle are only shown when they are not empty.
 */
@Composable
fun NavigationToolbar(title: String, textColor: Color, backgroundColor: Color, onBackButtonClicked: () -> Unit, modifier: Modifier = Modifier, subtitle: String = "", logo: String = "") {
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.zuic_message_toolbar_height))
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The auto-mirrored arrow flips in right-to-left layouts, so it always points toward the
        // start edge.
        BackButton(Icons.AutoMirrored.Filled.ArrowBack, textColor, onBackButtonClicked)

        // An empty logo string means no logo, so the title sits directly after the back button.
        if (logo.isNotEmpty()) {
            Avatar(
                logo,
                contentDescription = stringResource(R.string.zuia_conversation_header_logo),
            )
        }

        // The title block is placed last in the row, after the button and any logo.
        TitleAndSubtitle(title, textColor, subtitle)
    }
}

@Composable
private fun SubTitle(text: String, color: Color, modifier: Modifier = Modifier) {
    // Long subtitles end with an ellipsis once they reach the line limit from the integer resource
    // that the title also uses.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = integerResource(R.integer.zuia_navigation_toolbar_maximum_line),
        style = ConversationTextStyles.TextStyle(TextStyle.Default.copy(color = ChatColors.subtitleColor())),
    )
}

@Composable
private fun Title(text: String, color: Color, style: TextStyle, modifier: Modifier = Modifier) {
    // The bold weight set here overrides any weight in the passed style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = integerResource(R.integer.zuia_navigation_toolbar_maximum_line),
        style = style,
    )
}

@Composable
private fun TitleAndSubtitle(title: String, color: Color, subtitle: String = "") {
    // The same spacing on both sides keeps the text clear of the logo and of the row's end.
    val paddingHorizontal = dimensionResource(R.dimen.zuic_spacing_large)

    // The column wraps its content, and the row's vertical centering places the one or two lines
    // in the middle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = paddingHorizontal,
                end = paddingHorizontal,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Title(title, color, ConversationTextStyles.TextStyle(TextStyle.Default.copy(color = ChatColors.titleColor())))

        // Without a subtitle, the title alone is centered in the toolbar.
        if (subtitle.isNotEmpty()) {
            // The test tag lets UI tests find the subtitle when it is shown.
            SubTitle(
                subtitle,
                color,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.zuic_bubble_radius_small))
                    .testTag("NavigationBarSubtitleTestTag")
            )
        }
    }
}
