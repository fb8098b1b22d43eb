/*
 * Converts ActivityDataDto to and from any kotlinx.serialization format through a hand-written
 * serializer that follows the plugin-generated pattern. The descriptor declares one required
 * string element. serialize writes that element, and deserialize reads it either sequentially or
 * by index, recording its presence in a bit field before building the object.
 */
package app.message

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ActivityDataDto.ActivityDataSerializer::class)
data class ActivityDataDto(
    val type: String
) {
    @OptIn(InternalSerializationApi::class)
    object ActivityDataSerializer : GeneratedSerializer<ActivityDataDto> {
        /**
         * Index 0 is "type", and both encode and decode refer to it by that index, so adding an
         * element means updating elementsCount and every index check.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                serialName = "e6.a",
                generatedSerializer = this,
                elementsCount = 1
            ).apply {
                addElement("type", isOptional = false)
            }

        override fun deserialize(decoder: Decoder): ActivityDataDto {
            val descriptor = descriptor
            val decoder = decoder.beginStructure(descriptor = descriptor)

            // Bit 0 records that "type" was read. For example, input without it leaves bitField at
            // 0, so the check after endStructure throws instead of reading the uninitialized
            // lateinit.
            var bitField = 0
            lateinit var type: String

            // Formats that report sequential decoding supply elements in descriptor order, so
            // index 0 is read once without requesting indices.
            if (decoder.decodeSequentially()) {
                type = decoder.decodeStringElement(descriptor = descriptor, index = 0)
                bitField = 0b1
            } else {
                loop@ while (true) {
                    when (val index = decoder.decodeElementIndex(descriptor = descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            type = decoder.decodeStringElement(descriptor = descriptor, index = index)
                            bitField = bitField or 0b1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            decoder.endStructure(descriptor = descriptor)

            // The "type" field is required
            bitField.let { if (it != 0b1) throwMissingFieldException(it, 0b1, descriptor) }

            return ActivityDataDto(
                type = type
            )
        }

        override fun serialize(encoder: Encoder, value: ActivityDataDto) {
            val descriptor = descriptor
            val encoder = encoder.beginStructure(descriptor = descriptor)

            encoder.encodeStringElement(descriptor, 0, value.type)

            encoder.endStructure(descriptor = descriptor)
        }

        /**
         * Returns one serializer per descriptor element, in index order.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(String.serializer())
        }
    }
}
