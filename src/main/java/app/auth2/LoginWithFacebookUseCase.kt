/*
 * Runs the Facebook login flow, then exchanges its token through the social login use case and
 * maps the outcome to an AccountEmailEvent. Provider errors and cancellation become
 * SocialLoginError and SocialLoginCancelled without any server call.
 */
package app.auth2

import account2.AccountEmailEvent
import account2.AccountNotFound
import account2.AccountWithEmailExists
import account2.SocialLoginCancelled
import account2.SocialLoginError
import app.network.SafeSuspendCall
import app.signin.ActivityCallbackHolder
import auth.SocialLoginRequest
import auth.provider.LoginCancelled
import auth.provider.LoginError
import auth.provider.LoginSuccess
import auth.provider.SocialProvider

class LoginWithFacebookUseCase(
    private val facebookAuthGateway: ActivityCallbackHolder,
    private val accountStore: SocialLoginUseCase
) : SafeSuspendCall<Unit, AccountEmailEvent>() {
    override suspend fun execute(input: Unit) = loginWithFacebook()

    private suspend fun loginWithFacebook(): AccountEmailEvent = when (
        // Waits for the Facebook login flow to finish
        val result = facebookAuthGateway.login().blockingGet()
    ) {
        is LoginSuccess -> loginWithFacebookToken(result)
        is LoginError -> SocialLoginError(result.exception)
        // The when is used as an expression with no else, so these branches must cover every login
        // result type.
        LoginCancelled -> SocialLoginCancelled
    }

    private suspend fun loginWithFacebookToken(login: LoginSuccess): AccountEmailEvent =
        accountStore.execute(SocialLoginRequest(login.token, SocialProvider.FACEBOOK)).run {
            // For AccountNotFound and AccountWithEmailExists, the email from the Facebook login
            // replaces the event's email; every other outcome passes through unchanged.
            when (this) {
                is AccountNotFound -> copy(email = login.email)
                is AccountWithEmailExists -> copy(email = login.email)
                else -> this
            }
        }
}
