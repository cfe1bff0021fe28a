/*
 * Stand-in for the Google Mobile Ads SDK's ad cache internals that R8 merged into the app's
 * app.geocode.DelegateHost (see com.google.android.gms.internal.ads.CacheAccessor): an in-memory
 * store of entries by key, the key a reader looks up and the snapshot it gets back.
 */
package app.cache

/** The cache's entries by key. */
class CacheStore {
    private val entries = HashMap<Any?, Any>()

    fun lookup(key: Any?): Any? = entries[key]
}

/** The key one reader looks up. */
class CacheKeyHolder(val key: Any?)

/** One entry as read out of the store. */
class CacheSnapshot(val entry: Any)
