/*
 * Models message content as serializable text or form-response variants, told apart when
 * serialized by their serial names.
 */
package app.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The transient type is never serialized; each subclass passes its own serial name so code can
 * read it.
 */
@Serializable
sealed class MessageContent(@Transient val type: String = "") {
    @Serializable
    @SerialName("text")
    data class Text(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,

        val payload: String? = null,
        val text: String
    ) : MessageContent("text")

    @Serializable
    @SerialName("formResponse")
    data class FormResponse(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,
        val payload: String? = null,

        val fields: List<FieldResponse>,
        val quotedMessageId: String
    ) : MessageContent("formResponse")
}
