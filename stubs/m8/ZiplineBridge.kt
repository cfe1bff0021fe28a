/*
 * Stand-in for the Zipline bridge internals (app.cash.zipline; no registry here serves it) under the
 * R8 names that app.handlers.LambdaDispatcher kinds 26/27 call: the endpoint that holds the user's
 * serializers module (f_2.b), the marker of services passed by reference (z_2) and the serializer
 * that carries a Throwable across the bridge as its stack trace (y0_2.a, its descriptor y0_2.c), the
 * pass-by-reference serializer (a_2 kind 1; the call result's serializer, another kind, carries its
 * success serializer in b), the cancel callback's serializer (b_2.c, descriptor b) and the Long
 * serializer (u.a_7). Only the called members; one endpoint in this process, so a service passed by
 * reference is found again by its name.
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
class f_2(@JvmField val b: SerializersModule) {
  /** The services passed by reference through this endpoint, by the name they were sent under. */
  internal val references = LinkedHashMap<String, z_2>()
}

/**
 * R8's merged bridge serializer: kind 1 passes a service by reference through the endpoint b (it is
 * bound under a new name and the name is written; reading a name gives the bound service back).
 */
class a_2(@JvmField val b: Any?, @JvmField val kind: Int) : KSerializer<z_2> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("m8.PassByReference", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: z_2) {
    val references = (b as f_2).references
    val name = "zipline/host-${references.size + 1}"
    references[name] = value
    encoder.encodeString(name)
  }

  override fun deserialize(decoder: Decoder): z_2 {
    val name = decoder.decodeString()
    return (b as f_2).references[name] ?: throw IllegalStateException("no service bound to $name")
  }
}

/** Holder of the cancel callback's serializer c, a service passed by reference (its descriptor b). */
class b_2(@JvmField val b: SerialDescriptor) {
  companion object {
    @JvmField val c = b_2(PrimitiveSerialDescriptor("m8.CancelCallback", PrimitiveKind.STRING))
  }
}

/** a_7: a Long as its decimal text, so all 64 bits cross an engine whose numbers are doubles. */
object u {
  @JvmField val a_7: KSerializer<Long> = object : KSerializer<Long> {
    override val descriptor = PrimitiveSerialDescriptor("m8.Long", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): Long = decoder.decodeString().toLong()
  }
}

/**
 * A flow passed across the bridge: the flow is sent as a service by reference (through the module's
 * contextual z_2 serializer, a_2 kind 1) and read back as that service's flow.
 */
class FlowReference(@JvmField val flow: kotlinx.coroutines.flow.Flow<*>) : z_2

class FlowSerializer(@JvmField val itemSerializer: KSerializer<*>, private val state: Boolean) :
  KSerializer<kotlinx.coroutines.flow.Flow<*>> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor(if (state) "m8.StateFlow" else "m8.Flow", PrimitiveKind.STRING)

  private fun references(module: SerializersModule): KSerializer<z_2> =
    module.getContextual(z_2::class) ?: throw IllegalStateException("no pass-by-reference serializer")

  override fun serialize(encoder: Encoder, value: kotlinx.coroutines.flow.Flow<*>) =
    encoder.encodeSerializableValue(references(encoder.serializersModule), FlowReference(value))

  override fun deserialize(decoder: Decoder): kotlinx.coroutines.flow.Flow<*> {
    val flow = (decoder.decodeSerializableValue(references(decoder.serializersModule)) as FlowReference).flow
    if (state && flow !is kotlinx.coroutines.flow.StateFlow<*>) throw IllegalStateException("not a StateFlow")
    return flow
  }
}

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

/** A suspending call's progress as androidx.lifecycle.r_2 kind 11 reads it: e = the call has completed. */
class v_2(@JvmField var e: Boolean)

/** The cancel callback of a suspending call: r_2 kind 11 cancels the call while it has not completed. */
interface d_2 {
  fun cancel()
}
