/*
 * Wraps one action id as a serializable postback whose equality, hash and text all derive from
 * that id.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the class name, identifies this type when serialized.
 */
@Serializable
@SerialName("e6.B")
class PostbackDto(
    private val actionId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostbackDto) return false

        if (actionId != other.actionId) return false

        return true
    }

    override fun hashCode(): Int {
        return actionId.hashCode()
    }

    override fun toString(): String {
        return "PostbackDto(actionId=$actionId)"
    }
}
