/*
 * Stand-in for internals of the Google Mobile Ads SDK that R8 merged into the app's
 * app.geocode.DelegateHost (its ad-cache reader, load-result and timing listeners): the SDK ships
 * them only under other obfuscated names, so no served class has these. Only the members
 * DelegateHost calls, doing their plain work.
 */
package com.google.android.gms.internal.ads

/** Records one timing of an ad request. */
interface TimingListener {
    fun record(name: String?, value: Long?, extra: String?)
}

/** Told when an ad load ends, with its tag, code and message. */
interface LoadResultListener {
    fun onLoadResult(tag: String?, code: Int, message: String?, success: Boolean)
}

/** Reads one key of an ad cache store, marking the entry as accessed. */
class CacheAccessor(val store: Any, val keyHolder: Any) {
    var accessed = false
        private set

    fun markAccessed(accessed: Boolean) {
        this.accessed = accessed
    }
}
