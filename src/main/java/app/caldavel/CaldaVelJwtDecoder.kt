/*
 * Decodes the payload segment of a JWT into a CaldaVelResponse with the injected Json. If
 * deserialization fails, it logs the error message and returns null.
 */
package app.caldavel

import debug.Logger2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64

class CaldaVelJwtDecoder(
    private val json: Json
) {
    fun decode(jwt: String): CaldaVelResponse? {
        // The jwt must contain a '.', because indexing the second segment otherwise throws outside
        // the try block.
        val body = jwt.split('.')[1]
        val byteString = body.decodeBase64()
        return try {
            json.decodeFromString(
                CaldaVelResponse.serializer(),
                byteString?.string(Charsets.UTF_8) ?: ""
            )
        } catch (e: SerializationException) {
            Logger2.log(TAG, e.message)
            null
        }
    }

    companion object {
        private const val TAG = "CaldaVelJwtDecoder"
    }
}
