/*
 * Serializable name and label pair, used for select field choices.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class FieldOption(val name: String, val label: String)
