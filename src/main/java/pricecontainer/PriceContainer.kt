package pricecontainer

/**
 * The insert form's price section as its presenter holds it: the
 * presenter keeps the section as its view while it is attached.
 */
interface PriceContainer
