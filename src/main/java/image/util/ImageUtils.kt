/*
 * Holds shared constants and small stateless helpers used when loading images.
 */
package image.util

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import okhttp3.Headers
import java.io.Closeable
import coil3.size.Dimension.Pixels
import coil3.size.Scale
import coil3.size.Dimension

@JvmField
val SUPPORTED_BITMAP_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

@JvmField
val HARDWARE_BITMAP_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE

@JvmField
val EMPTY_HEADERS: Headers = Headers.Builder().build()

/**
 * Runtime exceptions from close propagate; only checked exceptions are swallowed.
 */
fun closeQuietly(closeable: Closeable) {
    try {
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
    }
}

fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url == null || url.isBlank()) return null
    val urlNoFragment = url.substringBefore('#')
    val urlNoFragmentOrQuery = urlNoFragment.substringBefore('?')
    // For "a/b/photo.png?w=1#top" the fragment and query are cut, leaving "photo.png", so the
    // extension is "png"; a last segment without a dot yields an empty extension.
    val extension = urlNoFragmentOrQuery.substringAfterLast('/', urlNoFragmentOrQuery).substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

fun isAndroidAssetUri(uri: Uri): Boolean {
    // first() throws NoSuchElementException when a file URI has no path segments.
    return uri.scheme == "file" && uri.pathSegments.first() == "android_asset"
}

fun resolveSizeOrNull(size: Dimension?, width: Scale): Int {
    if (size is Pixels) {
        return size.px
    }
    // Non-pixel sizes map by Scale ordinal: 0 to Int.MIN_VALUE and 1 to Int.MAX_VALUE.
    return when (width.ordinal) {
        0 -> Int.MIN_VALUE
        1 -> Int.MAX_VALUE
        else -> throw NoWhenBranchMatchedException()
    }
}
