package okhttp3.internal.cache

import java.io.IOException

/**
 * OkHttp's DiskLruCache flag that a journal write failed (so the cache rebuilds its journal), which R8
 * merged copies of the cache's fault handler set (app.ui.compose4.SwitchingLambda kind 13,
 * app.handlers.LambdaDispatcher kind 10; the first commit lacks this accessor). The flag is private to
 * the cache and no public member sets it, so it is read and set by reflection.
 */
var DiskLruCache.journalErrors: Boolean
    get() = journalErrorsField().getBoolean(this)
    set(value) = journalErrorsField().setBoolean(this, value)

private fun journalErrorsField() =
    DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }

/** The journal writer's fault handler: a failed journal write marks the cache. */
fun DiskLruCache.Companion.d(cache: DiskLruCache, e: IOException) {
    cache.journalErrors = true
}
