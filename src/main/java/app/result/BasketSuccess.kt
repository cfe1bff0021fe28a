/*
 * Basket response subtype wrapping a successfully loaded basket.
 */
package app.result

import basket2.Basket

data class BasketSuccess(val basket: Basket) : BasketResponse()
