package basket2

import listing.model.Property

/**
 * The price of a basket feature: the card price with the label it is shown with.
 */
data class Price(
    val card: Property,
)
