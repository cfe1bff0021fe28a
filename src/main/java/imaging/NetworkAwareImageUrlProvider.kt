/*
 * Chooses the image dimension and then hands URL building to the wrapped ImageUrlProvider,
 * swapping in a lower dimension under the low-res conditions below while keeping the image id
 * unchanged.
 */
package imaging

import android.content.Context
import android.net.ConnectivityManager
import app.dispatch5.PreferencesManager
import image.ImageDimension
import image.ImageUrlBuilder
import image.ImageUrlProvider
import ratio.RollingRatioMonitor

class NetworkAwareImageUrlProvider(
    private val context: Context,
    private val preferencesManager: PreferencesManager,
    private val imageUrlBuilder: ImageUrlProvider,
) : ImageUrlBuilder {

    override fun imageUrl(imageId: String, imageDimension: ImageDimension): String {
        var imageDim = imageDimension

        // Low-res images are used when forced, or on a metered network if high-res on mobile data is turned off
        val shouldUseLowResImages =
            when {
                RollingRatioMonitor.isBelowThreshold -> true
                // The preference defaults to true, so when it was never set, the metered-network
                // check is skipped and full resolution is kept.
                !preferencesManager.preferences.getBoolean("HIGH_RES_IMAGE_ON_MOBILE_NET", true) ->
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .isActiveNetworkMetered
                else -> false
            }

        if (shouldUseLowResImages) {
            // A dimension with no entry in dimensionMap falls back to ImageDimension.IMAGES rather
            // than keeping the requested size.
            imageDim = ImageDimension.dimensionMap[imageDimension] ?: ImageDimension.IMAGES
        }

        return imageUrlBuilder.imageUrl(imageId, imageDim)
    }
}
