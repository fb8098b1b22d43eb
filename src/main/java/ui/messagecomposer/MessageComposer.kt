/*
 * Builds a chat message input bar in Jetpack Compose: a full-width row with an optional round
 * attach button, followed by a bordered text field whose decoration puts a send button after the
 * typed text. MessageComposer holds no state of its own. The caller owns composerText and receives
 * every edit through onTextChanged, so the field shows only what the caller passes back on the
 * next composition. The send button is shown only while the composer is enabled and the text is
 * not blank, and it hands the caller the trimmed text. Private helpers each build one piece,
 * taking sizes, shapes and colours from resources.
 */
package ui.messagecomposer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.theme.ComposerTextDefaults
import ui.utils.ResourceUtils
import ui.utils.TextStyleUtils
import zendesk.ui.compose.android.R

/**
 * Stateless entry point. Colours and callbacks come from the caller, and enabled gates both
 * buttons and typing.
 */
@Composable
public fun MessageComposer(
    composerText: String,
    onTextChanged: (String) -> Unit,
    enabled: Boolean,
    attachmentsEnabled: Boolean,
    sendIconColor: Color,
    attachIconColor: Color,
    borderColor: Color,
    textColor: Color,
    cursorColor: Color,
    onAttachButtonClicked: () -> Unit,
    onSendButtonClicked: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flags must be true. With enabled true and attachmentsEnabled false, the button is
    // hidden and the row's start padding falls back to the horizontal value.
    val attachButtonVisible = enabled && attachmentsEnabled
    // Strings are resolved here in composable scope, because the semantics blocks below are not
    // composable and cannot call stringResource themselves.
    val attachButtonAccessibilityLabel = stringResource(id = R.string.zuia_label_add_attachments)
    val sendingIconContentDescription =
        stringResource(id = R.string.zuia_send_button_accessibility_label)
    val typeMsgHintText = stringResource(id = R.string.zuia_hint_type_message)

    ComposerContainer(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.background,
            ),
    ) {
        // Children sit on the bottom edge, so the attach button stays beside the last line as a
        // multi-line field grows upward.
        Row(
            modifier = Modifier.padding(
                start = if (attachButtonVisible) dimensionResource(id = R.dimen.zuic_message_composer_layout_padding_start_with_attachment) else dimensionResource(id = R.dimen.zuic_message_composer_layout_padding_horizontal),
                top = dimensionResource(id = R.dimen.zuic_message_composer_layout_padding_vertical),
                end = dimensionResource(R.dimen.zuic_message_composer_layout_padding_horizontal),
                bottom = dimensionResource(id = R.dimen.zuic_message_composer_layout_padding_vertical),
            ),
            verticalAlignment = Alignment.Bottom,
        ) {
            if (attachButtonVisible) {
                AttachButton(
                    onAttachButtonClicked,
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            // mergeDescendants folds the icon into one accessibility node carrying
                            // this label, so the button is announced once as a whole.
                            contentDescription = attachButtonAccessibilityLabel
                        },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.zuic_ic_attach),
                        contentDescription = attachButtonAccessibilityLabel,
                        modifier = Modifier
                            .requiredSize(dimensionResource(id = R.dimen.zuic_message_composer_icon_size))
                            .align(Alignment.Center),
                        tint = attachIconColor,
                    )
                }
            }
            // The send button is shown on the untrimmed text but sends the trimmed text. With "
            // hi ", it is visible and sends "hi"; with "   ", isNotBlank is false and the button
            // stays hidden.
            ComposerTextField(
                text = composerText,
                onTextChanged = onTextChanged,
                enabled = enabled,
                placeholder = {
                    ComposerPlaceholder(
                        text = typeMsgHintText,
                        modifier = Modifier
                            .semantics {
                                // The hint's own description lets screen readers announce it while
                                // the field is empty.
                                contentDescription = typeMsgHintText
                            }
                            .background(
                                color = ComposerStyles.backgroundColor(
                                    enabled,
                                ),
                            ),
                        color = colorResource(R.color.default_color),
                    )
                },
                trailingIcon = {
                    val trimmedText = composerText.trim()
                    SendButton(
                        onClick = {
                            onSendButtonClicked(trimmedText)
                        },
                        visible = enabled && composerText.isNotBlank(),
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {
                                // Same merge as the attach button: the icon and its clickable
                                // wrapper become one labelled node.
                                contentDescription = sendingIconContentDescription
                            },
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.zuic_ic_send),
                            contentDescription = sendingIconContentDescription,
                            modifier = Modifier
                                .requiredSize(dimensionResource(id = R.dimen.zuic_message_composer_icon_size))
                                .background(
                                    color = Color.Transparent,
                                ),
                            tint = sendIconColor,
                        )
                    }
                },
                cursorColor = cursorColor,
                borderColor = borderColor,
                textColor = textColor,
                onFocusChange = onFocusChange,
            )
        }
    }
}

/**
 * Outer row that stretches to full width and enforces the composer's minimum height. It centres
 * its content vertically inside that height.
 */
@Composable
private fun ComposerContainer(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.zuic_message_composer_layout_height)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Runs in RowScope, so the caller's inner Row becomes the single child of this container.
        content()
    }
}

/**
 * Fixed-size circular tap target. The clip comes before clickable, so the click ripple is bounded
 * to the circle rather than the square box. The 0.85 alpha also dims the icon inside.
 */
