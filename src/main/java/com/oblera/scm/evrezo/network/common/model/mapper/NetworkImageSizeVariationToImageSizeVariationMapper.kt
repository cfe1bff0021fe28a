/*
 * Converts a network image size variation into the listing model, keeping its URL and resolving
 * its type through the default ImageDimension configuration.
 */
package com.oblera.scm.evrezo.network.common.model.mapper

import com.oblera.scm.evrezo.network.common.model.NetworkImageSizeVariation
import image.ImageDimension
import listing.model.ImageSizeVariation

class NetworkImageSizeVariationToImageSizeVariationMapper {
    fun map(networkModel: NetworkImageSizeVariation) =
        ImageSizeVariation(
            url = networkModel.url,
            type = ImageDimension.defaultConfig.dimensionForType(networkModel.type),
        )
}
