package com.google.android.gms.internal.ads

/**
 * A view binding under the obfuscated name R8 gave it: the views a
 * layout's binding found, in the order the binding's builder passes them, and the builder's
 * [kind] (4: the ad page's vendor box, [b] its root).
 */
class oa_2(
    @JvmField val b: Any,
    @JvmField val c: Any,
    @JvmField val d: Any,
    @JvmField val e: Any,
    @JvmField val f: Any,
    @JvmField val g: Any,
    @JvmField val h: Any,
    @JvmField val i: Any,
    @JvmField val j: Any,
    @JvmField val k: Any,
    @JvmField val l: Any,
    @JvmField val kind: Int,
)
