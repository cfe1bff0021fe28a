/*
 * Formats prices and pushes price details to the AdDetailPriceView held by the presenter base as
 * a. bindPriceInfo shows the info icon, original price and buyer protection on every call. When a
 * user offer exists, it also calls setPriceStrikeThrough and shows the offer amount. Every view
 * call is skipped while a is null.
 */
package listing.view

import app.ads3.BadgeType
import app.links.Price
import app.resources.StringResolver as Resources2
import com.google.android.gms.internal.ads.PresenterBase
import com.oblera.iberica.evrezo.R
import java.text.DecimalFormat

class AdDetailPriceBinder(
    val resourceProvider: Resources2
) : PresenterBase<AdDetailPriceView>(6, false) {

    private val priceFormat = DecimalFormat("#,###")

    fun formatPrice(price: Int, priceUnit: String): String {
        // Where the grouping separator is a comma, every comma becomes a space, including any in
        // priceUnit: 1234567 with "€" gives "1 234 567€".
        return (priceFormat.format(price) + priceUnit).replace(",", " ")
    }

    fun bindPriceInfo(
        price: Price,
        buyerProtectionFee: Price,
        originalPrice: String?,
        userOfferPrice: Price?
    ) {
        a?.setPriceInfoIconVisibility(shouldShowPriceInfo = true)
        // The click listener receives the user offer price when there is one, otherwise the
        // listing price.
        a?.setPriceInfoViewOnClickListener(
            price = userOfferPrice ?: price,
            buyerProtectionFee = buyerProtectionFee
        )
        a?.setOriginalPriceVisibility(shouldBeVisible = true)
        a?.setOriginalPrice(originalPrice)
        userOfferPrice?.let {
            a?.setPriceStrikeThrough()

            a?.setUserOfferAmount(userOfferPrice.amount)
        }
        a?.setBuyerProtectionFontColor(R.color.success_main)


        a?.setBuyerProtectionVisible()
    }
    companion object {
        val PRIORITY_TYPES = listOf(BadgeType.URGENT, BadgeType.BOX)
    }
}
