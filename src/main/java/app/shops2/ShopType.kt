package app.shops2

/**
 * The kind of shops a shop listing shows: general shops or job advertisers.
 */
enum class ShopType {
    GENERAL,
    JOB,
}
