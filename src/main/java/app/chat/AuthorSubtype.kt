/*
 * Lists author subtypes; fromName matches enum names exactly and returns null on no match.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
enum class AuthorSubtype {
    AI,
    ;

    companion object {
        fun fromName(value: String): AuthorSubtype? = entries.firstOrNull { it.name == value }
    }
}
