/*
 * Response type for similarity calls; it adds nothing to AdListResponseModel.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.data

import com.oblera.scm.evrezo.base.model.AdListResponseModel

class ImageSimilarityResponse : AdListResponseModel()
