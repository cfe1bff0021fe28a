// OkHttp's disk cache under the obfuscated name a decompiled lambda uses (app.handlers.LambdaDispatcher
// kind 10; importers add `import i9.*`): l is its journal-error flag.
package i9

import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.cache.journalErrors

typealias d_2 = DiskLruCache

var DiskLruCache.l: Boolean
    get() = journalErrors
    set(value) {
        journalErrors = value
    }
