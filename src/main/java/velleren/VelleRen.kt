/*
 * Groups suggested ads under one title.
 */
package velleren

data class VelleRen(
    val ads: List<SuggestedAd>,
    val title: String
) {
    /**
     * Builds an instance with no ads and an empty title.
     */
    constructor() : this(emptyList(), "")
}
