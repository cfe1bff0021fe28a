package app.parcel2

/**
 * The legal form of a business seller, as its registration shows it.
 */
enum class BusinessType {
    SOLE_TRADER,
    COMPANY,
    UNKNOWN,
}
