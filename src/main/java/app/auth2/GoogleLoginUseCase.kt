/*
 * Runs the Google sign-in flow by mapping the gateway's login result to an account event. A
 * success is handed to the shared social login use case under the GOOGLE provider, a failure wraps
 * the gateway error in SocialLoginError, and a cancellation maps to the cancelled event.
 */
package app.auth2

import account2.AccountEvent
import account2.SocialLoginCancelled as AccountEventNone
import account2.AccountNotFound
import account2.AccountWithEmailExists
import account2.SocialLoginError
import app.network.SafeSuspendCall
import auth.SocialLoginRequest
import auth.provider.LoginCancelled
import auth.provider.LoginFailure
import auth.provider.LoginSuccess
import auth.provider.SocialProvider
import social.GoogleAuthGateway

class GoogleLoginUseCase(
    private val googleAuthGateway: GoogleAuthGateway,
    private val socialLoginUseCase: SocialLoginUseCase
) : SafeSuspendCall<Unit, AccountEvent>() {

    override suspend fun execute(input: Unit): AccountEvent {
        return when (val loginResult = googleAuthGateway.login()) {
            is LoginSuccess -> continueLogin(loginResult)
            is LoginFailure -> SocialLoginError(loginResult.error)
            LoginCancelled -> AccountEventNone
        }
    }

    private suspend fun continueLogin(loginSuccess: LoginSuccess): AccountEvent {
        val request = SocialLoginRequest(loginSuccess.token, SocialProvider.GOOGLE)
        // AccountNotFound and AccountWithEmailExists get the email from the Google result copied
        // in, so the caller can continue with it. Every other event, including success, passes
        // through unchanged.
        return when (val result = socialLoginUseCase.execute(request)) {
            is AccountNotFound -> result.copy(email = loginSuccess.email)
            is AccountWithEmailExists -> result.copy(email = loginSuccess.email)
            else -> result
        }
    }
}
