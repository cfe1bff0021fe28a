package social

import auth.provider.LoginResult

/**
 * Missing from the first commit (app.auth2.GoogleLoginUseCase runs it): the Google sign-in, which
 * gives its id token with the account's email, the user's cancel or the provider's error.
 */
interface GoogleAuthGateway {
    suspend fun login(): LoginResult
}
