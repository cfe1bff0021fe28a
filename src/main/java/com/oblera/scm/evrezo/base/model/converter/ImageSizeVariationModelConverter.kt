package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.ImageSizeVariationDomainModel
import com.oblera.scm.evrezo.base.model.ImageSizeVariationModel
import image.ImageDimension

object ImageSizeVariationModelConverter : ModelConverter<ImageSizeVariationModel, ImageSizeVariationDomainModel> {
    override fun from(from: ImageSizeVariationModel?): ImageSizeVariationDomainModel? {
        return from?.let {
            // Arguments are positional, so their order must match the domain constructor. The raw
            // type is mapped through ImageDimension.fromType first.
            ImageSizeVariationDomainModel(
                it.width,
                it.height,
                ImageDimension.fromType(it.type),
                it.url
            )
        }
    }
}
