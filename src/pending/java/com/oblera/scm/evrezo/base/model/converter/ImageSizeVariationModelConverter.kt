package com.oblera.scm.evrezo.base.model.converter

import com.oblera.scm.evrezo.base.model.ImageSizeVariationDomainModel
import com.oblera.scm.evrezo.base.model.ImageSizeVariationModel
import com.oblera.scm.evrezo.features.image.url.ImageDimension

object ImageSizeVariationModelConverter : ModelConverter<ImageSizeVariationModel, ImageSizeVariationDomainModel> {
    override fun from(from: ImageSizeVariationModel?): ImageSizeVariationDomainModel? {
        return from?.let {
            // Arguments are positional, so their order must match the domain constructor. The raw
            // type is mapped through ImageDimension.helper.f first.
            ImageSizeVariationDomainModel(
                it.width,
                it.height,
                ImageDimension.helper.f(it.type),
                it.url
            )
        }
    }
}
