/*
 * Field kinds keyed by wire string; fromValue returns the first entry whose value matches exactly,
 * otherwise null.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
enum class FieldType(internal val value: String) {
    TEXT("text"),
    EMAIL("email"),
    SELECT("select");

    companion object {
        fun fromValue(value: String): FieldType? {
            return entries.find { it.value == value }
        }
    }
}