@Composable
private fun AttachButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .requiredSize(dimensionResource(id = R.dimen.zuic_message_composer_attach_button_size))
            .clip(CircleShape)
            .alpha(0.85f)
            .background(color = Color.Transparent)
            .clickable { onClick() },
    ) {
        // Content gets BoxScope, which lets the icon centre itself with align.
        content()
    }
}

/**
 * Hint text drawn inside the empty field. It uses the same font size and line height as the
 * field's text style, so the hint lines up where typed text will appear. The focusable modifier is
 * passed with enabled set to false.
 */
@Composable
private fun ComposerPlaceholder(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.focusable(enabled = false),
        color = color,
        style = TextStyleUtils.adjust(
            TextStyle(
                fontSize = ComposerTextDefaults.fontSize,
                lineHeight = ComposerTextDefaults.lineHeight,
            ),
        ),
    )
}

/**
 * Wraps BasicTextField with a rounded border, a background that depends on enabled, and a
 * decoration row holding the text area and a trailing slot. Focus changes go out through
 * onFocusChange.
 */
@Composable
private fun ComposerTextField(
    text: String,
    onTextChanged: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    enabled: Boolean,
    cursorColor: Color,
    borderColor: Color,
    trailingIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    placeholder: @Composable () -> Unit = {},
) {
    // One shape is shared by clip and border, so the outline follows the same rounded corners the
    // content is cut to.
    val shape = RoundedCornerShape(dimensionResource(id = R.dimen.zuic_message_composer_radius))
    // The outer box repeats the field's minimum height and adds vertical padding around it,
    // keeping the field's start edge aligned with the row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.zuic_message_composer_text_field_size))
            .padding(vertical = dimensionResource(id = R.dimen.zuic_message_composer_view_size_padding_vertical)),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The value shown is exactly the text parameter. Edits are forwarded, not stored, so a
        // caller that ignores onTextChanged leaves the field unchanged. singleLine is true only
        // when disabled, which limits a disabled composer to one line. onFocusChanged reports
        // hasFocus, which is also true when a child holds focus.
        BasicTextField(
            value = text,
            onValueChange = { newValue -> onTextChanged(newValue) },
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(id = R.dimen.zuic_message_composer_text_field_size))
                .alpha(0.85f)
                .clip(shape)
                .border(
                    width = dimensionResource(id = R.dimen.zuic_message_composer_border_width),
                    color = borderColor,
                    shape = shape,
                )
                .background(color = ComposerStyles.backgroundColor(enabled))
                .onFocusChanged { onFocusChange(it.hasFocus) }
                .testTag("ComposerFieldTestTag"),
            enabled = enabled,
            maxLines = ComposerStyles.maxLines(),
            singleLine = !enabled,
            textStyle = TextStyleUtils.adjust(
                TextStyle(
                    color = ComposerStyles.textColor(textColor, enabled),
                    fontSize = ComposerTextDefaults.fontSize,
                    fontWeight = FontWeight(400),
                    letterSpacing = ResourceUtils.floatDimensionResource(R.dimen.zuic_message_composer_letter_spacing).sp,
                    lineHeight = ComposerTextDefaults.lineHeight,
                    hyphens = ComposerStyles.hyphens(enabled),
                ),
            ),
            keyboardOptions = ComposerKeyboardOptions.options,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The weight lets the text area take the width left over after the trailing
                    // icon is measured, so long text wraps before reaching the send button.
                    Box(
                        modifier = Modifier
                            .weight(ComposerTextDefaults.textFieldWeight)
                            .padding(
                                start = dimensionResource(id = R.dimen.zuic_message_composer_text_padding_start),
                                top = dimensionResource(id = R.dimen.zuic_message_composer_text_padding_vertical),
                                end = dimensionResource(id = R.dimen.zuic_message_composer_text_padding_end),
                                bottom = dimensionResource(id = R.dimen.zuic_message_composer_text_padding_vertical),
                            )
                            .align(Alignment.CenterVertically),
                    ) {
                        // The hint stays visible while the field is empty
                        if (text.isEmpty()) {
                            // The placeholder is composed before innerTextField in the same Box,
                            // so the field is drawn over it. It is only shown when there is no
                            // text to overlap.
                            placeholder()
                        }
                        // Compose expects innerTextField to be called exactly once inside
                        // decorationBox. Placing it after the placeholder stacks it above the hint
                        // in this Box.
                        innerTextField()
                    }
                    // Placed after the weighted box and bottom-aligned by the parent Row, so the
                    // send button stays on the last text line as the field grows. It takes no
                    // width when its AnimatedVisibility content is gone.
                    trailingIcon()
                }
            },
        )
    }
}

/**
 * Circular send target whose appearance and disappearance are animated rather than toggled
 * instantly.
 */
@Composable
private fun SendButton(
    onClick: () -> Unit,
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Reads the layout direction from the Android Configuration, so the enter and exit transitions
    // can differ between left-to-right and right-to-left layouts.
    val layoutDirection = LocalConfiguration.current.layoutDirection
    val enterTransition = ComposerStyles.enterTransition(layoutDirection)
    val exitTransition = ComposerStyles.exitTransition(layoutDirection)
    // Size, clip and clickable are applied to the AnimatedVisibility wrapper, so the circular
    // click area and ripple match the send button size. The label names this animation in tooling.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier
            .requiredSize(dimensionResource(id = R.dimen.zuic_message_composer_send_button_size))
            .clip(CircleShape)
            .background(color = Color.Transparent)
            .clickable { onClick() },
        enter = enterTransition,
        exit = exitTransition,
        label = "SendingIconAnimatedVisibility",
    ) {
        // The caller's icon is shown only while visible is true or during the exit animation.
        content()
    }
}
