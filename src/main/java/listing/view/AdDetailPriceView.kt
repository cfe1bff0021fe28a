package listing.view

import app.links.Price

/** The ad page's price block as [AdDetailPriceBinder] drives it: the info block's card ([ListingCardView]) with its price parts. */
interface AdDetailPriceView : ListingCardView {
    override fun setPriceInfoIconVisibility(shouldShowPriceInfo: Boolean)

    fun setPriceInfoViewOnClickListener(price: Price, buyerProtectionFee: Price)

    override fun setOriginalPriceVisibility(shouldBeVisible: Boolean)

    override fun setOriginalPrice(originalPrice: String?)

    fun setPriceStrikeThrough()

    fun setUserOfferAmount(amount: Int)

    fun setBuyerProtectionFontColor(colorRes: Int)

    fun setBuyerProtectionVisible()
}
