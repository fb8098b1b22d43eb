/*
 * Lays out quick reply options as chips in a flow row aligned to the end, rendering one chip for
 * each option whose id has an interaction source. After first composition, it requests focus for
 * the first option flagged as focused. The options themselves hold selection and focus state.
 * Clicks and focus changes are handed back with their option, so the caller is expected to supply
 * updated option values.
 */
package quickreply

import A4.a_2
import A4.c
import A4.d_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickReplyGroup(textColor: Color, quickReplyOptions: c<QuickReplyOption>, interactionSources: d_2<String, MutableInteractionSource>, modifier: Modifier = Modifier, backgroundColor: Color = Color.Transparent, onOptionClick: (QuickReplyOption) -> Unit = {}, focusRequesters: d_2<String, FocusRequester> = a_2.b(), onOptionFocusChanged: (QuickReplyOption, FocusState) -> Unit = { _, _ -> }) {
    // Once any option is selected, none of the options can be chosen anymore
    val isSelected = quickReplyOptions.any { it.isSelected }
    // The single flag is shared by every chip: with options [a selected, b], both chips are
    // disabled and a still renders as selected.
    val isEnabled = !isSelected
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.End, verticalArrangement = Arrangement.Top, maxItemsInEachRow = Int.MAX_VALUE) {
                for (option in quickReplyOptions) {
                    val optionFocusRequester = focusRequesters[option.id]
                    // Options with no focus requester entry get a plain modifier, so the effect
                    // below cannot move focus to them.
                    val optionModifier = if (optionFocusRequester != null) Modifier.Companion.focusRequester(optionFocusRequester) else Modifier.Companion
                            val optionInteractionSource = interactionSources[option.id]
                    // An option without an interaction source entry is skipped entirely and never
                    // shown.
                    if (optionInteractionSource != null) {
                        QuickReplyOptionChip.optionChip(
                                text = option.text,
                                textColor = textColor,
                                interactionSource = optionInteractionSource,
                                modifier = optionModifier,
                                backgroundColor = backgroundColor,
                                isSelected = option.isSelected,
                                isEnabled = isEnabled,
                                onClick = { onOptionClick(option) },
                                onFocusChanged = { focusState -> onOptionFocusChanged(option, focusState) },
                        )
                    }
                }
    }
    // Moves focus to the first option marked as focused
    LaunchedEffect(true) {
                // Keyed on a constant, this runs only once per entry into composition, so later
                // changes to isFocused do not move focus again.
                val optionToFocus = quickReplyOptions.firstOrNull { it.isFocused }
                if (!focusRequesters.isEmpty() && optionToFocus != null) {
                    // The safe call also covers a focused option whose id has no requester.
                    focusRequesters[optionToFocus.id]?.requestFocus()
                }
    }
}
