/*
 * Ties each participant role to one wire string, used both as its serial name and for lookups.
 */
package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParticipantRole(internal val value: String) {
    @SerialName("appUser") USER(value = "appUser"),

    @SerialName("appMaker") BUSINESS(value = "appMaker"),
    ;

    companion object {
        /**
         * Any value matching no role falls back to USER instead of null.
         */
        fun fromValue(value: String): ParticipantRole = ParticipantRole.entries.find { it.value == value } ?: USER
    }
}
