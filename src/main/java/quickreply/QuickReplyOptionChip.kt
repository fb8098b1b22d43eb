/*
 * Draws one quick-reply option as a rounded, clickable, focusable Material 3 Surface whose look
 * follows its interaction state. optionChip reads the focused and pressed flags from the caller's
 * MutableInteractionSource. It passes them to backgroundColor to pick the fill and to border to
 * pick the stroke width, and it draws the label through showOptionText. The same source is handed
 * to both clickable and focusable, so press and focus events both reach the flags read here.
 */
package quickreply

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import app.widgets.ThemedText
import app.theme.ChatColors
import app.resources.AlphaResources
import zendesk.ui.compose.android.R

/**
 * Shared no-op default for onClickAction; every call that omits the argument gets this one
 * companion instance.
 */
private class EmptyClickAction : () -> Unit {
    companion object {
        val instance = EmptyClickAction()
    }
    override fun invoke() {}
}

/**
 * Shared no-op default for onFocusChanged, built the same way as EmptyClickAction.
 */
private class EmptyFocusAction : (FocusState) -> Unit {
    companion object {
        val instance = EmptyFocusAction()
    }
    override fun invoke(focusState: FocusState) {}
}

@Composable
fun optionChip(text: String , color: Color , interactionSource: MutableInteractionSource , modifier: Modifier = Modifier , backgroundColor: Color = Color.Transparent , cornerRadius: Dp = dimensionResource(id = R.dimen.zuic_quick_reply_options_radius) , isSelected: Boolean = false , enabled: Boolean = true , onClickAction: () -> Unit = EmptyClickAction.instance, onFocusChanged: (FocusState)-> Unit = EmptyFocusAction.instance) {
    // Both flags are Compose state, so the chip recomposes whenever the interaction source emits a
    // focus or press event.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()

    // The outer padding comes before clickable, so that margin is not tappable, and sizeIn sets
    // the minimum size inside it. With indication null there is no ripple, so press feedback comes
    // only from the fill. When enabled is false, click and focus are turned off.
    Surface(modifier = modifier
        .padding(dimensionResource(id = R.dimen.zuic_spacing_xx_small))
        .onFocusChanged {
            onFocusChanged(it)
        }
        .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClickAction)
        .focusable(enabled = enabled, interactionSource = interactionSource)
        .sizeIn(minWidth = dimensionResource(R.dimen.zuic_quick_reply_options_minimum_width), minHeight = dimensionResource(R.dimen.zuic_quick_reply_options_minimum_height)),
        shape = RoundedCornerShape(cornerRadius),
        color = backgroundColor(isSelected = isSelected, isPressed = isPressed, enabled = enabled, color = color, backgroundColor = backgroundColor),
        border = border(isFocused = isFocused, enabled = enabled, borderColor = color)
    ) {
        // The label text uses the same color as the border and as the base of the tapped fill.
        showOptionText(text = text, textColor = color)
    }
}

@Composable
private fun showOptionText(text: String , textColor: Color , modifier: Modifier = Modifier ) {
    val accessibilityLabel = stringResource(id = R.string.zuia_quick_reply_button_accessibility_label)
    ThemedText(text = text,
        modifier = modifier.wrapContentWidth()
            .padding(horizontal = dimensionResource(R.dimen.zuic_spacing_large), vertical = dimensionResource(R.dimen.zuic_spacing_small))
            .semantics{
                // Screen readers hear the option text, a period, then the localized label; for
                // text "Yes" that is "Yes. " followed by the label string.
                contentDescription = "$text. $accessibilityLabel"
            },
        textColor = textColor,
        style = LocalTextStyle.current.merge(
            TextStyle(
                fontSize = ChatColors.fontSize(),
                lineHeight = ChatColors.lineHeight(),
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                ),
                letterSpacing = ChatColors.letterSpacing()
            )
        )
    )
}

@Composable
private fun backgroundColor(isSelected : Boolean , isPressed : Boolean , enabled : Boolean , color : Color , backgroundColor : Color) : Color{
    //get background shade of the color
    val tappedColor = color.copy(alpha = AlphaResources.floatResource(R.dimen.zuic_tapped_quick_reply_alpha))
    // Selection wins even when disabled: isSelected true with enabled false still gives
    // tappedColor. A press only counts when enabled. The tapped shade keeps the chip color but
    // replaces its alpha with the resource value.
    return if (isSelected || (isPressed && enabled)){
        tappedColor
    } else backgroundColor
}

@Composable
private fun border(isFocused : Boolean , enabled : Boolean , borderColor : Color) : BorderStroke{
    // The border is always drawn in the chip color; only its width changes, and it widens only
    // while the chip is both focused and enabled.
    val borderWidth = if (isFocused && enabled) {
        dimensionResource(id = R.dimen.zuic_quick_reply_options_border_focused)
    } else {
        dimensionResource(R.dimen.zuic_quick_reply_options_border_unfocused)
    }
    return BorderStroke(width = borderWidth, color = borderColor)
}
