/*
 * Back-arrow click from the image similarity no-result list, with a fixed id.
 */
package com.oblera.hungary.analytics

class PulseNoResultBackClick(variant: String? = null) : PulseImageSimilarityBackClick(
    "imagesimilarity_noresultlist_backarrow_click", variant
)
