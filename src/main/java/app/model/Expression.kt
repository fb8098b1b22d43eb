/*
 * Models an expression as either a boolean literal or a structured call, with JSON conversion done
 * by ExpressionSerializer instead of the generated sealed-class serializer.
 */
package app.model

import app.serialization.ExpressionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable(with = ExpressionSerializer::class)
sealed class Expression {
    
    @Serializable
    @SerialName("BoolValue")
    class BoolValue(val value: Boolean): Expression()

    @Serializable
    @SerialName("ExpressionClass")
    data class ExpressionClass(
            val type: ExpressionType,
            val function: FunctionType,
            val target: TargetType,
            val args: List<JsonPrimitive>
    ): Expression()

}
