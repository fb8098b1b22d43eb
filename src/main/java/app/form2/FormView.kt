/*
 * Renders a form whose fields come from a FormRendering and reports edits and submission back
 * through that rendering's callbacks. Each render call replaces the rendering, styles the button
 * and border, discards every existing field view and reseeds the value list from the new fields.
 * When the active section has items and showAllFields is off, every item of that section is added
 * at once. Otherwise only the first field is added, and each later field appears when the user
 * presses Next on the keyboard or the button while all shown fields are valid. On the last field
 * the button switches to sending the collected values.
 */
package app.form2

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import renderer.Renderable
import utils.ColorUtils
import utils.ViewUtils
import utils.ViewUtils.applyBorder
import zendesk.core.ui.android.internal.xml.h
import zendesk.ui.android.R
import zendesk.ui.android.common.button.ButtonView

/**
 * Generic over the field value type T; values are stored and reported as T through unchecked casts
 * inside the field handlers.
 */
class FormView<T> constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), Renderable<FormRendering<T>> {

    private val fieldsContainer: LinearLayout
    private val submitButton: ButtonView
    private val formLayout: LinearLayout
    /**
     * Current state; replaced wholesale by render, and every handler reads it at call time rather
     * than capturing a copy.
     */
    private var rendering: FormRendering<T> = FormRendering()
    /**
     * Field views in the order they were added; positions here are what addField checks to avoid
     * adding a field twice.
     */
    private val fieldViews = mutableListOf<FieldView>()
    /**
     * One value per rendering field, seeded by render before any field is added, so handlers can
     * write by index without growing the list.
     */
    private val fieldValues = mutableListOf<T>()
    private val counterLabel: TextView
    private var borderAlpha = 0.0f

    private companion object {}

    init {
        inflate(context, R.layout.zuia_view_form, this)
        fieldsContainer = findViewById(R.id.zuia_form_fields_container)
        submitButton = findViewById(R.id.zuia_submit_button)
        formLayout = findViewById(R.id.zuia_form_layout)
        counterLabel = findViewById(R.id.zuia_form_field_counter_label)
        formLayout.h(context, 500)
    }

    /**
     * Calls onMissingField with a fresh FieldItem for itemIndex only when item is null; a non-null
     * item does nothing.
     */
    private fun FormRendering<T>.reportMissingField(item: FieldItem?, itemIndex: Int, sectionKey: String?) {
        item ?: onMissingField(FieldItem(itemIndex), sectionKey)
    }

    private fun checkAllFieldsValid(): Boolean {
        // True when every view reports valid, and also when there are no views. isValid is called
        // once per view.
        return fieldViews.filter { it.isValid() }.containsAll(fieldViews)
    }

    /**
     * The callback runs first so the view at nextIndex already exists when its keyboard is hidden;
     * if no such view exists, nothing is hidden.
     */
    private fun runAndAdvance(nextIndex: Int, addNextField: () -> Unit) {
        addNextField.invoke()
        fieldViews.getOrNull(nextIndex)?.hideKeyboard()
    }

