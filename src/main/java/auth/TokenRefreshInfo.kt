package auth

/**
 * Where the Facebook token refresh is sent (its graph path and grant
 * type), as `social2.SessionHandler` (an R8 merge of several small classes) implements it.
 */
interface TokenRefreshInfo {
    fun extendedTokenKey(): String

    fun accessTokenPath(): String
}
