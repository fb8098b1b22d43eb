package compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import messagecomposer.composerTextField

@Composable
public fun MessageComposerContent(
    showComposer: Boolean,
    initialText: String,
    onTextChanged: (String) -> Unit,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    activeColor: Color,
    backgroundColor: Color,
    inactiveColor: Color,
    onAttachButtonClicked: () -> Unit,
    onSendButtonClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning before any state is created means nothing below stays composed while hidden, so
    // text, expansion and send state restart when the composer is shown again.
    if (!showComposer) return

    // Track if user is in expanded view mode
    var isExpanded by rememberSaveable { mutableStateOf(false) }

    // Track current text state with persistence
    var text by rememberSaveable { mutableStateOf(initialText) }

    // Adopt the initial text while the input is still empty
    LaunchedEffect(initialText) {
        // Only fills an empty input, so typed text is never overwritten. Runs only when
        // initialText changes, so clearing after a send does not bring it back.
        if (text.isEmpty() && initialText.isNotEmpty()) {
            text = initialText
        }
    }

    // Control whether send button is available (prevents spam during debounce)
    var sendEnabled by rememberSaveable { mutableStateOf(true) }

    // Debounce typing events (20ms delay)
    TypingDebouncer(text, onTextChanged)

    // Prevent rapid message sending (500ms cooldown)
    SendButtonDebouncer(sendEnabled, {
        sendEnabled = true
    })

    // Select text color based on composer state
    val textColor = if (isExpanded || text.isNotEmpty()) inactiveColor else activeColor

    composerTextField(
        text = text,
        onTextChanged = { newText -> text = newText },
        isEnabled = isEnabled,
        isReadOnly = isReadOnly,
        textColor = textColor,
        sendButtonColor = activeColor,
        attachButtonColor = activeColor,
        expandButtonColor = activeColor,
        separatorColor = activeColor,
        onAttachButtonClicked = { onAttachButtonClicked() },
        onSendButtonClicked = send@{ messageText ->
            if (!sendEnabled) return@send
            onSendButtonClicked(messageText)
            // Clear input and disable send button temporarily
            text = ""
            sendEnabled = false
        },
        onExpandClicked = { expanded -> isExpanded = expanded },
        modifier = modifier.background(backgroundColor)
    )
}

/**
 * Invokes [onDebounce] after the given delay whenever [enabled] is false.
 */
@Composable
private fun SendButtonDebouncer(
    enabled: Boolean,
    onDebounce: () -> Unit,
    debounceDelay: Long = 500L,
) {
    // The running delay calls the latest callback without restarting the timer.
    val updatedOnReset by rememberUpdatedState(onDebounce)
    // Keyed on enabled: going false starts a 500 ms wait, and a change before it ends cancels it.
    LaunchedEffect(enabled) {
        if (!enabled) {
            delay(debounceDelay)
            updatedOnReset()
        }
    }
}

/**
 * Debounces text input events.
 * Only triggers after user stops typing for the specified delay.
 */
@Composable
private fun TypingDebouncer(
    text: String,
    onChange: (String) -> Unit,
    debounceDelay: Long = 20L,
) {
    val updatedOnChange by rememberUpdatedState(onChange)
    // Each new text cancels the pending delay, so only text unchanged for 20 ms is reported. Edits
    // at 0 ms and 10 ms report once, at 30 ms. The first composition also reports the starting
    // text.
    LaunchedEffect(text) {
        delay(debounceDelay)
        updatedOnChange(text)
    }
}
