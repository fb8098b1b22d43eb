/*
 * Maps chat messages between the API transfer types and the chat domain model. For incoming data,
 * toMessage builds a Message2 with its author and delegates the body to toMessageContent, which
 * switches on the type string. toMessageList applies toMessage to each message in a list response.
 * For outgoing data, toSendRequest turns text and form-response content into send payloads and
 * rejects every other kind. Helpers find selected carousel actions, compare messages by either
 * identifier, and fill a form response with data from the form it quotes.
 */
package app.chat

import app.message.ApiMessage
import app.message.MessageContent as MessageContentDto
import app.message.MessageListResponseDto
import app.util.toLocalDateTime
import java.time.LocalDateTime

/**
 * Text and image content delegate to findSelectedOption, which returns the first selected part.
 * Null parts and any other content kind yield null.
 */
internal fun MessageContent.findSelectedAction(): MessageAction.CarouselPart? =
    when (this) {
        is MessageContent.TextContent -> parts?.findSelectedOption()
        is MessageContent.ImageContent -> parts?.findSelectedOption()
        // The last selected part across all carousel items wins.
        is MessageContent.CarouselContent -> items
            .flatMap { item -> item.parts }
            .filterIsInstance<MessageAction.CarouselPart>()
            .lastOrNull { it.selected == true }
        else -> null
    }

/**
 * A match on either localId or id is enough, so two messages with the same localId but different
 * ids still count as the same.
 */
internal infix fun Message2.isSameMessage(message: Message2): Boolean =
    localId == message.localId || id == message.id

// Copies the placeholders, sizes and options of the quoted form into the fields of a form response.
internal fun Message2.mergeFormResponse(conversation: Conversation): Message2 {
    // Any content other than a form response is returned unchanged.
    if (content !is MessageContent.FormResponseContent) return this

    val quotedMessageId = content.quotedMessageId
    // The quoted form is looked up by message id in the conversation. If no message matches, or
    // its content is not a form, the response is returned as is.
    val originalFormContent = conversation.messages
        .find { it.id == quotedMessageId }
        ?.content as? MessageContent.FormContent
        ?: return this

    // Only field metadata is taken from the form, and every other property of each response field
    // is kept by copy.
    return copy(
        content = content.copy(
            fields = content.fields.map { field ->
                when (field) {
                    is FormField.TextField -> {
                        // The form field must have the same id and the same field type. If the
                        // form's field with this id is a different type, the safe cast gives null
                        // and the field stays untouched.
                        val orig = originalFormContent.fields.firstOrNull { it.id == field.id } as? FormField.TextField
                        if (orig == null) field
                        else field.copy(
                            placeholder = orig.placeholder,
                            minSize = orig.minSize,
                            maxSize = orig.maxSize
                        )
                    }
                    is FormField.EmailField -> {
                        // Email fields take only the placeholder from the form.
                        val orig = originalFormContent.fields.firstOrNull { it.id == field.id } as? FormField.EmailField
                        if (orig == null) field
                        else field.copy(
                            placeholder = orig.placeholder
                        )
                    }
                    is FormField.SelectField -> {
                        // The option list and selectSize come from the form and replace whatever
                        // the response carried.
                        val orig = originalFormContent.fields.firstOrNull { it.id == field.id } as? FormField.SelectField
                        if (orig == null) field
                        else field.copy(
                            placeholder = orig.placeholder,
                            options = orig.options,
                            selectSize = orig.selectSize
                        )
                    }
                }
            }
        )
    )
}

internal fun List<MessageAction>.findSelectedOption(): MessageAction.CarouselPart? =
    firstNotNullOfOrNull { button ->
        when {
            // A part qualifies only when it is a CarouselPart whose selected is exactly true, so a
            // null selected counts as unselected.
            button is MessageAction.CarouselPart && button.selected == true -> button
            else -> null
        }
    }