    private fun addField(index: Int, item: FieldItem? = null, totalFields : Int) {
        // Skips a position that already holds a view or lies past the end. With totalFields 3,
        // index 2 is the last field and its nextIndex 3 returns here at once.
        if (fieldViews.getOrNull(index) != null || index >= totalFields) return
        val nextIndex = index + 1
        val isLastField = index == totalFields - 1

        val fieldView = FieldView(context).apply {
            render { renderings ->
                val field = FieldRenderers.withMissingFieldHandler(
                    item = rendering.fields[index] as FieldValue<Any>,
                    index = index,
                    activeSectionKey = rendering.activeSectionKey,
                    onMissingField = rendering.onMissingField
                )
                val size = rendering.style.inputSize
                val padStart = rendering.style.fieldPaddingStart
                val padEnd = rendering.style.fieldPaddingEnd
                FieldRenderers.withNextHandler(
                    FieldRenderers.withSavedItem(
                        FieldRenderers.withFieldChangeHandler(
                            FieldRenderers.withSelectionChangedHandler(
                                FieldRenderers.withValueChangedHandler(
                                    FieldRenderers.withStyle(field, rendering.style.textColor, size, padStart, padEnd),
                                    index,
                                    rendering.onMissingField,
                                    rendering.activeSectionKey,
                                    { value ->
                                        fieldValues[index] = value as T
                                        // The whole value list is reported on each change, not
                                        // just the edited entry.
                                        rendering.onFormChanged(fieldValues)
                                    }
                                ),
                                { fields ->
                                    fieldViews.getOrNull(nextIndex)?.hideKeyboard()
                                }
                            ),
                            rendering.fieldChangeHandler
                        ),
                        item,
                        { value -> fieldValues[index] = value as T }
                    ),
                    {
                        // On the last field, Next clears focus; the advance below then does
                        // nothing, because nextIndex equals totalFields.
                        if (isLastField) fieldViews.getOrNull(index)?.clearFocus()
                        runAndAdvance(nextIndex) {
                            addField(nextIndex, null, totalFields)
                        }
                    }
                )
            }
        }
        // The view is added to the list before bindFieldActions runs, since that method binds the
        // keyboard action of the last view in the list.
        fieldViews.add(fieldView)
        fieldsContainer.addView(fieldView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = resources.getDimensionPixelSize(R.dimen.zuia_vertical_spacing_xlarge)
        })
        bindFieldActions(index) {
            runAndAdvance(nextIndex) {
                addField(nextIndex, null, totalFields)
            }
            // In the progressive path item is null, so this reports the next index as missing each
            // time this action runs.
            rendering.reportMissingField(item, nextIndex, rendering.activeSectionKey)
        }
        // Runs after bindFieldActions, so on the last field its click handler replaces the Next
        // handler just set.
        bindSubmitButton(isLastField)

