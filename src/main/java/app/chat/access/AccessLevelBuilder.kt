/*
 * Assembles the two access levels from injected factories, settings and config. App access wraps a
 * single processor built from an app rest client plus app, LorlaVex and shared storages. User
 * access first creates a realtime client, then a file client over four storages and a remote
 * store, and combines them into one user store. That store and that same client are then shared by
 * both the realtime processor and the user processor.
 */
package app.chat.access

import app.chat.ChannelConfig
import app.chat.User
import app.conversation.rest.RestClientFactory
import app.conversation.rest.RestClientFiles
import app.conversation.rest.UserRestClient
import app.realtime.RealtimeClientFactory
import appprocessor.AppProcessor
import lorlavex.LorlaVexSettings
import kotlinx.serialization.json.Json
import metadata.MetadataManager
import userprocessor.UserProcessor
import userprocessor.UserRealtimeProcessor
import userstore.FileClient
import userstore.UserProcessorInput
import userstore.UserRemoteStore
import userstore.UserStore

internal class AccessLevelBuilder(
    private val restClientFactory: RestClientFactory,
    private val sunCoFayeClientFactory: RealtimeClientFactory,
    private val storageFactory: StorageFactory,
    private val clientDtoProvider: CurrentUser,
    private val restClientFiles: RestClientFiles,
    private val connectivityObserver: ConnectivityObserver,
    private val metadataManager: MetadataManager,
    private val lorlaVexSettings: LorlaVexSettings,
    private val config: ChannelConfig,
    private val json: Json
) {
    fun buildAppAccess(): AccessLevel {
        // Each call creates a fresh LorlaVex storage, and the same instance goes both into the
        // processor and into the returned access.
        val storage = storageFactory.createLorlaVexStorage()
        val appProcessor = AppProcessor(
            lorlaVexSettings,
            config,
            restClientFactory.createAppRestClient(config.channel().id(), config.baseUrl()),
            clientDtoProvider,
            storageFactory.createAppStorage(config.channel().id()),
            storage,
            storageFactory.createSharedStorage(),
            metadataManager
        )
        return AppAccess(appProcessor, storage)
    }

    /**
     * Every call builds a new object graph; nothing is cached, so two calls for one user give two
     * independent realtime clients and stores.
     */
    suspend fun buildUserAccess(user: User): AccessLevel {
        // As with app access, this one storage instance is shared by the file client, the rest
        // client's client id and the returned access.
        val storage = storageFactory.createLorlaVexStorage()
        val client = sunCoFayeClientFactory.createClient(
            user.realtimeSettings(),
            user.authentication(),
            json,
        )
        val userProcessorInput = UserProcessorInput(user)
        val fileClient = FileClient(
            storageFactory.createUserStorage(user.id()),
            storageFactory.createAppStorage(config.channel().id()),
            storage,
            storageFactory.createSharedStorage(),
            restClientFiles
        )
        // The client id is read from the new storage once, here, and fixed into the rest client;
        // later changes to it are not seen by this client.
        val userRestClient: UserRestClient = restClientFactory.createUserRestClient(
            config.channel().id(),
            user.id(),
            config.baseUrl(),
            storage.getClientId()
        )
        val userRemoteStore = UserRemoteStore(
            lorlaVexSettings,
            config,
            client,
            userRestClient,
            clientDtoProvider
        )
        // This single store is shared by the realtime processor and the user processor built
        // below.
        val connectionStore = UserStore(
            userProcessorInput,
            fileClient,
            userRemoteStore,
            config,
            connectivityObserver
        )

        // Receives the same realtime client instance that the remote store and the user processor
        // hold.
        val realtimeProcessor = UserRealtimeProcessor(
            connectionStore,
            client
        )

        return UserAccess(
            UserProcessor(
                connectionStore,
                client,
                metadataManager,
                realtimeProcessor
            ),
            storage
        )
    }
}
