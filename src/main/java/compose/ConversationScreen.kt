/*
 * Lays out the conversation screen as a Material 3 scaffold, with a navigation toolbar on top, a
 * message composer at the bottom and the message log filling the rest. Everything shown is read
 * from one ConversationScreenState. Its stored colour values are wrapped in Compose Color objects.
 * User actions go straight out through the callback parameters, so the screen keeps no state of
 * its own.
 */
package compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.chat.MessageAction
import app.form.ConversationScreenState
import app.ui.messagetext.NavigationToolbar
import kotlinx.collections.immutable.toImmutableList
import messagelog.compose.MessageLogs

@Composable
internal fun ConversationScreen(
    conversationScreenState: ConversationScreenState,
    onBackButtonClicked: () -> Unit,
    onComposerTextChanged: (String) -> Unit,
    onComposerSentButtonClicked: (String) -> Unit,
    onReplyActionSelected: (action: MessageAction.QuickReplyOption) -> Unit
) {
    // The same colour set styles all three areas, and titleColor and subtitleColor are reused by
    // the message log as well as the toolbar.
    val conversationScreenColors = conversationScreenState.colors

    val screenBackgroundColor = Color(conversationScreenColors.background)
    val conversationTitle = conversationScreenState.title
    val conversationSubtitle = conversationScreenState.subtitle
    val backButtonAccessibilityText = conversationScreenState.backButtonDescription

    // The composer is enabled only when composerState is exactly 0, so any other value, such as 1,
    // disables it.
    val isComposerEnabled = conversationScreenState.composerState == 0
    val composerText = conversationScreenState.composerText
    // Sending is allowed unless the state marks input as disabled, independent of the composer's
    // own enabled flag.
    val isSendEnabled = !conversationScreenState.isInputDisabled
    val isLoading = conversationScreenState.isLoading

    // The scaffold passes the content lambda padding equal to the space taken by the top and
    // bottom bars, and applying it to the message log keeps messages from sitting under them.
    Scaffold(
        topBar = {
            NavigationToolbar(
                conversationTitle,
                Color(conversationScreenColors.titleColor),
                Color(conversationScreenColors.subtitleColor),
                onBackButtonClicked,
                Modifier.testTag("NavigationBarTestTag"),
                conversationSubtitle,
                backButtonAccessibilityText,
            )
        },
        bottomBar = {
            MessageComposerContent(
                isComposerEnabled,
                composerText,
                onComposerTextChanged,
                isSendEnabled,
                isLoading,
                Color(conversationScreenColors.composerBackground),
                Color(conversationScreenColors.background),
                Color(conversationScreenColors.composerText),
                { },
                onComposerSentButtonClicked,
                Modifier,
            )
        },
        containerColor = screenBackgroundColor,
    ) { padding ->
        MessageLogs(
            conversationScreenState.messages.toImmutableList(),
            Color(conversationScreenColors.subtitleColor),
            Color(conversationScreenColors.titleColor),
            Color(conversationScreenColors.incomingBubble),
            Color(conversationScreenColors.outgoingBubble),
            Color(conversationScreenColors.quickReply),
            onReplyActionSelected,
            Modifier
                .padding(padding)
                .fillMaxWidth()
                .fillMaxHeight()
                .testTag("MessageLogsTestTag")
        )
    }
}
