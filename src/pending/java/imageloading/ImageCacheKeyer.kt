/*
 * Turns a Uri into an image cache key. android.resource URIs get the current night-mode bits
 * appended, and every other URI uses its string form unchanged.
 */
package imageloading

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import image.util.e_2
import app.imageloader2.l_2

class ImageCacheKeyer : CacheKeyer {
    override fun key(data: Any, loaderContext: l_2): String {
        // Data that is not a Uri throws ClassCastException here.
        val uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = loaderContext.a.resources.configuration
            @Suppress("UNUSED_VARIABLE")
            val validConfigs = e_2.a
            // Resource images are keyed per night mode, since themed resources differ.
            uri.toString() + '-' + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            uri.toString()
        }
    }

}
