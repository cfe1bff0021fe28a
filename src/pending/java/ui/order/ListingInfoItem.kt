/*
 * Renders one lazy-list row with the order's ad summary. It lays out a single node, works out
 * which price text to show and passes the title, price and image URL to AdSummary. The when on
 * position has two branches that run identical steps, so every position renders the same row.
 * Price resolution only reads OrderUiState and its prices and never changes them.
 */
package ui.order

import p1.*
import app.delivery3.CheckoutBlocksKt
import form.data.OrderUiState

/**
 * Lazy list item showing the ad's title and price; an available offer price takes
 * precedence over the ad price, which takes precedence over the state's own price.
 */
class ListingInfoItem(val state: OrderUiState, val position: Int) : Function3<l0.e_2, p1.q_2, Int, Unit> {
    /**
     * changed holds the caller's change flags. position is fixed at construction and only chooses
     * between the two identical branches.
     */
    override fun invoke(lazyItemScope: l0.e_2, composer: p1.q_2, changed: Int) {
        when (position) {
            0 -> {
                // The second argument is false only when changed and 0x11 equals 16. changed = 16
                // gives false, while 17 or 0 give true; the other branch below uses the same test.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val measurePolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = d2.a_2.c(d2.p_2.b, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    p1.h_2.x(composer, compositeKeyHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materializedModifier, c3.g_2.d, composer)
                    val orderState = this.state
                    val title = orderState.adTitle
                    // formattedPrice is the fallback: it stays when prices is null or when the
                    // chosen source has no formatted text.
                    var price = orderState.formattedPrice
                    val prices = orderState.prices
                    // An available offer never falls back to adPrice. Example: offerAvailable
                    // true, offerPrice null and adPrice.formatted set still leave price as
                    // formattedPrice; the same holds when offerPrice.formatted is null.
                    if (prices != null && prices.offerAvailable) {
                        val offerPrice = prices.offerPrice
                        if (offerPrice != null) {
                            val formatted = offerPrice.formatted
                            if (formatted != null) {
                                price = formatted
                            }
                        }
                    } else if (prices != null) {
                        // Reached only when prices exists and offerAvailable is false. A null
                        // adPrice, or a null formatted value on it, keeps formattedPrice.
                        val adPrice = prices.adPrice
                        if (adPrice != null) {
                            val formatted = adPrice.formatted
                            if (formatted != null) {
                                price = formatted
                            }
                        }
                    }
                    // imageUrl is read straight from the state, whereas the price may come from
                    // prices.
                    CheckoutBlocksKt.AdSummary(title, price, orderState.imageUrl, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Same steps as position 0, line for line. A change to one branch must be copied
                // to the other for the two to keep rendering alike.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val measurePolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = d2.a_2.c(d2.p_2.b, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    p1.h_2.x(composer, compositeKeyHash, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materializedModifier, c3.g_2.d, composer)
                    val orderState = this.state
                    val title = orderState.adTitle
                    var price = orderState.formattedPrice
                    val prices = orderState.prices
                    if (prices != null && prices.offerAvailable) {
                        val offerPrice = prices.offerPrice
                        if (offerPrice != null) {
                            val formatted = offerPrice.formatted
                            if (formatted != null) {
                                price = formatted
                            }
                        }
                    } else if (prices != null) {
                        val adPrice = prices.adPrice
                        if (adPrice != null) {
                            val formatted = adPrice.formatted
                            if (formatted != null) {
                                price = formatted
                            }
                        }
                    }
                    CheckoutBlocksKt.AdSummary(title, price, orderState.imageUrl, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
