/*
 * Builds image URLs by joining the configured host, the dimension's path segment and an
 * underscore-prefixed JPEG name.
 */
package image

import app.config2.ApiEndpoints
import app.config2.EnvironmentConfigHolder

class ImageUrlProvider(val imageUrlConfig: EnvironmentConfigHolder) : ImageUrlBuilder {
    override fun imageUrl(imageId: String, imageDimension: ImageDimension): String {
        // The cast requires an ApiEndpoints config; for id 42 the result ends in /path/_42.jpg.
        return "${(imageUrlConfig.environmentConfig as ApiEndpoints).imageHostUrl}/${imageDimension.path}/_$imageId.jpg"
    }
}
