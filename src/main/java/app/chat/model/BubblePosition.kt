package app.chat.model

/**
 * Enum representing the grouping position of a message within a conversation thread.
 *
 * This indicates how a message relates to adjacent messages from the same sender:
 * - STANDALONE: Message is alone from this sender
 * - GROUP_TOP: First message in a sequence from the same sender
 * - GROUP_MIDDLE: Middle message in a sequence (has messages above and below)
 * - GROUP_BOTTOM: Last message in a sequence from the same sender
 */
enum class BubblePosition {
	/**
	 * A message that is alone.
	 */
	STANDALONE,

	/**
	 * The first message in a sequence from the same sender.
	 */
	GROUP_TOP,

	/**
	 * A message in the middle of a sequence from the same sender.
	 */
	GROUP_MIDDLE,

	/**
	 * The last message in a sequence from the same sender.
	 */
	GROUP_BOTTOM
}
