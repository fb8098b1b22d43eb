/*
 * Keeps the form fields shown in a conversation, keyed by each field's c() value, and mirrors the
 * map into SavedStateHandle so it survives process recreation.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import zendesk.ui.android.conversation.form.DisplayedField

internal class ConversationViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    fun getDisplayedFields(): Map<Int, DisplayedField> {
        val savedFields = savedStateHandle.get<Map<Int, DisplayedField>>(KEY_MAP_OF_DISPLAYED_FIELDS)
        // The saved map wins; a missing or empty one falls back to the in-memory map.
        return if (savedFields.isNullOrEmpty()) displayedFields else savedFields
    }

    fun addDisplayedField(
        displayedField: DisplayedField,
    ) {
        // A field with an existing key replaces the earlier one.
        displayedFields[displayedField.c()] = displayedField
        savedStateHandle[KEY_MAP_OF_DISPLAYED_FIELDS] = displayedFields
    }

    /**
     * Runs at construction, before any method can be called, despite being declared last.
     */
    private val displayedFields = savedStateHandle.get<Map<Int, DisplayedField>>(KEY_MAP_OF_DISPLAYED_FIELDS)
        ?.toMutableMap() ?: mutableMapOf()
}

private const val KEY_MAP_OF_DISPLAYED_FIELDS = "mapOfDisplayedFields"
