/*
 * Stand-in for the Zipline bridge internals (app.cash.zipline; no registry here serves it) under the
 * R8 names that app.handlers.LambdaDispatcher kinds 26/27 call: the endpoint that holds the user's
 * serializers module (f_2.b), the marker of services passed by reference (z_2) and the serializer
 * that carries a Throwable across the bridge as its stack trace (y0_2.a, its descriptor y0_2.c).
 * Only the called members.
 */
package m8

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

/** The bridge endpoint: b is the serializers module that the user's services bring along. */
class f_2(@JvmField val b: SerializersModule)

/** A service that crosses the bridge by reference, not by value. */
interface z_2

/** Writes a Throwable as its stack trace; reads it back as an Exception with that text. */
object y0_2 : KSerializer<Throwable> {
  @JvmField val c: SerialDescriptor = PrimitiveSerialDescriptor("m8.Throwable", PrimitiveKind.STRING)

  @JvmField val a: KSerializer<Throwable> = this

  override val descriptor: SerialDescriptor get() = c

  override fun serialize(encoder: Encoder, value: Throwable) =
    encoder.encodeString(value.stackTraceToString())

  override fun deserialize(decoder: Decoder): Throwable = Exception(decoder.decodeString())
}
