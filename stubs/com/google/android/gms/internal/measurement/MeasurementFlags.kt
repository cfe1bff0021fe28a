/*
 * Stand-in for the Google measurement SDK's internal feature flags under the obfuscated names R8 gave
 * them (the served SDK names them otherwise): the flag sets (w7_2, x8_2, e7_2, f8_2 reach their
 * provider through b.a.a; b7_2, l8_2, o8_2 load theirs through b.get()) and the flag tables, whose
 * flags give their value through b(). app.flags.ConfigFlag reads them. With no measurement service
 * to deliver flag values, every flag keeps its off value: false, 0 or the empty text.
 */
package com.google.android.gms.internal.measurement

/** One flag; [b] is its current value. */
class MeasurementFlag(private val value: Any) {
    fun b(): Any = value
}

/** A flag set's provider as its holder reaches it ([a] twice). */
class FlagSetHolder(@JvmField val a: FlagSetRef)
class FlagSetRef(@JvmField val a: Any)

/** A flag set's lazily loaded provider. */
class FlagSetLoader(private val provider: Any) {
    fun get(): Any = provider
}

class x7_2
class y8_2
class f7_2
class g8_2

object w7_2 { @JvmField val b = FlagSetHolder(FlagSetRef(x7_2())) }
object x8_2 { @JvmField val b = FlagSetHolder(FlagSetRef(y8_2())) }
object e7_2 { @JvmField val b = FlagSetHolder(FlagSetRef(f7_2())) }
object f8_2 { @JvmField val b = FlagSetHolder(FlagSetRef(g8_2())) }
object b7_2 { @JvmField val b = FlagSetLoader(Any()) }
object l8_2 { @JvmField val b = FlagSetLoader(Any()) }
object o8_2 { @JvmField val b = FlagSetLoader(Any()) }

object y7_2 { @JvmField val a = MeasurementFlag(false) }
object z8_2 { @JvmField val a = MeasurementFlag(false) }
object g7_2 { @JvmField val a = MeasurementFlag(0L) }
object h8_2 { @JvmField val a = MeasurementFlag(false) }
object n8_2 {
    @JvmField val a = MeasurementFlag(false)
    @JvmField val d = MeasurementFlag(0L)
}
object q8_2 {
    @JvmField val b = MeasurementFlag(false)
    @JvmField val d = MeasurementFlag(false)
    @JvmField val f = MeasurementFlag(false)
}
object d7_2 {
    @JvmField val c = MeasurementFlag(false)
    @JvmField val d = MeasurementFlag(0L)
    @JvmField val f = MeasurementFlag(0L)
    @JvmField val i = MeasurementFlag(0L)
    @JvmField val m = MeasurementFlag(0L)
    @JvmField val n = MeasurementFlag("")
    @JvmField val p = MeasurementFlag(0L)
    @JvmField val D = MeasurementFlag("")
    @JvmField val O = MeasurementFlag(0L)
    @JvmField val U = MeasurementFlag(0L)
    @JvmField val Z = MeasurementFlag(0L)
    @JvmField val g0 = MeasurementFlag(0L)
    @JvmField val i0 = MeasurementFlag(0L)
    @JvmField val o0 = MeasurementFlag(0L)
}
