/*
 * Holds a social token and Provider, a newsletter flag and a nullable password.
 */
package auth

import auth.provider.Provider

data class SocialRegistrationRequest(
    val socialAccessToken: String,
    val socialSite: Provider,
    val subscribeToNewsletter: Boolean,
    val password: String?
)
