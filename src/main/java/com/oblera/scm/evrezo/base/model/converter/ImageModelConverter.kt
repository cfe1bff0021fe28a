/*
 * Maps an ImageModel to an ImageDomainModel, copying mime type, name, id and url, while size
 * variations go through ImageSizeVariationModelConverter, which also maps each raw type through
 * ImageDimension.
 */
package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.ImageDomainModel
import com.oblera.scm.evrezo.base.model.ImageModel

object ImageModelConverter : ModelConverter<ImageModel, ImageDomainModel> {
    override fun from(from: ImageModel?): ImageDomainModel? {
        return from?.let {
            ImageDomainModel(
                mimeType = it.mimeType,
                name = it.name,
                id = it.id,
                imageSizeVariations = ImageSizeVariationModelConverter.from(it.imageSizeVariations),
                url = it.url
            )
        }
    }
}
