package app.chat.model

/**
 * Enum representing the visual size modes of chat bubbles.
 */
enum class BubbleSize {
	/**
	 * Entries carry no data, and reordering them changes their ordinals.
	 */
	FULL,

	TALL,

	COMPACT
}
