/*
 * Serializable call kind in which CALL is read and written as "call".
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CallKind {
    @SerialName("call")
    CALL,
    UNKNOWN
}
