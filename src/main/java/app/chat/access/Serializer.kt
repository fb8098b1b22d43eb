/*
 * Looks up the serializer for a Java class in the Json module, then casts it to KSerializer<T>.
 */
package app.chat.access

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Suppress("UNCHECKED_CAST")
fun <T> Class<T>.serializer(json: Json): KSerializer<T> {
    return json.serializersModule.serializer(this) as KSerializer<T>
}
