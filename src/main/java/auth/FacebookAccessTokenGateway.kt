package auth

import com.facebook.AccessToken

/**
 * Where `AccountTokenRefresher` reads the Facebook token to sign a
 * Facebook account in again when its session token fails; `app.signin.EmptyListener` is the graph's
 * implementation and adds nothing, so the token is the Facebook SDK's current one (null when the
 * user is not signed in to Facebook).
 */
interface FacebookAccessTokenGateway {
    fun getFacebookAccessToken(): String? = AccessToken.getCurrentAccessToken()?.token
}
