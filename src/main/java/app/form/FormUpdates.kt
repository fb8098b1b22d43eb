/*
 * Builds closures that turn a fixed list of FormField values into rendering state, ignoring
 * whatever state they are handed and rebuilding it from scratch on each call. For the form
 * variant, text, email and select fields each become a field-value model. The model has two parts:
 * a lambda that copies the original field with values taken from the edited UI state, and an
 * updateState block that seeds the UI from the field's current values. Styling colors, layout
 * flags, callbacks and form identity are attached once at form level. The list variant maps every
 * field to a list item and applies colors.
 */
package app.form

import android.text.InputType
import androidx.annotation.ColorInt
import app.chat.FormField
import app.form2.FieldItem
import app.form2.FieldSection
import app.form2.FieldState
import app.form2.FieldValue
import app.form2.FormRendering
import app.form2.ListState
import app.form2.SelectionOption

/**
 * Factory methods for creating form update callbacks
 */
object FormUpdates {

    /**
     * Creates a form update function that handles various field types
     */
    fun createFormUpdate(
        fields: List<FormField>,
        onFormCompleted: (List<FormField>) -> Unit,
        onFormFocusChanged: (Boolean) -> Unit,
        @ColorInt textColor: Int,
        isCompact: Boolean,
        onFormDisplayedFieldsChanged: (FieldItem, String) -> Unit,
        mapOfDisplayedForm: Map<String, FieldSection>,
        formId: String,
        @ColorInt backgroundColor: Int,
        @ColorInt borderColor: Int,
        @ColorInt labelColor: Int,
        @ColorInt hintColor: Int,
        @ColorInt errorColor: Int,
        @ColorInt cursorColor: Int,
        isRounded: Boolean
    ): (FormRendering<FormField>) -> FormRendering<FormField> {
        // The incoming rendering is discarded, so each call yields the same structure, built only
        // from the arguments captured by createFormUpdate.
        return { _ ->
            val fieldValues = ArrayList<FieldValue<FormField>>().apply {
                // Models keep the order of fields. Any field kind without a branch below adds
                // nothing, so five fields with two unhandled give three models.
                fields.forEach { field ->
                    when (field) {
                        is FormField.TextField -> {
                            // Edits are mapped back through copy, so the field's other properties
                            // survive. A null text in the edited state becomes an empty string.
                            add(
                                FieldValue.TextFieldModel.TextFieldModelBuilder<FormField> { textState ->
                                    field.copy(text = textState.text ?: "")
                                }
                                    .updateState {
                                        // The UI state is seeded from the field as it was
                                        // captured, including its size limits and current text.
                                        FieldState.TextFieldState.TextFieldStateBuilder()
                                            .minSize(field.minSize)
                                            .maxSize(field.maxSize)
                                            .placeholder(field.placeholder)
                                            .label(field.label)
                                            .text(field.text)
                                            .build()
                                    }
                                    .flags(
                                        when (field.fieldName) {
                                            "dataCapture.systemField.requester.name" -> {
                                                // Only a field with exactly this name gets word
                                                // capitalization with suggestions off. Every other
                                                // text field gets sentence capitalization. The flags
                                                // are bit values combined with or.
                                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                            }
                                            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                        }
                                    )
                                    .build()
                            )
                        }
                        is FormField.EmailField -> {
                            // Email fields use the choice model, whose state carries the email. A
                            // null email in that state is stored as an empty string.
                            add(
                                FieldValue.ChoiceFieldModel.ChoiceFieldModelBuilder<FormField> { state ->
                                    field.copy(email = state.email ?: "")
                                }
                                    .updateState {
                                        FieldState.ChoiceFieldState.ChoiceFieldStateBuilder()
                                            .label(field.label)
                                            .placeholder(field.placeholder)
                                            .email(field.email)
                                            .build()
                                    }
                                    .build()
                            )
                        }
                        is FormField.SelectField -> {
                            add(
                                FieldValue.SelectionFieldModel.SelectionFieldModelBuilder<FormField> { state ->
                                    val selectedValues = state.selectedOptions.map { it.value }
                                    // Matching compares each chosen option's value with the field
                                    // option's name. The result keeps the field's option order and
                                    // drops unknown values: options a, b, c with chosen c, a, x
                                    // give a, c.
                                    val selectedOptions = field.options.filter { selectedValues.contains(it.name) }
                                    field.copy(select = selectedOptions)
                                }
                                    .updateState {
                                        // Options and current selection are both shown as
                                        // SelectionOption built from name and label. The name is
                                        // the key matched against chosen values when edits are
                                        // mapped back.
                                        FieldState.SelectionFieldState.SelectionFieldStateBuilder()
                                            .label(field.label)
                                            .placeholder(field.placeholder)
                                            .options(field.options.map { SelectionOption(it.name, it.label) })
                                            .selected(field.select.map { SelectionOption(it.name, it.label) })
                                            .build()
                                    }
                                    .build()
                            )
                        }
                        else -> {}
                    }
                }
            }
            
            val formState = FormRendering.FormStateBuilder<FormField>()
                .fieldStyle {
                    // Colors are passed by position, in an order unlike this method's parameters
                    // (background comes fifth here), so any reordering must follow withStyle's
                    // signature.
                    it.withStyle(
                        textColor,
                        borderColor,
                        labelColor,
                        hintColor,
                        backgroundColor,
                        errorColor,
                        cursorColor,
                        isCompact,
                        isRounded
                    )
                }
                .fields(fieldValues)
                .onCompleted(onFormCompleted)
                .onFocusChanged(onFormFocusChanged)
                .onDisplayedFieldsChanged(onFormDisplayedFieldsChanged)
                .displayedForm(mapOfDisplayedForm)
                .formId(formId)
                .build()
            
            formState
        }
    }

    /**
     * Creates a list update function to display form fields as a list
     */
    fun createListUpdate(
        fields: List<FormField>,
        @ColorInt textColor: Int,
        @ColorInt dividerColor: Int,
        @ColorInt backgroundColor: Int,

    ): (ListState) -> ListState {
        // The incoming list state is ignored too. Unlike the form variant, every field is mapped
        // through FieldItemMapper, in list order, with no filtering by kind.
        return { _ ->
            ListState.ListStateBuilder()
                .items { state ->
                    state.withStyle(
                        backgroundColor,
                        dividerColor,
                        textColor,
                        fields.map { field -> FieldItemMapper.toListItem(field) }
                    )
                }
                .build()
        }
    }
}
