/*
 * Builds a listing Image from a network image, converting each size variation with the injected
 * size-variation mapper.
 */
package com.oblera.scm.evrezo.network.common.model.mapper

import com.oblera.scm.evrezo.network.common.model.NetworkImage
import listing.model.Image

class NetworkImageToImageMapper(
    private val imageSizeVariationMapper: NetworkImageSizeVariationToImageSizeVariationMapper,
) {
    /**
     * When url is null, the first size variation's URL is used, or an empty string if there are
     * none; null sizeVariations become an empty list.
     */
    fun map(networkModel: NetworkImage) =
        Image(
            url = networkModel.url ?: networkModel.sizeVariations?.firstOrNull()?.url.orEmpty(),
            id = networkModel.id,
            sizeVariations = networkModel.sizeVariations?.map { image ->
                imageSizeVariationMapper.map(
                    networkModel = image,
                )
            }.orEmpty(),
        )
}
