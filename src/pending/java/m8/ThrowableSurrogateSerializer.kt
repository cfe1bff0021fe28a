/*
 * Converts ThrowableSurrogate to and from a two-element structure: a list of type strings at index
 * 0 and a stack-trace string at index 1. The descriptor sets that element order. Serialize writes
 * the elements and deserialize reads them by those indexes, between beginStructure and
 * endStructure. Both directions take the list serializer from ThrowableSurrogate.childSerializers.
 */
package m8

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ThrowableSurrogateSerializer : GeneratedSerializer<ThrowableSurrogate> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "app.cash.zipline.internal.bridge.ThrowableSurrogate",
    generatedSerializer = ThrowableSurrogateSerializer,
    elementsCount = 2
  ).also {
    it.addElement(name = "types", isOptional = false)
    it.addElement(name = "stacktraceString", isOptional = false)
  }

  /**
   * The order must match the descriptor indexes, with the list serializer first and then String.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(ThrowableSurrogate.childSerializers[0], String.serializer())

  override fun deserialize(decoder: Decoder): ThrowableSurrogate {
    val compositeDecoder = decoder.beginStructure(descriptor)
    val childSerializers = ThrowableSurrogate.childSerializers

    // Bitmask of the elements that were read.
    var seen1 = 0
    var resultField0: List<String>? = null
    var resultField1: String? = null
    var notFinished = true
    while (notFinished) {
      when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> notFinished = false
        0 -> {
          // Bit 0x1 marks types as read, so reading both elements leaves seen1 at 0x3.
          resultField0 = compositeDecoder.decodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            deserializer = childSerializers[0] as KSerializer<List<String>>,
            previousValue = resultField0
          ).also { seen1 = seen1 or 0x1 }
        }

        1 -> {
          resultField1 = compositeDecoder.decodeStringElement(descriptor, 1)
          seen1 = seen1 or 0x2
        }

        else -> throw UnknownFieldException(elementIndex)
      }
    }

    compositeDecoder.endStructure(descriptor)

    // The bitmask is passed first, then the string and then the list, which is the reverse of the
    // element indexes. A field that was never read stays null.
    return ThrowableSurrogate(seen1, resultField1, resultField0)
  }

  override fun serialize(encoder: Encoder, value: ThrowableSurrogate) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    val childSerializers = ThrowableSurrogate.childSerializers
    compositeEncoder.encodeSerializableElement(
      descriptor = descriptor,
      index = 0,
      serializer = childSerializers[0] as KSerializer<List<String>>,
      value = value.types
    )
    compositeEncoder.encodeStringElement(
      descriptor = descriptor,
      index = 1,
      value = value.stacktraceString
    )
    // Closes the structure opened above, after both elements have been written unconditionally.
    compositeEncoder.endStructure(descriptor)
  }
}
