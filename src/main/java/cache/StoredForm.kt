/*
 * Serializable form state holding nullable field values under integer keys, empty by default.
 */
package cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("H6.e")
internal data class StoredForm(
    val formId: String,
    val fields: MutableMap<Int, String?> = mutableMapOf(),
)
