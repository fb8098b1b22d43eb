/*
 * Converts API form fields into FormField values, and FormField values back into FieldResponse
 * objects. toField picks the variant from the raw type string via FieldType.fromValue and fills
 * absent values with defaults. toDefinition keeps only the id, name, label and current text, email
 * or selection.
 */
package app.chat

import app.message.ApiFormField
import app.message.FieldResponse
import app.message.SendFieldSelectDto

/**
 * A type string with no matching FieldType yields null rather than an error, so callers must drop
 * or handle such fields.
 */
fun ApiFormField.toField(): FormField? = when (FieldType.fromValue(type)) {
    // Missing text and placeholder become empty strings, and size bounds default to 1 and 128.
    FieldType.TEXT -> FormField.TextField(
        id = identifier,
        name = fieldName,
        label = label,
        text = text ?: "",
        placeholder = placeholder ?: "",
        minSize = minSize ?: 1,
        maxSize = maxSize ?: 128
    )
    FieldType.EMAIL -> FormField.EmailField(
        id = identifier,
        name = fieldName,
        label = label,
        placeholder = placeholder ?: "",
        email = email ?: "",
    )
    // Missing options or select lists become empty lists, and selectSize defaults to 1.
    FieldType.SELECT -> FormField.SelectField(
        id = identifier,
        name = fieldName,
        placeholder = placeholder ?: "",
        label = label,
        options = options.orEmpty().map { FieldOption(it.name, it.label) },
        selectSize = selectSize ?: 1,
        select = select.orEmpty().map { FieldOption(it.name, it.label) }
    )
    null -> null
}

fun FormField.toDefinition(): FieldResponse = when (this) {
    is FormField.TextField -> FieldResponse.TextResponse(
        identifier = id,
        fieldName = name,
        label = label,
        text = this.text
    )
    is FormField.EmailField -> FieldResponse.EmailResponse(
        identifier = id,
        fieldName = name,
        label = label,
        email = this.email
    )

    is FormField.SelectField -> FieldResponse.SelectResponse(
        identifier = id,
        fieldName = name,
        label = label,
        select = select.map { SendFieldSelectDto(it.name, it.label) }
    )
}