/**
 * localId defaults to the source sessionId and falls back to the message id when source or
 * sessionId is null. The raw timestamp is also kept as score next to its LocalDateTime form.
 */
internal fun ApiMessage.toMessage(
    time: LocalDateTime? = null,
    localId: String = this.source?.sessionId ?: this.id
) = Message2(
    author = Author(
        userId = userId,
        type = ParticipantRole.fromValue(role),
        subtypes = subtypes?.mapNotNull { AuthorSubtype.fromName(it) } ?: emptyList(),
        displayName = displayName ?: "",
        avatarUrl = avatarUrl
    ),
    status = MessageStatus.ConversationMessageBuilder(),
    timestamp = timestamp.toLocalDateTime(),
    score = timestamp,
    content = toMessageContent(),
    metadata = metadata,
    id = id,
    reference = source?.id ?: "",
    time = time,
    payload = payload,
    localId = localId
)

/**
 * Missing text and media fields become empty strings, a missing size becomes zero, and actions the
 * mapper returns null for are dropped. Unknown types become plain text from fallbackText, or
 * UnsupportedContent when fallbackText is null or blank.
 */
internal fun ApiMessage.toMessageContent() =
    when (MessageContentType.fromValue(type)) {
        MessageContentType.TEXT -> MessageContent.TextContent(
            text = text ?: "",
            parts = actions?.mapNotNull { action -> MessageActionMapper.map(action) } ?: emptyList()
        )

        MessageContentType.FILE -> MessageContent.FileContent(
            text = text ?: "",
            fileName = fileName ?: "",
            mediaType = mediaType ?: "",
            mediaUrl = mediaUrl ?: "",
            size = size ?: 0
        )

        MessageContentType.IMAGE -> MessageContent.ImageContent(
            text = text ?: "",
            mediaType = mediaType ?: "",
            mediaUrl = mediaUrl ?: "",
            localUri = null,
            size = size ?: 0,
            parts = actions?.mapNotNull { action -> MessageActionMapper.map(action) } ?: emptyList()
        )

        MessageContentType.CAROUSEL -> MessageContent.CarouselContent(
            items = items?.map { item -> CarouselItemMapper.map(item) } ?: emptyList()
        )
        // formId reuses the message id, which is the id that mergeFormResponse compares with a
        // response's quotedMessageId. A missing completed flag defaults to false.
        MessageContentType.FORM -> MessageContent.FormContent(
            formId = id,
            fields = fields?.mapNotNull { it.toField() } ?: emptyList(),
            completed = completed ?: false
        )
        MessageContentType.FORM_RESPONSE -> MessageContent.FormResponseContent(
            quotedMessageId = quotedMessageId ?: "",
            fields = fields?.mapNotNull { it.toField() } ?: emptyList()
        )

        else -> if (fallbackText.isNullOrBlank()) MessageContent.UnsupportedContent()
        else MessageContent.TextContent(fallbackText)
    }

/**
 * Each message is mapped with the default null time and a localId taken from its source session
 * when there is one.
 */
fun MessageListResponseDto.toMessageList() =
    MessageList(
        messages = messages.map { it.toMessage() },
        hasPrevious = hasPrevious,
        hasNext = hasNext
    )

/**
 * Only text and form-response content can be sent, and any other content kind throws
 * IllegalArgumentException. The sender role is taken from the author's type value.
 */
fun Message2.toSendRequest() =
    when (content) {
        is MessageContent.TextContent -> MessageContentDto.TextMessage(
            from = author.type.value,
            metadata = metadata,
            payload = payload,
            text = content.text
        )
        is MessageContent.FormResponseContent -> MessageContentDto.FormResponse(
            from = author.type.value,
            metadata = metadata,
            payload = payload,
            fields = content.fields.map { it.toDefinition() },
            quotedMessageId = content.quotedMessageId
        )
        else -> throw IllegalArgumentException("Message with the ${content.type} content type cannot be sent by this SDK")
    }
