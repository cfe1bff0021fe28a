/*
 * Back-arrow click from the image similarity result list, with a fixed id.
 */
package com.oblera.hungary.analytics

class PulseResultBackClick(variant: String? = null) : PulseImageSimilarityBackClick(
    "imagesimilarity_resultlist_backarrow_click", variant
)
