/*
 * Models the credential kinds: a JWT, a session token, or none.
 */
package app.chat

sealed class AuthToken {
    data class Jwt(val value: String) : AuthToken()
    data class SessionToken(val value: String) : AuthToken()
    object Anonymous : AuthToken()
}
