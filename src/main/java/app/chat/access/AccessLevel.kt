/*
 * Sealed access level, app-wide or per-user; both kinds read the client id from their storage, and
 * only user access yields a user.
 */
package app.chat.access

import app.chat.User

sealed class AccessLevel(
    val name: String
) {
    suspend fun fetchName(): String? = when (this) {
        is AppAccess -> lorlaVexStorage.getClientId()
        is UserAccess -> lorlaVexStorage.getClientId()
    }

    suspend fun fetchUser(): User? = when (this) {
        is AppAccess -> null
        is UserAccess -> userProcessor?.getUser()
    }
}
