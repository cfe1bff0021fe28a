package ad.recommendations

/**
 * Receives a tap on a recommended ad: the lists of recommended,
 * suggested, favourite and last viewed ads hand the chosen ad's [AdRecommendationsSelection] to it.
 */
interface AdClickListener {
    fun onAdClick(selection: AdRecommendationsSelection)
}