        // Update counter label
        counterLabel.updateCounterLabel(index, totalFields)
    }

    /**
     * Adds every item of the active section using the item's own index and the total field count,
     * then calls isValid on each view without using the results.
     */
    private fun renderFields() {
        for (section in rendering.sections.values) {
            if (section.key == rendering.activeSectionKey) {
                section.items.values.forEach { item ->
                    addField(item.index, item, rendering.fields.size)
                }
            }
        }
        fieldViews.forEach { it.isValid() }
    }

    private fun refreshForm() {
        // Section mode needs the active section to exist with items and showAllFields to be off.
        // Otherwise the form starts progressively from field 0.
        if (rendering.hasSections() && !rendering.style.showAllFields) {
            renderFields()
        } else {
            addField(index = 0, null, rendering.fields.size)
        }
    }

    override fun render(renderingUpdate: (FormRendering<T>) -> FormRendering<T>) {
        val newRendering = renderingUpdate(rendering)
        // Stored before the button and border are styled, because both read rendering.style.
        rendering = newRendering

        submitButton.a { formButtonRendering ->
            formButtonRendering.toBuilder()
                .withState { state ->
                    state.copy(
                        text = resources.getString(R.string.zuia_form_next_button),
                        enabled = rendering.style.nextEnabled,
                        iconRes = rendering.style.nextIconRes,
                        paddingStart = rendering.style.buttonPadding,
                        paddingEnd = rendering.style.buttonPadding
                    )
                }
                .build()
        }

        // Must run before applyBorder, which reads the borderAlpha it sets.
        getTheFormBorderAlpha()

        formLayout.applyBorder(
            borderColor = ColorUtils.withAlpha(
                ColorUtils.resolveThemeColor(context, com.google.android.material.R.attr.colorOnSurface),
                borderAlpha
            ),
            borderRadius = rendering.style.borderRadius
        )

        // Clearing views first is required, because addField refuses any position that already
        // holds a view.
        fieldsContainer.removeAllViews()
        fieldViews.clear()
        fieldValues.clear()
        // Sized to the new field count so that handler writes by index stay in range.
        fieldValues.addAll(newRendering.fields.map { it.value })

        refreshForm()
    }

    private fun getTheFormBorderAlpha() {
        val outValue = TypedValue()
        // Reads the dimen resource as a raw float, resolving references, instead of as a pixel
        // size.
        resources.getValue(R.dimen.zuia_form_border_alpha, outValue, true)
        borderAlpha = outValue.float
    }

    private fun FormRendering<T>.hasSections(): Boolean {
        // False when the key is absent or the section has no items.
        return sections.containsKey(activeSectionKey) && sections[activeSectionKey]?.items.orEmpty().isNotEmpty()
    }

    private fun bindFieldActions(
        index: Int,
        progressToNextFieldView: () -> Unit
    ) {
        // Keyboard action (Next)
        fieldViews.lastOrNull()?.findViewById<EditText>(R.id.zuia_field_input)?.apply {
            // Filter-variation inputs keep their own IME action and get no Next handling.
            if ((inputType and InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_FILTER) {
                imeOptions = EditorInfo.IME_ACTION_NEXT
                setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        if (checkAllFieldsValid()) {
                            progressToNextFieldView()
                        }

                    }
                    // Returning false leaves the editor action unconsumed, so default handling
                    // still follows.
                    false
                }
            }
        }

        // Next button
        submitButton.a { formButtonRendering ->
            formButtonRendering.toBuilder().onClick {
                if (this@FormView.checkAllFieldsValid()) {
                    progressToNextFieldView()
                }
                // Hides the keyboard of whatever view is last at click time, whether or not the
                // form advanced.
                fieldViews.last().hideKeyboard()
            }.build()
        }
    }

    private fun bindSubmitButton(isLastField: Boolean) {
        if (isLastField) {
            submitButton.a { formButtonRendering ->
                formButtonRendering.toBuilder().onClick {
                    val validFields = fieldViews.filter { it.isValid() }
                    // if all fields are valid
                    if (validFields.containsAll(fieldViews)) {
                        // toList hands over a copy, so later edits to fieldValues do not change
                        // the submitted list.
                        rendering.onSubmit(fieldValues.toList())
                        fieldViews.forEach {
                            it.clearFocus()
                        }
                    } else {
                        if (!rendering.style.nextEnabled) {
                            // Only when Next is disabled, the keyboard is hidden for the first
                            // invalid field; at least one exists in this branch.
                            fieldViews.first { !it.isValid() }.hideKeyboard()
                        }
                    }
                }
                    .withState { state ->
                        state.copy(
                            text = resources.getString(R.string.zuia_form_send_button),
                            enabled = rendering.style.nextEnabled
                        )
                    }
                    .build()
            }
            bindLastFieldAction()
        }
    }

    private fun FieldView.hideKeyboard() {
        // Does nothing for a field view without this input id.
        findViewById<EditText>(R.id.zuia_field_input)?.let {
            ViewUtils.hideKeyboard(it)
        }
    }

    private fun bindLastFieldAction() {
        // Handle the keyboard's send action for the last field
        fieldViews.last().findViewById<EditText>(R.id.zuia_field_input).apply {
            // Overrides the Next action that bindFieldActions set on the same view moments
            // earlier.
            imeOptions = EditorInfo.IME_ACTION_SEND
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The send key reuses the button's click path, so validation and submission
                    // match a tap; returning true consumes the action.
                    submitButton.performClick()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun TextView.updateCounterLabel(index: Int, totalFields: Int) {
        // Update counter label
        counterLabel.apply {
            setTextColor(ColorUtils.withAlpha(rendering.style.textColor, alpha = 0.65f))
            // Shows a 1-based position: index 1 of 3 fields gives 2 and 3. The extension receiver
            // is unused; counterLabel is always the view changed.
            text = resources.getString(R.string.zuia_form_field_counter_label, index + 1, totalFields)
        }
    }
}
