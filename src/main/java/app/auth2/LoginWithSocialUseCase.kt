/*
 * Registers a user with a social access token. On a SuccessOutcome, it fetches the account, stores
 * it and its token locally, records which provider was used, starts the push session and logs a
 * sign-up event. Any other outcome is returned unchanged, with no local changes.
 */
package app.auth2

import app.account.AccountManagerImpl
import app.analytics2.SignUpEvent
import app.analytics2.SignUpMethod
import app.analytics3.EventTracker
import app.chat4.PushSessionManager
import app.network.SafeSuspendCall
import auth.SocialRegistrationRequest
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import auth.provider.SocialProvider
import account2.SuccessOutcome
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import auth.LocalAuthGateway

class LoginWithSocialUseCase(
    private val gateway: NetworkAuthGatewayImpl,
    private val localGateway: LocalAuthGateway,
    private val pushSessionManager: PushSessionManager,
    private val eventTracker: EventTracker
) : SafeSuspendCall<SocialRegistrationRequest, Any>() {

    override suspend fun execute(input: SocialRegistrationRequest): Any {
        val result = gateway.registerWithSocialToken(
            input.socialAccessToken,
            input.socialSite,
            input.subscribeToNewsletter,
            input.password
        )
        
        // Only a SuccessOutcome runs the local steps below; any other result goes straight to the
        // return.
        if (result is SuccessOutcome) {
            val outcome = result as SuccessOutcome
            val token = outcome.accountToken
            val account = gateway.getAccount(token)
            
            // Save account locally
            val authGateway = localGateway as AccountManagerImpl
            // Throws ClassCastException if localGateway is not an AccountManagerImpl.
            authGateway.saveAccount(account)
            authGateway.setAuthToken(token)
            
            // Determine login type to store with the account
            val loginType = when (input.socialSite) {
                // Every provider other than GOOGLE maps to the Facebook login type, and the
                // sign-up method below follows the same rule.
                SocialProvider.GOOGLE -> LoginTypeGoogle.google
                else -> LoginTypeFacebook.facebook
            }
            
            val accountManager = authGateway.accountManager
            val android = authGateway.findAccount()
            // The login type is stored under "login_type" only when findAccount returns an
            // account; otherwise this step is skipped.
            android?.let { acc ->
                accountManager.setUserData(acc, "login_type", loginType.name)
            }
            
            pushSessionManager.execute(Unit)
            
            val signUpMethod = when(input.socialSite) {
                SocialProvider.GOOGLE -> SignUpMethod.GOOGLE
                else -> SignUpMethod.FACEBOOK
            }
            eventTracker.execute(SignUpEvent(signUpMethod, account.email))
        }
        
        return result as Any
    }
}
