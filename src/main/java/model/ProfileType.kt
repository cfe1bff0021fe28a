package model

/**
 * The kind of a seller profile, as app.parcel2's ProfileTypePrivate,
 * ProfileTypePro and ProfileTypeShop name them (the ad page's vendor box, app.state3.ActionLambda
 * kind 24, joins a SHOP profile's description to the main one).
 */
enum class ProfileType {
    PRIVATE,
    PRO,
    SHOP,
}
