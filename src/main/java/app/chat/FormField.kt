/*
 * Models form inputs as a closed set of serializable variants that share id, name, label and
 * placeholder; kotlinx.serialization writes each variant's SerialName as its polymorphic type tag,
 * so input tagged "select" decodes to SelectField.
 */
package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class FormField(private val fieldType: FieldType) {
    abstract val id: String
    abstract val label: String
    abstract val name: String
    abstract val placeholder: String

    @Serializable
    @SerialName("email")
    data class EmailField(
        override val id : String,
        override val name : String,
        override val label : String,
        override val placeholder : String,
        val email : String,
    ) : FormField(FieldType.EMAIL)

    @Serializable
    @SerialName("text")
    data class TextField(
        override val id : String,
        override val name : String,
        override val label : String,
        override val placeholder : String,
        val minSize : Int,
        val maxSize : Int,
        val text : String
    ) : FormField(FieldType.TEXT)

    /**
     * options and select both hold FieldOption values, so one entry can appear in both lists.
     */
    @Serializable
    @SerialName("select")
    data class SelectField(
        override val id : String,
        override val name : String,
        override val label : String,
        override val placeholder : String,
        val options : List<FieldOption>,
        val selectSize : Int,
        val select : List<FieldOption>,
    ) : FormField(FieldType.SELECT)
}
