/*
 * Models each row of a chat list as one sealed hierarchy, so a `when` over `ChatItem` can cover
 * every kind of row. Every subclass overrides `id` and passes it to the base constructor, giving
 * each row a single key. The message containers share one set of layout fields: direction, bubble
 * position, thread shape, width, status, the `Message` itself and an optional receipt. Quick
 * replies, typing indicators, load-more rows and dividers carry only their own data.
 */
package app.chat.message

import app.chat.Message
import app.chat.MessageAction.QuickReplyOption
import app.chat.MessageStatus
import app.chat.model.BubblePosition
import app.chat.model.MessageDirection
import app.chat.model.ThreadPosition
import java.util.UUID

sealed class ChatItem(open val id: String) {

    /**
     * Unlike the file, form and text containers, every field here must be passed explicitly.
     */
    data class MessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: BubblePosition,
        val shape: ThreadPosition,
        val size: MessageWidth,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : ChatItem(id)

    /**
     * A minimal call needs only `id`, `direction`, `status` and `message`; the rest default to
     * STANDALONE, NORMAL or null. Form and text containers use the same defaults.
     */
    data class FileMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: BubblePosition = BubblePosition.STANDALONE,
        val shape: ThreadPosition = ThreadPosition.STANDALONE,
        val size: MessageWidth = MessageWidth.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    data class FormMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: BubblePosition = BubblePosition.STANDALONE,
        val shape: ThreadPosition = ThreadPosition.STANDALONE,
        val size: MessageWidth = MessageWidth.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    /**
     * Has no `size` field and no defaults, so its width is not stored on the item.
     */
    data class ImageMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: BubblePosition,
        val shape: ThreadPosition,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : ChatItem(id)

    data class TextMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: BubblePosition = BubblePosition.STANDALONE,
        val shape: ThreadPosition = ThreadPosition.STANDALONE,
        val size: MessageWidth = MessageWidth.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    /**
     * Holds the options as a `List`, which may be empty.
     */
    data class QuickReply(
        override val id: String,
        val replies: List<QuickReplyOption>
    ) : ChatItem(id)

    data class CarouselContainer(
        override val id : String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: BubblePosition,
        val shape: ThreadPosition,
        val size: MessageWidth,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : ChatItem(id)

    data class TypingIndicatorContainer(
        override val id: String,
        val avatarUrl: String
    ) : ChatItem(id)

    data class LoadMore(
        override val id: String = UUID.randomUUID().toString(),
        val failedRetryText: String? = null,
        val status: LoadingState
    ) : ChatItem(id)

    data class MessagesDivider(
        override val id: String,
        val text: String,
        var type: DividerType
    ) : ChatItem(id)
}
