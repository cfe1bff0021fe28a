package com.oblera.hungary.analytics

/**
 * Track event: the user clicked the back button on AdViewer page.
 *
 */
class PulseAdviewBackClick @JvmOverloads constructor(
    extraId: String? = null,
) : PulseImageSimilarityBackClick("imagesimilarity_adview_backarrow_click", extraId)
