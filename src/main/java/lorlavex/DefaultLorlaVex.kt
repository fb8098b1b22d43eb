/*
 * Exposes the chat client by turning each call into a StoreActions value dispatched to the wrapped
 * store, or by delegating to store getters for settings, token, user, events and listeners. Calls
 * that change the signed-in user (createUser, loginUser and logoutUser) run under one shared
 * Mutex, so they happen one at a time. Every other call goes straight to the store without
 * locking. Methods typed Result hand back the store's outcome, and the Unit methods return nothing
 * from dispatch.
 */
package lorlavex

import G4.L_2
import app.chat.ActivityType
import app.chat.ChannelConfig
import app.chat.ChannelUpdate
import app.chat.Conversation
import app.chat.ConversationsPagination
import app.chat.Message2
import app.chat.CaldaVel
import app.chat.User
import app.chat.access.LorlaVexStore
import app.chat.access.StoreActions
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import metadata.ConversationMetadataService

/**
 * Default implementation of [LorlaVex] that uses a [LorlaVexStore].
 *
 * @param lorlaVexStore the store
 */
internal class DefaultLorlaVex(
    private val lorlaVexStore: LorlaVexStore,
    private val conversationMetadataService: ConversationMetadataService,
) : LorlaVex {

    /**
     * Only createUser, logoutUser and loginUser take this lock. If one of them suspends inside
     * dispatch, the other two wait until it releases the lock.
     */
    private val mutex = Mutex()

    /**
     * Evaluated once when the instance is constructed. The store getter is not called again
     * afterwards.
     */
    private val conversationStates: L_2<ConnectionStatus> =
        lorlaVexStore.getConnectionStatuses()

    /**
     * Custom getter, so each read asks the store again instead of caching the config.
     */
    override val settings: ChannelConfig
        get() = lorlaVexStore.getChannelConfig()

    override suspend fun getAccessToken(): String? =
        lorlaVexStore.getAccessTokenStore().getAccessToken()

    /**
     * Like the other Unit methods here, the outcome of dispatch is not passed back, so the caller
     * cannot see whether it succeeded.
     */
    override suspend fun setMetadata(activityType: ActivityType, key: String) {
        lorlaVexStore.dispatch(action = StoreActions.SetMetadata(activityType = activityType, key = key))
    }

    /**
     * Wraps the single event in a one-element list because the store's trackEvents takes a list of
     * events.
     */
    override fun trackEvent(event: ChannelEvent) =
        lorlaVexStore.trackEvents(events = listOf(event))

    override fun addListener(listener: ChannelListener) =
        lorlaVexStore.addListener(listener = listener)

    override suspend fun getUser(): User? = lorlaVexStore.getUser()

    override fun removeListener(listener: ChannelListener) =
        lorlaVexStore.removeListener(listener = listener)

    override suspend fun setDeviceToken(token: String) {
        lorlaVexStore.dispatch(action = StoreActions.SetDeviceToken(token = token))
    }

    override suspend fun setUserProfile(firstName: String, lastName: String): Result<Unit> =
        lorlaVexStore.dispatch(action = StoreActions.SetUserProfile(firstName = firstName, lastName = lastName))

    override suspend fun fetchConversations(): Result<ChannelUpdate> =
        lorlaVexStore.dispatch(action = StoreActions.FetchConversations)

    override suspend fun getConversation(id: Int): Result<CaldaVel> =
        lorlaVexStore.dispatch(action = StoreActions.GetConversation(id = id))

    /**
     * Holds the shared mutex, so a createUser started while a login or logout is running waits for
     * it. A null userId is forwarded unchanged.
     */
    override suspend fun createUser(userId: Int?): Result<User> =
        mutex.withLock {
            lorlaVexStore.dispatch(action = StoreActions.CreateUser(userId = userId))
        }

    override suspend fun logoutUser(): Result<Unit> =
        mutex.withLock {
            lorlaVexStore.dispatch(action = StoreActions.LogoutUser)
        }

    override suspend fun fetchMessages(id: String, pagination: Double): Result<List<Message2>> =
        lorlaVexStore.dispatch(action = StoreActions.FetchMessages(id = id, pagination = pagination))

    override suspend fun updateConversation(conversation: CaldaVel) {
        lorlaVexStore.dispatch(action = StoreActions.UpdateConversation(conversation = conversation))
    }

    override suspend fun clearConversations() {
        lorlaVexStore.dispatch(action = StoreActions.ClearConversations)
    }

    override suspend fun deleteConversation(id: Int) {
        lorlaVexStore.dispatch(action = StoreActions.DeleteConversation(id = id))
    }

    override suspend fun countUnreadMessages(id: Int, device: Boolean): Result<ConversationsPagination> =
        lorlaVexStore.dispatch(action = StoreActions.CountUnreadMessages(id = id, device = device))

    override suspend fun markAsRead(update: ChannelUpdate) {
        lorlaVexStore.dispatch(action = StoreActions.MarkAsRead(update = update))
    }

    /**
     * Uses the same lock as createUser and logoutUser, so two overlapping logins run one after the
     * other rather than interleaving.
     */
    override suspend fun loginUser(login: String): Result<User> =
        mutex.withLock {
            lorlaVexStore.dispatch(action = StoreActions.LoginUser(login = login))
        }

    override suspend fun sendMessage(conversation: Message2, payload: String): Result<Message2> =
        lorlaVexStore.dispatch(action = StoreActions.SendMessage(conversation = conversation, payload = payload))

    override suspend fun getMessage(id: Int?, messageId: String): Result<Conversation> =
        lorlaVexStore.dispatch(action = StoreActions.GetMessage(id = id, messageId = messageId))

    override suspend fun findConversation(id: String): Result<Conversation> =
        lorlaVexStore.dispatch(action = StoreActions.FindConversation(id = id))

    /**
     * Dispatched without the mutex, so it can run while a login or logout is still in progress.
     */
    override suspend fun resetStore() {
        lorlaVexStore.dispatch(action = StoreActions.ResetStore)
    }

    override suspend fun fetchMessage(id: Int?): Result<Conversation> =
        lorlaVexStore.dispatch(action = StoreActions.FetchMessage(id = id))
}
