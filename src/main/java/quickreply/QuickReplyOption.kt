/*
 * Immutable value for one quick reply chip: its key, label, selection and focus flags.
 */
package quickreply

import androidx.compose.runtime.Immutable

@Immutable
data class QuickReplyOption(
        val id: String,
        val text: String,
        val isSelected: Boolean = false,
        val isFocused: Boolean = false
)
