/*
 * Wraps an Ad with its list flags and position so it can appear as an Identifiable entry.
 */
package app.ads3

data class AdItem(
    override val id: String,
    val ad: Ad,
    val isVendorAd: Boolean = false,
    val isSavedSearchAd: Boolean = false,
    val index: Int = 0,
) : Identifiable {

    /**
     * The printed label is Ad, not AdItem.
     */
    override fun toString(): String =
        "Ad(id=$id, ad=$ad, isVendorAd=$isVendorAd, isSavedSearchAd=$isSavedSearchAd, index=$index)"
}
