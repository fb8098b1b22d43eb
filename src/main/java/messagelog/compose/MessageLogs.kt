/*
 * Renders a chat log as a lazy vertical list and picks a composable for each item. MessageLogs
 * goes through the list by index and sends text containers to TextMessageContent and quick-reply
 * items to QuickReplyContent; any other item kind renders nothing. Each quick-reply group keeps
 * its own remembered option list. When an option is tapped, the group first marks it with
 * selectOption and then passes the matching original option to the caller's callback.
 */
package messagelog.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.chat.MessageAction
import app.chat.MessageContent
import app.chat.message.ChatItem
import app.chat.model.MessageDirection
import app.ui.messagetext.MessageText
import compose.toMessages
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import quickreply.QuickReplyGroup
import quickreply.QuickReplyOption
import zendesk.messaging.R
import zendesk.messaging.android.internal.conversationscreen.messagelog.defaultOptionAction

@Composable
private fun TextMessageContent(
  container: ChatItem.TextMessageContainer,
  inboundColor: Color,
  outboundColor: Color,
  linkColor: Color,
  modifier: Modifier = Modifier,
) {
  val zmaMessageHorizontalPadding = dimensionResource(id = R.dimen.zma_message_horizontal_padding)
  val zmaMessageVerticalPadding = dimensionResource(id = R.dimen.zma_message_vertical_padding)
  // Inbound messages align to the start and outbound ones to the end, with the same padding
  // resources applied on both sides.
  Column(
    modifier = modifier
      .padding(
        start = zmaMessageHorizontalPadding,
        top = zmaMessageVerticalPadding,
        end = zmaMessageHorizontalPadding,
        bottom = zmaMessageVerticalPadding
      )
      .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = if (container.direction == MessageDirection.INBOUND) {
      Alignment.Start
    } else {
      Alignment.End
    },
  ) {
    // The content is cast to MessageContent.Text, so a container holding any other content type
    // throws ClassCastException here.
    MessageText(
      messageContent = (container.messageContent.content as MessageContent.Text).text,
      direction = container.direction,
      messageShape = container.shape,
      inboundColor = if (container.direction == MessageDirection.INBOUND) {
        inboundColor
      } else {
        outboundColor
      },
      outboundColor = outboundColor,
      linkColor = if (container.direction == MessageDirection.INBOUND) linkColor else inboundColor,
    )
  }
}

@Composable
private fun QuickReplyContent(
  log: ChatItem.QuickReply,
  color: Color,
  textColor: Color,
  modifier: Modifier = Modifier,
  onReplyActionSelected: (MessageAction.QuickReplyOption) -> Unit = defaultOptionAction()
) {
  val zmaQuickReplyHorizontalPadding = dimensionResource(id = R.dimen.zma_quick_replies_horizontal_padding)

  // Remembered without keys, so the options are built from log only on this item's first
  // composition, and later taps replace the list held in this state.
  val replies = remember { mutableStateOf(log.toMessages()) }
  // One interaction source is created per optionId and kept across recompositions; if optionIds
  // repeat, associate keeps only the last entry.
  val optionInteractionSources = remember {
    replies.value.associate {
      it.optionId to MutableInteractionSource()
    }.toImmutableMap()
  }
  Box(
    modifier = modifier
      .padding(
        start = zmaQuickReplyHorizontalPadding,
        top = 0.dp,
        end = zmaQuickReplyHorizontalPadding,
        bottom = 0.dp
      )
      .fillMaxWidth()
      .testTag("QuickReplyGroupTag"),
    contentAlignment = Alignment.CenterEnd) {
      QuickReplyGroup(
        color = color,
        options = replies.value,
        optionInteraction = optionInteractionSources,
        textColor = textColor) {
          // The selection is stored before the callback runs, and the callback receives the
          // original option from log.replies whose id matches; first throws NoSuchElementException
          // if no option matches.
          replies.value = replies.value.selectOption(it.optionId)

          onReplyActionSelected(log.replies.first { option -> option.id == it.optionId })
        }
    }
}

@Composable
fun MessageLogs(
  messageLogs: ImmutableList<ChatItem>,
  inboundColor: Color,
  outboundColor: Color,
  linkColor: Color,
  quickReplyColor: Color,
  quickReplyTextColor: Color,
  onReplyActionSelected: (MessageAction.QuickReplyOption) -> Unit,
  modifier: Modifier = Modifier,
) {

  LazyColumn(
    modifier = modifier,
  ) {
    // Items are keyed only by index.
    items(messageLogs.size) { index ->
      when (val log = messageLogs[index]) {
        is ChatItem.TextMessageContainer -> {
          TextMessageContent(log, inboundColor, outboundColor, linkColor)
        }
        is ChatItem.QuickReply -> QuickReplyContent(log, quickReplyColor, quickReplyTextColor, onReplyActionSelected = onReplyActionSelected)
        else -> { }
      }
    }
  }
}

// Marks only the option with the given id as selected.
private fun ImmutableList<QuickReplyOption>.selectOption(id: String): ImmutableList<QuickReplyOption> {
  // Every option is copied, and any earlier selection is cleared: for options a, b, c and id "b",
  // isSelected becomes false, true, false.
  return map { it.copy(isSelected = it.optionId == id) }.toImmutableList()
}
