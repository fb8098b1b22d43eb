package app.chat.model

import androidx.annotation.ColorInt
import androidx.compose.runtime.Immutable
import java.time.LocalDateTime
import java.util.UUID

/**
 * Base type of the items shown in the conversation list.
 */
sealed class ListItem(
	open val id: String,
	open val dateTimeStamp: LocalDateTime? = null
) {
	/**
	 * SESSION_ID is created once when the class is first used. Every later call in that process
	 * returns the same value, and a new process gets a new one. LoadMore passes only id, so its
	 * dateTimeStamp is always null.
	 */
	companion object {
		/** Random UUID generated once per process. */
		private val SESSION_ID = UUID.randomUUID().toString()

		/**
		 * Gets the session ID.
		 * Random UUID generated once per process.
		 */
		fun getSessionId(): String = SESSION_ID
	}

	/**
	 * A conversation entry in the chat list.
	 */
	@Immutable
	data class ConversationItem(
		override val id: String,
		override val dateTimeStamp: LocalDateTime?,
		val formattedDateTimeStampString: String,
		val participantName: String,
		val avatarUrl: String,
		val latestMessage: String,
		val latestMessageOwner: String?, // Holds the name of the user who owns the message
		val unreadMessages: Int,
		@param:ColorInt val unreadMessagesColor: Int,
		@param:ColorInt val dateTimestampTextColor: Int,
		@param:ColorInt val lastMessageTextColor: Int,
		@param:ColorInt val conversationParticipantsTextColor: Int
	) : ListItem(id, dateTimeStamp)

	/**
	 * Footer item for the list which allows the user to load more conversations with pagination by
	 * using the given [status] to apply the proper UI states.
	 * @property status LoadState handles Loading, Failed, or None.
	 * @property retryText Text that displays when the user tries to load more conversations and it fails.
	 */
	@Immutable
	data class LoadMore(
		override val id: String,
		@param:ColorInt val failedRetryTextColor: Int,
		@param:ColorInt val progressBarColor: Int,
		val status: LoadState,
		val retryText: String
	) : ListItem(id)

	/**
	 * Enum class for handling the different load states within a paging-friendly scrollable list.
	 */
	enum class LoadState {
		/**
		 * LoadMore holds one of these states. Its docs describe retryText as shown when loading
		 * more fails.
		 */
		LOADING,
		FAILED,
		NONE
	}
}
