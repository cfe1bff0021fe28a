/*
 * Loads url as a Bitmap through one image loader that is shared by every caller in the process. It
 * returns null without loading when ag0.n_2.Y(url) is true, and also when the result is not a
 * BitmapDrawable. The placeholder type decides the request setup, and any type other than the two
 * handled ones throws NoWhenBranchMatchedException.
 */
package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.dispatch3.KeywordComposables
import okhttp3.Headers.Companion.toHeaders
import xc0.l_2

public suspend fun loadBitmap(url: String, context: Context, placeHolder: KeywordComposables): Bitmap? {
    if (ag0.n_2.Y(url)) {
        return null
    }

    // The shared loader is created once, under a lock
    val imageLoader = ImageLoaderProvider.imageLoader ?: synchronized(ImageLoaderProvider) {
        ImageLoaderProvider.imageLoader
            ?: (ImageLoaderProvider.imageLoaderFactory
                ?: za0.c_2(context).also { ImageLoaderProvider.imageLoaderFactory = it })
                .a()
                .also { ImageLoaderProvider.imageLoader = it }
    }
    val request = y8.g_2(context)
    // The request starts with an empty header set.
    request.j = emptyMap<String, String>().toHeaders().newBuilder()
    request.c = url
    when (placeHolder) {
        is FullScreenGalleryPresenter -> {
            // Only this placeholder type sets field h on the request.
            request.h = vt.n_2.h(l_2.A0(arrayOf(b9.a_2())))
        }
        is ErrorResponseConverter -> {
        }
        else -> throw NoWhenBranchMatchedException()
    }
    val result = imageLoader.b(request.a())
    // Any other drawable type, or no drawable at all, ends in null rather than throwing.
    val drawable = result.a() as? BitmapDrawable
    return drawable?.bitmap
}
