package app.parcel2

/**
 * Whose profile is asked for: a shop's or a private account's; [value] is the vendor type the
 * profile API takes.
 */
enum class AddressType(val value: String) {
    ACCOUNT("account"),
    SHOP("shop"),
}
