package app.chat.access

import lorlavex.Result

/**
 * A [RemoteFetcher] implementation that fetches nothing and always succeeds with [Unit].
 */
class EmptyResultFetcher : RemoteFetcher {
    /**
     * Callers must request T as Unit, or using the value fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Any> fetch(storeActions: StoreActions): Result<out T> = Result.Success(Unit as T)
}
