package app.chat.access

import lorlavex.Result

/**
 * Interface to define remote data fetching capabilities.
 */
interface RemoteFetcher {
    /**
     * Fetches data of type [T] using the given [storeActions].
     *
     * @param storeActions An instance of [StoreActions] used to perform actions on the store.
     * @return A [Result] containing the fetched data of type [T].
     */
    suspend fun <T : Any> fetch(storeActions: StoreActions): Result<out T>
}
