/*
 * Maps enum constants to and from JSON strings. serialize writes the lowercased constant name.
 * deserialize reads a JSON element and matches its string content against constant names, ignoring
 * case. When nothing matches, it returns the fallback constant. Only JSON decoding is supported.
 */
package app.serialization

import android.util.Log
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializes an enum as its lowercase name and deserializes it case-insensitively,
 * falling back to [unknownValue] for names that match no constant.
 */
internal class EnumSerializer<T : Enum<T>>(
    private val enumType: Array<T>,
    private val unknownValue: T
) : KSerializer<T> {

    override fun deserialize(decoder: Decoder): T {
        // Reading a raw element needs JsonDecoder, so other formats fail here.
        val jsonDecoder = decoder as? JsonDecoder
            ?: run {
                Log.e("EnumSerializer", "Expected JsonDecoder")
                throw SerializationException("Expected JsonDecoder")
            }

        val jsonElement = jsonDecoder.decodeJsonElement()
        return when {
            // "Active" or "ACTIVE" matches a constant named ACTIVE, and an unmatched "foo" yields
            // unknownValue. Numbers, booleans, null and objects fall to the else branch.
            jsonElement is JsonPrimitive && jsonElement.isString ->
                enumType.find { it.name.equals(jsonElement.content, ignoreCase = true) } ?: unknownValue
            else -> {
                Log.e("EnumSerializer", "Failed to deserialize JSON string")
                throw SerializationException("Failed to deserialize JSON string")
            }
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        // ACTIVE is written as "active" and read back through the case-insensitive match.
        encoder.encodeString(value.name.lowercase())
    }

    /**
     * Describes the value as a primitive string, which matches what serialize writes.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(enumType::class.java.name, PrimitiveKind.STRING)
}
