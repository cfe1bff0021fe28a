package listing.view

import app.links.Price

/** The ad page's price block as [AdDetailPriceBinder] drives it. */
interface AdDetailPriceView {
    fun setPriceInfoIconVisibility(shouldShowPriceInfo: Boolean)

    fun setPriceInfoViewOnClickListener(price: Price, buyerProtectionFee: Price)

    fun setOriginalPriceVisibility(shouldBeVisible: Boolean)

    fun setOriginalPrice(originalPrice: String?)

    fun setPriceStrikeThrough()

    fun setUserOfferAmount(amount: Int)

    fun setBuyerProtectionFontColor(colorRes: Int)

    fun setBuyerProtectionVisible()
}
