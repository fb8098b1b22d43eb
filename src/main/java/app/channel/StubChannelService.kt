/*
 * Implements LorlaVex with no channel behind it. Calls that return a Result give Result.Failure
 * carrying ZendeskException.DefaultError, and most Unit calls only write that error's message to
 * Logger2 under the Zendesk tag. getCurrentUser returns null. getToken and getChannelConfig throw
 * the error instead, so their callers must catch it rather than inspect a Result.
 */
package app.channel

import app.chat.ActivityType
import app.chat.ChannelConfig
import app.chat.ChannelUpdate
import app.chat.Conversation
import app.chat.ConversationsPagination
import app.chat.Message
import app.chat.CaldaVel
import app.chat.User
import lorlavex.ChannelEvent
import lorlavex.ChannelListener
import lorlavex.LorlaVex
import lorlavex.Result
import debug.Logger2

/**
 * [LorlaVex] that does no work: calls are logged and fail,
 * or return nothing.
 */
object StubChannelService : LorlaVex {
    /**
     * The email is ignored; every input gets the same failure.
     */
    override suspend fun loginUser(email: String): Result<User> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    override suspend fun getUser(userId: Int?): Result<User> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    /**
     * Returns null without logging or failing; callers must treat null as no current user.
     */
    override suspend fun getCurrentUser(): User? {
        return null
    }

    /**
     * Unlike most calls, this one, getCaldaVel and registerPushToken fail without logging.
     */
    override suspend fun getChannelUpdate(): Result<ChannelUpdate> =
        Result.Failure(ZendeskException.DefaultError)

    override suspend fun getCaldaVel(id: Int): Result<CaldaVel> {
        return Result.Failure(ZendeskException.DefaultError)
    }

    /**
     * Logs only; nothing is cleared, so the state seen by other calls does not change.
     */
    override suspend fun logout() {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    /**
     * The non-null String return type has no failure value, so this throws DefaultError; callers
     * must catch ZendeskException.
     */
    override suspend fun getToken(): String {
        throw ZendeskException.DefaultError
    }

    override suspend fun sendCaldaVel(message: CaldaVel) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    /**
     * The token is not kept, and getToken still throws afterwards.
     */
    override suspend fun setToken(token: String) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    override suspend fun reset() {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    /**
     * id and name are ignored; the result is the same failure for any input.
     */
    override suspend fun getConversation(
        id: Int?,
        name: String,
    ): Result<Conversation> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    override suspend fun trackActivity(
        activityType: ActivityType,
        name: String
    ) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    override suspend fun getConversationById(id: String): Result<Conversation> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    override suspend fun deleteConversation(id: Int) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    /**
     * Not suspend, yet it throws like getToken, since ChannelConfig has no empty value here;
     * callers must catch it.
     */
    override fun getChannelConfig(): ChannelConfig {
        throw ZendeskException.DefaultError
    }

    override suspend fun registerPushToken(
        token: String,
        provider: String
    ): Result<Unit> =
        Result.Failure(ZendeskException.DefaultError)

    override suspend fun refreshSession(): Result<Unit> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    /**
     * limit is ignored, and no messages are returned for any conversation.
     */
    override suspend fun getMessages(
        conversationId: String,
        limit: Double
    ): Result<List<Message>> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    override suspend fun getConversations(
        page: Int,
        includeClosed: Boolean
    ): Result<ConversationsPagination> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    override suspend fun getCurrentConversation(id: Int?): Result<Conversation> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    /**
     * The event is dropped after logging; no listener is told of it.
     */
    override fun postEvent(event: ChannelEvent) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    /**
     * Listeners are not stored, so an added listener never gets events and removeListener has
     * nothing to remove.
     */
    override fun addListener(listener: ChannelListener) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    override fun removeListener(listener: ChannelListener) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }

    /**
     * The message is neither sent nor echoed back; the failure holds nothing about it.
     */
    override suspend fun sendMessage(
        message: Message,
        conversationId: String
    ): Result<Message> {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
        return Result.Failure(ZendeskException.DefaultError)
    }

    /**
     * The update is discarded, and a later getChannelUpdate still fails.
     */
    override suspend fun updateChannel(update: ChannelUpdate) {
        Logger2.log("Zendesk", ZendeskException.DefaultError.message)
    }
}
