/*
 * Suspending loader that, given store actions, returns a closed event or null.
 */
package app.chat.access

interface ProfileLoader {
    suspend fun load(storeActions: StoreActions): LorlaVexClosedEvent?
}
