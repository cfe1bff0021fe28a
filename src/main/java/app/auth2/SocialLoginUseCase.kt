/*
 * Completes a social login by exchanging the provider token for an account token. Only on a
 * SuccessResult is the account fetched and stored locally with the token and login type, account
 * state synced, and a login analytics event sent. Any other reply is returned unchanged, with no
 * local state written.
 */
package app.auth2

import account2.AccountEvent
import account2.SuccessResult
import app.analytics2.Login
import app.analytics2.SignUpMethod
import app.network.SafeSuspendCall
import auth.SocialLoginRequest
import auth.provider.LoginType
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import auth.provider.SocialProvider
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import app.analytics3.EventTracker as LoginEvents
import auth.LocalAuthGateway
import account.SyncAccount as AccountStateHandler

class SocialLoginUseCase(
    private val networkAuthGateway: NetworkAuthGatewayImpl,
    private val localGateway: LocalAuthGateway,
    private val accountStateHandler: AccountStateHandler,
    private val loginEvents: LoginEvents
) : SafeSuspendCall<SocialLoginRequest, AccountEvent>() {

    override suspend fun execute(input: SocialLoginRequest): AccountEvent {
        val reply = networkAuthGateway.loginWithSocialToken(input.socialAccessToken, input.socialSite)
        if (reply !is SuccessResult) return reply
        val accountToken = reply.accountToken
        // getAccount runs before any local write, so if it throws, neither the account nor the
        // token is saved.
        val account = networkAuthGateway.getAccount(accountToken)
        localGateway.saveAccount(account)
        localGateway.setAuthToken(accountToken)
        val loginType = socialLoginTypeFor(input)
        localGateway.setLoginType(loginType)
        // The state handler runs only after the account, token and login type have all been saved.
        accountStateHandler.execute(Unit)
        loginEvents.sendLoginEventFor(input)
        return reply
    }

    /**
     * SocialProvider has two values, GOOGLE and FACEBOOK; any other site is read as FACEBOOK here
     * and in sendLoginEventFor.
     */
    private fun socialLoginTypeFor(input: SocialLoginRequest): LoginType {
        return when (input.socialSite) {
            SocialProvider.GOOGLE -> LoginTypeGoogle.google
            else -> LoginTypeFacebook.facebook
        }
    }

    /**
     * Declared as an extension on the tracker, so this, passed to the call below, is the injected
     * loginEvents instance. The event uses the same site check as the login type.
     */
    private fun LoginEvents.sendLoginEventFor(input: SocialLoginRequest) {
        val event = when (input.socialSite) {
            SocialProvider.GOOGLE -> Login(SignUpMethod.GOOGLE)
            else -> Login(SignUpMethod.FACEBOOK)
        }
        android.support.v4.media.session.a_2.l(this, event)
    }

}
