package cache

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import storage.StorageSerializer

class MessagingStorageSerializer(private val json: Json) : StorageSerializer {
    // Looks up the serializer for the given class in the serializers module of the json instance
    @Suppress("UNCHECKED_CAST")
    private fun <T> serializerFor(type: Class<T>, json: Json) =
        json.serializersModule.serializer(type) as KSerializer<T>

    /**
     * Serialization errors are not caught here and reach the caller.
     */
    override fun <T> encode(data: T, type: Class<T>): String {
        return json.encodeToString(serializerFor(type, json), data)
    }

    /**
     * Any exception while decoding, such as malformed or incompatible JSON, is swallowed and
     * yields null.
     */
    override fun <T> decode(source: String, type: Class<T>): T? {
        return try {
            json.decodeFromString(serializerFor(type, json), source)
        } catch (exception: Exception) {
            null
        }
    }
}
