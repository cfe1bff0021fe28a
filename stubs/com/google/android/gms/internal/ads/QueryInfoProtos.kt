/*
 * Stand-in for internal protos of the Google Mobile Ads SDK (not served; its classes keep their
 * obfuscated names), as an R8-merged lambda of the app edits them (androidx.lifecycle.r_2 kinds 4
 * and 5, a data store update): nw0 holds query infos by query id, lw0 is its builder, kw0 a query
 * info. Only the members called.
 */
package com.google.android.gms.internal.ads

/** A message builder: [b] is the message being built, b() makes it the builder's own copy before a change, d() builds it. */
abstract class on1(@JvmField var b: Any) {
    abstract fun b()

    fun d(): Any = b
}

/** The query infos by query id: B() reads them, E() is the map a builder changes, s() starts a builder from this message. */
class nw0(private val queryInfos: MutableMap<String, kw0> = LinkedHashMap()) {
    fun B(): Map<String, kw0> = queryInfos

    fun E(): MutableMap<String, kw0> = queryInfos

    fun s(): lw0 = lw0(this)
}

/** nw0's builder: the first change copies the message, so the message it started from stays as it was. */
class lw0(message: nw0) : on1(message) {
    private var copied = false

    override fun b() {
        if (!copied) {
            b = nw0(LinkedHashMap((b as nw0).B()))
            copied = true
        }
    }
}

/** A query info; D() is its query id. */
class kw0(private val queryId: String) {
    fun D(): String = queryId
}
