package okhttp3.internal.cache

import java.io.IOException

/**
 * The journal writer's fault handler of OkHttp's DiskLruCache as R8 merged it into
 * app.ui.compose4.SwitchingLambda (kind 13; the first commit lacks it): a failed journal write marks the
 * cache as having journal errors, so it rebuilds the journal. The flag is private to the cache and no
 * public member sets it, so it is set by reflection.
 */
fun DiskLruCache.Companion.d(cache: DiskLruCache, e: IOException) {
    val field = DiskLruCache::class.java.getDeclaredField("hasJournalErrors")
    field.isAccessible = true
    field.setBoolean(cache, true)
}
