/*
 * Pairs a Price with its FeeType; both are required and non-null.
 */
package app.orders2

import app.links.Price

data class Fee(
    val price: Price,
    val type: FeeType,
)
