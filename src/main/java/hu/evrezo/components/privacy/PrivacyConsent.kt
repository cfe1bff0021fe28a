/*
 * Six consent categories a user can grant or refuse.
 */
package hu.evrezo.components.privacy

enum class PrivacyConsent {
    Required,
    Comfort,
    Statistical,
    Targeted,
    Subscription,
    MarketingPush,
}
