/*
 * Pairs a social access token string with a Provider value.
 */
package auth

import auth.provider.Provider

data class SocialLoginRequest(val socialAccessToken: String, val socialSite: Provider)
